package com.nd.hellotoy.fragment.chat;

/**
 * Playback listener for a single item started by tapping its row.
 */
class ToggleCallback implements VoicePlayManager.VoiceItemListener {
    final ItemToggleClickListener parent;
    final int position;

    ToggleCallback(ItemToggleClickListener itemListener, int i) {
        parent = itemListener;
        position = i;
    }

    @Override
    public void onError(int errCode) {
        // An error leaves the playing index on this row; completion clears it to -1.
        VoicePlayManager.getInstance().setPlayingIndex(position);
        parent.collectFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onComplete(int duration) {
        VoicePlayManager.getInstance().setPlayingIndex(-1);
        parent.collectFragment.adapter.notifyDataSetChanged();
    }
}
