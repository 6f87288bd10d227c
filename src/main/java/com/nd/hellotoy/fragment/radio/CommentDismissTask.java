/*
 * Runnable that closes the comment fragment, posted after a comment has been submitted
 * successfully.
 */
package com.nd.hellotoy.fragment.radio;

class CommentDismissTask implements Runnable {

    final FragRadioComment comment;

    CommentDismissTask(FragRadioComment comment) {
        this.comment = comment;
    }

    @Override
    public void run() {
        comment.goBack();
    }
}
