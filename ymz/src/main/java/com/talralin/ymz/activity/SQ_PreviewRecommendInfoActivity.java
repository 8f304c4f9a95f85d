/*
 * Holds the two preference keys for the recommendation preview's two help tabs. The class has no
 * other members.
 */
package com.talralin.ymz.activity;

/**
 * 推荐用药预览的新手帮助：两个 tab 的帮助是否还要显示（UtilSP 的 key，true 为显示）。
 * 预览界面本身不在这里，ResetLocalDataActivity 用这两个 key 恢复帮助。
 */
public class SQ_PreviewRecommendInfoActivity {

    /**
     * Key for the first tab's help.
     */
    public static final String showCurrentTab1 = "showCurrentTab1";
    public static final String showCurrentTab2 = "showCurrentTab2";
}
