/*
 * Static shortcuts that start a Glide request for a context, configure it and send the result into
 * an ImageView. Most of them share low priority and the class-wide disk cache mode, and they
 * differ in which of crop, placeholder, error image, size and decode type they set. Each call is
 * fire-and-forget: nothing is returned, and the request follows the lifecycle that Glide derives
 * from the given context.
 */
package com.telletra.CommonLibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.telletra.CommonLibrary.svg.GlideApp;

import java.io.File;

@SuppressWarnings("unused")
public class ImageLoader {

    /**
     * @param context  context
     * @param path     url
     * @param iv       iv
     * @param errImage errImage
     */
    public static void loadAll(Context context, String path, ImageView iv, int errImage) {
        // The same resource serves as both placeholder and error image, so the view shows it while
        // the image loads and keeps it if the load fails.
        GlideApp.with(context).load(path)
                .centerCrop()
                .placeholder(errImage)
                .error(errImage)
                .priority(Priority.LOW)
                .diskCacheStrategy(MODE)
                .into(iv);
    }

    public static void loadAllNoPlaceHolder(Context con, String path, ImageView iv, int errImage) {
        // With no placeholder set, the view shows nothing while the image loads, and the error
        // image appears only on failure.
        GlideApp.with(con).load(path)
                .centerCrop()
                .error(errImage)
                .priority(Priority.LOW)
                .diskCacheStrategy(MODE)
                .into(iv);
    }

    public static void loadAllNoPlaceHolderNoError(Context con, String path, ImageView iv) {
        GlideApp.with(con).load(path)
                .centerCrop()
                .priority(Priority.LOW)
                .diskCacheStrategy(MODE)
                .into(iv);
    }

    public static void loadAllNoPlaceHolderNoErrorLong(Context con, String path, ImageView iv) {
        // Decodes at the source's full pixel size rather than the view's, so a 4000 by 3000 source
        // stays 4000 by 3000; ALL writes both the fetched data and the decoded result to disk.
        GlideApp.with(con).load(path)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(iv);
    }

    public static void loadAll(Context con, int drawableID, ImageView iv) {
        // Resource IDs use ALL instead of MODE, and the int overloads take a drawable or raw
        // resource rather than a path.
        GlideApp.with(con).load(drawableID)
                .centerCrop()
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    public static void loadAll(Context con, int drawableID, ImageView iv, int errImage) {
        GlideApp.with(con).load(drawableID)
                .centerCrop()
                .placeholder(errImage)
                .error(errImage)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv);
    }

    public static void loadAllNoPlaceHolder(Context con, String path, int errImage, ImageView iv) {
        // NONE skips the disk cache, so every call fetches the path again, and only the memory
        // cache can spare a fetch.
        GlideApp.with(con).load(path)
                .centerCrop()
                .error(errImage)
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    public static void loadAllNoPlaceHolder(Context con, String path, ImageView iv) {
        GlideApp.with(con).load(path)
                .centerCrop()
                .priority(Priority.LOW)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    public static void loadBitmap(Context con, String path, ImageView iv) {
    }

    public static void loadAllAsBitmap(Context con, String path, ImageView iv) {
        // asBitmap decodes to a static Bitmap, so an animated source shows a single frame; no crop
        // is set, so the view's own scale type applies.
        GlideApp.with(con).asBitmap()
                .load(path)
                .priority(Priority.LOW)
                .diskCacheStrategy(MODE)
                .into(iv);
    }

    public static void loadAllAsBitmap(Context con, String path, int errImage, ImageView iv) {
        GlideApp.with(con)
                .asBitmap()
                .load(path)
                .centerCrop()
                .placeholder(errImage)
                .error(errImage)
                .diskCacheStrategy(MODE)
                .priority(Priority.LOW)
                .into(iv);
    }

    public static void loadLocalLife(Context con, File file, ImageView iv, int errImage) {
        // No priority or cache strategy is set, so Glide's defaults apply to local files.
        GlideApp.with(con).load(file)
                .placeholder(errImage)
                .error(errImage)
                .into(iv);
    }

    public static void loadGif(Context con, int imageResID, ImageView iv) {
        // asGif needs GIF data; a resource that is not a GIF fails to decode and leaves the view
        // empty, since no error image is set.
        GlideApp.with(con).asGif()
                .load(imageResID)
                .priority(Priority.LOW)
                .diskCacheStrategy(MODE)
                .into(iv);
    }

    public static void loadOverrideAll(Context con, String path, ImageView iv, int errImage, int width, int height) {
        GlideApp.with(con).load(path)
                .override(width, height)
                .centerCrop()
                .placeholder(errImage)
                .error(errImage)
                .priority(Priority.LOW)
                .diskCacheStrategy(MODE)
                .into(iv);
    }

    /**
     * AUTOMATIC lets Glide choose per source what to cache on disk; because it is static final, it
     * is set before any loader above runs.
     */
    private static final DiskCacheStrategy MODE = DiskCacheStrategy.AUTOMATIC;

    public static void loadRoundRect(Context context, String url, ImageView imageView, int errorRes, int width, int height) {
        // Size comes from these options; crop and rounding are applied together below.
        RequestOptions options = new RequestOptions()
                .override(width, height);

        GlideApp.with(context)
                .load(url)
                .apply(options)
                .transform(new CenterCrop(), new RoundedCorners(6))
                .placeholder(errorRes)
                .error(errorRes)
                .priority(Priority.LOW)
                .diskCacheStrategy(MODE)
                .into(imageView);
    }
}
