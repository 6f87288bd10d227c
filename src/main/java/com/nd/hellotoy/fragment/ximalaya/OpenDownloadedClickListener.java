/*
 * Click handler that opens the downloaded-media fragment from the album detail fragment reached
 * through its initializer, passing true and 2 as arguments.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.view.View;

import com.nd.hellotoy.fragment.square.FragMyDownloaded;

class OpenDownloadedClickListener implements View.OnClickListener {
    final DownloadButtonInitializer owner;

    OpenDownloadedClickListener(DownloadButtonInitializer initializer) {
        owner = initializer;
    }

    @Override
    public void onClick(View view) {
        owner.owner.startFragment(FragMyDownloaded.class, FragMyDownloaded.newArguments(true, 2));
    }
}
