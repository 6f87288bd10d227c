package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ItemApi;

/**
 * Dialog actions for a theme: the result asks for it to be downloaded to the toy, and the action
 * switches theme.
 */
class MusicPlayAction extends TipsDialog.SimpleActionListener {

    final FragToyTipsMusic fragment;
    final MsgEntity.ThemeInfo music;

    MusicPlayAction(FragToyTipsMusic fragToyTipsMusic, MsgEntity.ThemeInfo music) {
        this.fragment = fragToyTipsMusic;
        this.music = music;
    }

    @Override
    public void onResult(TipsDialog dialog) {
        final long ownerId = UserSession.getCurrentToyId();
        // Uses the session's toy id, like MusicDownloadAction.
        ItemApi.bindToyContent(ownerId, music.theme_id, new MusicPlayListener(this));
    }

    @Override
    public void onAction() {
       // Unlike onResult, this uses the fragment's toyId.
       this.fragment.changeTheme(this.fragment.toyId, this.music.theme_id, this.music.name);
    }
}
