/*
 * Runnable posted with a delay to stop the pull-to-refresh spinner after a local-mode pull-up
 * finds no more pages.
 */
package com.nd.hellotoy.fragment.local;

class AlbumRefreshDoneTask implements Runnable
{

    final AlbumRefreshListener parent;


    AlbumRefreshDoneTask(AlbumRefreshListener parent)
    {
        this.parent = parent;
    }


    @Override
    public void run()
    {
        parent.detail.listView.onRefreshComplete();

    }

}
