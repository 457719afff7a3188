package com.lzy.okgo.model;

/**
 * Stand-in for the OkGo HTTP client: the outcome handed to a callback, either the converted body
 * (onSuccess) or the exception that stopped the request (onError, body null).
 */
public class Response<T> {

    private final T body;
    private final Throwable exception;

    private Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body) {
        return new Response<>(body, null);
    }

    public static <T> Response<T> error(Throwable exception) {
        return new Response<>(null, exception);
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
