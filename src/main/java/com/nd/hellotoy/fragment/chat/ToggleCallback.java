/*
 * Playback listener for one collect row started by ItemToggleClickListener. Both callbacks refresh
 * the adapter so the row redraws its playing state.
 */
package com.nd.hellotoy.fragment.chat;

class ToggleCallback implements VoicePlayManager.VoiceItemListener {
    final ItemToggleClickListener parent;
    final int position;

    ToggleCallback(ItemToggleClickListener itemListener, int i) {
        parent = itemListener;
        position = i;
    }

    @Override
    public void onPlayStart(int playPosition) {
        // The start marks this row as playing; the finish clears the index to -1.
        VoicePlayManager.getInstance().setPlayingIndex(position);
        parent.collectFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayFinish(int playPosition) {
        VoicePlayManager.getInstance().setPlayingIndex(-1);
        parent.collectFragment.adapter.notifyDataSetChanged();
    }
}
