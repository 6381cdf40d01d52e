// Stand-in for the OkGo library's shared request part, which no registry serves: collects the tag
// and the parameters of a PostRequest or GetRequest, sends it through OkGo's OkHttpClient with the
// common headers, and delivers the callback on the main thread. A non-2xx reply goes to onError.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Chained setters return the subclass type, and execute copies the common headers into the builder
 * before the subclass's build runs, so a header that build sets replaces the common one. A
 * RuntimeException while building the request goes to onError, and no call is sent. Conversion
 * runs on OkHttp's thread and the raw reply is closed before the result is posted to the main
 * looper. An exception thrown by the converter also reaches onError.
 */
public abstract class BaseRequest<T, R extends BaseRequest<T, R>> {
    protected final String url;
    protected Object tag;
    /** Parameters in call order; a value is a String or a File. A null value is left out. */
    protected final List<Map.Entry<String, Object>> params = new ArrayList<>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(String key, String value) {
        return add(key, value);
    }

    public R params(String key, int value) {
        return add(key, String.valueOf(value));
    }

    public R params(String key, File file) {
        return add(key, file);
    }

    private R add(String key, Object value) {
        if (value != null) {
            params.add(new AbstractMap.SimpleEntry<>(key, value));
        }
        return self();
    }

    /** Sets the URL and method (and body) of the OkHttp request from url and params. */
    protected abstract void build(okhttp3.Request.Builder builder);

    public void execute(final StringCallback callback) {
        enqueue(new Delivery<String>() {
            public String convert(okhttp3.Response raw) throws IOException {
                return callback.convertResponse(raw);
            }

            public void deliver(Response<String> response) {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }

    public void execute(final FileCallback callback) {
        enqueue(new Delivery<File>() {
            public File convert(okhttp3.Response raw) throws IOException {
                return callback.convertResponse(raw);
            }

            public void deliver(Response<File> response) {
                if (response.isSuccessful()) callback.onSuccess(response);
                else callback.onError(response);
            }
        });
    }

    private interface Delivery<X> {
        X convert(okhttp3.Response raw) throws IOException;

        void deliver(Response<X> response);
    }

    private <X> void enqueue(final Delivery<X> delivery) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
            for (Map.Entry<String, String> h : OkGo.getInstance().getCommonHeaders().asMap().entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            build(builder);
            request = builder.build();
        } catch (RuntimeException e) { // a missing or malformed URL
            post(main, delivery, Response.<X>error(e));
            return;
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(main, delivery, Response.<X>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                Response<X> response;
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException("HTTP " + raw.code() + " " + raw.message() + " from " + raw.request().url());
                    }
                    response = Response.success(delivery.convert(raw));
                } catch (Exception e) {
                    response = Response.error(e);
                } finally {
                    raw.close();
                }
                post(main, delivery, response);
            }
        });
    }

    private static <X> void post(Handler main, final Delivery<X> delivery, final Response<X> response) {
        main.post(new Runnable() {
            @Override
            public void run() {
                delivery.deliver(response);
            }
        });
    }
}
