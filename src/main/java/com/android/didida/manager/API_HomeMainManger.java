/*
 * Wraps each server endpoint as a static method that joins Config.SERVER_HOST with an ApiConstants
 * path, fills the two parameter maps and hands them to OkHttpManager together with the response
 * class Gson should parse into. Every method is void: results arrive later through the caller's
 * OkHttpCallBack. If parsing into that class fails, OkHttpManager falls back to a plain
 * BaseResponce, and the raw reply text is always kept in result. Several methods read the current
 * user's id through UserManager.getUserInfo and dereference it directly, so stored user info must
 * exist before they are called.
 */
package com.android.didida.manager;

import android.content.Context;

import com.android.didida.constant.ApiConstants;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.CreateOrderResponce;
import com.android.didida.responce.GetAliPayInfoResponce;
import com.android.didida.responce.GetBannerReponce;
import com.android.didida.responce.GetDefaultTaskListResponce;
import com.android.didida.responce.GetGoldListResponce;
import com.android.didida.responce.GetGoodDetailResponce;
import com.android.didida.responce.GetGoodListResponce;
import com.android.didida.responce.GetImgBgResponce;
import com.android.didida.responce.GetOrderListResponce;
import com.android.didida.responce.GetRewardListResponce;
import com.android.didida.responce.GetSysBgListResponce;
import com.android.didida.responce.GetTaskListResponce;
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.responce.GetVersionResponce;
import com.android.didida.responce.LoginResponce;
import com.lzy.okgo.model.HttpMethod;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every call goes through okHttpRequest_Json, so bodies are JSON. Each method's urlParams entries
 * become query-string parameters and its bodyParams the JSON body. The header map is null and
 * only ever gets the login token.
 */
