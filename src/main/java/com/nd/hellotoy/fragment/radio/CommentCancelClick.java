/*
 * Click handler for the comment screen's cancel text, which goes back without sending anything.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class CommentCancelClick implements View.OnClickListener {

    final FragRadioComment comment;

    CommentCancelClick(FragRadioComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        comment.goBack();
    }
}
