/*
 * Asks the bound toy to play a search result. After dropping rapid taps, it looks up the row from
 * the view's tag, shows a loading hint and logs a tracking event. It then sends the current toy id
 * with the media's id and type, and PlayCallback receives the reply along with the row position.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.nd.famlink.R;
import com.nd.hellotoy.EventTracker;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nd.base.ResourceUtils;

class PlayAudioClickListener implements View.OnClickListener {
    final FragSearchMedia fragment;

    PlayAudioClickListener(FragSearchMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        int position = (Integer) view.getTag();
        MsgEntity.MediaDetail detail = fragment.results.get(position);
        // A null entry at that position does nothing and gives no feedback.
        if (detail != null) {
            // A toy id of 0 means there is no toy bound, so a hint is shown instead of sending a
            // request.
            if (UserSession.getCurrentToyId() == 0L) {
                ToastUtil.showMessageRes(R.string.no_toy);
            } else {
                fragment.showLoading(ResourceUtils.getString(R.string.playing_a_music));
                EventTracker.trackEvent(fragment.activity, "playAudio_id");
                // The position travels with the callback so the matching row can be marked as
                // playing on success.
                ToyApi.ItemApi.getToyRecords(UserSession.getCurrentToyId(), detail.mediaId, detail.mediaType, new PlayCallback(this, position));
            }
        }
    }
}
