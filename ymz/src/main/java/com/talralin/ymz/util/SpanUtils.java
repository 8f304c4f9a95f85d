/*
 * Builds styled text segment by segment. Style calls queue spans in a list; the next append or
 * create passes them to applySpans, which attaches them from the last segment's start to the
 * current end. A style call therefore has to follow the append it is meant to style.
 */
package com.talralin.ymz.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接带样式的文字：append 开始一段，其后的 set* 作用于这一段，create 得到整段文字
 */
public class SpanUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private final List<Object> spans = new ArrayList<Object>();
    /**
     * Start offset of the most recently appended segment; styles set before any append apply from
     * offset 0.
     */
    private int start;

    public SpanUtils append(CharSequence text) {
        // Flushes the styles queued for the previous segment before start moves, or they would
        // land on the new text.
        applySpans();
        start = builder.length();
        builder.append(text);
        return this;
    }

    /** 字号，单位像素 */
    public SpanUtils setFontSize(int px) {
        spans.add(new AbsoluteSizeSpan(px));
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    public SpanUtils setUnderline() {
        spans.add(new UnderlineSpan());
        return this;
    }

    /** 这一段可点击（TextView 须设 LinkMovementMethod） */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        spans.add(clickSpan);
        return this;
    }

    public SpannableStringBuilder create() {
        // Flushes the last segment. create returns the same builder every time, so later appends
        // change text that was already handed out.
        applySpans();
        return builder;
    }

    private void applySpans() {
        for (Object span : spans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps a style from spreading onto text inserted later at
            // either edge.
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Cleared so each queued span styles one segment only:
        // append("a").setUnderline().append("b") underlines only "a".
        spans.clear();
    }
}
