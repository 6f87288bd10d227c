/*
 * Opens the album detail page for a tapped banner, using the tap position as an index into the
 * fragment's banner list and passing the album as JSON.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity;

class AlbumItemClickListener2 implements AdapterView.OnItemClickListener {

    final FragXimalaya fragment;

    AlbumItemClickListener2(FragXimalaya fragXimalaya) {
        fragment = fragXimalaya;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MsgEntity.AlbumInfo item = fragment.banners.get(position);
        // A null entry in the banner list is ignored, so the tap does nothing.
        if (item != null) {
            fragment.startFragment(FragXimaAlbumDetail.class,
                    FragXimaAlbumDetail.newArguments(item.toJson()));
        }
    }

}
