/*
 * Forwards each finished edit of the input box to IMSendBoard.updateSendButton. The two earlier
 * TextWatcher hooks stay empty because only the text after the change matters.
 */
package com.nd.hellotoy.view.content;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Swaps the send and more buttons of the input bar as the text box fills or empties.
 */
class SendBoardTextWatcher implements TextWatcher {
    final IMSendBoard board;

    SendBoardTextWatcher(IMSendBoard board) {
        this.board = board;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        board.updateSendButton();
    }
}
