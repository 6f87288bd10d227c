/*
 * Hides the add-media loading dialog, reaching it through AddMediaResultCallback and then
 * AddMediaCallback2. It is posted 200 ms after the second add request succeeds.
 */
package com.nd.hellotoy.fragment.album;

class AddMediaSuccessDismissRunnable
    implements Runnable
{
    final AddMediaResultCallback parent;

    AddMediaSuccessDismissRunnable(AddMediaResultCallback addmediaresultcallback)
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
