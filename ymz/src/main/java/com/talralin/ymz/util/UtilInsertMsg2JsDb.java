/*
 * Stores one chat message in the chat-list database opened for its doctor's self id. A null model
 * is ignored, and any exception while cloning or inserting is printed and swallowed.
 */
package com.talralin.ymz.util;

import android.content.Context;

import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;

/**
 * 将消息插入JS聊天列表数据库
 */
public class UtilInsertMsg2JsDb {
    /**
     * @Description :插入消息; 发送者为 -1 的消息以发送者 0、文本类型(1)的副本插入
     */
    public static void insert(Context context, XC_ChatModel chatModel) {
        if(chatModel != null){
            try {
                // The sender is compared as the string "-1", so a sender stored in another form
                // takes the else branch.
                if(String.valueOf(-1).equals(chatModel.getSender())){
                    XC_ChatModel innerBean  = (XC_ChatModel) chatModel.clone();
                    innerBean.setSender(String.valueOf(0));
                    innerBean.setMsgType(String.valueOf(1));
                    // The database is chosen by the doctor self id of the copy, which carries over
                    // from the original model.
                    JS_ChatListDB.getInstance(context,innerBean.getUserDoctor().getDoctorSelfId()).insertNewChatInfo(innerBean);
                }else {
                    JS_ChatListDB.getInstance(context,chatModel.getUserDoctor().getDoctorSelfId()).insertNewChatInfo(chatModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
