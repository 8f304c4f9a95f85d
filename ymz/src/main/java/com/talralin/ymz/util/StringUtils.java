/*
 * String helpers for display and validation. They shorten text with a suffix, turn fen amounts
 * into yuan strings, run whole-string regex checks, build input-length regexes from limits in
 * GlobalConfigSP, and flag characters outside an allowed set. Every getMoneyString overload ends
 * in the double version, which formats to two decimals.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.sytetix.android.fw.general.util.UtilString;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    public static final String SUFFIX_THREE_POINT = "...";

    /**
     * Cuts only when maxIndex is between 0 and length - 2; otherwise the text is returned whole.
     * For "abcdef" (length 6), maxIndex 3 with SUFFIX_THREE_POINT gives "abc...", while maxIndex 5
     * or -1 returns "abcdef". The suffix is appended after the cut, so the result can be longer
     * than maxIndex.
     */
    public static String getSuffixSubString(String yuanStr, int maxIndex, String suffix) {
        int length = yuanStr.length();
        String returnStr = null;

        if (maxIndex < 0)
            returnStr = yuanStr;
        else if (maxIndex >= length - 1)
            returnStr = yuanStr;
        else {
            returnStr = yuanStr.substring(0, maxIndex) + suffix;
        }
        return returnStr;
    }

    //单位 FEN 变为 YUAN
    public static String getMoney(String value) {
        // Integer division drops the fen remainder, so "250" becomes "2", not "2.50".
        long valueLong = UtilString.toLong(value) / 100;
        return String.valueOf(valueLong);
    }

    //单位 FEN 变为 YUAN
    public static long getMoneyLong(String value) {
        return UtilString.toLong(value) / 100;
    }

    /**
     * 以人民币的方式转化金额
     *
     * @param value 元
     * @return String 元
     */
    public static String getMoneyString(double value) {
        String money = "0.00";
        // Negative amounts are shown as "0.00". The "0.00" pattern always prints two decimals, so
        // 1.5 becomes "1.50".
        if (value < 0) {
            value = 0;
        }
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            money = df.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return money;
    }

    /**
     * 以人民币的方式转化金额
     *
     * @param value 分
     * @return String 元
     */
    public static String getMoneyString(long value) {
        // Dividing by 100.0 keeps the fen, so 12345 becomes "123.45".
        return getMoneyString(value / 100.0);
    }

    /**
     * 以人民币的方式转化金额
     *
     * @param value 分
     * @return String 元
     */
    public static String getMoneyString(String value) {
        double d = 0;
        try {
            // Text that is not a number leaves d at 0, which gives "0.00".
            d = Double.parseDouble(value) / 100;
        } catch (java.lang.NumberFormatException e) {
        }
        return getMoneyString(d);
    }

    /**
     * @param src     原字符串
     * @param pattern 正则表达式
     * @return
     */
    public static boolean isAccordPattern(String src, String pattern) {
        boolean result = false;
        try {
            // matches() requires the whole string to fit the pattern. A pattern that fails to
            // compile, or any other exception, gives false.
            Pattern p = Pattern.compile(pattern);
            Matcher m = p.matcher(src);
            result = m.matches();
        } catch (Exception e) {
        }
        return result;
    }

// ^ 一行的开头;$ 一行的结尾;\s 空格; "^[\\s]*$" 空行;
// [1234567890] 单个字符的集合 -[]另一种写法; [...\s...] 转义无所谓;[], 的转义要用反斜杠\

    private static String VALIDATE_REGEX_OTHERS = "^[A-Za-z0-9\u4E00-\u9FA5" +
            "\u3000-\u301e\ufe10-\ufe19\ufe30-\ufe44\ufe50-\ufe6b\uff01-\uffee" +
            "\\s" +
            "-/:;()$&@\".,?!'\\[\\]{}#%\\^*+=_\\\\|~<>€£¥•]{";


    /**
     * Appends MIN, MAX and the closing brace to complete the quantifier opened at the end of
     * VALIDATE_REGEX_OTHERS, so the regex limits the length of the whole input. If the limits came
     * back as 0 and 300, the pattern would end with {0,300}.
     */
    public static String getValidateRegexOthers() {
        int MAX = GlobalConfigSP.getLimitValue("introduction", 0, 300);//个人简介最多多少字

        int MIN = GlobalConfigSP.getLimitValue("introduction", 1, 0);//个人简介最少多少字
        return VALIDATE_REGEX_OTHERS + MIN + "," + MAX + "}";
    }

    public final static String NAME_REGEX = "^[A-Za-z0-9\u4E00-\u9FA5" +
            "-/:;()$&@\".,?!'\\[\\]{}#%\\^*+=_\\\\|~<>€£¥•·]{";

    /**
     * Builds the pattern the same way as getValidateRegexOthers, with limits read under realName.
     */
    public static String getNameRegex() {
        int MAX = GlobalConfigSP.getLimitValue("realName", 0, 19);//姓名最多多少字
        int MIN = GlobalConfigSP.getLimitValue("realName", 1, 1);//姓名最少多少字
        return NAME_REGEX + MIN + "," + MAX + "}";
    }

    /**
     * 检测表情
     *
     * @param str
     * @return 如果包含有表情返回true反之false
     */
    public static boolean containsEmoji(String str) {
        boolean result = false;
        // Gives false whenever UtilString.isBlank reports the string blank.
        if (!UtilString.isBlank(str)) {
            int len = str.length();
            for (int i = 0; i < len; i++) {
                char codePoint = str.charAt(i);
                // A char counts as emoji when it falls outside the ranges isEmojiCharacter
                // accepts. Characters above U+FFFF, which include most emoji, are stored as two
                // surrogate chars in 0xD800 to 0xDFFF. That range is not accepted, so such text
                // returns true. Control characters other than tab, line feed and carriage return
                // also return true.
                if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                    result = true;
                    break;
                }
            }
            return result;
        } else {
            return result;
        }

    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }
}
