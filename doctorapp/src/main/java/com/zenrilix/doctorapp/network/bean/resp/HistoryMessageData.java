/*
 * Models one page of chat history as the server answers it, either as direct messages or as group
 * messages, each MessageListBean holding a Payload. A Payload is itself a MsgContent. A direct
 * message's text, data or media addresses sit on the payload itself, while a group message nests
 * them one level down in msgContent, with msgType naming the kind. Older pages are fetched by
 * sending nextObjectId back until isCompleted turns true.
 */
package com.zenrilix.doctorapp.network.bean.resp;

import com.tencent.qcloud.tim.uikit.modules.message.ImageInfo;

import java.util.List;

/**
 * A page of a conversation's history, newest first: the one-to-one messages, or a group's (whose
 * content lies in payload.msgContent), the cursor of the next older page and whether none is left.
 */
public class HistoryMessageData {
    /**
     * Only the list for the kind of chat asked about is expected, so the other one may stay null
     * after mapping.
     */
    private List<MessageListBean> messageList;
    private List<MessageListBean> groupMessageList;
    /**
     * Sent back with the next request to get the page older than this one; it is only meaningful
     * while isCompleted is false.
     */
    private String nextObjectId;
    private boolean isCompleted;

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public List<MessageListBean> getGroupMessageList() {
        return groupMessageList;
    }

    public String getNextObjectId() {
        return nextObjectId;
    }

    /**
     * The getter is named isIsCompleted because the boolean field is itself called isCompleted and
     * the getter adds the prefix again; callers must use this name.
     */
    public boolean isIsCompleted() {
        return isCompleted;
    }

    /** One message: who sent it to whom, when (ms), its kind (MsgTypeEnum's value) and its content. */
    public static class MessageListBean {
        private String fromAccount;
        private String toAccount;
        private long time;
        private int type;
        private Payload payload;

        /**
         * The empty constructor lets the answer be mapped onto a fresh instance field by field.
         */
        public MessageListBean() {
        }

        /** A message sent from this device (the chat's own text), shown before the server holds it. */
        public MessageListBean(String fromAccount, String toAccount, long time, int type, Payload payload) {
            this.fromAccount = fromAccount;
            this.toAccount = toAccount;
            this.time = time;
            this.type = type;
            this.payload = payload;
        }

        public String getFromAccount() {
            return fromAccount;
        }

        public String getToAccount() {
            return toAccount;
        }

        public long getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        /**
         * Kind is the only field of a message with a setter: everything else is fixed once the
         * message is built, but the kind can still be rewritten.
         */
        public void setType(int type) {
            this.type = type;
        }

        public Payload getPayload() {
            return payload;
        }
    }

    /** A message's content by its kind: text; a custom message's data; a sound or an image's addresses. */
    public static class MsgContent {
        /**
         * Fields that do not apply to a message's kind stay null, or 0 for second, so readers must
         * pick fields by the kind.
         */
        private String text;
        private String data;
        private String desc;
        private String ext;
        private int second;
        private String sound;
        private String url;
        private String thumbUrl;
        private String videoUrl;
        private List<ImageInfo> imageInfoArray;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getExt() {
            return ext;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public int getSecond() {
            return second;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public String getSound() {
            return sound;
        }

        public void setSound(String sound) {
            this.sound = sound;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public List<ImageInfo> getImageInfoArray() {
            return imageInfoArray;
        }

        public void setImageInfoArray(List<ImageInfo> imageInfoArray) {
            this.imageInfoArray = imageInfoArray;
        }
    }

    /** The content as sent: a group message names its kind (msgType) and holds the content in msgContent. */
    public static class Payload extends MsgContent {
        /**
         * Only a group message sets this; on a direct message it stays null, and the content
         * fields inherited from MsgContent are read instead.
         */
        private String msgType;
        /**
         * The nested content of a group message; a direct message never needs this level, because
         * Payload already extends MsgContent.
         */
        private MsgContent msgContent;

        public String getMsgType() {
            return msgType;
        }

        public MsgContent getMsgContent() {
            return msgContent;
        }
    }
}
