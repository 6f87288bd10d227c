/*
 * Batch-download page for one album, built on FragBatchBase. Its "extra" argument is a JSON
 * Bounds, and that object's endTime carries the album id. It is used both to page tracks through
 * XimalayaApi.getHotTracks and as thirdAid when the selected tracks are submitted through
 * ToyApi.StoryApi.listStories. Each loaded page can then have its download state checked with
 * downloadByIds. Large selections go through a DownloadHelper confirmation first. Small ones are
 * submitted directly.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.google.gson.Gson;
import com.nd.entity.Bounds;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.adapter.BatchDownloadAdapter;
import com.nd.hellotoy.adapter.SelectableAdapter;
import com.nd.hellotoy.bs.process.DownloadHelper;
import com.nd.hellotoy.fragment.base.FragBatchBase;
import com.nd.hellotoy.fragment.ximalaya.util.MediaConverter;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.media.album.AlbumDetailRequest.AlbumDetailParams;
import com.nd.widgetres.XimalayaApi;

import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;

/**
 * 批量下载--喜玛拉雅
 *
 */
public class FragBatchDownloadXima extends FragBatchBase
{
    /**
     * Parsed in onAlbumInfoParsed; loadData and submitDownload both dereference it, so it must be
     * parsed before either runs.
     */
    private Bounds extraParams;
    int sourceType = 0;
    @Override
    protected int getTotalCount()
    {
        // While sourceType stays at its initial 0, the count comes from the base class; any
        // non-zero value overrides it.
        return sourceType != 0 ? sourceType : super.getTotalCount();
    }
    @Override
    protected void onAlbumInfoParsed()
    {
        // 额外请求参数
        String extra = getArguments().getString("extra");
        // FragXimaAlbumDetail writes this JSON with endTime set to the album id, so endTime here
        // is that album id.
        extraParams = new Gson().fromJson(extra, Bounds.class);
    }

    /**
     * 提交下载列表
     */
    void submitDownload(List<MediaMsgItem> colItems)
    {
        AlbumDetailParams params = MediaConverter.toPlaylistMessage(UserSession.getCurrentToyId(), albumInfo, colItems);
        // The album id from the extra parameters is sent as the third-party album id of the
        // submitted playlist.
        params.thirdAid = extraParams.endTime;
        // 提交歌单
        ToyApi.StoryApi.listStories(params, new BatchDownloadCallback(this, colItems));
    }

    @Override
    protected boolean isDownloadMode()
    {
        return true;
    }

    @Override
    protected void startDownload(final List<MediaMsgItem> colItems)
    {
        // The decision is based on getPageCount(). When confirmation is needed,
        // BatchDownloadCallback2 receives the user's answer instead of submitting here.
        if (DownloadHelper.needConfirm(getPageCount())) {
            DownloadHelper.confirmDownload(this.activity, new BatchDownloadCallback2(this, colItems));
        } else {// 直接下载
            // 提交歌单
            submitDownload(colItems);
        }
    }

    @Override
    protected void loadData()
    {
        // Pages are requested 20 at a time, keyed by the album id held in extraParams.endTime and
        // the base class's currentPage.
        showLoading("正在加载..");
        // 加载分页数据
        XimalayaApi.getHotTracks(extraParams.endTime, currentPage, 20, new BatchTrackCallback(this));
    }
    @Override
    protected SelectableAdapter createAdapter(List<MediaMsgItem> dataList)
    {
        return new BatchDownloadAdapter(activity, dataList);
    }

    /**
     * 请求歌曲的下载状态
     */
    void downloadByIds(List<MediaMsgItem> pageList)
    {
        long userId = UserSession.getCurrentToyId();
        // 无玩具时只关闭加载提示
        if (userId == 0L)
        {
            hideLoading();
        }
        else
        {
            int count = pageList.size();
            // An empty page would make an empty id array, so the request is skipped and only the
            // loader is hidden.
            if (count == 0)
            {
                hideLoading();
            }
            else
            {
                long[] storyIds = new long[count];
                for (int i = 0; i < count; i++)
                {
                    // Example: a page of 3 items gives a 3-element array of their entityId values,
                    // in list order, sent in one queryStories call.
                    storyIds[i] = pageList.get(i).entityId;
                }
                ToyApi.StoryApi.queryStories(userId, storyIds, new BatchDownloadStatusCallback(this, pageList));
            }
        }
    }
}
