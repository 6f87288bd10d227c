/*
 * Handles the reply to the first step of adding a scanned media item to the fragment's album. An
 * error hides the loading dialog and shows the add-failure toast.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;
import com.nd.toy.api.ToyApi.ActivityApi;

class AddMediaCallback2 extends ResultAdapter<Long>
{
    final FragUserScanLocalMedia fragment;

    AddMediaCallback2(FragUserScanLocalMedia fraguserscanlocalmedia)
    {
        super();
        fragment = fraguserscanlocalmedia;
    }

    @Override
    public void onErrorCode(int i)
    {
        fragment.loadingHelper.dismissIfShowing();
        ToastUtil.showMessageRes(R.string.AddFailure);
    }

    @Override
    public void onSuccess(Long long1)
    {
        // Only a positive returned id starts the second request, which is sent with the album id
        // and AddMediaResultCallback. An id of zero or below just hides the dialog, with no toast.
        if (long1.longValue() > 0L)
        {
            ActivityApi.getActivity(fragment.albumId, Long.valueOf(long1.longValue()).longValue(), new AddMediaResultCallback(this));
        } else
        {
            fragment.loadingHelper.dismissIfShowing();
        }
    }
}
