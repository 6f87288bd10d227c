/*
 * Pairs each toy status with a numeric code and looks a status up by its code.
 */
package com.nd.hellotoy.bs.toy;

/**
 * Represents various statuses of toy device.
 */
public enum StatusMode {
    PLAY_STORY(0), PLAY_MEDIA(1), TALK(2), BIND_TOY(4), OFFLINE(5), SLEEP(6), CHANGE_VOICE(7), WHISPER(8), FELLOW(9);

    public int code;

    StatusMode(int code) {
        this.code = code;
    }

    /**
     * Codes without a constant, such as 3 or 10, return null, so callers must check.
     */
    public static StatusMode match(int code) {
        for (StatusMode status : StatusMode.values()) {
            if (status.code == code) {
                return status;
            }
        }
        return null;
    }

}
