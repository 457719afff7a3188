package com.lzy.okgo.model;

/**
 * Stand-in for the OkGo HTTP client: the HTTP methods a request can be sent with (OkGo.get, post,
 * put and delete).
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE
}
