package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.Request;

import okhttp3.RequestBody;

/**
 * Stand-in for the OkGo HTTP client: a GET request, created by OkGo.get(url). It has no body.
 */
public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url, HttpMethod.GET);
    }

    @Override
    protected RequestBody generateRequestBody() {
        return null;
    }
}
