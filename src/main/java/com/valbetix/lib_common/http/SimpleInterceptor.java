/*
 * OkHttp interceptor that logs each request's url, method and body text, sends a rebuilt copy of
 * the request on unchanged, and logs the text of successful responses without consuming their
 * bodies.
 */
package com.valbetix.lib_common.http;

import com.lidroid.xutils.util.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class SimpleInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        // The headers are copied back unchanged, so the rebuilt request has the same url, method,
        // headers and body.
        Headers.Builder headers = request.headers().newBuilder();

        printRequestMessage(request);

        builder.headers(headers.build());
        Response proceed = chain.proceed(builder.build());

        printResponseMessage(proceed);
        return proceed;
    }


    private void printRequestMessage(Request request) {
        if (request == null) {
            return;
        }
        LogUtils.i("Http Url   :" + request.url().url().toString());
        LogUtils.i("Http Method: -----" + request.method());
        RequestBody body = request.body();
        if (body == null) {
            return;
        }
        try {

            final Buffer buffer = new Buffer();
            // writeTo copies the body into a separate buffer; repeatable bodies such as FormBody
            // and string bodies are still sent intact afterwards.
            body.writeTo(buffer);

            // contentType() can be null for some bodies; utf-8 is used then.
            MediaType contentType = body.contentType();
            // A content type without a charset parameter also yields null here, and that case
            // falls back to utf-8 too.
            Charset charset = contentType != null ? contentType.charset() : null;
            if (charset == null) {
                charset = Charset.forName("utf-8");
            }
            String params = buffer.readString(charset);
            LogUtils.i("Http Params: -----" + params);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    //打印回传信息
    private void printResponseMessage(Response response) {

        if (response != null && response.isSuccessful()) {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();

            BufferedSource source = responseBody.source();
            try {
                // Buffers the whole body. Reading a clone of the buffer below leaves the bytes for
                // the caller's later read.
                source.request(Long.MAX_VALUE);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();

            Charset charset = Charset.forName("UTF-8");

            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                charset = contentType.charset();
            }
            // Skipped for a zero length, or when the content type names no charset, because
            // charset() then replaces the UTF-8 default with null. An unknown length of -1 is
            // still logged.
            if (contentLength != 0 && charset != null) {
                LogUtils.i("Http Response: -----" + buffer.clone().readString(charset));
                LogUtils.i("Http  End ++++++++++++++++++++++++++++++++++++++++++++++++++");

            }
        }
    }
}
