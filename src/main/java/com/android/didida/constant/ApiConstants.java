/*
 * Endpoint paths for the app's server API, each starting with /api/v1/app. Every constant is a
 * path only, with no scheme or host, so it has to be joined to a base address before a request can
 * use it.
 */
package com.android.didida.constant;

public class ApiConstants {

    public final static String login = "/api/v1/app/login";
    public final static String getbanner = "/api/v1/app/ad/advertise/info";
    public final static String sendcode = "/api/v1/app/sms/send";
    public final static String update = "/api/v1/app/update";
    /**
     * Time-task endpoints: listing, adding, editing, deleting, and setting or cancelling the top
     * flag.
     */
    public final static String task_list = "/api/v1/app/time/task/list";
    public final static String add_task = "/api/v1/app/time/task/add";
    public final static String edit_task = "/api/v1/app/time/task/edit";
    public final static String task_del = "/api/v1/app/time/task/del";
    public final static String task_totop = "/api/v1/app/time/task/setTop";
    public final static String task_cancel_top = "/api/v1/app/time/task/cancelTop";
    public final static String wallet_password = "/api/v1/app/wallet/update/password";//钱包设置密码
    public final static String getUserInfo = "/api/v1/app/user/info";//获取用户信息
    public final static String phone_edit = "/api/v1/app/user/phone/edit";
    /**
     * Product endpoints: a list and a single-item detail.
     */
    public final static String product_list = "/api/v1/app/newProduct/list";
    public final static String product_detail = "/api/v1/app/newProduct/detail";
    /**
     * Goods endpoints cover listing, adding an order and paying.
     */
    public final static String goods_list = "/api/v1/app/goods/list";
    public final static String goods_addorder = "/api/v1/app/goods/add";
    public final static String goods_pay = "/api/v1/app/goods/pay";
    /**
     * pay_success points at goods/mobile/add, so its name and its path differ.
     */
    public final static String pay_success = "/api/v1/app/goods/mobile/add";
    public final static String gold_list = "/api/v1/app/gold/mission/list";//获取抢金任务列表
    public final static String gold_add = "/api/v1/app/gold/mission/add";//添加抢金任务
    public final static String reward_list = "/api/v1/app/reward/list";//打赏
    public final static String bgImage_list = "/api/v1/app/bgImage/list";//背景图列表
    public final static String bgImage_buy = "/api/v1/app/bgImage/buy";//购买背景图
    /**
     * Setting and getting a countdown's background live under time/task, not under bgImage like
     * the neighbouring image entries.
     */
    public final static String bgImage_set = "/api/v1/app/time/task/edit/pic";//设置倒计时背景图
    public final static String bgImage_get = "/api/v1/app/time/task/get/pic";//获取倒计时背景图
    public final static String task_demo = "/api/v1/app/time/task/demo";
    /**
     * Home-page background set and get sit under bgImage.
     */
    public final static String homePage_bg_set = "/api/v1/app/bgImage/homePage/set";//设置主页背景
    public final static String homePage_bg_get = "/api/v1/app/bgImage/homePage/get";//获取主页背景

}
