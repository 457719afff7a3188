package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.RequestBody;

/**
 * Stand-in for the OkGo HTTP client: one request (url, method, tag, headers, params). execute
 * builds the okhttp3.Request and sends it asynchronously with the shared OkHttp client.
 * R is the concrete request type, so the chained setters keep it.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpMethod method;
    protected Object tag;
    protected final HttpHeaders headers = new HttpHeaders();
    /** Plain key/value params, sent in the form or multipart body. */
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    protected Request(String url, HttpMethod method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    /** The body to send, or null for a request without one. */
    protected abstract RequestBody generateRequestBody();

    protected okhttp3.Request generateRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.method(method.name(), generateRequestBody()).build();
    }

    /**
     * Sends the request. The reply is converted on OkHttp's thread, then onSuccess (or onError for
     * a network or conversion failure) is posted to the main looper.
     */
    public void execute(final AbsCallback<T> callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkGo.client.newCall(generateRequest()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(mainHandler, callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final T body;
                try {
                    body = callback.convertResponse(response);
                } catch (Throwable t) {
                    postError(mainHandler, callback, t);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(Response.success(body));
                    }
                });
            }
        });
    }

    private void postError(Handler mainHandler, final AbsCallback<T> callback, final Throwable t) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(Response.<T>error(t));
            }
        });
    }
}
