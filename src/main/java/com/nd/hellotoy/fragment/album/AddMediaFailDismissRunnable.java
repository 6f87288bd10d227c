/*
 * Hides the add-media loading dialog, reaching it through AddMediaResultCallback and then
 * AddMediaCallback2. It is posted 100 ms after the second add request fails.
 */
package com.nd.hellotoy.fragment.album;

class AddMediaFailDismissRunnable
    implements Runnable
{
    final AddMediaResultCallback parent;

    AddMediaFailDismissRunnable(AddMediaResultCallback addmediaresultcallback)
    {
        super();
        parent = addmediaresultcallback;
    }

    @Override
    public void run()
    {
        parent.parent.fragment.loadingHelper.dismissIfShowing();
    }
}
