/*
 * OkHttp interceptor that lets each call proceed, then reads the whole response body into a
 * string. It logs the request URL with its form body and the response text, then returns a copy of
 * the response carrying a new body made from that string.
 */
package com.melsavio.credits.http;

import android.util.Log;

import com.melsavio.credits.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class LoggerInterceptorRefactoring implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request is logged only after its response arrives, so a call that throws inside
        // proceed logs nothing here.
        return logForResponse(request, chain.proceed(request));

    }

    /**
     * 打印返回信息
     *
     * @param response response
     * @return response
     */
    private Response logForResponse(Request request, Response response) throws IOException {
        try {
            String url = request.url().toString();
            // The clone shares the original body object, so reading it below drains the original
            // response too. That is why a new body is attached before returning.
            Response clone = response.newBuilder().build();
            ResponseBody body = clone.body();
            String bodyString = body.string();
            Log.i("requestBody", url + "   " + bodyToString(request));
            LogUtil.e("responseBody", bodyString);
            ResponseBody newBody = ResponseBody.create(body.contentType(), bodyString);
            return response.newBuilder().body(newBody).build();
        } catch (IOException e) {
            // The body is consumed by now, so the failure goes to the caller.
            e.printStackTrace();
            throw e;
        }
    }

    private String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            // Writing into an okio Buffer copies the body out without sending it.
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "something error when show requestBody.";
        }
    }


}
