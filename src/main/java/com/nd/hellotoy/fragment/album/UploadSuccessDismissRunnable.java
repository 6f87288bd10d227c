/*
 * Hides the upload loading dialog, reaching it through UploadMediaCallback and then
 * UploadMediaClickListener. It is posted 500 ms after an upload succeeds.
 */
package com.nd.hellotoy.fragment.album;

class UploadSuccessDismissRunnable
    implements Runnable
{
    final UploadMediaCallback parent;

    UploadSuccessDismissRunnable(UploadMediaCallback uploadmediacallback)
    {
        super();
        parent = uploadmediacallback;
    }

    @Override
    public void run()
    {
        parent.parent.fragment.loadingHelper.dismissIfShowing();
    }
}
