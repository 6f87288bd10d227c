/*
 * Carries out the choice made in a track's action popup. Each action value maps to one
 * ToyMediaActions call or a page switch, with the handler's activity as context. DOWNLOAD and
 * ADD_TO_ALRAM need a bound toy: when the current toy id is 0 they show a no-toy toast instead.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.hellotoy.fragment.square.FragChooseAlbum;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.pop.PopMusicAction;

class MediaActionListener extends PopMusicAction.MusicActionListener {

    final MediaItemActionHandler owner;
    final MediaItem entity;

    MediaActionListener(MediaItemActionHandler mediaItemActionHandler, MediaItem mediaItem) {
        owner = mediaItemActionHandler;
        entity = mediaItem;
    }

    @Override
    public void onAction(PopMusicAction.TrackAction action) {
        if (action == PopMusicAction.TrackAction.LIKE) {
            // LIKE branches on whether MessageCache already holds the media id. A cached id goes
            // to pushToToy; any other id goes to playMedia.
            if (MessageCache.getInstance().containsId(entity.mediaId)) {
                ToyMediaActions.pushToToy(owner.activity, entity);
            } else {
                ToyMediaActions.playMedia(owner.activity, entity);
            }
        } else if (action == PopMusicAction.TrackAction.DOWNLOAD) {
            if (UserSession.getCurrentToyId() == 0) {
                DimenUtils.showToast(R.string.no_toy);
            } else {
                // DOWNLOAD passes the media id and type to playTrack.
                ToyMediaActions.playTrack(owner.activity, entity.mediaId,
                        entity.mediaType);
            }
        } else if (action == PopMusicAction.TrackAction.ADD_TO_ALRAM) {
            if (UserSession.getCurrentToyId() == 0) {
                DimenUtils.showToast(R.string.no_toy);
            } else {
                ToyMediaActions.uploadAudio(owner.activity, entity);
            }
        } else if (action == PopMusicAction.TrackAction.ADD_TO) {
            // ADD_TO opens the album chooser with arguments built from this media item, and makes
            // no toy check.
            owner.activity.startFragment(FragChooseAlbum.class, FragChooseAlbum
                    .createArgsForMusic(entity));
        } else if (action == PopMusicAction.TrackAction.REMOVE_FROM_TOY) {
            // REMOVE_FROM_TOY calls deleteAlbumMedia without a toy check. Any action not listed
            // here does nothing.
            ToyMediaActions.deleteAlbumMedia(entity);
        }
    }

}
