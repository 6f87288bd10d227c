/*
 * Opens a batch-download screen for the album shown in FragLocalAlbumDetail when the bound view is
 * clicked. If the download info has a nonzero thirdAid, it opens FragBatchDownloadXima and passes
 * both ids as JSON; otherwise it opens FragBatchDownload with the album info.
 */
package com.nd.hellotoy.fragment.local;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.nd.entity.Bounds;
import com.nd.hellotoy.fragment.ximalaya.FragBatchDownloadXima;

class AlbumDetailClickListener implements View.OnClickListener
{

    final FragLocalAlbumDetail detail;


    AlbumDetailClickListener(FragLocalAlbumDetail detail)
    {
        this.detail = detail;
    }


    @Override
    public void onClick(View v)
    {
        if (detail.downloadInfo != null && detail.downloadInfo.thirdAid != 0)
        {
            Bundle data = FragBatchDownloadXima.createArgs(detail.albumInfo);
            Bounds bounds = new Bounds();
            // Bounds only carries the ids: startTime holds downloadInfo.albumId and endTime holds
            // thirdAid, so whatever reads the "extra" string must map them back that way.
            bounds.startTime = detail.downloadInfo.albumId;
            bounds.endTime = detail.downloadInfo.thirdAid;

            Gson gson = new Gson();
            String json = gson.toJson(bounds);
            data.putString("extra", json);

            detail.startFragment(FragBatchDownloadXima.class, data);
        }
        else
        {
            detail.startFragment(FragBatchDownload.class, FragBatchDownload.createArgs(detail.albumInfo));
        }

    }
}
