/*
 * Ties a submit button's look and clickability to what the user has typed. Each overload adds a
 * TextWatcher to the monitored field, and its onTextChanged picks one of two states: enabled
 * (login_bt_bg background, clickable) or dimmed (login_bt_wathet_bg background, not clickable).
 * The text colour is set to the same white in both states. The watchers react only to edits of the
 * monitored field, so the button keeps its current state until the first edit. Several watchers on
 * different fields can each overwrite the button's state.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.talralin.ymz.R;
import com.talralin.ymz.view.SX_ClearEditText;

public class TextChangedListenerUtil {

    /**
     * Enables the button whenever the trimmed text is non-empty, so input made only of spaces
     * counts as empty. A call with no extra fields binds to this overload rather than the varargs
     * one, because Java prefers a matching non-varargs method.
     */
    public static void textChanged(SX_ClearEditText beMonitoredView,
                                   final Context context, final Button changeButton) {
        beMonitoredView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    changeButton.setBackgroundResource(R.mipmap.login_bt_bg);
                    changeButton.setClickable(true);
                    changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                } else {
                    changeButton.setBackgroundResource(R.mipmap.login_bt_wathet_bg);
                    changeButton.setClickable(false);
                    changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
    }


    /**
     * 传入两个EditText,有一个没有输入就显示置灰的按钮
     *
     * @param beMonitoredView
     * @param context
     * @param changeButton
     * @param otherView
     */
    public static void textChanged(SX_ClearEditText beMonitoredView, final Context context,
                                   final Button changeButton, final SX_ClearEditText... otherView) {
        beMonitoredView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only one or two extra fields are handled; with none, or with three or more, no
                // case matches and the button is left as it was. The monitored text, and the value
                // VdsAgent.trackEditTextSilent returns for each extra field, must all be non-blank
                // after trimming. The extra fields are read only when the monitored field changes.
                // To react to edits in every field, register this on each of them and pass the
                // others as otherView.
                switch (otherView.length) {
                    case 1:
                        if (s.toString().trim().length() > 0
                                && VdsAgent.trackEditTextSilent(otherView[0]).toString().trim().length() > 0) {
                            changeButton.setBackgroundResource(R.mipmap.login_bt_bg);
                            changeButton.setClickable(true);
                            changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                        } else {
                            changeButton.setBackgroundResource(R.mipmap.login_bt_wathet_bg);
                            changeButton.setClickable(false);
                            changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                        }
                        break;
                    case 2:
                        if (s.toString().trim().length() > 0
                                && VdsAgent.trackEditTextSilent(otherView[0]).toString().trim().length() > 0
                                && VdsAgent.trackEditTextSilent(otherView[1]).toString().trim().length() > 0) {
                            changeButton.setBackgroundResource(R.mipmap.login_bt_bg);
                            changeButton.setClickable(true);
                            changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                        } else {
                            changeButton.setBackgroundResource(R.mipmap.login_bt_wathet_bg);
                            changeButton.setClickable(false);
                            changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                        }
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

    }


    /**
     * 输入长度不在minLength和maxLength之间时显示置灰的按钮
     *
     * @param beMonitoredView
     * @param context
     * @param changeButton
     * @param minLength
     * @param maxLength
     */
    public static void textChanged(SX_ClearEditText beMonitoredView, final Context context, final Button changeButton,
                                   final int minLength, final int maxLength) {
        beMonitoredView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both bounds are inclusive and apply to the trimmed length. With minLength 6 and
                // maxLength 16, "12345" dims the button and "123456" enables it. " 12345 " still
                // dims it, because its trimmed length is 5.
                if (s.toString().trim().length() >= minLength && s.toString().trim().length() <= maxLength) {
                    changeButton.setBackgroundResource(R.mipmap.login_bt_bg);
                    changeButton.setClickable(true);
                    changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                } else {
                    changeButton.setBackgroundResource(R.mipmap.login_bt_wathet_bg);
                    changeButton.setClickable(false);
                    changeButton.setTextColor(context.getResources().getColor(R.color.c_white_ffffff));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });

    }
}
