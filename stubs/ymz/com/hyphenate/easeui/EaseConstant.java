package com.hyphenate.easeui;

/** Stand-in for EaseUI's (HuanXin's chat UI kit) constants class; the app extends it and reads none of its own. */
public class EaseConstant {
}
