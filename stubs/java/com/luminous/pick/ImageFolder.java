/*
 * Stand-in for the image picker library's folder entry (com.luminous.pick), which no registry serves.
 */
package com.luminous.pick;

public class ImageFolder {
    public String name;
    public int imageCount;
    public int selectedCount;
    public String coverPath;
}
