/*
 * Opens the album ranking list for a tapped tag, passing the tag name as the argument.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;
import android.widget.AdapterView;

import com.ximalaya.ting.android.opensdk.model.tag.Tag;

class TagItemClickListener implements AdapterView.OnItemClickListener {

    final FragXimalaya fragment;

    TagItemClickListener(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read from the parent's adapter, which must hold Tag objects.
        Tag item = (Tag) parent.getItemAtPosition(position);
        fragment.startFragment(FragXimaAlbumRankList.class, FragXimaAlbumRankList.newArguments(item.getTagName()));
    }

}
