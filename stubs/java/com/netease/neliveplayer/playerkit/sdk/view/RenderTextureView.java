// Stand-in for the NetEase live player (not served by any registry here): only the members this app calls.
package com.netease.neliveplayer.playerkit.sdk.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

/** The view a live player renders into (layouts declare it; the player is given it). */
public class RenderTextureView extends TextureView {
    public RenderTextureView(Context context) {
        super(context);
    }

    public RenderTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Frees the view's surface once the player has let go of it. */
    public void releaseSurface() {
        SurfaceTexture texture = getSurfaceTexture();
        if (texture != null) {
            texture.release();
        }
    }
}
