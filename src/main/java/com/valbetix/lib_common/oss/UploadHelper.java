/*
 * Puts a local file into an OSS bucket under a random key and reports the resulting URL, or the
 * error, once. uploadAliyun starts the asynchronous put and returns an Upload at once, and the
 * caller then registers its listener. The OSS callback may finish before or after that
 * registration, so Upload holds the outcome and the listener under one lock. It fires only when
 * both are present, on the activity's UI thread.
 */
package com.valbetix.lib_common.oss;

import android.app.Activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.telletra.CommonLibrary.base.BaseApplication;
import com.telletra.CommonLibrary.utils.ConstantUtils;

import java.util.UUID;

/**
 * Uploads a local file to Aliyun OSS through the application's OSS client and hands back its URL.
 */
public class UploadHelper {

    private static final String BUCKET = "xwstaticsources";
    private static final String URL_PREFIX = "http://static.cdn-host.example/";
    private static final UploadHelper INSTANCE = new UploadHelper();

    public static UploadHelper getInstance() {
        return INSTANCE;
    }

    /** Starts the upload; the outcome reaches the listener given to setOnuploadSuccess on the main thread. */
    public Upload uploadAliyun(Activity activity, String localPath) {
        Upload upload = new Upload(activity);
        OSS oss = BaseApplication.Companion.getOss();
        // Without a client the failure is recorded at once, so a listener set afterwards still
        // receives uploadFaile.
        if (oss == null) {
            upload.finish(null, new IllegalStateException("OSS client not set up"));
            return upload;
        }
        // The key takes the text from the last dot onward, so "/sdcard/a.b.jpg" ends in ".jpg" and
        // a path with no dot gets no suffix. The random UUID keeps repeat uploads of one file from
        // sharing a key.
        int dot = localPath.lastIndexOf('.');
        String key = "liveUploadFile/evaluation/" + UUID.randomUUID() + (dot >= 0 ? localPath.substring(dot) : "");
        oss.asyncPutObject(new PutObjectRequest(BUCKET, key, localPath),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The reported URL is built from the same key that was uploaded, passed
                        // through ConstantUtils.host.
                        upload.finish(ConstantUtils.host(URL_PREFIX + key), null);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        // When both exceptions are present the client-side one is passed on, so
                        // the listener sees a single error.
                        upload.finish(null, clientException != null ? clientException : serviceException);
                    }
                });
        return upload;
    }

    /** One upload; its outcome is delivered once both the outcome and the listener are known. */
    public static class Upload {
        private final Activity activity;
        private OnuploadSuccess listener;
        /**
         * done tells "no outcome yet" apart from a finished upload whose url and error might both
         * be null.
         */
        private boolean done;
        private String url;
        private Exception error;

        Upload(Activity activity) {
            this.activity = activity;
        }

        /**
         * If finish already ran, setting the listener delivers at once; otherwise delivery waits
         * for finish.
         */
        public synchronized void setOnuploadSuccess(OnuploadSuccess listener) {
            this.listener = listener;
            deliver();
        }

        /**
         * Runs on the OSS callback thread. Sharing the lock with the setter means deliver sees
         * listener and outcome together.
         */
        synchronized void finish(String url, Exception error) {
            this.done = true;
            this.url = url;
            this.error = error;
            deliver();
        }

        private void deliver() {
            if (!done || listener == null) {
                return;
            }
            final OnuploadSuccess l = listener;
            // Clearing the field means a registered listener is called at most once, even if
            // finish runs again.
            listener = null;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only error picks the branch, so uploadSuccess receives whatever url holds.
                    if (error == null) {
                        l.uploadSuccess(url);
                    } else {
                        l.uploadFaile(error);
                    }
                }
            });
        }
    }

    public interface OnuploadSuccess {
        void uploadSuccess(String url);

        void uploadFaile(Exception e);
    }
}
