/*
 * Turns a method, URL, parameter maps and response class into an OkGo request tagged with the
 * context, and routes the parsed reply to an OkHttpCallBack. okHttpRequest appends non-empty
 * urlParams as an encoded query string and adds a token header when logged in; executeByOkHttp
 * then builds the request, writes bodyParams as JSON or form fields only for non-GET methods,
 * copies the headers and executes it. okHttpFileUpload takes a separate multipart path with a
 * bearer Authorization header. MyAbsCallback parses the body with Gson, keeps the raw text in
 * result and treats code 401 as a lost login.
 */
package com.android.didida.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.responce.BaseResponce;
import com.android.didida.tool.CommToast;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.base.BodyRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Response;

public class OkHttpManager {

    // json方式请求
    public static void okHttpRequest_Json(Context context, HttpMethod method, String url,
                                   Map<String, Object> urlParams, Map<String, Object> headers, Map<String, Object> bodyParams, Class<? extends BaseResponce> responseClass, OkHttpCallBack back) {
        // Always passes isRaw true, so POST, PUT and DELETE bodies are Gson JSON rather than form
        // fields.
        okHttpRequest(context, method, url, urlParams, headers, bodyParams, responseClass, back,true);
    }


    /**
     * Adds ? or & as needed before the pairs, e.g. u with {page:1} gives u?page=1 and u?a=2 gives
     * u?a=2&page=1; isRaw is passed on as executeByOkHttp's isAddJson flag.
     */
    public static void okHttpRequest(Context context, HttpMethod method, String url, Map<String, Object> urlParams, Map<String, Object> headers, Map<String, Object> bodyParams, Class<? extends BaseResponce> responseClass, OkHttpCallBack back,boolean isRaw) {
        String fullUrl = url;
        if (urlParams != null && urlParams.size() > 0) {
            if (fullUrl.contains("?")) {
                if (!fullUrl.endsWith("?") && !fullUrl.endsWith("&")) {
                    fullUrl += "&";
                }
            } else {
                fullUrl += "?";
            }

            String tempStr = "";
            for (String key : urlParams.keySet()) {
                // Skips null values and values whose toString is empty; encoding uses the
                // one-argument URLEncoder.encode with the platform default charset.
                if (urlParams.get(key) != null && !TextUtils.isEmpty(urlParams.get(key).toString())) {
                    tempStr += key + "=" + URLEncoder.encode(urlParams.get(key).toString()) + "&";

                }
            }
            // Drops the trailing &; if every value was skipped, tempStr stays empty and the URL
            // ends with the separator added above.
            if (tempStr.endsWith("&")) {
                fullUrl += tempStr.substring(0, tempStr.length() - 1);
            } else {
                fullUrl += tempStr;
            }
        }

        // A caller-supplied map is used as is, so the token header is written into that same map.
        Map<String, Object> headers_temp = null;
        if (headers == null) {
            headers_temp = new HashMap<>();
        } else {
            headers_temp = headers;
        }
        //登录状态下添加token请求头
        if (UserManager.isLogin(context)) {
            // The token header is left out only when the caller already set Authorization; an
            // existing token key is overwritten.
            if (!headers_temp.containsKey("Authorization")) {
                headers_temp.put("token",  UserManager.getToken(context));
            }
        }

        executeByOkHttp(method, context, fullUrl, bodyParams, headers_temp, responseClass, back,isRaw);
    }

    /**
     * Adds no query string and, when logged in, always overwrites Authorization with "bearer "
     * plus the token; a caller-supplied headers map is changed in place.
     */
    public static void okHttpFileUpload(Context context, String url, Map<String, Object> headers,
                                 Map<String, Object> bodyParams, File file, Class<? extends BaseResponce> responseClass, OkHttpCallBack back) {
        Map<String, Object> headers_temp = null;
        if (headers == null) {
            headers_temp = new HashMap<>();
        } else {
            headers_temp = headers;
        }
        //登陆状态下添加Authorization = bearer  + token
        if (UserManager.isLogin(context)) {
            headers_temp.put("Authorization", "bearer " +  UserManager.getToken(context));
        }

        uploadByOkhttp(context, url, headers_temp, bodyParams, responseClass, file, back);
    }


    //文件上传
    private static void uploadByOkhttp(Context context, String url, Map<String, Object> headers, final Map<String, Object> bodyParams, final Class<? extends BaseResponce> responseClass, File file, final OkHttpCallBack back) {
        BodyRequest request = OkGo.<String>post(url).tag(context);

        //添加请求头部
        if (headers != null && headers.size() > 0) {
            for (String key : headers.keySet()) {
                // Header values are cast to String, so a non-String value throws
                // ClassCastException here.
                String value = (String) headers.get(key);
                request.getHeaders().put(key, value);
            }
        }

        //添加文件
        if (file != null) {
            // The file is sent as the multipart part named upload.
            request.addFileParams("upload", Arrays.asList(file));
        }

        //添加普通参数
        if (bodyParams != null) {
            for (String key : bodyParams.keySet()) {
                // Body values must be Strings; null or empty ones are left out of the form.
                String value = (String) bodyParams.get(key);
                if (!TextUtils.isEmpty(value)) {
                    request.params(key, value);
                }
            }
        }

        request.execute(new MyAbsCallback(context, request, responseClass, back));
    }

