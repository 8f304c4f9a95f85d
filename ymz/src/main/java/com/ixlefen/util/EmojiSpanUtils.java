/*
 * Turns emoji marks in text into images, or into their readable meanings, using the pattern map
 * filled by EmojiDataUtils. getSmiledText wraps the text in a Spannable and lets addSmiles put an
 * ImageSpan over every match. getPatternEmojiMean does plain string replacement instead. Neither
 * changes anything until EmojiDataUtils has loaded, since the map starts empty.
 */
package com.ixlefen.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.ixlefen.model.EmojiItem;

import java.io.File;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanUtils {

    private static final Spannable.Factory spannableFactory = Spannable.Factory
            .getInstance();

    public static String getPatternEmojiMean(String sourceStr) {
        String tempStr = sourceStr;
        for (Map.Entry<Pattern, Object> entry : EmojiDataUtils.getEmojiPattern().entrySet()) {
            // Matches are searched for in the original string, but replacement happens in the
            // working copy. String.replace swaps every occurrence at once, so later finds of the
            // same key change nothing. Entries keyed by a meaning map to that same meaning,
            // leaving such text as it was.
            Matcher matcher = entry.getKey().matcher(sourceStr);
            while (matcher.find()) {
                String key = matcher.group();
                EmojiItem emotion = (EmojiItem) entry.getValue();
                tempStr = tempStr.replace(key, emotion.getEmojiMean());
            }
        }
        return tempStr;
    }

    private static boolean addSmiles(Context context, Spannable spannable, TextView textView) {
        boolean isPhiz = false;
        Resources resources = context.getResources();
        for (Map.Entry<Pattern, Object> entry : EmojiDataUtils.getEmojiPattern().entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                // An existing ImageSpan lying wholly inside the match is removed so the new one
                // replaces it. One that reaches past either edge blocks this match, which then
                // stays as text.
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(),
                        matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    isPhiz = true;
                    Object value = entry.getValue();
                    // Values that are path strings not starting with http are loaded from a file.
                    // A missing file or a directory ends the whole method with false, so later
                    // matches get no span.
                    if (value instanceof String && !((String) value).startsWith("http")) {
                        File file = new File((String) value);

                        if (!file.exists() || file.isDirectory()) {
                            return false;
                        }

                        spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
                                matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        EmojiItem smileItem = (EmojiItem) value;
                        Integer resId = smileItem.getEmojiId();
                        // The cast applies to the text size before the multiplication, giving an
                        // image 1.3 times the text height: a 42.5 px text size becomes 42 * 13 /
                        // 10 = 54 px square.
                        int size = (int) textView.getTextSize() * 13 / 10;
                        Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
                        bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                        ImageSpan imageSpan = new ImageSpan(context, bitmap);
                        spannable.setSpan(imageSpan, matcher.start(), matcher.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        return isPhiz;
    }

    public static Spannable getSmiledText(Context context, CharSequence text, TextView textView) {
        Spannable spannable = spannableFactory.newSpannable(text);
        // The boolean from addSmiles is ignored; the spannable is returned whether or not any
        // emoji matched.
        addSmiles(context, spannable, textView);
        return spannable;
    }

}
