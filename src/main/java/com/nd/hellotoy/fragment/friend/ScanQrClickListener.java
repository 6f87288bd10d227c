/*
 * Opens the code scanner activity from the search screen. Android delivers its result back to this
 * fragment under the same request code.
 */
package com.nd.hellotoy.fragment.friend;

import android.content.Intent;
import android.view.View;

import com.zbar.lib.CaptureCodeActivity;

class ScanQrClickListener implements View.OnClickListener {
    final FragSearchToyFriend searchFragment;
    ScanQrClickListener(FragSearchToyFriend fragment){ this.searchFragment = fragment;}

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(searchFragment.activity, CaptureCodeActivity.class);
        // 111: request code of the scan result
        searchFragment.startActivityForResult(intent, 111);
    }
}
