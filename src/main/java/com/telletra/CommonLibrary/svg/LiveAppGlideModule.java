/*
 * The @GlideModule annotation registers this class as the app's Glide configuration; returning
 * false below stops Glide from also searching the manifest for modules.
 */
package com.telletra.CommonLibrary.svg;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module: it makes GlideApp / GlideRequests / GlideRequest / GlideOptions the
 * API that Glide.with() hands out (see com.bumptech.glide.GeneratedAppGlideModuleImpl).
 */
@GlideModule
public final class LiveAppGlideModule extends AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
