/*
 * Applies MomentChangedEvents from the detail screen to the feed on the main thread. It finds the
 * moment by id and removes it when deleted; otherwise it points its likes and comments at the
 * event's lists and notifies the adapter.
 */
package com.nd.circle;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.circle.bean.MomentChangedEvent;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

class MomentUpdateListener implements BusEventListener.MainThreadListener<MomentChangedEvent> {

    final FriendCircleAty activity;
    MomentUpdateListener(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void onEventMainThread(MomentChangedEvent event) {
        List<MomentItem> moments = activity.adapter.getItems();
        if (moments != null) {
            for (MomentItem moment : moments) {
                if (moment.momentId == event.moment.momentId) {
                    if (event.deleted) {
                        // The loop breaks right after removal, so the for-each iterator never
                        // advances over the changed list.
                        moments.remove(moment);
                    } else {
                        moment.likes = event.moment.likes;
                        moment.comments = event.moment.comments;
                    }
                    activity.adapter.notifyDataSetChanged();
                    break;
                }
            }  // end for
        }
    } // end onEventMainThread

} // end MomentUpdateListener
