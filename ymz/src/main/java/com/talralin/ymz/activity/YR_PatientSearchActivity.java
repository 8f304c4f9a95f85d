/*
 * Replaces the search action of XC_PatientSearchActivity. A non-blank keyword opens the result
 * screen and closes this one. A blank keyword only shows a toast.
 */
package com.talralin.ymz.activity;

import android.content.Intent;

import com.sytetix.android.fw.general.util.UtilString;

/**
 * 患者搜索（新的）：同 XC_PatientSearchActivity 的搜索框与搜索记录，结果在 YR_PatientSearchResultActivity
 * （关键字以继承的 SEARCH_KEY 带去）。
 */
public class YR_PatientSearchActivity extends XC_PatientSearchActivity {

    @Override
    public void search(String key_word) {
        // Blank input stops here, so the result screen never receives an empty or whitespace-only
        // key.
        if (!UtilString.isBlank(key_word)) {
            Intent intent = new Intent(this, YR_PatientSearchResultActivity.class);
            intent.putExtra(SEARCH_KEY, key_word);
            myStartActivity(intent);
            // The search screen finishes after starting the results, so back from the results
            // skips it.
            myFinish();
        } else {
            shortToast("搜索关键字不能为空");
        }
    }
}
