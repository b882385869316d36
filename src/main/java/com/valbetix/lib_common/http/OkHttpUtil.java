/*
 * Sends form or JSON POST requests through one OkHttpClient held by a lazily created singleton. A
 * call chain sets state on that shared instance. init stores the Context used for toasts, params
 * signs the map and builds the headers, url sets the target, build or build(String) enqueues the
 * request, and execute gives it its callback. Failures, non-2xx codes and body read errors all
 * take the failure path, which shows a toast and calls onFaile. Each chain overwrites the shared
 * fields, so values left by one chain are seen by the next.
 */
package com.valbetix.lib_common.http;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.util.LogUtils;
import com.telletra.CommonLibrary.utils.AppUtil;
import com.telletra.CommonLibrary.utils.SpUtils;

import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A shared HTTP helper. Url, params and headers sit on the singleton until build() sends them;
 * each built request keeps the callback that the execute() after it gives.
 */
public class OkHttpUtil {
    /**
     * Media type of the body that build(String) sends.
     */
    public static final MediaType JSON_PARAMS = MediaType.parse("application/json; charset=utf-8");
    /**
     * Set by the constructor from Platform.get(); every delivery to a StringCallback goes through
     * its execute.
     */
    private static Platform mPlatform;
    private String url;
    private Context context;
    private Request.Builder request;


    /**
     * Signed parameters from params(). Being a TreeMap, build() adds them as form fields in sorted
     * key order.
     */
    private TreeMap<String, String> addParams = new TreeMap<String, String>();
    /**
     * Replaced wholesale by addSystemInfo on each params or build(String) call.
     */
    private Map<String, String> headerParams = new TreeMap<String, String>();


    /**
     * JSON copy of addParams made by build() and used only in the request tag; build(String)
     * reuses whatever the last build() left there, or null.
     */
    private JSONObject object;
    private SimpleInterceptor interceptor = new SimpleInterceptor();

    private OkHttpClient mOkHttpClient;
    private static volatile OkHttpUtil mInstance;

    /**
     * The interceptor field is initialized before this body runs, so getOkhttpClientBuilder can
     * add it to the client.
     */
    private OkHttpUtil(OkHttpClient.Builder builder) {
        mOkHttpClient = getOkhttpClientBuilder(builder).build();
        mPlatform = Platform.get();
    }


    public static OkHttpUtil getInstance() {
        return initClient(null);
    }


