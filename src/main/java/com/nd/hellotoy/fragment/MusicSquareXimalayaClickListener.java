/*
 * Click listener that starts the FragXimalaya screen from the owning FragMusicSquare, ignoring
 * which view was clicked.
 */
package com.nd.hellotoy.fragment;

import android.view.View;

import com.nd.hellotoy.fragment.ximalaya.FragXimalaya;

class MusicSquareXimalayaClickListener implements View.OnClickListener {
    final FragMusicSquare musicSquare;

    MusicSquareXimalayaClickListener(FragMusicSquare inst) {
        musicSquare = inst;
    }

    @Override
    public void onClick(View v) {
        musicSquare.startFragment(FragXimalaya.class);
    }
}
