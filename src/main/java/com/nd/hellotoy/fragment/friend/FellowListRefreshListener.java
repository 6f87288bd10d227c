/*
 * Serves pull-to-refresh on the fellow list. Pulling down does nothing. Pulling up requests the
 * next page only while isLoading is set; otherwise it shows the no-more-data toast.
 */
package com.nd.hellotoy.fragment.friend;

import android.widget.ListView;

import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;

class FellowListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final FragFellowList fellowFragment;
    FellowListRefreshListener(FragFellowList fragment){ this.fellowFragment = fragment;}

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if(fellowFragment.isLoading){
            fellowFragment.requestFellows();
            // In both branches the refresh animation is ended by a runnable posted 500 ms later.
            ResourceUtils.postDelayed(new FellowRefreshCompleteRunnable(this), 500);

        }
        else{
            fellowFragment.showToast(fellowFragment.activity.getString(R.string.no_more_data));
            ResourceUtils.postDelayed(new FellowNoMoreRefreshRunnable(this), 500);
        }
    }
}
