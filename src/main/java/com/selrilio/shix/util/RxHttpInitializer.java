/*
 * Sets up networking. It builds an OkHttpClient with 10-second connect, read and write timeouts
 * and a cookie jar kept in the RxHttpCookie file under the app's external cache directory, and
 * passes it to p.m. It then calls p.p and sets up j.e_2 with the RxHttpCache directory, a size of
 * 100000L and ONLY_NETWORK, followed by j("time").
 */
package com.selrilio.shix.util;

import android.app.Application;

import j.f.i.p;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class RxHttpInitializer {

    // 初始化RxHttp
    public static void init(Application app) {
        File file = new File(app.getExternalCacheDir(), "RxHttpCookie");
        p.m(
                new OkHttpClient.Builder()
                        .cookieJar(new j.f.e.a(file))
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .build()
        );
        p.p(true, true);
        j.e_2
                .h(new File(app.getExternalCacheDir(), "RxHttpCache"), 100000L, j.f.b.b.ONLY_NETWORK);
        j.e_2
                .j("time");
    }
}
