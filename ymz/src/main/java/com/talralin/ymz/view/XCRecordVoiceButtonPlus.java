/*
 * A plain AppCompatButton that carries the recording time limits; 60 seconds counted down in 1000
 * ms steps gives 60 ticks.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 聊天的按住录音按钮
 */
public class XCRecordVoiceButtonPlus extends AppCompatButton {

    /** 一次录音最长的秒数，录音时从它倒数 */
    public static final int FAKE_TIME = 60;
    /** 倒数的间隔（毫秒） */
    public static final int SLEEP_TIME = 1000;

    public XCRecordVoiceButtonPlus(Context context) {
        super(context);
    }

    public XCRecordVoiceButtonPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRecordVoiceButtonPlus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
