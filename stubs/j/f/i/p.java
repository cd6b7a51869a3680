// Stand-in for RxHttp, which no registry serves: a form POST to the app's API, sent with OkHttp
// off the main thread, its JSON reply parsed with Gson, as an RxJava 3 Observable. The API's
// address is the setting shix.api.url (a system property, ending in "/"); with none, every
// request ends in onError.
package j.f.i;

import android.util.Log;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class p {
    private static OkHttpClient client = new OkHttpClient();
    private static boolean debug;

    private final String path;
    private final FormBody.Builder form = new FormBody.Builder();

    private p(String path) {
        this.path = path;
    }

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    /** With debug on, each request and its reply are logged. */
    public static void p(boolean debug, boolean segmentPrint) {
        j.f.i.p.debug = debug;
    }

    public static p n(String path) {
        return new p(path);
    }

    public p d(String key, Object value) {
        form.add(key, String.valueOf(value));
        return this;
    }

    public <T> Observable<T> b(Class<T> type) {
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder()
                    .url(System.getProperty("shix.api.url") + path)
                    .post(form.build())
                    .build();
            try (Response response = client.newCall(request).execute()) {
                String body = response.body().string();
                if (debug) {
                    Log.d("RxHttp", request.url() + " -> " + body);
                }
                return new Gson().fromJson(body, type);
            }
        }).subscribeOn(Schedulers.io());
    }
}
