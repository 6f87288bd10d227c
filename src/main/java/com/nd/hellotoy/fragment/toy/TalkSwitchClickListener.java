/*
 * Click handler that calls FragToy.postDrawerEvent with true each time the view it is attached to
 * is clicked.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

import com.nd.hellotoy.fragment.FragToy;

class TalkSwitchClickListener implements View.OnClickListener {
    FragToyModeTalk talk;
    TalkSwitchClickListener(FragToyModeTalk talk) {
        this.talk = talk;
    }
    @Override
    public void onClick(View v) {
        FragToy.postDrawerEvent(true);
    }
}
