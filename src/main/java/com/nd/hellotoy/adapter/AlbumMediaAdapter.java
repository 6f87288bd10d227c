/*
 * Binds MediaInfo tracks to CommonMediaItemView rows through a per-adapter cache of AlbumMediaItem
 * objects keyed by track id. The first bind of a track builds its item from the MediaInfo, and
 * later binds reuse that same object. On those later binds only a new mediaId and a download
 * status of 1 or 2 are copied in. Menu visibility and the menu listener reach a view only when the
 * view is created, so both setters must run before the list first asks for rows.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.entity.AlbumMediaItem;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.widgetres.model.MediaInfo;

import java.util.HashMap;
import java.util.List;

public class AlbumMediaAdapter extends ItemListAdapter<MediaInfo> {

    private CommonMediaItemView.MenuListener menuListener;

    /**
     * Lives as long as the adapter and entries are only ever added, so a track seen once keeps its
     * item even after the data list changes.
     */
    private HashMap<Long,AlbumMediaItem> downloadMap = new HashMap<Long, AlbumMediaItem>();

    /**
     * 是否显示菜单
     */
    private boolean showMenu = true;



    public AlbumMediaAdapter(Context context,List<MediaInfo> downloadMedias) {
        super(context,downloadMedias);
    }



    public void setMenuListener(CommonMediaItemView.MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * 如果不调用方法，默认显示
     */
    public void setShowMenu(boolean showMenu) {
        this.showMenu = showMenu;
    }

    @Override
    protected View getItemView(int postion, View convertView, ViewGroup parent, MediaInfo downloadMedia) {

        CommonMediaItemView mediaItemView = (CommonMediaItemView)convertView;
        if(null==mediaItemView){
            mediaItemView = new CommonMediaItemView(context);
            mediaItemView.setPaddingRight(15);
            mediaItemView.setShowMenu(showMenu);
            mediaItemView.setMenuListener(menuListener);
        }
        // Lookup uses the track id; the cached item keeps the album and thirdMediaId from the
        // first time it was built.
        AlbumMediaItem mediaItem = getDownload(downloadMedia.trackId);
        if(null==mediaItem){
            mediaItem = new AlbumMediaItem(downloadMedia.mediaId,downloadMedia.name,downloadMedia.coverUrl
                    ,downloadMedia.playUrl,downloadMedia.downloadStatus);
            mediaItem.setThirdMediaId(downloadMedia.trackId);
            mediaItem.setAlbum(downloadMedia.album);
            putDownload(downloadMedia.trackId,mediaItem);
        }else{
            // Example: with a cached status of 1, an incoming 0 updates mediaId but keeps status
            // 1, while an incoming 2 replaces it.
            if(mediaItem.downloadStatus!=downloadMedia.downloadStatus){
                mediaItem.mediaId = downloadMedia.mediaId;
                // 只同步状态 1 和 2
                if(downloadMedia.downloadStatus==1
                        || downloadMedia.downloadStatus==2){
                    mediaItem.downloadStatus = downloadMedia.downloadStatus;
                }
            }
        }

        mediaItemView.setMedia(mediaItem);


        return mediaItemView;
    }


    /**
     * Returns null when the id has no entry yet.
     */
    private AlbumMediaItem getDownload(long mediaId){
        if(downloadMap.containsKey(mediaId)){
            return downloadMap.get(mediaId);
        }
        return null;
    }

    private void putDownload(long mediaId,AlbumMediaItem mediaItem){
        downloadMap.put(mediaId,mediaItem);
    }


}
