/*
 * Plain holder of one track's id, status and sector values.
 */
package com.nd.widgetres.model;

/**
 * A track as the toy reports it: its id, whether the toy holds it (status) and where (sector).
 */
public class MediaEntry {
    public long id;
    public int status;
    public int sector;
}
