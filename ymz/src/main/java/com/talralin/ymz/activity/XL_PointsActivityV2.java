package com.talralin.ymz.activity;

/**
 * 我的积分（新版入口：我的页面、ToJumpHelp.toJumXLPointsActivityV2，附加数据 form_page_state、
 * auth_state），与 XL_PointsActivity 同一个界面。
 */
public class XL_PointsActivityV2 extends XL_PointsActivity {
}
