package com.talralin.ymz.activity;

/** 个人中心（YY_MyFragmentV2）与 ToJumpHelp 打开的"我的积分"：就是积分页 XL_PointsActivity */
public class XL_PointsActivityV2 extends XL_PointsActivity {
}
