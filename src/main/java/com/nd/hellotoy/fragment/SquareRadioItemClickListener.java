/*
 * Item click handler for the recommended radio section; a clicked FmDetail is serialized to JSON
 * and passed to FragRadioAlbumList through FragRadioAlbumList.newArguments.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.radio.FragRadioAlbumList;
import com.nd.hellotoy.view.square.RecmdLayoutView;
import com.nd.toy.api.MsgEntity;

class SquareRadioItemClickListener implements RecmdLayoutView.RecmdClickListener {
    final SquareRadioCallback owner;
    
    SquareRadioItemClickListener(final SquareRadioCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(final View view, final Object itemObject) {
        // Items arrive as a plain Object; anything that is not an FmDetail is ignored.
        if (itemObject != null
                && itemObject instanceof MsgEntity.FmDetail) {
            final MsgEntity.FmDetail fmDetail = (MsgEntity.FmDetail) itemObject;
            owner.owner.startFragment(FragRadioAlbumList.class, FragRadioAlbumList.newArguments(fmDetail.toJson()));
        }
    }

}
