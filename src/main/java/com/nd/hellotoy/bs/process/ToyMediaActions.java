/*
 * Static entry points that start play, push, delete and upload requests for toy media through
 * ToyApi, each paired with its own reply callback. Overloads without an activity pass null, and
 * MediaItem overloads convert through toAlbumMedia, so every play and push ends in the
 * activity-plus-DownloadMedia form. Several requests depend on the current toy id from
 * UserSession, where 0 means no toy.
 */
package com.nd.hellotoy.bs.process;

import com.cy.widgetlibrary.base.ActivityStack;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.message.cache.MessageCache;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nd.widgetres.model.MediaInfo;

import java.util.List;

/**
 * 跟专辑和播放相关的各个事件
 */
public class ToyMediaActions {

    /**
     * 播放一个专辑消息
     */
    public static void playMedia(MsgEntity.DownloadMedia mediaInfo) {
        playMedia(null, mediaInfo);
    }

    /**
     * 播放一个专辑
     */
    public static void playMedia(MediaItem media) {
        // media must be non-null, since toAlbumMedia is called on it directly.
        playMedia(null, media.toAlbumMedia());
    }

    /**
     * 播放一个专辑
     */
    public static void playMedia(BaseFragmentActivity activity, MediaItem media) {
        playMedia(activity, media.toAlbumMedia());
    }

    /**
     * 推送一个专辑消息
     */
    public static void pushToToy(MsgEntity.DownloadMedia mediaInfo) {
        pushToToy(null, mediaInfo);
    }

    /**
     * 推送一个专辑
     */
    public static void pushToToy(MediaItem media) {
        pushToToy(null, media.toAlbumMedia());
    }

    /**
     * 推送一个专辑
     */
    public static void pushToToy(BaseFragmentActivity activity, MediaItem media) {
        pushToToy(activity, media.toAlbumMedia());
    }

    /**
     * 播放单曲
     */
    public static void playTrack(MsgEntity.DownloadMedia mediaInfo) {
        playTrack(null, mediaInfo);
    }

    /**
     * 播放专辑
     */
    public static void playMedia(BaseFragmentActivity activity, MsgEntity.DownloadMedia mediaInfo) {
        // A null item or a media id of 0 is ignored, with no loading indicator and no toast.
        if (mediaInfo == null || mediaInfo.mediaId == 0)
            return;
        MessageCache cache = MessageCache.getInstance();
        // getPageList is called, and its return value discarded, before the latest id is read.
        cache.getPageList();

        if (activity != null)
            activity.showLoading(ResourceUtils.getString(R.string.wait_hint));
        // The latest id is read for type 0 here, unlike pushToToy, which uses the item's own media
        // type.
        ToyApi.ActivityApi.getActivity(cache.getLatestId(0), mediaInfo.mediaId, new PlayCallback(activity, mediaInfo));
    }

    /**
     * 推送专辑
     */
    public static void pushToToy(BaseFragmentActivity activity, MsgEntity.DownloadMedia mediaInfo) {
        if (mediaInfo == null || mediaInfo.mediaId == 0)
            return;

        if (activity != null)
            activity.showLoading(ResourceUtils.getString(R.string.wait_hint));
        // DeleteCallback handles the reply, so a successful push removes the item's page from
        // MessageCache instead of adding one.
        ToyApi.ActivityApi.joinActivity(MessageCache.getInstance().getLatestId(mediaInfo.mediaType), mediaInfo.mediaId, new DeleteCallback(activity, mediaInfo));
    }

    /**
     * 播放单曲
     */
    public static void playTrack(BaseFragmentActivity activity, MsgEntity.DownloadMedia mediaInfo) {
        // A null item does nothing; otherwise its id and type go to the three-argument overload.
        if (mediaInfo != null)
            playTrack(activity, mediaInfo.mediaId, mediaInfo.mediaType);
    }

    /**
     * 播放单曲
     *
     * @param activity 依附的容器
     * @param id       单曲id
     * @param type     种类
     */
    public static void playTrack(BaseFragmentActivity activity, long id, int type) {
        // With no current toy (id 0) this shows a toast and returns before any loading indicator
        // appears.
        if (UserSession.getCurrentToyId() == 0) {
            ToastUtil.showMessageRes(R.string.no_toy);
            return;
        }
        if (activity != null)
            activity.showLoading(ResourceUtils.getString(R.string.playing_a_music));
        ToyApi.ItemApi.getToyRecords(UserSession.getCurrentToyId(), id, type, new OnDemandCallback(activity));
    }


    /**
     * 删除若干曲目
     *
     * @param dataSet 数据列表
     * @param done    删除完毕后执行的回调
     */
    public static void deleteTracks(List<MediaInfo> dataSet, DoneCallback done) {
        // With no current toy, or with an empty list, the method returns quietly and done is never
        // passed on, so it does not run.
        long currentToyId = UserSession.getCurrentToyId();
        if (currentToyId != 0) {
            int count = dataSet.size();
            if (count == 0)
                return;
            // Example: three items with ids 5, 9 and 12 become the array {5, 9, 12} in list order,
            // which is sent to queryStories along with the list and done.
            long[] idArray = new long[count];
            for (int i = 0; i < count; i++) {
                idArray[i] = dataSet.get(i).id;
            }
            ToyApi.StoryApi.queryStories(currentToyId, idArray, new ItemStatusCallback(dataSet, done));
        }
    }


    /**
     * 推送若干曲目
     *
     * @param dataSet 数据列表
     * @param done    推送完毕后执行的回调
     */
    public static void pushTracks(List<MsgEntity.DownloadMedia> dataSet, DoneCallback done) {
        long currentToyId = UserSession.getCurrentToyId();
        if (currentToyId != 0) {
            int count = dataSet.size();
            if (count == 0)
                return;
            long[] idArray = new long[count];
            for (int i = 0; i < count; i++) {
                // Push uses each item's mediaId, whereas deleteTracks uses MediaInfo.id; the same
                // empty-list and no-toy rules apply.
                idArray[i] = dataSet.get(i).mediaId;
            }
            ToyApi.ItemApi.queryToys(currentToyId, idArray, new FileStatusCallback(dataSet, done));
        }
    }

    /**
     * 上传音频
     */
    public static void uploadAudio(BaseFragmentActivity activity, MediaItem media) {
        // The checks run in order, missing url first and then missing toy. activity is used
        // without a null check, so it must be non-null once both checks pass.
        if (StringUtils.isEmpty(media.url)) {
            DimenUtils.showToast("音频文件不存在");
            return;
        }
        if (UserSession.getCurrentToyId() == 0) {
            DimenUtils.showToast(R.string.no_toy);
            return;
        }
        activity.showLoading(ResourceUtils.getString(R.string.wait_hint));
        ToyApi.CommentApi.likeComment(media.url, media.name, new AddAlarmCallback(activity));
    }

    /**
     * 删除专辑/听听
     */
    public static void deleteAlbumMedia(MediaItem media) {
        // The loading indicator goes on whichever activity is resumed at this moment, and there
        // may be none; no toy check is made before the request.
        BaseFragmentActivity activity = ActivityStack.getInstance().getResumedActivity();
        if (activity != null) {
            activity.showLoading("正在删除..");
        }
        ToyApi.ItemApi.getToyDetailAlt(UserSession.getCurrentToyId(), media.mediaId, new DeleteMediaCallback(activity, media));
    }

    /**
     * Passed to the status callbacks that deleteTracks and pushTracks hand to ToyApi.
     */
    public interface DoneCallback {
        void onDone();
    }

}
