/*
 * Runnable wrapper so that EditPost.showTip can be posted to a handler or view and run later on
 * its thread.
 */
package com.nd.circle.widgets;

/**
 * Shows the editor's tip; posted shortly after the editor is built.
 */
class ShowTipRunnable implements Runnable {

    final EditPost editPost;

    ShowTipRunnable(EditPost editPost) {
        this.editPost = editPost;
    }

    @Override
    public void run() {
        editPost.showTip();
    }
}