    //通过okhttp
    private static void executeByOkHttp(HttpMethod method, Context context, String url, final Map<String, Object> bodyParams, Map<String, Object> headers, final Class<? extends BaseResponce> responseClass, final OkHttpCallBack back, boolean isAddJson) {
        // Any exception while building or starting the request, such as a failed cast, ends in
        // onFailure(null) instead of propagating.
        try {
            Request request = null;
            // GET never gets a body, so bodyParams is ignored for it.
            if (HttpMethod.GET == method) {
                request = OkGo.<String>get(url).tag(context);
            } else {
                if (HttpMethod.POST == method) {
                    request = OkGo.<String>post(url).tag(context);
                } else if (HttpMethod.PUT == method) {
                    request = OkGo.<String>put(url).tag(context);
                } else if (HttpMethod.DELETE == method) {
                    request = OkGo.<String>delete(url).tag(context);
                }

                // Any other method leaves request null, so the body call below throws
                // NullPointerException and the catch reports onFailure(null).
                if(isAddJson){
                    //增加body内容,json请求
                    String jsonStr = new Gson().toJson(bodyParams);
                    ((BodyRequest) request).upJson(jsonStr);
                }else {
                    //增加body内容,普通请求
                    FormBody.Builder builder = new FormBody.Builder();
                    // Form values must be Strings; null or empty ones are skipped.
                    if (bodyParams != null) {
                        for (String key : bodyParams.keySet()) {
                            String value = (String) bodyParams.get(key);
                            if (!TextUtils.isEmpty(value)) {
                                builder.add(key, value);
                            }
                        }
                    }
                    ((BodyRequest) request).upRequestBody(builder.build());
                }
            }


			//添加请求头部
			if (headers != null && headers.size() > 0) {
				for (String key : headers.keySet()) {
					String value = (String) headers.get(key);
					request.getHeaders().put(key, value);
				}
			}

			//执行请求
			request.execute(new MyAbsCallback(context, request, responseClass, back));
		} catch (Exception e) {
			e.printStackTrace();
			// back may be null; then the failure is only printed.
			if(back!=null){
				back.onFailure(null);
			}
		}
	}

    /**
     * Carries the context, target response class and caller callback for one request; OkGo calls
     * convertResponse first, then onSuccess or onError.
     */
    static class MyAbsCallback extends AbsCallback<BaseResponce>{
        Context context;
        Request request;
        Class<? extends BaseResponce> responseClass;
        OkHttpCallBack callBack;
        int times = 0;
        public MyAbsCallback(Context context, Request request, Class<? extends BaseResponce> responseClass, OkHttpCallBack callBack) {
            super();
            this.request = request;
            this.context = context;
            this.responseClass = responseClass;
            this.callBack = callBack;
        }

        /**
         * Reads the body once as text and parses it into responseClass; if that throws, it retries
         * as plain BaseResponce, and a second failure leaves the method. With no responseClass it
         * builds a BaseResponce marked Status_Success.
         */
        @Override
        public BaseResponce convertResponse(Response response) throws Throwable {

            String data = response.body().string();
            BaseResponce responce;
			if (responseClass != null) {
				try {
					responce = new Gson().fromJson(data, responseClass);
				} catch (Exception e) {
					responce = new Gson().fromJson(data, BaseResponce.class);
					e.printStackTrace();
				}

			} else {
				responce = new BaseResponce();
				responce.code = BaseResponce.Status_Success;
			}
            responce.result = data;
            return responce;
        }

        /**
         * A null body or code 401 goes to onFailure; the 401 path also shows a toast, logs out and
         * casts context to Activity to show login. An exception thrown inside the caller's
         * onSuccess is caught and reported through onFailure with the same response.
         */
        @Override
        public void onSuccess(com.lzy.okgo.model.Response<BaseResponce> response) {
            if(callBack==null){
                return;
            }
            BaseResponce responce = response.body();

            try {
                if (responce == null) {
                    callBack.onFailure(responce);
                } else if (401 == responce.code) {
					callBack.onFailure(responce);
					CommToast.showToast(context, "登录状态已失效，请重新登录");
                    UserManager.logout(context);
                    UserManager.showLogin((Activity) context);
                } else {
                    callBack.onSuccess(responce);
                }
            } catch (Exception e) {
                e.printStackTrace();
				callBack.onFailure(responce);
            }
        }

        /**
         * Passes whatever body OkGo holds, possibly null, to onFailure; exceptions there are only
         * printed.
         */
        @Override
        public void onError(com.lzy.okgo.model.Response<BaseResponce> response) {
            super.onError(response);
                try {
                    BaseResponce responce = response.body();
                    if(callBack!=null){
						callBack.onFailure(responce);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }

    }

}
