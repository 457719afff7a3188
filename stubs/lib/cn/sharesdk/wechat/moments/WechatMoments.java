package cn.sharesdk.wechat.moments;

/**
 * Stand-in for the ShareSDK WeChat Moments platform: the platform name for sharing to Moments
 * (ShareSDK.getPlatform(WechatMoments.NAME)).
 */
public class WechatMoments {

    public static final String NAME = "WechatMoments";
}
