/*
 * Click handler for the title bar's right text. It opens the FragMyDownloaded screen from the
 * album detail, with arguments built by FragMyDownloaded.newArguments(true, 2).
 */
package com.nd.hellotoy.fragment.local;

import android.os.Bundle;
import android.view.View;

import com.nd.hellotoy.fragment.square.FragMyDownloaded;

class DownloadedOpenClickListener implements View.OnClickListener
{
    final DownloadingItemConfig holder;


    DownloadedOpenClickListener(DownloadingItemConfig holder)
    {
        this.holder = holder;
    }


    @Override
    public void onClick(View v)
    {
        Bundle bundle = FragMyDownloaded.newArguments(true, 2);
        holder.detail.startFragment(FragMyDownloaded.class, bundle);
    }
}