public class API_HomeMainManger {
    /**
     * Posts phone and SMS code with source set to 1; the reply is parsed into LoginResponce.
     */
    public static void login(Context context, String phone, String smsCode, final OkHttpCallBack callBack) {
        // The URL is plain concatenation of host and path, with no separator added between them.
        String url = Config.SERVER_HOST + ApiConstants.login;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("code", smsCode);
        bodyParams.put("phone", phone);
        bodyParams.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, LoginResponce.class, callBack);
    }

    /**
     * Posts the phone with source 1; only the base fields are parsed, giving the caller code and
     * the raw text in result.
     */
    public static void sendcode(Context context, String phone, final OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.sendcode;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("phone", phone);
        bodyParams.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, BaseResponce.class, callBack);
    }


    /**
     * On a GET the empty bodyParams map is never sent, because a body is built only for POST, PUT and
     * DELETE.
     */
    public static void getUserInfo(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.getUserInfo;
        // urlParams stays empty, so okHttpRequest adds no query string and the URL is sent exactly
        // as built.
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, urlParams, null, bodyParams, GetUserInfoResponce.class, callBack);
    }

    /**
     * Copies every caller entry into the JSON body, so the map's keys become the body's keys;
     * params must not be null, since HashMap.putAll throws on null.
     */
    public static void add_task(Context context, Map<String, Object> params, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.add_task;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.putAll(params);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetUserInfoResponce.class, callBack);
    }

    /**
     * Same shape as add_task but against the edit_task path; params must be non-null and its keys
     * go straight into the JSON body.
     */
    public static void edit_task(Context context, Map<String, Object> params, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.edit_task;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.putAll(params);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetUserInfoResponce.class, callBack);
    }

    /**
     * Sends the task id under key id; the boxed Integer is written by Gson as a JSON number, e.g.
     * {"id":12}.
     */
    public static void task_totop(Context context, int taskId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.task_totop;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("id", taskId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetUserInfoResponce.class, callBack);
    }

    /**
     * Mirror of task_totop on the cancel path, with the same id-only body.
     */
    public static void task_cancel_top(Context context, int taskId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.task_cancel_top;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("id", taskId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetUserInfoResponce.class, callBack);
    }

    /**
     * Unlike add_task, params go into the query string of a GET; entries whose value is null or
     * prints as empty text are dropped there, e.g. {page:1, kw:""} yields only ?page=1.
     */
    public static void task_list(Context context, Map<String, Object> params, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.task_list;
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.putAll(params);
        Map<String, Object> bodyParams = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, urlParams, null, bodyParams, GetTaskListResponce.class, callBack);
    }

    /**
     * GET with no parameters; the reply is parsed into GetDefaultTaskListResponce.
     */
    public static void task_demo(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.task_demo;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, urlParams, null, bodyParams, GetDefaultTaskListResponce.class, callBack);
    }

    /**
     * Sends the id list under ids; Gson writes the List as a JSON array, so [3, 7] becomes
     * "ids":[3,7].
     */
    public static void task_del(Context context, List<Integer> ids, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.task_del;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("ids", ids);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, BaseResponce.class, callBack);
    }

    /**
     * Posts the task id as id and parses the reply into GetImgBgResponce.
     */
    public static void bgImage_get(Context context, int taskId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.bgImage_get;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("id", taskId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetImgBgResponce.class, callBack);
    }

    /**
     * Paging goes in the JSON body here, not in the query string as in gold_list, together with
     * the stored user's id.
     */
    public static void bgImage_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.bgImage_list;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("page", page);
        bodyParams.put("size", size);
        // getUserInfo's result is dereferenced here, so a null return throws before any request is
        // made.
        bodyParams.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetSysBgListResponce.class, callBack);
    }

    /**
     * colorOrId is sent under picId for every type value; type is passed through unchanged and
     * userId comes from stored user info.
     */
    public static void homePage_bg_set(Context context, int type, String colorOrId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.homePage_bg_set;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("picId", colorOrId);
        bodyParams.put("type", type);
        bodyParams.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetImgBgResponce.class, callBack);
    }

    /**
     * Same body as homePage_bg_set minus picId: type plus the stored user's id.
     */
    public static void homePage_bg_get(Context context, int type, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.homePage_bg_get;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("type", type);
        bodyParams.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetImgBgResponce.class, callBack);
    }

    /**
     * status is always sent as 0; only amount and missionType come from the caller.
     */
    public static void gold_add(Context context, int amount, int missionType, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.gold_add;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("amount", amount);
        bodyParams.put("missionType", missionType);
        bodyParams.put("status", 0);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, BaseResponce.class, callBack);
    }


    /**
     * A POST whose paging sits in the query string while the JSON body is the empty object {}.
     */
    public static void gold_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.gold_list;
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("page", page);
        urlParams.put("size", size);
        // URLEncoder turns the comma into %2C, giving e.g. page=1&size=20&sort=id%2Cdesc, with
        // keys in HashMap iteration order.
        urlParams.put("sort", "id,desc");
        Map<String, Object> bodyParams = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetGoldListResponce.class, callBack);
    }

    /**
     * Same query-string paging and id,desc sort as gold_list, parsed into GetRewardListResponce.
     */
    public static void reward_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.reward_list;
        Map<String, Object> urlParams = new HashMap<>();
        urlParams.put("page", page);
        urlParams.put("size", size);
        urlParams.put("sort", "id,desc");
        Map<String, Object> bodyParams = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetRewardListResponce.class, callBack);
    }

    /**
     * Sends old and new phone with the SMS code and source 1; only the base response fields are
     * parsed.
     */
    public static void phone_edit(Context context, String newPhone, String smsCode, String pastPhone, final OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.phone_edit;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("code", smsCode);
        bodyParams.put("newPhone", newPhone);
        bodyParams.put("pastPhone", pastPhone);
        bodyParams.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, BaseResponce.class, callBack);
    }



    /**
     * Posts type as the only body field; the reply is parsed into GetBannerReponce.
     */
    public static void getbanner(Context context, int type, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.getbanner;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("type", type);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetBannerReponce.class, callBack);
    }

    /**
     * Posts picId with source 1; the reply is also parsed into GetBannerReponce, so only fields
     * that class declares are filled, while the raw text stays in result.
     */
    public static void bgImage_buy(Context context, String picId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.bgImage_buy;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("picId", picId);
        bodyParams.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetBannerReponce.class, callBack);
    }

    /**
     * Sends task id and picId together; like bgImage_buy the reply goes through GetBannerReponce,
     * with the raw JSON kept in result.
     */
    public static void bgImage_set(Context context, int taskId, String picId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.bgImage_set;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("id", taskId);
        bodyParams.put("picId", picId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetBannerReponce.class, callBack);
    }

    /**
     * POST with the empty JSON object as body and no query string.
     */
    public static void product_list(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.product_list;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetGoodListResponce.class, callBack);
    }

    /**
     * Sends goodId as the only body field, parsed into GetGoodDetailResponce.
     */
    public static void product_detail(Context context, int goodId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.product_detail;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("goodId", goodId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetGoodDetailResponce.class, callBack);
    }

    /**
     * Price, quantity and detail id arrive as strings and are sent as JSON strings rather than
     * numbers, e.g. "number":"2"; the phone goes under account and userId comes from stored user
     * info.
     */
    public static void goods_addorder(Context context, String phone, String orderPrice, String goodAmount, String productDetailId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.goods_addorder;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("userId", UserManager.getUserInfo(context).id);
        bodyParams.put("account", phone);
        bodyParams.put("amount", orderPrice);
        bodyParams.put("number", goodAmount);
        bodyParams.put("productDetailId", productDetailId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, CreateOrderResponce.class, callBack);
    }

    /**
     * payType goes out under paymentMethod as a number, beside the payPassword string; the reply
     * is parsed into GetAliPayInfoResponce.
     */
    public static void goods_pay(Context context, String orderId, int payType, String payPassword, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.goods_pay;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("orderId", orderId);
        bodyParams.put("paymentMethod", payType);
        bodyParams.put("payPassword", payPassword);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetAliPayInfoResponce.class, callBack);
    }

    /**
     * Paging in the body plus the stored user's id, like bgImage_list, parsed into
     * GetOrderListResponce.
     */
    public static void goods_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.goods_list;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("page", page);
        bodyParams.put("size", size);
        bodyParams.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, GetOrderListResponce.class, callBack);
    }

    /**
     * Sends the password under payPassword with the stored user's id; only base response fields
     * are parsed.
     */
    public static void wallet_password(Context context, String password, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.wallet_password;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("payPassword", password);
        bodyParams.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, BaseResponce.class, callBack);
    }

    /**
     * Posts orderId and paymentMethod, the goods_pay keys without payPassword.
     */
    public static void pay_success(Context context, String orderId, int payType, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.pay_success;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("orderId", orderId);
        bodyParams.put("paymentMethod", payType);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, urlParams, null, bodyParams, BaseResponce.class, callBack);
    }

    /**
     * GET with no parameters, parsed into GetVersionResponce.
     */
    public static void update(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + ApiConstants.update;
        Map<String, Object> urlParams = new HashMap<>();
        Map<String, Object> bodyParams = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, urlParams, null, bodyParams, GetVersionResponce.class, callBack);
    }
}
