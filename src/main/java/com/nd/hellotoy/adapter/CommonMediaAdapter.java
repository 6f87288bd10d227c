/*
 * Shows MediaItem objects directly in CommonMediaItemView rows and recycles the view passed in.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.view.CommonMediaItemView;

import java.util.List;

public class CommonMediaAdapter extends ItemListAdapter<MediaItem> {

    /**
     * Handed only to views created after it is set, while recycled views keep the listener they
     * were built with, so set it before the list first asks for rows.
     */
    private CommonMediaItemView.MenuListener menuListener;

    public CommonMediaAdapter(Context context, List<MediaItem> mediaItems) {
        super(context, mediaItems);
    }

    public void setMenuListener(CommonMediaItemView.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    protected View getItemView(int postion, View convertView, ViewGroup parent, MediaItem mediaItem) {
        CommonMediaItemView mediaItemView = (CommonMediaItemView)convertView;
        if (null == mediaItemView) {
            mediaItemView = new CommonMediaItemView(context);
            mediaItemView.setMenuListener(menuListener);
            mediaItemView.setPaddingRight(15);
        }
        // Replaces the media on a recycled row at every bind.
        mediaItemView.setMedia(mediaItem);
        return mediaItemView;
    }
}
