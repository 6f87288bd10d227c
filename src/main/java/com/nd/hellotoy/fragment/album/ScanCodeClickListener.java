/*
 * Starts the barcode capture activity from the local media scan screen.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Intent;
import android.view.View;

import com.zbar.lib.CaptureCodeActivity;

class ScanCodeClickListener
    implements android.view.View.OnClickListener
{
    final FragUserScanLocalMedia fragment;

    ScanCodeClickListener(FragUserScanLocalMedia fraguserscanlocalmedia)
    {
        super();
        fragment = fraguserscanlocalmedia;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(fragment.activity, CaptureCodeActivity.class);
        // The result comes back to the fragment tagged with request code 1001, which is how it is
        // told apart from other activities started for a result.
        fragment.startActivityForResult(intent, 1001);
    }
}
