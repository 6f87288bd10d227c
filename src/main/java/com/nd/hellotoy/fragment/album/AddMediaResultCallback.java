/*
 * Handles the second step of adding media, using the loading dialog held by the fragment behind
 * AddMediaCallback2.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ResultAdapter;

class AddMediaResultCallback extends ResultAdapter<String>
{
    final AddMediaCallback2 parent;

    AddMediaResultCallback(AddMediaCallback2 addmediacallback2)
    {
        super();
        parent = addmediacallback2;
    }

    @Override
    public void onErrorCode(int i)
    {
        // On failure the dialog text changes to the add-failure string and stays on screen for 100
        // ms before AddMediaFailDismissRunnable hides it.
        parent.fragment.loadingHelper.getContentText().setText(ResourceUtils.getString(R.string.AddFailure));
        ResourceUtils.postDelayed(new AddMediaFailDismissRunnable(this), 100L);
    }

    @Override
    public void onSuccess(String s)
    {
        // On success the adapter redraws at once, while the dialog is hidden 200 ms later.
        ResourceUtils.postDelayed(new AddMediaSuccessDismissRunnable(this), 200L);
        parent.fragment.adapter.notifyDataSetChanged();
    }
}
