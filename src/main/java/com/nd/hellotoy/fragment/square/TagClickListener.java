/*
 * Opens the album rank list for a tapped tag: the row's item is read back from the adapter and
 * cast to Tag, so it must be a Tag or the cast throws, and the tag's name is packed into the new
 * fragment's arguments.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hellotoy.fragment.ximalaya.FragXimaAlbumRankList;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

class TagClickListener implements AdapterView.OnItemClickListener {

    final FragXimaSquareCommon common;

    TagClickListener(FragXimaSquareCommon common) {
        this.common = common;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Tag tag = (Tag) parent.getItemAtPosition(position);
        common.startFragment(FragXimaAlbumRankList.class, FragXimaAlbumRankList.newArguments(tag.getTagName()));
    }
}
