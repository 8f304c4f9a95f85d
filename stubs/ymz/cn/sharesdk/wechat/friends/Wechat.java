package cn.sharesdk.wechat.friends;

/** Stand-in for ShareSDK's WeChat (friends) platform: only its name, which the share calls pass on. */
public class Wechat {
    public static final String NAME = "Wechat";
}
