/*
 * Ends the pull-to-refresh animation of the fragment, reached through AlbumLoadMoreCallback and
 * its AlbumRefreshListener owner. It is posted after each load-more reply.
 */
package com.nd.hellotoy.fragment.album;

class RefreshRunnable
    implements Runnable
{
    final AlbumLoadMoreCallback parent;

    RefreshRunnable(AlbumLoadMoreCallback albumloadmorecallback)
    {
        super();
        parent = albumloadmorecallback;
    }

    @Override
    public void run()
    {
        parent.owner.fragment.refreshListView.onRefreshComplete();
    }
}
