/*
 * Shows the "我的喜欢" list of collected media and lets the user like or unlike items. setupTitleBar
 * caches the collection album id from MessageCache, and loadData then requests pages of 20 for
 * that album. Loaded media go through saveMediaList, which shows them directly or first has the
 * server check their ids. collectMedia and uncollectMedia send add and remove requests whose
 * callbacks keep the affected media. The row action handler opens a music action menu whose like
 * state comes from the cache.
 */
package com.nd.hellotoy.fragment.square;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.fragment.local.FragBaseMediaList;
import com.nd.hellotoy.fragment.local.MediaItemActionHandler;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.pop.PopMusicAction;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.widgetres.album.AlbumInfo;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜藏夹
 */
public class FragCollectMedias extends FragBaseMediaList {
    /**
     * Set only in setupTitleBar, so it stays 0 until the base class has set up the title bar.
     */
    private long collectAlbumId;

    @Override
    public void setupTitleBar(CustomTitleView titleView) {
        titleView.setTitle("我的喜欢");
        collectAlbumId = MessageCache.getInstance().getLatestId(0);
    }

    @Override
    protected MediaItemActionHandler createMediaListener() {
        return new CollectMediaListAdapter(activity);
    }

    @Override
    public void loadData() {
        // The page number comes from the base class, and the page size is fixed at 20.
        ToyApi.ActivityApi.pageActivities(
                collectAlbumId,
                UserSession.getCurrentToyId(),
                page, 20,
                new CollectMediasLoadCallback(this));
    }

    void saveMediaList(final List<MsgEntity.DownloadMedia> medias) {
        // Without a chosen toy the entries are shown locally as is; with one, their ids are first
        // checked with the server.
        if (UserSession.getCurrentToyId() == 0) {
            addItems(toLocalEntries(medias));
        } else {
            // An empty list returns without adding anything or asking the server, while the
            // toy-less branch still calls addItems with an empty list.
            int count = medias.size();
            if (count == 0)
                return;

            // The ids keep the order of medias, and the callback receives the original list so it
            // can match the server's answer back to the entries.
            long[] ids = new long[count];
            for (int i = 0; i < count; ++i)
                ids[i] = medias.get(i).mediaId;
            ToyApi.ItemApi.queryToysWithLimit(
                    UserSession.getCurrentToyId(), ids, collectAlbumId,
                    new CollectMediasSyncCallback(this, medias));
        }
    }

    /**
     * Each converted entry is tagged with an AlbumInfo for collectAlbumId, with both of the other
     * fields left as empty strings.
     */
    List<MediaItem> toLocalEntries(final List<MsgEntity.DownloadMedia> medias) {
        List<MediaItem> res = new ArrayList<>();
        for (MsgEntity.DownloadMedia media : medias) {
            MediaItem entry = SquareCommon3Item.convertDownloadMediaToEntity(media);
            entry.album = new AlbumInfo(collectAlbumId, "", "");
            res.add(entry);
        }
        return res;
    }

    void collectMedia(final MediaItem entry) {
        MsgEntity.DownloadMedia media = entry.toAlbumMedia();
        // Media that cannot be converted, or that has id 0, is ignored without any message.
        if (media == null || media.mediaId == 0)
            return;

        // 收藏数量已达上限时提示
        ArrayList<MsgEntity.DownloadMedia> medias = MessageCache.getInstance()
                .getPageList();
        // The limit is checked against the cached page list. For example, 20 cached entries show a
        // toast and send no request, and a null list counts as no limit.
        if (medias != null
                && medias.size() >= 20) {
            DimenUtils.showToast(R.string.NotCollectTooMore);
            return;
        }

        showLoading(ResourceUtils.getString(R.string.wait_hint));

        // Reads the type-0 id from the cache again instead of using collectAlbumId, so the two can
        // differ if the cache changed after setupTitleBar.
        ToyApi.ActivityApi.getActivity(
                MessageCache.getInstance().getLatestId(0),
                media.mediaId,
                new CollectMediasAddCallback(this, media));
    }

    void uncollectMedia(final MediaItem entry) {
        MsgEntity.DownloadMedia media = entry.toAlbumMedia();
        if (media == null || media.mediaId == 0)
            return;

        showLoading(ResourceUtils.getString(R.string.wait_hint));

        // Removal uses the cached id for the media's own type, while adding always uses
        // type 0.
        ToyApi.ActivityApi.joinActivity(
                MessageCache.getInstance().getLatestId(media.mediaType),
                media.mediaId,
                new CollectMediasRemoveCallback(this, media, entry));
    }

    // adapter and listeners.

    class CollectMediaListAdapter extends MediaItemActionHandler {
        public CollectMediaListAdapter(BaseFragmentActivity activity) {
            // Hands the outer fragment to the base handler together with the activity.
            super(activity, FragCollectMedias.this);
        }

        @Override
        public void onMore(final MediaItem item) {
            // A status of 0 or 2 shows its own toast and stops; every other status opens the
            // action menu.
            if (item.downloadStatus == 0) {
                DimenUtils.showToast(R.string.not_downloaded_yet);
                return;
            }

            if (item.downloadStatus == 2) {
                DimenUtils.showToast(R.string.already_in_download_hint);
                return;
            }

            PopMusicAction p = new PopMusicAction(activity,
                    item.name, new CollectMediaActionListener(this, item));
            // The menu marks the item as liked only when the cache holds its media id.
            p.setIsAlreadyLike(MessageCache.getInstance().containsId(item.mediaId));
            p.show();
        }
    }

}
