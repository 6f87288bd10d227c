/*
 * Passes each TipEvent's message to AtyMain.showTipMessage, which clears the session and shows the
 * forced-login prompt.
 */
package com.nd.hellotoy.aty;

import com.nd.hellotoy.event.BusEventListener;

class TipListener implements BusEventListener.MainThreadListener<AtyMain.TipEvent> {

    final AtyMain owner;

    TipListener(AtyMain owner) {
        this.owner = owner;
    }

    @Override
    public void onEventMainThread(AtyMain.TipEvent event) {
        owner.showTipMessage(event.message);
    }

}
