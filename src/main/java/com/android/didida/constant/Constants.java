package com.android.didida.constant;

/**
 * Fixed texts and ids. xieyi (user agreement, type 1) and xieyi2 (privacy policy, type 0) are HTML
 * shown by YingSiActivity, which removes every "+" before parsing, so the texts contain none.
 */
public class Constants {

    public final static String NET_ERROR = "网络异常，请稍后重试";

    /**
     * Code id of the splash ad slot.
     */
    public final static String ChuanShanJia_AD_Loading = "800000001";

    public final static String xieyi =
            "<p><b>用户协议</b></p>"
                    + "<p>欢迎使用本倒计时应用。注册或使用本应用即表示您已阅读并同意本协议。</p>"
                    + "<p>一、本应用为您提供倒计时、正计时、背景设置、分享及钱包等服务。您应使用本人手机号登录，并妥善保管账号与支付密码。</p>"
                    + "<p>二、您不得利用本应用发布违法、侵权或骚扰他人的内容。金币与余额仅限在本应用内按规则使用，不可转让。</p>"
                    + "<p>三、我们可能根据业务需要更新服务与本协议，更新后会在应用内公布；您继续使用即视为接受更新后的协议。</p>"
                    + "<p>四、如对本协议有疑问，可通过应用内的客服方式与我们联系。</p>";

    public final static String xieyi2 =
            "<p><b>隐私政策</b></p>"
                    + "<p>我们重视您的个人信息保护，本政策说明我们如何收集和使用您的信息。</p>"
                    + "<p>一、收集的信息：登录时的手机号；您创建的倒计时事项（标题、日期、标签）；您选择的背景图片；订单与金币记录。</p>"
                    + "<p>二、使用目的：仅用于提供登录、同步事项、展示钱包记录和处理订单，不会出售您的个人信息。</p>"
                    + "<p>三、权限说明：存储权限仅在您从相册选择背景或分享图片时申请，您可以拒绝。</p>"
                    + "<p>四、您可以在设置中修改手机号或退出登录；如需删除账号信息，请联系客服。</p>";
}
