/*
 * A mutable holder pairing a start and end time with a start and end index.
 */
package com.nd.entity;

public class Bounds {
    public long endTime;
    public int endIndex;
    public long startTime;
    public int startIndex;
}
