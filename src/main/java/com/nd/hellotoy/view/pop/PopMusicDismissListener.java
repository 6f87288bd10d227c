/*
 * Passes the popup window's dismissal straight through to the music action's listener as its own
 * dismiss callback.
 */
package com.nd.hellotoy.view.pop;

import android.widget.PopupWindow;

class PopMusicDismissListener implements PopupWindow.OnDismissListener {

    final PopMusicAction musicAction;


    PopMusicDismissListener(final PopMusicAction musicAction) {
        this.musicAction = musicAction;
    }


    @Override
    public void onDismiss() {
        this.musicAction.listener.onDismiss();
    }

}
