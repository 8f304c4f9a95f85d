/*
 * Small helpers shared by screens: a short vibration, live four-digit grouping for a card-number
 * field, picking a patient's shown name, and checking that a string holds only letters, digits and
 * CJK characters. Every method is static and keeps no state between calls, except the watcher that
 * bankCardNumAddSpace attaches, which lives as long as the field does.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 杂项工具
 */
public class Utils {

    /** 新消息震动的时长（毫秒） */
    public static final long VIBRATE_TIME = 300;

    /** 震动 milliseconds 毫秒（需要 VIBRATE 权限） */
    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // getSystemService can return null, so the call is skipped instead of failing.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }

    /**
     * 银行卡号输入框：输入时每 4 位数字后加一个空格，如 "6222 0212 3456"
     */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            private boolean isChanging;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The s.replace below fires afterTextChanged again on the same Editable; this flag
                // makes that nested call return at once.
                if (isChanging) {
                    return;
                }
                // Spaces are stripped and put back every time, so typing "62220" gives "6222 0",
                // and pasted text with stray spaces is regrouped the same way.
                String digits = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i > 0 && i % 4 == 0) {
                        sb.append(' ');
                    }
                    sb.append(digits.charAt(i));
                }
                String spaced = sb.toString();
                // When the text is already grouped nothing is replaced, which ends the chain of
                // updates.
                if (!spaced.equals(s.toString())) {
                    isChanging = true;
                    s.replace(0, s.length(), spaced);
                    // The cursor always goes to the end after regrouping, even if the edit was in
                    // the middle.
                    editText.setSelection(s.length());
                    isChanging = false;
                }
            }
        });
    }

    /**
     * 患者显示名：有备注名时用备注名，否则用姓名
     */
    public static String getPatientDisplayName(String remarkName, String name) {
        // An empty remark name counts as none; if both are empty, name is returned as it is, which
        // may be null.
        return TextUtils.isEmpty(remarkName) ? name : remarkName;
    }

    /** 只由汉字、字母、数字组成（不为空） */
    public static boolean isLetterDigitOrChinese(String str) {
        // A null str throws NullPointerException; an empty string fails because of the +
        // quantifier.
        return str.matches("^[a-z0-9A-Z\u4e00-\u9fa5]+$");
    }
}
