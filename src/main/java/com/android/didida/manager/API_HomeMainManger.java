package com.android.didida.manager;

import android.content.Context;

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
 * Every call goes through okHttpRequest_Json, so bodies are JSON. The map each method names
 * headers is passed in the urlParams slot, so its entries become query-string parameters. The real
 * header map is null and only ever gets the login token.
 */
public class API_HomeMainManger {
    /**
     * The fixed source value 1 is also sent by sendcode and phone_edit.
     */
    public static void login(Context context, String phone, String smsCode, final OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/login";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("code", smsCode);
        params.put("phone", phone);
        params.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, LoginResponce.class, callBack);
    }

    public static void sendcode(Context context, String phone, final OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/sms/send";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, BaseResponce.class, callBack);
    }


    /**
     * On a GET the empty params map is never sent, because a body is built only for POST, PUT and
     * DELETE.
     */
    public static void getUserInfo(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/user/info";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, headers, null, params, GetUserInfoResponce.class, callBack);
    }

    /**
     * putAll copies the caller's entries, so a null params throws NullPointerException before any
     * request. The reply is parsed as GetUserInfoResponce, as in edit_task, task_totop and
     * task_cancel_top.
     */
    public static void add_task(Context context, Map<String, Object> params, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/add";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.putAll(params);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetUserInfoResponce.class, callBack);
    }

    public static void edit_task(Context context, Map<String, Object> params, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/edit";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.putAll(params);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetUserInfoResponce.class, callBack);
    }

    public static void task_totop(Context context, int taskId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/setTop";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("id", taskId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetUserInfoResponce.class, callBack);
    }

    public static void task_cancel_top(Context context, int taskId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/cancelTop";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("id", taskId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetUserInfoResponce.class, callBack);
    }

    /**
     * The caller's params land in the urlParams slot and go out as a GET query string. Null or
     * empty values are dropped, so {page=1} gives ".../task/list?page=1".
     */
    public static void task_list(Context context, Map<String, Object> params, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/list";
        Map<String, Object> headers = new HashMap<>();
        headers.putAll(params);
        Map<String, Object> params1 = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, headers, null, params1, GetTaskListResponce.class, callBack);
    }

    public static void task_demo(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/demo";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, headers, null, params1, GetDefaultTaskListResponce.class, callBack);
    }

    /**
     * Gson writes the list as a JSON array, so ids [3, 7] become {"ids":[3,7]}.
     */
    public static void task_del(Context context, List<Integer> ids, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/del";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("ids", ids);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, BaseResponce.class, callBack);
    }

    public static void bgImage_get(Context context, int taskId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/get/pic";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("id", taskId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetImgBgResponce.class, callBack);
    }

    /**
     * Here page and size go in the JSON body, not the query string. If UserManager.getUserInfo
     * returns null, reading id throws NullPointerException before the request is sent. The same
     * holds for every method that reads userId.
     */
    public static void bgImage_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/bgImage/list";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("page", page);
        params1.put("size", size);
        params1.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetSysBgListResponce.class, callBack);
    }

    /**
     * colorOrId is always sent under the key picId, whatever the type.
     */
    public static void homePage_bg_set(Context context, int type, String colorOrId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/bgImage/homePage/set";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("picId", colorOrId);
        params1.put("type", type);
        params1.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetImgBgResponce.class, callBack);
    }

    public static void homePage_bg_get(Context context, int type, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/bgImage/homePage/get";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("type", type);
        params1.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetImgBgResponce.class, callBack);
    }

    /**
     * status is always sent as 0; only amount and missionType vary.
     */
    public static void gold_add(Context context, int amount, int missionType, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/gold/mission/add";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("amount", amount);
        params1.put("missionType", missionType);
        params1.put("status", 0);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, BaseResponce.class, callBack);
    }


    /**
     * page, size and sort are sent as query parameters, and the JSON body is an empty object. The
     * comma is URL-encoded, so page=0 and size=20 give "?page=0&size=20&sort=id%2Cdesc". Pair
     * order follows HashMap iteration.
     */
    public static void gold_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/gold/mission/list";
        Map<String, Object> headers = new HashMap<>();
        headers.put("page", page);
        headers.put("size", size);
        headers.put("sort", "id,desc");
        Map<String, Object> params1 = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetGoldListResponce.class, callBack);
    }

    /**
     * Same query-string paging and id,desc sort as gold_list.
     */
    public static void reward_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/reward/list";
        Map<String, Object> headers = new HashMap<>();
        headers.put("page", page);
        headers.put("size", size);
        headers.put("sort", "id,desc");
        Map<String, Object> params1 = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, GetRewardListResponce.class, callBack);
    }

    /**
     * pastPhone and newPhone are both sent; only code comes from the SMS step.
     */
    public static void phone_edit(Context context, String newPhone, String smsCode, String pastPhone, final OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/user/phone/edit";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("code", smsCode);
        params1.put("newPhone", newPhone);
        params1.put("pastPhone", pastPhone);
        params1.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params1, BaseResponce.class, callBack);
    }



    public static void getbanner(Context context, int type, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/ad/advertise/info";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, GetBannerReponce.class, callBack);
    }

    /**
     * The reply is parsed as GetBannerReponce, as in bgImage_set.
     */
    public static void bgImage_buy(Context context, String picId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/bgImage/buy";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("picId", picId);
        params.put("source", 1);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, GetBannerReponce.class, callBack);
    }

    public static void bgImage_set(Context context, int taskId, String picId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/time/task/edit/pic";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("id", taskId);
        params.put("picId", picId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, GetBannerReponce.class, callBack);
    }

    public static void product_list(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/newProduct/list";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, GetGoodListResponce.class, callBack);
    }

    public static void product_detail(Context context, int goodId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/newProduct/detail";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("goodId", goodId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, GetGoodDetailResponce.class, callBack);
    }

    /**
     * The amounts are Strings, so the JSON holds quoted values: orderPrice "12.50" is sent as
     * "amount":"12.50", not as a number.
     */
    public static void goods_addorder(Context context, String phone, String orderPrice, String goodAmount, String productDetailId, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/goods/add";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getUserInfo(context).id);
        params.put("account", phone);
        params.put("amount", orderPrice);
        params.put("number", goodAmount);
        params.put("productDetailId", productDetailId);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, CreateOrderResponce.class, callBack);
    }

    /**
     * payPassword goes into the JSON body exactly as passed.
     */
    public static void goods_pay(Context context, String orderId, int payType, String payPassword, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/goods/pay";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("paymentMethod", payType);
        params.put("payPassword", payPassword);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, GetAliPayInfoResponce.class, callBack);
    }

    /**
     * Unlike gold_list, page and size travel in the JSON body together with userId.
     */
    public static void goods_list(Context context, int page, int size, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/goods/list";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", size);
        params.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, GetOrderListResponce.class, callBack);
    }

    public static void wallet_password(Context context, String password, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/wallet/update/password";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("payPassword", password);
        params.put("userId", UserManager.getUserInfo(context).id);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, BaseResponce.class, callBack);
    }

    /**
     * Takes the same orderId and paymentMethod pair as goods_pay, but posts to goods/mobile/add.
     */
    public static void pay_success(Context context, String orderId, int payType, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/goods/mobile/add";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("paymentMethod", payType);
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.POST, url, headers, null, params, BaseResponce.class, callBack);
    }

    /**
     * A GET with no query parameters; only the token header is added when logged in.
     */
    public static void update(Context context, OkHttpCallBack callBack) {
        String url = Config.SERVER_HOST + "/api/v1/app/update";
        Map<String, Object> headers = new HashMap<>();
        Map<String, Object> params = new HashMap<>();
        OkHttpManager.okHttpRequest_Json(context, HttpMethod.GET, url, headers, null, params, GetVersionResponce.class, callBack);
    }
}
