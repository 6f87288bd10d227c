/*
 * Reply handler for a play, pause or program-switch command sent from FragToyModePlayMedia. Both
 * success and error hide the loading indicator; only success shows a toast.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.famlink.R;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.request.ToyOffsetApi;

class PlayMediaCallback extends ResultAdapter<ToyOffsetApi.ToyOffsetResult>{
    // 0: 暂停/播放。其他：切换节目
    FragToyModePlayMedia owner;
    int action;
    /**
     * For action 0, applyPlayState gets the inverse of this flag. True selects the pause-success
     * toast and false selects the play-success toast.
     */
    boolean paused;
    PlayMediaCallback(FragToyModePlayMedia owner,int action, boolean paused) {
        this.owner = owner;
        this.action = action;
        this.paused = paused;
    }
    @Override
    public void onSuccess(ToyOffsetApi.ToyOffsetResult result) {
        owner.hideLoading();
        if (action == 0) {
            owner.applyPlayState(!paused);
            if (paused) {
                DimenUtils.showToast(R.string.PauseSuccessful);
            } else {
                DimenUtils.showToast(R.string.PlaySuccessful);
            }
        } else {

            // Any nonzero action counts as a program switch and gets the same toast.
            DimenUtils.showToast(R.string.ChangeSuccessful);
        }
    }

    @Override
    public void onErrorCode(int code) {
        owner.hideLoading();
    }
}
