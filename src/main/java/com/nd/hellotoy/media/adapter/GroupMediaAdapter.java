/*
 * List adapter that shows MediaInfo rows as ItemLocalMedia views. A row is marked liked when its
 * id is in likedIds and checked when its position equals the adapter's selected position. Reused
 * views come in through convertView, so every bound property is set again on each call.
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

public class GroupMediaAdapter extends ItemListAdapter<MsgEntity.MediaInfo> {

    /**
     * Replaced by the constructor's list when one is given. That list is kept by reference, so
     * changes the caller makes appear on the next bind.
     */
    private ArrayList<String> likedIds = new ArrayList<String>();

    public GroupMediaAdapter(Context context, List<MsgEntity.MediaInfo> list,
                             ArrayList<String> likedIds) {
        super(context, list);
        // A null list leaves the empty default, so every row shows as not liked. A given list must
        // hold ids as text, e.g. "42" for mediaId 42.
        if (likedIds != null) {
            this.likedIds = likedIds;
        }
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.MediaInfo item) {
        ItemLocalMedia view;
        if (convertView == null) {
            view = new ItemLocalMedia(context);
            convertView = view;
        } else {
            // A recycled view is assumed to be an ItemLocalMedia that this adapter created
            // earlier.
            view = (ItemLocalMedia) convertView;
        }

        // Ids are compared as strings, so item.mediaId is turned into text before the lookup.
        view.setLiked(likedIds.contains(item.mediaId + ""));
        view.nameView.setText(item.name);
        // The check is set on every bind, so a reused row drops a check left over from its
        // previous position.
        view.setChecked(selectedPosition == position);
        return convertView;
    }
}
