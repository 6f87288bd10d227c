/*
 * Stand-in for the image picker library's image entry (com.luminous.pick), which no registry serves.
 */
package com.luminous.pick;

public class ImageItem {
    public ImageFolder folder;
    public String path;
    public boolean selected;
}
