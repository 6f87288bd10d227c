/*
 * An event object whose single immutable field carries the connectivity state.
 */
package com.nd.hellotoy.utils.flag;

/**
 * Posted on the EventBus when the phone's network goes on ({@code enabled}) or off.
 */
public class Flag {
    public final boolean enabled;

    public Flag(boolean enabled) {
        this.enabled = enabled;
    }
}
