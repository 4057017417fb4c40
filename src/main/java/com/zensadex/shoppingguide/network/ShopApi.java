/*
 * Sends requests to the server on a shared thread pool and gives the results back on the main
 * thread. get and post both go through request, which turns the response body into the given type
 * with Gson. Exactly one of onSuccess or onError is called per request.
 */
package com.zensadex.shoppingguide.network;

import android.os.Handler;
import android.os.Looper;

import com.dataoke.shoppingguide.app980060.R;
import com.google.gson.Gson;
import com.zensadex.shoppingguide.ShoppingGuideApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the shop's server, whose address is the server_url setting. Each call runs off the main
 * thread and answers on it.
 */
public class ShopApi {

    /**
     * Both methods run on the main thread, so implementations may touch views. This is also why
     * callers check that the page's views still exist.
     */
    public interface Callback<T> {
        void onSuccess(T data);

        void onError(Exception e);
    }

    /**
     * A cached pool starts a thread for each request that finds no idle one, so requests run in
     * parallel and are not queued.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static String url(String path) {
        // The path is appended as it is, so callers start it with "/" and encode any query values
        // themselves.
        return ShoppingGuideApplication.getContext().getString(R.string.server_url) + path;
    }

    /**
     * Encodes a value for a query string or form; for example, "a b&c" becomes "a+b%26c". Every
     * Java runtime supports UTF-8, so the catch is not expected to run.
     */
    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static <T> void get(String path, Type type, Callback<T> callback) {
        request(path, null, type, callback);
    }

    /** Posts the form, a query string whose values are already encoded. */
    public static <T> void post(String path, String form, Type type, Callback<T> callback) {
        request(path, form, type, callback);
    }

    private static <T> void request(final String path, final String form, final Type type, final Callback<T> callback) {
        // The handler is bound to the main looper, so the callback runs on the main thread
        // whichever thread called get or post.
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url(path)).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                if (form != null) {
                    // Turning on output makes HttpURLConnection send a POST. A request without a
                    // form stays a GET.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes("UTF-8"));
                    }
                }
                int code = connection.getResponseCode();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // For status 400 and above the body is read from the error stream, which can be
                // null. The loop checks for null, and try-with-resources skips closing a null
                // resource.
                try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                if (code >= 400) {
                    // An error status becomes an exception whose message is the code followed by
                    // the body, for example "500 ...", and the catch hands it to onError.
                    throw new IllegalStateException(code + " " + body.toString("UTF-8"));
                }
                // The JSON is parsed on the worker thread, so a body that does not match the type
                // also ends in onError.
                final T data = new Gson().fromJson(body.toString("UTF-8"), type);
                main.post(() -> callback.onSuccess(data));
            } catch (final Exception e) {
                main.post(() -> callback.onError(e));
            }
        });
    }
}
