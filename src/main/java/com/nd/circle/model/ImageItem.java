/*
 * Immutable holder of one picked picture's file path, set once in the constructor.
 */
package com.nd.circle.model;

/**
 * A picture chosen for a new moment: the local file of its scaled copy.
 */
public class ImageItem {

    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    /**
     * The absolute path of the picture file.
     */
    public String getPath() {
        return path;
    }
}
