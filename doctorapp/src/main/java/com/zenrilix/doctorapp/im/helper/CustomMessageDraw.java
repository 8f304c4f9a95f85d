/*
 * Dispatch runs in two stages. The message text is parsed once into a JsonObject and its type is
 * read as a string. A first switch then serves the types whose cards need their own shape
 * (CustomNoticeMessage, CustomFinishMessage or a map). Only the remaining types are decoded into
 * CustomMessage for a second switch. The boolean result tells the caller whether a card was drawn.
 */
package com.zenrilix.doctorapp.im.helper;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.zenrilix.common.utils.JsonUtils;

/**
 * Draws a custom IM message into its chat row: the type field of the message's JSON picks the card
 * (the controllers of this package), which is given the message in the form it reads and the patient
 * of the chat. A herbal purchase request (5003 with drugType 2) gets the herbal card. The screen is
 * the activity the cards open their pages from.
 */
public final class CustomMessageDraw {

    /**
     * Private, because the class offers only the static onDraw.
     */
    private CustomMessageDraw() {
    }

    /** Returns false, drawing nothing, for a message that is no JSON object or of a type no card shows. */
    public static boolean onDraw(Activity activity, ICustomMessageViewGroup parent, String json, String patientId) {
        JsonObject object;
        try {
            // Malformed text, and JSON that is an array or a single value, both throw a
            // RuntimeException here and end in false.
            object = JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            return false;
        }
        JsonElement typeField = object.get("type");
        // A missing or JSON-null type becomes "", which no case matches. A number such as 5003
        // reads as "5003", so numeric and string types route the same way.
        String type = typeField == null || typeField.isJsonNull() ? "" : typeField.getAsString();
        // One Gson per call, shared by the typed decodes below.
        Gson gson = new Gson();
        // Types handled here return before the CustomMessage decode, so their JSON is never read
        // into that class.
        switch (type) {
            case "100":
            case "101":
            case "201":
            case "202":
            case "203":
            case "204":
                CustomIMUIController100a101a201.onDraw(activity, parent, gson.fromJson(object, CustomNoticeMessage.class), patientId);
                return true;
            case "9":
                CustomIMUIController9.onDraw(activity, parent, gson.fromJson(object, CustomFinishMessage.class));
                return true;
            case "5017":
                // 5017 gets the raw JSON string turned into a map instead of a typed object.
                CustomMsgType5017.onDraw(activity, parent, JsonUtils.jsonToMap(json), patientId);
                return true;
        }
        // Reached by every type not taken above, including types that the second switch then
        // rejects.
        CustomMessage message = gson.fromJson(object, CustomMessage.class);
        switch (type) {
            case "1":
            case "2":
            case "500":
            case "502":
                CustomIMUIController1.onDraw(activity, parent, message);
                return true;
            case "3":
                CustomIMUIControllerBL.onDraw(activity, parent, message);
                return true;
            case "4":
            case "5":
                // The activity goes in twice: once as the screen and once as the controller's
                // final argument.
                CustomIMUIController2.onDraw(activity, parent, message, patientId, activity);
                return true;
            case "24":
                CustomIMUIController24.onDraw(activity, parent, message);
                return true;
            case "301":
                CustomIMUIController301.onDraw(activity, parent, message, patientId);
                return true;
            case "305":
                CustomIMUIController305.onDraw(activity, parent, message);
                return true;
            case "501":
                CustomIMUIController501.onDraw(activity, parent, message, activity);
                return true;
            case "700":
                CustomIMSystemMsg700.onDraw(activity, parent, message, patientId);
                return true;
            case "701":
                CustomMsg701.onDraw(activity, parent, message, patientId);
                return true;
            case "5001":
                CustomIMUIController5001.onDraw(activity, parent, message, patientId);
                return true;
            case "5003":
                // Worked case: data {"drugType":2} picks the herbal card. Any other drugType, or a
                // payload sent only as allBean so that getData is null, picks the general 5003
                // card.
                if (message.getData() != null && message.getData().getDrugType() == 2) {
                    CustomHerbs5003.onDraw(activity, parent, message, patientId);
                } else {
                    CustomIMUIController5003.onDraw(activity, parent, message, patientId);
                }
                return true;
            case "5008":
                CustomMsgType5008.onDraw(activity, parent, message, patientId);
                return true;
            case "5014":
                CustomMsgType5014.onDraw(activity, parent, message, patientId);
                return true;
            case "5018":
                CustomMsgType5018.onDraw(activity, parent, message, patientId);
                return true;
            case "5019":
                CustomMsgType5019.onDraw(activity, parent, message, patientId);
                return true;
            case "5020":
                CustomMsgType5020.onDraw(activity, parent, message, patientId);
                return true;
            default:
                // Types found in neither switch draw nothing.
                return false;
        }
    }
}
