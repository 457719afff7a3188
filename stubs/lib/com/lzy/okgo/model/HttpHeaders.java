package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Stand-in for the OkGo HTTP client: the headers of one request, in the order they were put. A
 * second put with the same key replaces the value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        headersMap.put(key, value);
    }
}
