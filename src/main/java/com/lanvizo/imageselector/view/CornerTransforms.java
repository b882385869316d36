/*
 * Adds nothing to CornerTransform: the constructor hands context and radius straight to the
 * parent, so all behaviour is the parent's.
 */
package com.lanvizo.imageselector.view;

import android.content.Context;

import com.valbetix.lib_common.view.CornerTransform;

/**
 * Rounded corners for the selector's thumbnails; the same transformation as lib_common's.
 */
public class CornerTransforms extends CornerTransform {

    public CornerTransforms(Context context, int radius) {
        super(context, radius);
    }
}
