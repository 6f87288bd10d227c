/*
 * Text watcher that rewrites the editor's counter after every edit. It reads EditPost's freeShare
 * flag and counter view directly, so the flag is checked again on each change.
 */
package com.nd.circle.widgets;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;

import com.nd.circle.R2;

/**
 * Keeps the editor's length counter in step with the text, in the style setInputLengthColor
 * chose: the free-share string, or "n/140".
 */
class LengthTextWatcher implements TextWatcher {

    final EditPost editPost;

    LengthTextWatcher(EditPost editPost) {
        this.editPost = editPost;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.length();
        if (editPost.freeShare) {
            editPost.lengthText.setText(Html.fromHtml(String.format(editPost.appContext
                    .getString(R2.Strings.free_share_input_length), length)));
        } else {
            // Only the count is shown and the text is never cut here, so 150 characters display as
            // "150/140".
            editPost.lengthText.setText(length + "/140");
        }
    }
}
