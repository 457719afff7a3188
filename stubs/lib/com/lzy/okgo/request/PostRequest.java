package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.BodyRequest;

/**
 * Stand-in for the OkGo HTTP client: a POST request, created by OkGo.post(url).
 */
public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url, HttpMethod.POST);
    }
}
