/*
 * Single click handler shared by the six shortcut views of FragToyFzx, dispatching on the clicked
 * view to the owner's matching menu or page method.
 */
package com.nd.hellotoy.fzx;

import android.view.View;

class ShortcutClickListener implements View.OnClickListener {
    final FragToyFzx owner;

    ShortcutClickListener(FragToyFzx owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Compares by reference, so the owner's fields must hold the exact View objects this
        // listener was attached to; a click on any other view does nothing.
        if (v == owner.shortcutTalk) {
            owner.showFamilyMenu();
        } else if (v == owner.shortcutRobot) {
            owner.showChatMenu();
        } else if (v == owner.shortcutStory) {
            owner.openPlayMediaPage();
        } else if (v == owner.shortcutMusic) {
            owner.stopMusicAnimation();
        } else if (v == owner.shortcutChangeVoice) {
            owner.showVoiceMenu();
        } else if (v == owner.shortcutAlarm) {
            owner.startMusicAnimation();
        }
    }
}
