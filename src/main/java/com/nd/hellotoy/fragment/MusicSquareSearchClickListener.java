/*
 * Click listener that starts FragXimaSearchMedia from the owning FragMusicSquare, ignoring which
 * view was clicked.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.ximalaya.FragXimaSearchMedia;

class MusicSquareSearchClickListener implements View.OnClickListener {
    final FragMusicSquare musicSquare;

    MusicSquareSearchClickListener(FragMusicSquare inst) {
        musicSquare = inst;
    }

    @Override
    public void onClick(View v) {
        musicSquare.startFragment(FragXimaSearchMedia.class);
    }
}
