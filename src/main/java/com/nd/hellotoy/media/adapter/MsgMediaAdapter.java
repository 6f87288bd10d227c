/*
 * Adapter that renders DownloadMedia entries as ItemLocalMedia rows, following the same scheme as
 * GroupMediaAdapter. Liked state comes from likedIds, and the checked state marks the row at the
 * adapter's selected position. Because rows are recycled, each bind sets the liked, name and
 * checked state afresh.
 */
package com.nd.hellotoy.media.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.hellotoy.view.content.ItemLocalMedia;
import com.nd.toy.api.MsgEntity;

import java.util.ArrayList;
import java.util.List;

public class MsgMediaAdapter extends ItemListAdapter<MsgEntity.DownloadMedia> {

    /**
     * Swapped for the list passed to the constructor when it is non-null. That list is held by
     * reference, so the caller's later edits show on the next bind.
     */
    private ArrayList<String> likedIds = new ArrayList<String>();

    public MsgMediaAdapter(Context context, List<MsgEntity.DownloadMedia> mediaList,
                           ArrayList<String> likedIds) {
        super(context, mediaList);
        // With null, the empty default stays and no row is marked liked. A given list must hold
        // ids as text, e.g. "7" for mediaId 7.
        if (likedIds != null) {
            this.likedIds = likedIds;
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.DownloadMedia item) {
        ItemLocalMedia view;
        if (convertView == null) {
            view = new ItemLocalMedia(context);
            convertView = view;
        } else {
            // A recycled row is cast back to the ItemLocalMedia this adapter created for it.
            view = (ItemLocalMedia) convertView;
        }

        // Ids are compared as strings, so item.mediaId is turned into text before the lookup.
        view.setLiked(likedIds.contains(item.mediaId + ""));
        view.nameView.setText(item.name);
        // The checked state is set every time, clearing any check a recycled row carried from
        // another position.
        view.setChecked(selectedPosition == position);
        return convertView;
    }

}
