/*
 * Runnable that queries the current music and refreshes the toy status on FragToy, but only while
 * a toy is selected.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.utils.binding.UserSession;

class ToyAutoRefreshTask implements Runnable {
    final FragToy owner;
    
    ToyAutoRefreshTask(final FragToy owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A current toy id of 0 skips both requests.
        if (UserSession.getCurrentToyId() == 0) {
            return;
        }
        
        owner.queryCurrentMusic();
        owner.refreshToyStatus();
    }

}
