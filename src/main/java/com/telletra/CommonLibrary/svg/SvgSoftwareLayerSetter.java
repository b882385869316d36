/*
 * A request listener that switches the target ImageView to a software layer when an SVG picture
 * loads, and back to no layer when the load fails.
 */
package com.telletra.CommonLibrary.svg;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                Target<PictureDrawable> target, boolean isFirstResource) {
        // Precondition: the target must be an ImageViewTarget, or this cast throws
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // Restores the default layer so that the error drawable draws normally after a failed
        // load.
        view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
        // Returning false lets Glide carry on and show the error drawable itself; onResourceReady
        // below returns false for the same reason.
        return false;
    }

    /**
     * PictureDrawable 需要软件图层才能正确绘制
     */
    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model,
                                   Target<PictureDrawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
