package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Stand-in for the OkGo HTTP client: the callback of one request. convertResponse runs on OkHttp's
 * dispatcher thread; onSuccess and onError then run on the main thread.
 */
public abstract class AbsCallback<T> {

    /** Turns the raw reply into the body; a Throwable thrown here ends in onError. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** Called for a network failure or a failed conversion; the default only logs it. */
    public void onError(Response<T> response) {
        response.getException().printStackTrace();
    }
}
