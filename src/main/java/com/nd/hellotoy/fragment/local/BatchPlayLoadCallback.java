/*
 * Handles a page of album songs for the batch-play screen, converting them to MediaMsgItem entries
 * for albumInfo and appending them to play.items.
 */
package com.nd.hellotoy.fragment.local;

import com.nd.entity.MediaMsgItem;
import com.nd.hellotoy.fragment.ximalaya.util.MediaConverter;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

class BatchPlayLoadCallback extends ResultAdapter<ArrayList<MsgEntity.DownloadMedia>>
{

    final FragBatchPlay play;


    BatchPlayLoadCallback(FragBatchPlay play)
    {
        this.play = play;
    }


    @Override
    public void onSuccess(ArrayList<MsgEntity.DownloadMedia> list)
    {
        if (list != null && list.size() > 0)
        {
            List<MediaMsgItem> records = MediaConverter.toEntityListFromRecords(list, play.albumInfo);
            play.items.addAll(records);
        }

        // onDataChanged runs even for a null or empty page, so the screen refreshes either way;
        // the error path skips it and only reports the failure.
        play.onDataChanged();
        play.showLoadResult(true);

    }


    @Override
    public void onErrorCode(int errorNo)
    {
        ErrorMessages.showError(errorNo);
        play.showLoadResult(false);
    }

}
