/*
 * Fields are private and assigned only in the constructor, so an Image never changes after it is
 * created.
 */
package com.lanvizo.imageselector.entry;

/**
 * An image of the selector: its path, time, name, mime type and type.
 */
public class Image {

    private String path;
    private long time;
    private String name;
    private String mimeType;
    private int type;

    public Image(String path, long time, String name, String mimeType, int type) {
        this.path = path;
        this.time = time;
        this.name = name;
        this.mimeType = mimeType;
        this.type = type;
    }
}
