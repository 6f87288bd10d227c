package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ItemApi;

/**
 * Dialog action that asks for the chosen theme to be downloaded to the current toy.
 */
class MusicDownloadAction extends TipsDialog.SimpleActionListener {

    final FragToyTipsMusic fragment;
    final MsgEntity.ThemeInfo music;

    MusicDownloadAction(FragToyTipsMusic fragToyTipsMusic, MsgEntity.ThemeInfo music) {
        this.fragment = fragToyTipsMusic;
        this.music = music;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        final long ownerId = UserSession.getCurrentToyId();
        // The current session toy id is used, not the fragment's toyId.
        ItemApi.bindToyContent(ownerId, music.theme_id, new MusicDownloadListener(this));
    }
}
