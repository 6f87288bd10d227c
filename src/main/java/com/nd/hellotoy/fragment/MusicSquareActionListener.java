/*
 * Turns a choice from the square action popup into navigation on FragMusicSquare. Play history
 * opens recent plays, upload opens media upload, and track list opens the custom album list with
 * standalone arguments built from true. Any other action does nothing.
 */
package com.nd.hellotoy.fragment;

import com.nd.hellotoy.fragment.album.FragUploadMedia;
import com.nd.hellotoy.fragment.square.FragCustomAlbumList;
import com.nd.hellotoy.fragment.square.FragRecentPlay;
import com.nd.hellotoy.view.pop.PopSquareAction;

class MusicSquareActionListener extends PopSquareAction.SquareActionListener {
    final FragMusicSquare musicSquare;

    MusicSquareActionListener(FragMusicSquare inst) {
        musicSquare = inst;
    }

    @Override
    public void onAction(PopSquareAction.SquareAction squareAction) {
        if (squareAction == PopSquareAction.SquareAction.PLAY_HISTORY) {
            musicSquare.startFragment(FragRecentPlay.class);
        } else if (squareAction == PopSquareAction.SquareAction.UPLOAD) {
            musicSquare.startFragment(FragUploadMedia.class);
        } else if (squareAction == PopSquareAction.SquareAction.TRACK_LIST) {
            musicSquare.startFragment(FragCustomAlbumList.class, FragCustomAlbumList.buildStandaloneArgs(true));
        }
    }
}
