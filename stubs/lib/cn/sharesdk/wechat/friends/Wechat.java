package cn.sharesdk.wechat.friends;

/**
 * Stand-in for the ShareSDK WeChat platform: the platform name for sharing to a WeChat chat
 * (ShareSDK.getPlatform(Wechat.NAME)).
 */
public class Wechat {

    public static final String NAME = "Wechat";
}
