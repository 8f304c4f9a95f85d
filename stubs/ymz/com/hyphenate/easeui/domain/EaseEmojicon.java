package com.hyphenate.easeui.domain;

/** Stand-in for EaseUI's (HuanXin's chat UI kit) emoji item; the app only returns none. */
public class EaseEmojicon {
}
