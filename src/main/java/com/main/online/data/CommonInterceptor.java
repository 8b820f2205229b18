/*
 * Rewrites every outgoing OkHttp request on the shared client. It adds the ServiceConfig signature
 * pair to POST form bodies and to GET query strings. It then replaces the Content-Type and
 * User-Agent headers and adds device and app-version headers. HttpMethods installs it on its
 * OkHttpClient, so each Service call passes through intercept before chain.proceed sends it.
 */
package com.main.online.data;

import android.webkit.WebSettings;

import com.main.online.App;
import com.main.online.presenter.AppConfig;
import com.main.online.utils.L;
import com.main.online.utils.Utils;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

//公共的参数拦截器
public class CommonInterceptor implements Interceptor {

    String POST = "POST";
    String GET = "GET";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        RequestBody body = request.body();
        // Starts from a copy of the original URL; setting the same scheme and host leaves it
        // unchanged, and only the GET branch adds to it.
        HttpUrl.Builder urlBuilder = request.url()
                .newBuilder()
                .scheme(request.url().scheme())
                .host(request.url().host());
        L.e("" + request.url().toString());

        // A POST whose body is not a FormBody, such as a JSON @Body, keeps its body untouched and
        // gets no signature. Methods other than POST and GET get no signature either.
        if (POST.equals(method)) {
            if (body instanceof FormBody) {
                FormBody.Builder bodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) body;

                //把原来的参数添加到新的构造器
                for (int i = 0; i < formBody.size(); i++) {
                    // addEncoded keeps the already-encoded names and values as they are, while add
                    // below encodes the new pair, so nothing is encoded twice.
                    bodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                }


                //添加自己的参数
                bodyBuilder.add(ServiceConfig.STR_ALLOWMARK, ServiceConfig.ALLOWMARK);

                //新的请求体
                body = bodyBuilder.build();

            }
        } else if (GET.equals(method)) {

            body = request.body();

            // Appends the pair after any existing query, so ?lang=zh becomes
            // ?lang=zh&signature=APP.
            urlBuilder.addQueryParameter(ServiceConfig.STR_ALLOWMARK, ServiceConfig.ALLOWMARK);

        }

        //新的请求
        Request newRequest = request.newBuilder()
                .method(request.method(), body)
                .url(urlBuilder.build())
                .removeHeader("Content-Type")
                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                .removeHeader("User-Agent")
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(App.getInstance()))
                .addHeader("deviceType", "Android")
                .addHeader("appVersion", AppConfig.getVersionName())
                .addHeader("versionCode", Utils.getVersionCode(App.getInstance()) + "")
                .build();

        // Content-Type and User-Agent are removed before they are added, so each ends up with
        // exactly one value. The User-Agent is the WebView default for the app, and the version
        // headers are read from AppConfig and Utils on every request.
        return chain.proceed(newRequest);
    }

    /**
     * Writes a body into an okio Buffer and reads it as UTF-8 text. A null body gives "", and a
     * write failure gives the fixed text "did not work".
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
