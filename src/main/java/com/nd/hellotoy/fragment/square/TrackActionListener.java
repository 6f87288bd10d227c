/*
 * Carries out the track action picked in PopMusicAction for one MediaItem from the
 * FragCustomAlbumMediaList menu, sending each TrackAction to a ToyMediaActions call. ADD_TO
 * instead casts the menu's fragment to FragCustomAlbumMediaList and removes the media from that
 * album.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.hellotoy.view.pop.PopMusicAction;

class TrackActionListener extends PopMusicAction.MusicActionListener {
    final FragCustomAlbumMediaList.AlbumMediaMenu parent;
    final MediaItem entity;

    TrackActionListener(FragCustomAlbumMediaList.AlbumMediaMenu parent, MediaItem entity) {
        this.parent = parent;
        this.entity = entity;
    }

    @Override
    public void onAction(PopMusicAction.TrackAction action) {
        if (action == PopMusicAction.TrackAction.LIKE) {
            // LIKE branches on whether MessageCache already holds this mediaId: if it does, the
            // item goes to pushToToy, otherwise to playMedia.
            if (MessageCache.getInstance().containsId(this.entity.mediaId)) {
                ToyMediaActions.pushToToy(this.parent.activity, this.entity);
            } else {
                ToyMediaActions.playMedia(this.parent.activity, this.entity);
            }
        } else if (action == PopMusicAction.TrackAction.DOWNLOAD) {
            // DOWNLOAD passes only the id and media type, not the whole entity.
            ToyMediaActions.playTrack(this.parent.activity, this.entity.mediaId, this.entity.mediaType);
        } else if (action == PopMusicAction.TrackAction.ADD_TO_ALRAM) {
            ToyMediaActions.uploadAudio(this.parent.activity, this.entity);
        } else if (action == PopMusicAction.TrackAction.ADD_TO) {
            ((FragCustomAlbumMediaList) this.parent.fragment).removeMediaFromAlbum(this.entity.toAlbumMedia());
        } else if (action == PopMusicAction.TrackAction.REMOVE_FROM_TOY) {
            // REMOVE_FROM_TOY hands the entity to deleteAlbumMedia; any action not matched above
            // has no effect.
            ToyMediaActions.deleteAlbumMedia(this.entity);
        }
    }
}
