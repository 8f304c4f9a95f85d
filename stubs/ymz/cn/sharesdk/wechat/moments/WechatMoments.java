package cn.sharesdk.wechat.moments;

/** Stand-in for ShareSDK's WeChat Moments platform: only its name, which the share calls pass on. */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
