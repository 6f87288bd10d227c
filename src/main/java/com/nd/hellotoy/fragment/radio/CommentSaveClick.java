/*
 * Click handler for the save text, which asks the comment fragment to check its input and submit
 * it.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class CommentSaveClick implements View.OnClickListener {

    final FragRadioComment comment;

    CommentSaveClick(FragRadioComment comment) {
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        comment.submitComment();
    }
}
