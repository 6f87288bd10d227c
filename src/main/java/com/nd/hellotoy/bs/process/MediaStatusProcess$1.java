/*
 * Relays pushed media info events, delivered on the main thread, to every progress callback
 * registered in a ProgressCallbackHub.
 */
package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.push.webSocket.PushInfoEventType;
import com.nd.hellotoy.event.BusEventListener;

import java.util.Iterator;

class MediaStatusProcess$1 implements BusEventListener.MainThreadListener<PushInfoEventType.MediaInfo> {
    final ProgressCallbackHub hub;
    MediaStatusProcess$1(ProgressCallbackHub mediaStatusProcess) {
        hub = mediaStatusProcess;
    }

    @Override
    public void onEventMainThread(PushInfoEventType.MediaInfo event) {
        long mediaId = event.mediaId;
        // The event's thirdId is what gets passed on as the progress value, paired with its
        // mediaId.
        long progress = event.thirdId;
        Iterator iterator = hub.listeners.iterator();

        // Each listener is called with the same pair, in the list's iteration order.
        while (iterator.hasNext()) {
            ProgressCallbackHub.ProgressCallback callback = (ProgressCallbackHub.ProgressCallback) iterator.next();
            if (callback.onProgress(mediaId, progress)) {

            }
        }

    }
}
