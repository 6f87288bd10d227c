/*
 * Dispatches a track action chosen in the music action popup for one media item in the
 * collected-media list. Each action goes to FragCollectMedias, to ToyMediaActions or to a new
 * FragChooseAlbum screen; unmatched actions do nothing.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.hellotoy.view.pop.PopMusicAction;

class CollectMediaActionListener extends PopMusicAction.MusicActionListener {

    final FragCollectMedias.CollectMediaListAdapter adapter;
    final MediaItem media;

    CollectMediaActionListener(FragCollectMedias.CollectMediaListAdapter adapter, MediaItem media) {
        this.adapter = adapter;
        this.media = media;
    }

    @Override
    public void onAction(PopMusicAction.TrackAction action) {
        if (action == PopMusicAction.TrackAction.LIKE) {
            // The like action toggles: if MessageCache already holds the media id, the item is
            // uncollected, otherwise collected. Both casts require the adapter's fragment to be a
            // FragCollectMedias.
            if (MessageCache.getInstance().containsId(media.mediaId)) {
                ((FragCollectMedias) adapter.fragment).uncollectMedia(media);
            } else {
                ((FragCollectMedias) adapter.fragment).collectMedia(media);
            }
        } else if (action == PopMusicAction.TrackAction.DOWNLOAD) {
            ToyMediaActions.playTrack(adapter.activity, media.mediaId, media.mediaType);
        } else if (action == PopMusicAction.TrackAction.ADD_TO_ALRAM) {
            ToyMediaActions.uploadAudio(adapter.activity, media);
        } else if (action == PopMusicAction.TrackAction.ADD_TO) {
            // Adding to an album opens FragChooseAlbum with arguments built from this media item.
            adapter.activity.startFragment(FragChooseAlbum.class,
                    FragChooseAlbum.createArgsForMusic(media));
        } else if (action == PopMusicAction.TrackAction.REMOVE_FROM_TOY) {
            ToyMediaActions.deleteAlbumMedia(media);
        }
    }
}
