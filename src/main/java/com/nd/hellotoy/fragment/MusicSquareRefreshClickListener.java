/*
 * Click listener that asks the owning FragMusicSquare to show its square action menu through
 * showSquareAction.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

class MusicSquareRefreshClickListener implements View.OnClickListener {
    final FragMusicSquare musicSquare;

    MusicSquareRefreshClickListener(FragMusicSquare inst) {
        musicSquare = inst;
    }

    @Override
    public void onClick(View v) {
        musicSquare.showSquareAction();
    }
}
