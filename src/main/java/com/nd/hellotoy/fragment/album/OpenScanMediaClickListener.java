/*
 * Opens the local media scan screen for the current album, passing its id, name and type. The id
 * is the one that AddMediaCallback2 later sends with the add request.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

class OpenScanMediaClickListener
    implements android.view.View.OnClickListener
{
    final FragUserUploadMediaList fragment;

    OpenScanMediaClickListener(FragUserUploadMediaList fraguseruploadmedialist)
    {
        super();
        fragment = fraguseruploadmedialist;
    }

    @Override
    public void onClick(View view)
    {
        fragment.startFragment(FragUserScanLocalMedia.class, FragUserScanLocalMedia.newArguments(fragment.albumId, fragment.albumName, fragment.albumType));
    }
}
