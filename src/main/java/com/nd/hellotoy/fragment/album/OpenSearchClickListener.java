/*
 * Click handler that opens the media search screen from the local album fragment, passing no
 * arguments.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

class OpenSearchClickListener
    implements android.view.View.OnClickListener
{
    final FragLocalAlbum fragment;

    OpenSearchClickListener(FragLocalAlbum fraglocalalbum)
    {
        super();
        fragment = fraglocalalbum;
    }

    @Override
    public void onClick(View view)
    {
        fragment.startFragment(FragSearchMedia.class);
    }
}
