/*
 * Binds DownloadMedia entries to CommonMediaItemView rows through a cache of MediaItem objects
 * keyed by mediaId, so each media keeps the same item object across binds. A miss builds the item
 * from the entry's id, name, icon, url and download status. A hit only takes a new download status
 * when it is 1 or 2. Menu visibility and the listener reach a view only when it is created, so
 * their setters must be called before rows are first requested.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.toy.api.MsgEntity;

import java.util.HashMap;
import java.util.List;

public class MediaItemAdapter extends ItemListAdapter<MsgEntity.DownloadMedia> {

    private CommonMediaItemView.MenuListener menuListener;

    /**
     * Grows with each new mediaId and is never cleared by this class.
     */
    private HashMap<Long,MediaItem> downloadMap = new HashMap<Long, MediaItem>();

    /**
     * 是否显示菜单
     */
    private boolean showMenu = true;

    public MediaItemAdapter(Context context,List<MsgEntity.DownloadMedia> downloadMedias) {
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
    protected View getItemView(int postion, View convertView, ViewGroup parent, MsgEntity.DownloadMedia downloadMedia) {
        CommonMediaItemView mediaItemView = (CommonMediaItemView)convertView;
        if(null==mediaItemView){
            mediaItemView = new CommonMediaItemView(context);
            mediaItemView.setPaddingRight(15);
            mediaItemView.setShowMenu(showMenu);
            mediaItemView.setMenuListener(menuListener);
        }
        MediaItem mediaItem = getDownload(downloadMedia.mediaId);
        if(null==mediaItem){
            mediaItem = new MediaItem(downloadMedia.mediaId,downloadMedia.name,downloadMedia.icon
                    ,downloadMedia.url,downloadMedia.download);
            putDownload(downloadMedia.mediaId,mediaItem);
        }else{
            // Example: with a cached status of 2, an incoming 1 sets status 1, while an incoming 0
            // leaves the cached 2 in place.
            if(mediaItem.downloadStatus!=downloadMedia.download){
                mediaItem.mediaId = downloadMedia.mediaId;
                // 只同步状态 1 和 2
                if(downloadMedia.download==1
                        ||downloadMedia.download==2){
                    mediaItem.downloadStatus = downloadMedia.download;
                }
            }
        }
        mediaItemView.setMedia(mediaItem);
        return mediaItemView;
    }

    /**
     * Null means the id has not been bound yet.
     */
    private MediaItem getDownload(long mediaId){
        if(downloadMap.containsKey(mediaId)){
            return downloadMap.get(mediaId);
        }
        return null;
    }

    private void putDownload(long mediaId,MediaItem mediaItem){
        downloadMap.put(mediaId,mediaItem);
    }
}
