/*
 * Loads the emoji table from the asset emoji_properties.xml and keeps it in static fields shared
 * by every instance. Each parsed entry gets its drawable id looked up by resource name. It is then
 * registered twice in a pattern map, once under its mark and once under its meaning, and
 * EmojiSpanUtils reads that map to find emoji text. Creating an instance triggers a load only
 * while either static collection is empty, and getEmojiPattern returns an empty map until some
 * instance has been constructed.
 */
package com.ixlefen.util;

import android.content.Context;
import android.util.Xml;

import com.ixlefen.model.EmojiItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

public class EmojiDataUtils {

    private Context context;
    private static List<EmojiItem> smileItemList = new ArrayList<>();
    private static Map<Pattern, Object> emojiPattern = new HashMap<>();

    public EmojiDataUtils(Context context) {
        this.context = context;
        // A reload runs if either collection is empty; the list is replaced, while the pattern map
        // only gains entries.
        if (smileItemList.isEmpty() || emojiPattern.isEmpty()) {
            smileItemList = getEmotions();
        }
    }

    public List<EmojiItem> getEmojiData() {
        return smileItemList;
    }

    public static Map<Pattern, Object> getEmojiPattern() {
        return emojiPattern;
    }

    /**
     * 这里获取的是XMl解析
     */

    private List<EmojiItem> getEmotions() {
        List<EmojiItem> emotions = null;
        EmojiItem emotion = null;
        XmlPullParser xmlPullParser = Xml.newPullParser();
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().getAssets().open("emoji_properties.xml");
            xmlPullParser.setInput(inputStream, "utf-8");
            int event = xmlPullParser.getEventType();
            // This is a pull loop. An emotion start tag opens a new item, its child tags fill in
            // the mark, meaning and resource name through nextText, and the emotion end tag
            // finishes the item and stores it.
            while (event != XmlPullParser.END_DOCUMENT) {
                switch (event) {
                    // The list exists only once the parser reports the document start, so an
                    // exception before that makes the method return null.
                    case XmlPullParser.START_DOCUMENT:
                        emotions = new ArrayList<>();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = xmlPullParser.getName();
                        if ("emotion".equals(name)) {
                            emotion = new EmojiItem();
                        } else if ("emotion_mark".equals(name)) {
                            String emotionMark = xmlPullParser.nextText();
                            emotion.setEmojiMark(emotionMark);
                        } else if ("emotion_name".equals(name)) {
                            emotion.setEmojiMean(xmlPullParser.nextText());
                        } else if ("res_name".equals(name)) {
                            emotion.setResName(xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if ("emotion".equals(xmlPullParser.getName())) {
                            // The same object goes into the list and into both pattern entries, so
                            // the id set just after adding is seen through all of them.
                            emotions.add(emotion);
                            int resId = getResId(emotion.getResName());
                            emotion.setEmojiId(resId);
                            addPattern(emotion.getEmojiMark(), emotion);
                            addPattern(emotion.getEmojiMean(), emotion);
                            emotion = null;
                        }
                        break;
                    default:
                        break;
                }
                event = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return emotions;
    }

    private int getResId(String resId) {
        // Resolves a drawable by name within this app's package; Resources.getIdentifier returns 0
        // when no drawable has that name.
        return context.getResources().getIdentifier(resId, "drawable", context.getPackageName());
    }

    private static void addPattern(String emotionMark, Object obj) {
        // Pattern.quote makes the text match literally, so marks containing regex characters such
        // as brackets need no escaping.
        emojiPattern.put(Pattern.compile(Pattern.quote(emotionMark)), obj);
    }

}
