/*
 * Click handler that opens FragToySetting from FragToyModeTalk through its startFragment method.
 */
package com.nd.hellotoy.fragment.toy;

import android.view.View;

class TalkSettingClickListener implements View.OnClickListener {
    FragToyModeTalk talk;
    TalkSettingClickListener(FragToyModeTalk talk){
        this.talk = talk;
    }
    @Override
    public void onClick(View v) {
        talk.startFragment(FragToySetting.class);
    }
}
