package com.lzy.okgo.request.base;

import com.lzy.okgo.model.HttpMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Stand-in for the OkGo HTTP client: a request with a body (POST, PUT, DELETE). The body is the
 * one given to upJson or upRequestBody; without one, a multipart body when files were added
 * (params as text parts), or else a form body of the params.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    protected RequestBody body;
    /** File parts, in the order they were added. */
    protected final List<MultipartBody.Part> fileParts = new ArrayList<>();

    protected BodyRequest(String url, HttpMethod method) {
        super(url, method);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.body = RequestBody.create(MEDIA_TYPE_JSON, json);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R upRequestBody(RequestBody requestBody) {
        this.body = requestBody;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        for (File file : files) {
            fileParts.add(MultipartBody.Part.createFormData(key, file.getName(),
                    RequestBody.create(MEDIA_TYPE_STREAM, file)));
        }
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (body != null) {
            return body;
        }
        if (!fileParts.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (MultipartBody.Part part : fileParts) {
                builder.addPart(part);
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }
}
