/*
 * Maps each choice in the PopMusicAction menu for one item either to a ToyMediaActions call or,
 * for ADD_TO, to the FragChooseAlbum screen. The callback keeps the MediaItemActionHandler only to
 * reach its activity, and nothing is reported back to it.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.bs.process.ToyMediaActions;
import com.nd.hellotoy.fragment.square.FragChooseAlbum;
import com.nd.hellotoy.view.pop.PopMusicAction;

class MediaTrackActionCallback extends PopMusicAction.MusicActionListener
{
    final MediaItemActionHandler presenter;
    final MediaItem item;


    MediaTrackActionCallback(MediaItemActionHandler presenter, MediaItem item)
    {
        this.presenter = presenter;
        this.item = item;
    }


    @Override
    public void onAction(PopMusicAction.TrackAction trackAction)
    {
        if (trackAction == PopMusicAction.TrackAction.LIKE)
        {
            // For LIKE, the branch depends on MessageCache: a cached mediaId goes to pushToToy,
            // and any other goes to playMedia.
            if (MessageCache.getInstance().containsId(item.mediaId))
            {
                ToyMediaActions.pushToToy(presenter.activity, item);
            }
            else
            {
                ToyMediaActions.playMedia(presenter.activity, item);
            }
        }
        else if (trackAction == PopMusicAction.TrackAction.DOWNLOAD)
        {
            // DOWNLOAD calls playTrack with the item's id and type, the same call that
            // MediaItemActionHandler.onPlay makes.
            ToyMediaActions.playTrack(presenter.activity, item.mediaId, item.mediaType);
        }
        else if (trackAction == PopMusicAction.TrackAction.ADD_TO_ALRAM)
        {
            // 设置闹铃
            ToyMediaActions.uploadAudio(presenter.activity, item);
            return;
        }

        else if (trackAction == PopMusicAction.TrackAction.ADD_TO)
        {
            // 添加到专辑
            presenter.activity.startFragment(FragChooseAlbum.class, FragChooseAlbum.createArgsForMusic(item));
            return;
        }

        else if (trackAction == PopMusicAction.TrackAction.REMOVE_FROM_TOY)
        {
            // 从玩具删除
            ToyMediaActions.deleteAlbumMedia(item);
        }

    }

}
