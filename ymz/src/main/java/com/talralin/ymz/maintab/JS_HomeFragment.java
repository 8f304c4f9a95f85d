package com.talralin.ymz.maintab;

import android.support.v4.app.Fragment;

/** 新版首页 tab：UtilsGuide 按它的类名找它，在它显示时加首页引导 */
public class JS_HomeFragment extends Fragment {
}