    /**
     * Double-checked locking on the volatile mInstance. Only the first caller's builder configures
     * the client; a builder passed later is ignored and the existing instance is returned.
     */
    public static OkHttpUtil initClient(OkHttpClient.Builder builder) {

        if (mInstance == null) {

            synchronized (OkHttpUtil.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtil(builder);
                }
            }
        }
        return mInstance;
    }

    private OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Sets 10-second connect, write and read timeouts and adds the logging interceptor on the
     * given builder, replacing any timeouts it already had.
     */
    private OkHttpClient.Builder getOkhttpClientBuilder(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        builder.connectTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.addInterceptor(interceptor);
        return builder;
    }


    public OkHttpUtil init(Context context) {
        this.context = context;

        return this;
    }

    /**
     * Does the same as init and stores only the Context.
     */
    public OkHttpUtil initNoLoading(Context context) {
        this.context = context;

        return this;
    }

    public OkHttpUtil params(TreeMap<String, String> params) {

        // A null map is treated as empty, so signing still runs and the headers are still built.
        if (params == null) {
            params = new TreeMap<>();
        }

        addParams = AppUtil.Companion.getSignTreeMap(params);
        addSystemInfo();

        LogUtils.i("Http------HttpStart++++++++++++++++++++++++++++++++++++++++++++++++++++");

        return this;
    }

    private void encryptParamsObject(TreeMap<String, String> params) {
        if (params == null) {
            params = new TreeMap<>();
        }

        addParams = AppUtil.Companion.getSignTreeMap(params);

        addSystemInfo();


    }

    private void addSystemInfo() {

        // The "" + prefix turns a null token, phone or student id into the text "null" rather than
        // passing null.
        headerParams = AppUtil.Companion.getHeadMap("" + SpUtils.Companion.getSpToken(), "" + SpUtils.Companion.getSpPhone(), "" + SpUtils.Companion.getSpStudentId(), addParams);

        // only header names are logged, values carry the user token
        LogUtils.i("Htttp------header====" + (headerParams == null ? null : headerParams.keySet()));


    }

    public OkHttpUtil url(String url) {

        this.url = url;
        return this;
    }

    public OkHttpUtil build() {
        if (!TextUtils.isEmpty(url) || addParams != null) {
            object = new JSONObject((Map) addParams);

            // Each signed parameter becomes a url-encoded form field, in sorted key order.
            FormBody.Builder bb = new FormBody.Builder();
            for (String str : addParams.keySet()) {
                bb.add(str, addParams.get(str));
            }
            RequestBody body = bb.build();
            // tag 标记请求
            request = new Request.Builder().url(url).tag(url + object).post(body).addHeader("Accept-Language", "UTF-8").addHeader("Content-Type", "application/json");

            if (headerParams != null) {
                for (String key : headerParams.keySet()) {
                    String header_params = headerParams.get(key);
                    request.addHeader(key, header_params);
                }
            }

            // A new one-slot holder for each request, also stored in built so the execute call
            // that follows fills it. The enqueued callback reads the slot only when a result
            // arrives, so that execute sets the callback for this request and not for an earlier
            // one.
            final StringCallback[] stringCallback = built = new StringCallback[1];
            //方法执行
            getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
                private String backJson;

                @Override
                public void onFailure(Call call, final IOException e) {
                    mPlatform.execute(new Runnable() {
                        @Override
                        public void run() {
                            // With no callback set, a failure is dropped, toast included.
                            if (stringCallback[0] != null) {

                                //UI 主线程方式Toast
                                mPlatform.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                stringCallback[0].onFaile(e);

                            }
                        }
                    });

                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {
                    // Non-2xx responses are closed and reported through the failure path.
                    if (!response.isSuccessful()) {
                        response.close();
                        // Calling onFailure directly reuses the toast and onFaile path; the
                        // message carries the status, for example "HTTP 404".
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    try {
                        // string() reads the whole body on this OkHttp thread, so only the text is
                        // posted for delivery.
                        backJson = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // A read failure goes through onFailure and returns, so onSuccess never
                        // runs for this call.
                        onFailure(call, e);
                        return;
                    }
                    mPlatform.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (stringCallback[0] != null) {
                                stringCallback[0].onSuccess(backJson);
                            }
                        }
                    });

                }
            });

        }
        return this;

    }

    //传入json 参数
    public OkHttpUtil build(String params) {
        if (!TextUtils.isEmpty(url) || params != null) {

            RequestBody body = RequestBody.create(JSON_PARAMS, params);
            request = new Request.Builder().url(url).tag(url + object).post(body).addHeader("Accept-Language", "UTF-8").addHeader("Content-Type", "application/json");

            addSystemInfo();

            if (headerParams != null) {
                for (String key : headerParams.keySet()) {
                    String header_params = headerParams.get(key);
                    request.addHeader(key, header_params);
                }
            }

            final StringCallback[] stringCallback = built = new StringCallback[1];
            //方法执行
            getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
                private String backJson;

                @Override
                public void onFailure(Call call, final IOException e) {
                    mPlatform.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (stringCallback[0] != null) {

                                //UI 主线程方式Toast
                                mPlatform.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, "网络不给力", Toast.LENGTH_SHORT).show();
                                    }
                                });

                                stringCallback[0].onFaile(e);

                            }
                        }
                    });

                }

                @Override
                public void onResponse(final Call call, Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    try {
                        backJson = response.body().string();
                    } catch (IOException e) {
                        e.printStackTrace();
                        onFailure(call, e);
                        return;
                    }
                    mPlatform.execute(new Runnable() {
                        @Override
                        public void run() {
                            if (stringCallback[0] != null) {
                                stringCallback[0].onSuccess(backJson);
                            }
                        }
                    });

                }
            });

        }
        return this;

    }

    /**
     * Implemented by callers; both methods are run through Platform.execute.
     */
    public abstract static class StringCallback {
        public abstract void onFaile(Exception e);

        public abstract void onSuccess(String backJson);
    }

    /**
     * Slot array of the request built most recently. It stays null until the first build, so
     * execute needs a build before it.
     */
    private StringCallback[] built;

    /**
     * Gives the request built last its callback, which is read when its result is delivered.
     */
    public void execute(StringCallback stringCallback) {
        built[0] = stringCallback;
    }


    /**
     * Current time in whole seconds, found by cutting the last three digits off the millisecond
     * text: 12345678 becomes 12345. Text shorter than four digits gives 0.
     */
    private long getSecondTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }
}
