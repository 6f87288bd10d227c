/*
 * Action listener for the pop-up music menu; onAction is empty, so choosing a menu action has no
 * effect here.
 */
package com.nd.hellotoy.fragment.square;

import com.nd.hellotoy.view.pop.PopMusicAction;

class PopActionListener extends PopMusicAction.MusicActionListener {

    final MediaItemActionListener owner;

    PopActionListener(MediaItemActionListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(PopMusicAction.TrackAction action) {

    }
}
