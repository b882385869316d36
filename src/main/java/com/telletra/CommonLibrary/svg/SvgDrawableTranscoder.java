/*
 * Converts a decoded SVG into a PictureDrawable so that Glide can hand it to an ImageView: the SVG
 * is rendered into a Picture, wrapped in a drawable and returned as a simple resource.
 */
package com.telletra.CommonLibrary.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> svgResource, Options options) {
        SVG svg = svgResource.get();
        // Rendering happens here, once per transcode; the options argument is never read.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<>(drawable);
    }
}
