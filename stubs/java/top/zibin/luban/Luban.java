// Stand-in for Luban 1.x (not served by any registry here): only the members this app calls.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shrinks a picture: decodes it with a power-of-two sample size so its longer side is at most
 * {@link #MAX_SIDE} px and writes it as a JPEG into the cache dir. onStart is called from
 * launch(); onSuccess / onError are posted to the main looper.
 */
public final class Luban {
    static final int MAX_SIDE = 1280;
    static final int QUALITY = 80;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private File file;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            if (listener != null) {
                listener.onStart();
            }
            File result = null;
            Throwable error = null;
            // This compresses on the calling thread before launch() returns, and onStart is called
            // directly, not posted; Luban does the work in the background and only the results are
            // posted.
            try {
                result = compress(context, file);
            } catch (IOException | RuntimeException e) {
                error = e;
            }
            final File out = result;
            final Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    if (failure != null) {
                        listener.onError(failure);
                    } else {
                        listener.onSuccess(out);
                    }
                }
            });
        }
    }

    static File compress(Context context, File source) throws IOException {
        if (source == null || !source.isFile()) {
            throw new FileNotFoundException("no picture at " + source);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        if (longer <= 0) {
            throw new IOException("not a picture: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (longer / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        OutputStream out = new FileOutputStream(target);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
            bitmap.recycle();
        }
        return target;
    }
}
