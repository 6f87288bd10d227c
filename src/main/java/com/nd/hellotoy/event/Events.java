/*
 * Gathers the event classes posted on the default EventBus. Most carry no data and act as signals,
 * so a subscriber reacts to the class alone, while StatusEvent and CountEvent carry a final
 * payload set once in the constructor. EventPoster.post is a thin route to
 * EventBus.getDefault().post, and EventBus delivers each event to every registered handler whose
 * parameter type matches the event's class.
 */
package com.nd.hellotoy.event;

import com.nd.hellotoy.bs.toy.StatusMode;

import de.greenrobot.event.EventBus;

/**
 * The events the app posts on its EventBus between screens.
 */
public final class Events {

    /**
     * No instances; the class only groups the event types.
     */
    private Events() {
    }

    /**
     * The toy, its group or its settings changed (bind, unbind, rename, join, quit, a push):
     * the toy page reloads its status, toy list and current music.
     */
    public static class AckEvent {
    }

    /** The toy's lists of lost media were cleared. */
    public static class ClearEvent {
    }

    /** Another member joined or the toy's play state changed: the play page reloads. */
    public static class JoinEvent {
    }

    /** The custom album list must load again. */
    public static class LoadEvent {
    }

    /** The music square rebuilds its pages. */
    public static class RefreshEvent {
    }

    /** New chat mails were synced: the chat list redraws. */
    public static class SyncEvent {
    }

    /** The toy entered a new play state. */
    public static class StatusEvent {
        /**
         * Final and set once, so every subscriber of one post sees the same state.
         */
        public final StatusMode status;

        public StatusEvent(StatusMode status) {
            this.status = status;
        }
    }

    /** The number of media of album {@code id} that the toy has downloaded changed. */
    public static class CountEvent {
        /**
         * The album the count belongs to, so a list can update only that album's row.
         */
        public final long id;
        public final int count;

        public CountEvent(long id, int count) {
            this.id = id;
            this.count = count;
        }
    }

    /**
     * Posts the album and media the toy plays now, so that the open lists select them.
     */
    public static final class EventPoster {

        private EventPoster() {
        }

        /**
         * Any object may be posted; when no handler's parameter matches its class, nothing handles
         * it.
         */
        public static void post(Object event) {
            EventBus.getDefault().post(event);
        }

        /** An album id ({@code first}) and a media id ({@code second}); 0 when not known. */
        public static class IdPair {
            public final long first;
            public final long second;

            public IdPair(long first, long second) {
                this.first = first;
                this.second = second;
            }
        }
    }
}
