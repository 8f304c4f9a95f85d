/*
 * Holds a static, non-final title string; any assignment changes it for every reader.
 */
package com.talralin.ymz.maintab;

import android.support.v4.app.Fragment;

/** 新版患者 tab：Parse2PatientBean 用它的 myAttention 作关注患者一组的标题 */
public class YR_PatientFragment extends Fragment {

    public static String myAttention = "我的关注";
}
