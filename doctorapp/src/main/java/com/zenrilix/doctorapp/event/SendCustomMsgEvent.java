/*
 * Holds a JSON object as the payload of a custom message event.
 */
package com.zenrilix.doctorapp.event;

import org.json.JSONObject;

public class SendCustomMsgEvent {
    public JSONObject info;

    public SendCustomMsgEvent(JSONObject info){
        this.info = info;
    }
}
