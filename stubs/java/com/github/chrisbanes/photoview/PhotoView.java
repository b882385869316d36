// Stand-in for PhotoView 2.x (not served by any registry here): only the members this app calls.
package com.github.chrisbanes.photoview;

import android.content.Context;

/** A zoomable ImageView (the served PhotoView 1.2.4 does the zooming). */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }
}
