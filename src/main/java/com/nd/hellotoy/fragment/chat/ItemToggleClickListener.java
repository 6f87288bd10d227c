/*
 * Play toggle for rows of the collect list.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

class ItemToggleClickListener implements View.OnClickListener {
    final FragCollectItem collectFragment;

    ItemToggleClickListener(FragCollectItem item) {
        collectFragment = item;
    }

    @Override
    public void onClick(View view) {
        // The row index comes from the view's tag, which must hold an Integer; a null tag fails on
        // unboxing.
        int position = (int) view.getTag();
        // A click on the row that is already playing calls refreshChatState instead of restarting
        // it. Otherwise the row becomes playingIndex and its mail item plays, with ToggleCallback
        // tracking its play state.
        if (VoicePlayManager.getInstance().isVoicePlaying()
                && collectFragment.playingIndex == position) {
            collectFragment.refreshChatState();
        } else {
            collectFragment.playingIndex = position;
            VoicePlayManager.getInstance().playVoiceItem(collectFragment.mailItems.get(position),
                    new ToggleCallback(this, position));
        }
    }
}
