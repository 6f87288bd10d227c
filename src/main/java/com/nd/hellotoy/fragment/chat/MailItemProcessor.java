/*
 * Plays the collect item at the fragment's mode index, which serves as the sequential playback
 * cursor. ProcessCallback advances that cursor after each item finishes.
 */
package com.nd.hellotoy.fragment.chat;

class MailItemProcessor implements Runnable {
    final FragCollectItem collectFragment;

    MailItemProcessor(FragCollectItem item) {
        collectFragment = item;
    }

    @Override
    public void run() {
        // A cursor at or past the end of the list plays nothing.
        if (collectFragment.mode < collectFragment.mailItems.size()) {
            VoicePlayManager.getInstance().playVoiceItem(collectFragment.mailItems.get(collectFragment.mode), new ProcessCallback(this));
        }
    }
}
