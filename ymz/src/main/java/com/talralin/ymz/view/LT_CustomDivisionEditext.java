/*
 * An EditText that, once given a content type, regroups its text with spaces after every edit
 * through a watcher.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 分段显示的输入框：按内容类型在字符之间插空格，便于核对。IDCARD 身份证号按 6-4-4-4 分段
 * （110101 1990 0101 123X），DOCTORNUM 证书编号每 4 位一段。取值的一方自己去掉空格。
 */
public class LT_CustomDivisionEditext extends AppCompatEditText {

    public static final int IDCARD = 1;
    public static final int DOCTORNUM = 2;

    /**
     * 0 means no grouping; any value other than IDCARD groups every four characters.
     */
    private int contextType = 0;
    private boolean isChanging;

    public LT_CustomDivisionEditext(Context context) {
        this(context, null);
    }

    public LT_CustomDivisionEditext(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag ignores the nested call caused by s.replace, and type 0 leaves the text
                // untouched.
                if (isChanging || contextType == 0) {
                    return;
                }
                String divided = divide(s.toString().replace(" ", ""));
                if (!divided.equals(s.toString())) {
                    isChanging = true;
                    s.replace(0, s.length(), divided);
                    isChanging = false;
                }
            }
        });
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
        // Setting the text to itself runs the watcher, so text entered before the type was set is
        // regrouped.
        setText(getText());
    }

    private String divide(String plain) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < plain.length(); i++) {
            // IDCARD breaks before positions 6, 10 and 14, and any further characters stay in the
            // last group; "12345678" as DOCTORNUM becomes "1234 5678".
            boolean cut = contextType == IDCARD ? i == 6 || i == 10 || i == 14 : i > 0 && i % 4 == 0;
            if (cut) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
        }
        return sb.toString();
    }
}
