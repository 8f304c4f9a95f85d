/*
 * Holds one emoji entry: the mark text inserted into input, a readable meaning, a drawable name
 * and its resolved resource id, plus a flag for the delete cell. It has plain getters and setters;
 * the strings default to empty and the id to -1 until set.
 */
package com.ixlefen.model;

public class EmojiItem {

    private String emojiMean = ""; // 表情图片中文描述
    private String emojiMark = ""; // 表情图片协议标志
    private int emojiId = -1; // 表情资源id,在真正使用的时候需要通过getResId来获取资源id
    /**
     * Set only on the delete cell the keyboard builds; grid clicks check it to send a delete key
     * instead of inserting text.
     */
    private boolean isDel = false; // 删除键
    private String resName = ""; // 资源名称

    public String getEmojiMean() {
        return emojiMean;
    }

    public void setEmojiMean(String emojiMean) {
        this.emojiMean = emojiMean;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getEmojiMark() {
        return emojiMark;
    }

    public void setEmojiMark(String emojiMark) {
        this.emojiMark = emojiMark;
    }


}
