/*
 * Holds one process-wide snapshot of the toy's status, created on first use. Every accessor locks
 * the instance, so push handlers and screens on other threads read whole values. Nothing is saved,
 * so after a restart the status is null and both ids are 0 until they are set again.
 */
package com.nd.hellotoy.group.join;

import com.nd.hellotoy.bs.toy.StatusMode;

/**
 * What the chosen toy is doing, as its last status push or query said: its play state, and the
 * album and the media it plays (0 when none). Kept in memory for the screens that mark the
 * playing album and media.
 */
public class StatusCache {

    private static StatusCache instance;

    /**
     * Null until the first setStatus().
     */
    private StatusMode status;
    /** The album the toy plays. */
    private long albumId;
    /** The media the toy plays. */
    private long mediaId;

    /**
     * Synchronized on the class, so two threads calling this first cannot create two instances.
     */
    public static synchronized StatusCache getInstance() {
        if (instance == null) {
            instance = new StatusCache();
        }
        return instance;
    }

    public synchronized StatusMode getStatus() {
        return status;
    }

    public synchronized void setStatus(StatusMode status) {
        this.status = status;
    }

    /** Sets the album the toy plays. */
    public synchronized void setCount(long albumId) {
        this.albumId = albumId;
    }

    /** The album the toy plays, 0 when none. */
    public synchronized long getCountByUser() {
        return albumId;
    }

    /** Sets the media the toy plays. */
    public synchronized void setTime(long mediaId) {
        this.mediaId = mediaId;
    }

    /** The media the toy plays, 0 when none. */
    public synchronized long getTimeByUser() {
        return mediaId;
    }
}
