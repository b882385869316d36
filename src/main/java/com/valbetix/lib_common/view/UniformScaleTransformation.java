/*
 * Glide target that shows the loaded bitmap, then sets the ImageView's height from its current
 * width so the bitmap keeps its aspect ratio.
 */
package com.valbetix.lib_common.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * Shows the bitmap at the view's width and sets the view's height to keep the bitmap's aspect.
 */
public class UniformScaleTransformation extends ImageViewTarget<Bitmap> {

    public UniformScaleTransformation(ImageView view) {
        super(view);
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        // Null clears the view, and a zero-width bitmap would divide by zero below.
        if (resource == null || resource.getWidth() == 0) {
            return;
        }
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        // Before layout the width is 0, so the height is left as it is.
        if (width <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            // Content height is content width times bitmap height divided by bitmap width, plus
            // vertical padding; 300 px of width and a 600x400 bitmap give 200 px plus padding,
            // with integer division truncating.
            params.height = width * resource.getHeight() / resource.getWidth() + view.getPaddingTop() + view.getPaddingBottom();
            view.setLayoutParams(params);
        }
    }
}
