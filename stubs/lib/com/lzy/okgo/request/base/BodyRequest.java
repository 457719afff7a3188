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
 * Stand-in for the OkGo HTTP client: a request with a body (POST, PUT, DELETE). The body is, in
 * this order of preference: the RequestBody given to upRequestBody, the JSON given to upJson, a
 * multipart body when files were added (params as text parts), or a form body of the params.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    protected String json;
    protected RequestBody requestBody;
    /** File parts as [key, file] pairs, in the order they were added. */
    protected final List<Object[]> fileParams = new ArrayList<>();

    protected BodyRequest(String url, HttpMethod method) {
        super(url, method);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addFileParams(String key, List<File> files) {
        if (key != null && files != null) {
            for (File file : files) {
                fileParams.add(new Object[]{key, file});
            }
        }
        return (R) this;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        if (!fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Object[] part : fileParams) {
                File file = (File) part[1];
                builder.addFormDataPart((String) part[0], file.getName(),
                        RequestBody.create(MEDIA_TYPE_STREAM, file));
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
