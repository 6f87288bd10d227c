/*
 * Playback listener for MailItemProcessor's sequential play. Each start marks the current item as
 * playing; each finish clears the mark, advances the mode cursor and schedules the next item.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.base.ResourceUtils;

class ProcessCallback implements VoicePlayManager.VoiceItemListener {
    final MailItemProcessor runner;

    ProcessCallback(MailItemProcessor processor) {
        runner = processor;
    }

    @Override
    public void onPlayStart(int position) {
        // The current item is marked as playing; the position advances only when it finishes.
        VoicePlayManager.getInstance().setPlayingIndex(runner.collectFragment.mode);
        runner.collectFragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onPlayFinish(int position) {
        VoicePlayManager.getInstance().setPlayingIndex(-1);
        runner.collectFragment.adapter.notifyDataSetChanged();
        runner.collectFragment.mode++;
        // With 3 items, finishing index 2 sets mode to 3, so nothing more is posted and the run
        // ends. Otherwise refreshRunnable is posted again after 50 ms.
        if (runner.collectFragment.mode < runner.collectFragment.mailItems.size()) {
            ResourceUtils.postDelayed(runner.collectFragment.refreshRunnable, 50L);
        }
    }
}
