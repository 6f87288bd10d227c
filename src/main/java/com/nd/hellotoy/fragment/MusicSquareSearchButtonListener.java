/*
 * Click listener that opens the FragXimaSearchMedia search screen from the owning FragMusicSquare;
 * it uses nothing from the clicked view.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.ximalaya.FragXimaSearchMedia;

class MusicSquareSearchButtonListener implements View.OnClickListener {
    final FragMusicSquare musicSquare;

    MusicSquareSearchButtonListener(FragMusicSquare inst) {
        musicSquare = inst;
    }

    @Override
    public void onClick(View v) {
        musicSquare.startFragment(FragXimaSearchMedia.class);
    }
}
