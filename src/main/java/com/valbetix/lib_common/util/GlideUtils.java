/*
 * Wraps Glide image loading for views, plus local bitmap downscaling, JPEG compression and saving
 * to the shared pictures folder. Every view loader except the blur one first asks isDestroy
 * whether the context, cast to Activity, is still alive, and returns silently if not; a
 * non-Activity context fails that cast. Several loaders pick an error placeholder icon from the
 * user type string stored under LiteCacheUserApi.USER_TYPE. The upload path runs
 * ChangeImgsToUploadFile, which relies on getBitmapFromUriForLarge for a two-pass decode, and
 * saveImage hands each written file to galleryAddPic.
 */
package com.valbetix.lib_common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.valbetix.lib_common.R;
import com.valbetix.lib_common.view.CornerTransform;
import com.valbetix.lib_common.view.UniformScaleTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import jp.wasabeef.glide.transformations.BlurTransformation;

import tools.Lite;

public class GlideUtils {

    /**
     * Shared baseline for loaders: no memory cache, disk caching of both the source and the
     * transformed result, and banner_default as the error image.
     */
    public static RequestOptions getOptions() {
        // A fresh unlocked RequestOptions is changed in place by its setters, so the returned
        // values below can be ignored without losing the settings.
        RequestOptions options = new RequestOptions();
        options.skipMemoryCache(true);
        options.error(R.mipmap.banner_default);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        return options;
    }

