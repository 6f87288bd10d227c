/*
 * Handles a page of albums for the batch-play screen's list, converting them with MediaConverter
 * against play.albumInfo and appending them to play.items. Unlike BatchPlayLoadCallback, it
 * reports errors with the server's message text.
 */
package com.nd.hellotoy.fragment.local;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.fragment.ximalaya.util.MediaConverter;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.request.PageListApi;

import java.util.ArrayList;
import java.util.List;

class PlayListCallback implements PageListApi.PageCallback
{
    final FragBatchPlay play;


    PlayListCallback(FragBatchPlay play)
    {
        this.play = play;
    }


    @Override
    public void onSuccess(List<MsgEntity.ThirdMediaAlbum> list)
    {
        if (list != null && list.size() > 0)
        {
            List<MediaMsgItem> records = MediaConverter.toEntityListFromRecords(
                    new ArrayList<MsgEntity.ThirdMediaAlbum>(list), play.albumInfo);
            play.items.addAll(records);
        }

        // onDataChanged and a successful load result follow even when the page is null or empty.
        play.onDataChanged();
        play.showLoadResult(true);

    }


    @Override
    public void onError(String message, int errorCode)
    {
        DimenUtils.showToast(message);
        play.showLoadResult(false);
    }

}
