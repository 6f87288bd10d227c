/*
 * Runnable that reports item-animation completion to the ray menu reached through the end
 * listener's click listener.
 */
package com.nd.hellotoy.view.capricorn;

class MenuCloseRunnable implements Runnable {
    final MenuAnimationEndListener endListener;

    MenuCloseRunnable(MenuAnimationEndListener menuAnimationEndListener) {
        endListener = menuAnimationEndListener;
    }

    public void run() {
        endListener.clickListener.menu.onItemAnimationFinished();
    }
}
