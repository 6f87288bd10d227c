/*
 * Runnable that CountdownTimerTask posts to the UI thread to write one formatted countdown label
 * onto the SMS button.
 */
package com.nd.hellotoy.fragment.setting;

class CountdownTextTask implements Runnable {
    final CountdownTimerTask parent;
    final String text;

    CountdownTextTask(CountdownTimerTask parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void run() {
        parent.parent.fragment.getSmsButton.setText(text);
    }
}
