package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.BodyRequest;

/**
 * Stand-in for the OkGo HTTP client: a DELETE request, created by OkGo.delete(url).
 */
public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url, HttpMethod.DELETE);
    }
}
