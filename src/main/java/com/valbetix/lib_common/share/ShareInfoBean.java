/*
 * Holds everything one share needs. Every field starts unset: null for the references and 0 for
 * imageResource. Each field is read and written only through its own getter and setter, with no
 * checks and no copying. Which fields a sharer reads depends on the share kind, so unused fields
 * can simply stay unset.
 */
package com.valbetix.lib_common.share;

import android.graphics.Bitmap;

/**
 * What WXUtils shares: a page (url, name, content, image url or image resource), an image bitmap
 * or a file (path in shareUrl).
 */
public class ShareInfoBean {
    /**
     * Holds a page link or, for a file share, the file's path; nothing in this class tells the two
     * apart.
     */
    private String shareUrl;
    private String shareName;
    private String shareContent;
    private String imageUrl;
    /**
     * Stays 0 until set, because an int field defaults to zero.
     */
    private int imageResource;
    private Bitmap shareBitmap;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }
}
