/*
 * Click handler that opens the same media search screen from FragLocalAlbumBak, passing no
 * arguments, just as OpenSearchClickListener does.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

class OpenSearchClickListenerBak
    implements android.view.View.OnClickListener
{
    final FragLocalAlbumBak fragment;

    OpenSearchClickListenerBak(FragLocalAlbumBak fraglocalalbumbak)
    {
        super();
        fragment = fraglocalalbumbak;
    }

    @Override
    public void onClick(View view)
    {
        fragment.startFragment(FragSearchMedia.class);
    }
}
