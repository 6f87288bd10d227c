/*
 * Runnable posted with a delay to stop the pull-to-refresh spinner after an online pull-up finds
 * nothing more to load.
 */
package com.nd.hellotoy.fragment.local;

class AlbumLoadMoreDoneTask implements Runnable
{

    final AlbumRefreshListener parent;


    AlbumLoadMoreDoneTask(AlbumRefreshListener parent)
    {
        this.parent = parent;
    }


    @Override
    public void run()
    {
        parent.detail.listView.onRefreshComplete();

    }

}
