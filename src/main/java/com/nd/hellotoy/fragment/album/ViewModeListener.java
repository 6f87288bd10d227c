/*
 * Listens to MessageCache and refreshes the collected media list. An error code of 0 calls
 * refreshFavoritesZero, and any other code calls refreshFavoritesOne.
 */
package com.nd.hellotoy.fragment.album;

import com.nd.hellotoy.message.cache.MessageCache;

class ViewModeListener
    implements MessageCache.Listener
{
    final FragLocalMediaCollectList fragment;

    ViewModeListener(FragLocalMediaCollectList fraglocalmediacollectlist)
    {
        super();
        fragment = fraglocalmediacollectlist;
    }

    @Override
    public void onError(int i)
    {
        if (i == 0)
        {
            fragment.refreshFavoritesZero();
            return;
        } else
        {
            fragment.refreshFavoritesOne();
            return;
        }
    }
}
