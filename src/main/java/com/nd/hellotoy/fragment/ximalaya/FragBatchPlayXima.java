/*
 * Batch-play page for one album, built on FragBatchBase with download mode off. Tracks are paged
 * from the toy's own story list with ToyApi.StoryApi.pageStories. The chosen items' media ids are
 * sent with rateStories together with the album id and type. The "extra" JSON argument is parsed
 * into a Bounds whose startIndex supplies the total count.
 */
package com.nd.hellotoy.fragment.ximalaya;

import com.google.gson.Gson;
import com.nd.entity.Bounds;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.adapter.BatchPlayAdapter;
import com.nd.hellotoy.adapter.SelectableAdapter;
import com.nd.hellotoy.fragment.base.FragBatchBase;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;

public class FragBatchPlayXima extends FragBatchBase {

    /**
     * Filled in onAlbumInfoParsed; getTotalCount reads it, so it must be parsed first.
     */
    private Bounds extraParams;//获取额外参数

    @Override
    protected boolean isDownloadMode() {
        return false;
    }

    @Override
    protected int getTotalCount() {
        // The total comes from the extra parameters rather than the album info held by the base
        // class.
        return extraParams.startIndex;
    }

    @Override
    protected void onAlbumInfoParsed() {
        // 额外请求参数
        String extra = getArguments().getString("extra");
        extraParams = new Gson().fromJson(extra, Bounds.class);
    }

    @Override
    protected void startDownload(List<MediaMsgItem> dataList) {
        List<Long> pageIdList = new ArrayList<>();
        for (MediaMsgItem media : dataList) {
            // Each item's mediaId is boxed into the Long list that rateStories expects, keeping
            // the selection order.
            pageIdList.add(Long.valueOf(media.mediaId));
        }
        long userId = UserSession.getCurrentToyId();
        ToyApi.StoryApi.rateStories(userId, albumInfo.albumId, albumInfo.albumType, pageIdList, new BatchPlayXimaCallback(this));
    }

    @Override
    protected void loadData() {
        long userId = UserSession.getCurrentToyId();
        // With no bound toy no request is made at all, so the list stays as it is.
        if (userId == 0L)
        {
            return;
        }
        ToyApi.StoryApi.pageStories(userId, albumInfo.albumId, currentPage, 20, new BatchQueryXimaCallback(this));
    }

    @Override
    protected SelectableAdapter createAdapter(List<MediaMsgItem> dataList) {
        return new BatchPlayAdapter(activity, dataList);
    }

}
