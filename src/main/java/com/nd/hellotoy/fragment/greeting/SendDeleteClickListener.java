/*
 * Opens the share popup for the sent greeting whose list position is stored in the clicked view's
 * tag.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;

import com.nd.toy.api.MsgEntity;

class SendDeleteClickListener implements View.OnClickListener {

    final FragGreetingSend fragment;

    SendDeleteClickListener(FragGreetingSend fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The tag must be an Integer within the bounds of greetings, or the cast or lookup throws.
        final int position = (Integer) view.getTag();
        final MsgEntity.Greeting item = fragment.greetings.get(position);

        fragment.showSharePopup(item);

    }

}