    /**
     * Loads into a SimpleTarget rather than into the view, so the drawable becomes the view's
     * background; any View works, not only an ImageView.
     */
    public static void LoadImgToBackground(Context context, Object obj, View view) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context).load(obj)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource,
                                                Transition<? super Drawable> transition) {
                        view.setBackgroundDrawable(resource);
                    }
                });
    }

    public static void setRoundImage(Context context, Object rec, ImageView view, int corner) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // Rounded corners of corner pixels; getOptions is then merged on top, and since it sets no
        // transform the rounding survives while caching and error image stay the same.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(corner)).error(R.mipmap.banner_default).
                skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(rec)
                .apply(options)
                .apply(getOptions())
                .into(view);
    }

    public static void setArteImage(Context context, Object rec, ImageView view, int corner) {
        if (isDestroy((Activity) context)) {
            return;
        }
        CornerTransform transformation = new CornerTransform(context, 8);
        transformation.setExceptCorner(false, false, false, false);
        RequestOptions options = new RequestOptions()
                .transforms(transformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(rec)
                .apply(options)
                .into(view);
    }
    /**
     * Picks the error placeholder from the caller's type string instead of the cached one: "2"
     * gives the teacher icon, "3" the organization icon, and "0", "1" or any other value keep the
     * user icon errorId starts with. A null type throws from the String switch.
     */
    public static void setArteImage(Context context, Object rec, ImageView view, String type) {
        if (isDestroy((Activity) context)) {
            return;
        }
        int errorId = R.mipmap.user_header_icon;
        switch (type){
            case "0":
                errorId = R.mipmap.user_header_icon;
                break;
            case "2":
                errorId = R.mipmap.teacher_header_icon;
                break;
            case "1":
                errorId = R.mipmap.user_header_icon;
                break;
            case "3":
                errorId = R.mipmap.organization_header_icon;
                break;
            default:
                break;

        }
        CornerTransform transformation = new CornerTransform(context, 8);
        transformation.setExceptCorner(false, false, false, false);
        RequestOptions options = new RequestOptions()
                .transforms(transformation)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(rec)
                .apply(options)
                .into(view);
    }

    public static void setTopLeftRightImage(Context context, Object rec, ImageView view, int corner) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // If readString returns null for an unset key, the String switch below throws
        // NullPointerException.
        String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
        int errorId = R.mipmap.user_header_icon;
        switch (userType){
            case "0":
                errorId = R.mipmap.user_header_icon;
                break;
            case "2":
                errorId = R.mipmap.teacher_header_icon;
                break;
            case "1":
                errorId = R.mipmap.user_header_icon;
                break;
            case "3":
                errorId = R.mipmap.organization_header_icon;
                break;
            default:
                break;

        }
        CornerTransform transformation = new CornerTransform(context, corner);
        // Unlike the setArteImage overloads, this passes true for the last two flags and uses the
        // caller's radius.
        transformation.setExceptCorner(false, false, true, true);
        RequestOptions options = new RequestOptions()
                .transforms(transformation)
                .error(errorId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asBitmap decodes a still bitmap, so an animated source shows a single frame.
        Glide.with(context)
                .asBitmap()
                .load(rec)
                .apply(options)
                .into(view);
    }

    public static void setImage(Context context, Object rec, ImageView view) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // dontAnimate drops the crossfade so the image appears at once, on top of the getOptions
        // baseline.
        Glide.with(context).load(rec)
                .apply(GlideUtils.getOptions().dontAnimate())
                .into(view);

    }

    public static void setImageNoOption(Context context, Object rec, ImageView view) {
        if (isDestroy((Activity) context)) {
            return;
        }
        Glide.with(context).load(rec)
                .into(view);

    }

    public static void setImageMArix(Context context, Object rec, ImageView view) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // The decoded Bitmap goes to UniformScaleTransformation, a custom target wrapping the
        // view, which takes over displaying it.
        Glide.with(context).asBitmap()
                .load(rec).into(new UniformScaleTransformation(view));
    }

    public static void setCircleImage(Context context, Object rec, ImageView view) {
        if (isDestroy((Activity) context)) {
            return;
        }
        // A null or empty source is swapped for the icon of the cached user type; for an unknown
        // type rec is left as it was, and no error image is set here.
        if (rec == null || rec.equals("")){
            String userType = Lite.tableCache.readString(LiteCacheUserApi.USER_TYPE);
            switch (userType){
                case "0":
                    rec = R.mipmap.user_header_icon;
                    break;
                case "2":
                    rec = R.mipmap.teacher_header_icon;
                    break;
                case "1":
                    rec = R.mipmap.user_header_icon;
                    break;
                case "3":
                    rec = R.mipmap.organization_header_icon;
                    break;
                default:
                    break;

            }
        }
        RequestOptions options2 = new RequestOptions();
        options2.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(rec)
                .apply(options2)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(view);
    }

    public static void getVideoFamer(Context context, Object Videoframle, ImageView view){
        if (isDestroy((Activity) context)) {
            return;
        }
        // frame takes microseconds, so 4000000L selects the frame at 4 seconds into the video,
        // then center-crops it.
        RequestOptions requestOptions = new RequestOptions().frame(4000000L).centerCrop();

        // setDefaultRequestOptions sets defaults on the RequestManager for this context, so they
        // also apply to later loads made through Glide.with on the same context.
        Glide.with(context
        ).setDefaultRequestOptions(requestOptions)
                .load(Videoframle)
                .into(view);
    }

    /**
     * Blur radius 25 with sampling 8, meaning the image is scaled down by 8 before blurring. It
     * skips isDestroy, so any Context is accepted.
     */
    public static void setTransForMationsImage(Context context, Object rec, ImageView view) {
        Glide.with(context).load(rec)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,8)))
                .into(view);
    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, hence the version test; && binds tighter than ||,
        // so this reads as null, finishing, or (API 17+ and destroyed).
        if (mActivity == null || mActivity.isFinishing() || Build.VERSION.SDK_INT >= 17 && mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overwrites the given file in place with a JPEG at quality 90 decoded at reduced size for a
     * 1000 px limit; if decoding fails the file is returned untouched. The same File object is
     * returned in every case.
     */
    public static File ChangeImgsToUploadFile(Context context, File file) {
        Bitmap bitmap = getBitmapFromUriForLarge(context, Uri.fromFile(file), 1000);
        if (bitmap == null) {
            return file;
        }
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return file;
    }


    /**
     * Two-pass decode: the first pass reads only the image bounds, the second reopens the URI and
     * decodes with a sample size derived from the longer side and larage. Returns null on any
     * failure or undecodable data.
     */
    public static Bitmap getBitmapFromUriForLarge(Context context, Uri uri, float larage) {
        InputStream is = null;
        try {
            is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills outWidth and outHeight without allocating pixels, but it
            // consumes the stream, which is why the URI is opened again below.
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            // A dimension of -1 means the data could not be read as an image.
            if (options.outWidth == -1 || options.outHeight == -1) return null;

            //计算缩放比
            double mScale = 1;
            // yScale holds the longer side, in pixels.
            float yScale = options.outHeight > options.outWidth ? options.outHeight : options.outWidth;
            if (yScale > larage) {
                mScale = yScale / larage;
            }

            options = new BitmapFactory.Options();
            // For a 3000x2000 image with larage 1000, mScale is 3.0 and inSampleSize 3;
            // BitmapFactory rounds sample sizes down to a power of two, so the result is
            // 1500x1000. Images within larage keep 1.
            options.inSampleSize = (int) mScale < 1 ? 1 : (int) Math.floor(mScale);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;

            is = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    public static void saveImage(Bitmap mBitmap,Context context) {
        // The millisecond timestamp keeps repeated saves from overwriting each other.
        String mImageName = "JPEG_down" + System.currentTimeMillis() + ".jpg";
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "test");
        boolean doSuccess = true;

        if (!file.exists()) {
            // If the folder cannot be created, nothing is written and no toast is shown.
            doSuccess = file.mkdirs();
        }
        if (doSuccess) {
            File f = new File(file, mImageName);
            String savePath = f.getAbsolutePath();// 保存路径
            try {
                // 写文件
                FileOutputStream fos = new FileOutputStream(f);
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
                // A write failure returns before the scan, so no success toast appears.
                return;
            }
            galleryAddPic(savePath, context);
        }
    }

    /**
     * 把图片插入到相册  并刷新
     *
     * @param savePath
     */
    public static void galleryAddPic(String savePath, Context context) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(savePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
        Toast.makeText(context,"保存成功",Toast.LENGTH_SHORT).show();

    }

}
