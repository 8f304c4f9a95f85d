/*
 * Builds the JSON strings for outgoing chat messages from an XC_ChatModel, with one builder for
 * each message kind: plain text, media with an uploaded path, drug link and medicine assistant. It
 * also converts between a drug list and the JSON array that a drug-link message carries. Each
 * builder assembles the same envelope: send time, type, a session object, and to and from objects
 * holding the patient and doctor ids. It then fills content in its own way. Every builder logs its
 * result and returns the string "{}" if any step throws.
 */
package com.talralin.ymz.util;

import android.support.annotation.Nullable;

import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XC_IMCreateJson {

    /**
     * Key names for the JSON built and read here; the first four are final and the rest are plain
     * static fields, and id is reused inside both the to and from objects.
     */
    public static final String requireId = "requireId";
    public static final String expiration = "expiration";
    public static final String expireTime = "expireTime";
    public static final String originSendTime = "originSendTime";

    public static String sendTime = "sendTime";
    public static String content = "content";
    public static String type = "type";

    public static String headImg = "headImg";
    public static String id = "id";
    public static String name = "name";
    public static String remarkName = "remarkName";

    public static String to = "to";
    public static String from = "from";
    public static String path = "path";
    public static String timeLength = "timeLength";
    public static String size = "size";

    public static String dest = "dest";
    public static String orgin = "orgin";
    public static String items = "items";
    public static String bakup = "bakup";
    //药品关联
    public static String productId = "productId";
    public static String skuId = "skuId";
    public static String productName = "productName";
    public static String commonName = "commonName";
    public static String quantity = "quantity";
    public static String combin = "combin";
    public static String usage = "usage";
    public static String spec = "spec";

    public static String msgFormat = "msgFormat";

    //会话信息
    public static String session = "session";
    public static String sessionId = "sessionId";
    public static String beginTime = "beginTime";
    public static String payType = "payType";


    /**
     * Stores the message text directly under content as a string, and passes the send time through
     * UtilString.toLong before storing it.
     */
    public static String createTextJson(XC_ChatModel messagebean,int imMsgType) {
        String value = "{}";
        try {
            JSONObject mainjson = null;
            mainjson = new JSONObject();
            mainjson.put(sendTime,UtilString.toLong(messagebean.getMsgTime()));
            mainjson.put(type,imMsgType);
            mainjson.put(content, messagebean.getMessageText());
            // 会话信息
            JSONObject sessionJson = new JSONObject();
            sessionJson.put(sessionId,messagebean.getSessionId());
            sessionJson.put(beginTime,messagebean.getSessionBeginTime());
            sessionJson.put(payType,messagebean.getPayMode());
            
            
            mainjson.put(session,sessionJson);

            JSONObject toJson = new JSONObject();
            toJson.put(id, messagebean.getPatientId());
            mainjson.put(to, toJson);

            JSONObject fromJson = new JSONObject();
            fromJson.put(id, messagebean.getDoctorSelfId());
            mainjson.put(from, fromJson);

            XCApplication.base_log.i("createTextJson ---"+mainjson.toString());
            value = mainjson.toString();

        } catch (Exception e) {
            // Exceptions are only printed, so value keeps its initial "{}" and callers receive an
            // empty object instead of an error.
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds a media message whose content object holds the already uploaded http_path, the media
     * duration and the media size. Here the send time is stored as getMsgTime returns it, without
     * the UtilString.toLong step used by the other builders.
     */
    public static String createVoicePhotoMovieJson(XC_ChatModel messagebean,int imMsgType, String http_path) {
        String value = "{}";
        try {
            JSONObject mainjson = null;
            mainjson = new JSONObject();

            if ("2".equals(messagebean.getMsgType())){

            }


            mainjson.put(sendTime, messagebean.getMsgTime());
            mainjson.put(type,imMsgType);
            // 会话信息
            JSONObject sessionJson = new JSONObject();
            sessionJson.put(sessionId,messagebean.getSessionId());
            sessionJson.put(beginTime,messagebean.getSessionBeginTime());

            sessionJson.put(payType,messagebean.getPayMode());

            mainjson.put(session,sessionJson);

            JSONObject contentJson = new JSONObject();
            contentJson.put(path, http_path);
            contentJson.put(timeLength, messagebean.getMediaDuration());
            contentJson.put(size,messagebean.getMediaSize());

            mainjson.put(content, contentJson);

            JSONObject fromJson = new JSONObject();
            fromJson.put(id, messagebean.getDoctorSelfId());
            mainjson.put(from, fromJson);

            JSONObject toJson = new JSONObject();
            toJson.put(id, messagebean.getPatientId());
            mainjson.put(to, toJson);

            XCApplication.base_log.i("createVoicePhotoMovieJson---"+mainjson.toString());
            value = mainjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Builds a drug-link message; unlike the other builders, it passes the patient and doctor ids
     * through UtilString.toLong before storing them.
     */
    public static String createMedicineLinkJson(XC_ChatModel messagebean,int imMsgType){
    	String value = "{}";
        try {
            JSONObject mainjson = null;
            mainjson = new JSONObject();
            mainjson.put(sendTime,UtilString.toLong(messagebean.getMsgTime()));
           mainjson.put(type,imMsgType);

            // 会话信息
            JSONObject sessionJson = new JSONObject();
            sessionJson.put(sessionId,messagebean.getSessionId());
            sessionJson.put(beginTime,messagebean.getSessionBeginTime());
            sessionJson.put(payType,messagebean.getPayMode());

            mainjson.put(session,sessionJson);

            JSONObject toJson = new JSONObject();
            toJson.put(id, UtilString.toLong(messagebean.getPatientId()));
            mainjson.put(to,toJson);
            
            JSONObject fromJson = new JSONObject();
            fromJson.put(id, UtilString.toLong(messagebean.getDoctorSelfId()));
            mainjson.put(from,fromJson);
            
            JSONObject data = new JSONObject();
            // content is attached before data is filled; JSONObject keeps the reference, so the
            // fields added below still appear in the output.
            mainjson.put(content,data);
            data.put(requireId, messagebean.getRequireId());
            data.put(expiration, messagebean.getExpiration());
            // The message text must itself be a JSON array string, such as the one
            // getTextMedicineLinkString produces; otherwise the JSONArray constructor throws a
            // JSONException and the method returns "{}".
            JSONArray items = new JSONArray(messagebean.getMessageText());
            // A literal is used because the local items shadows the static key field of the same
            // name; both spell "items".
            data.put("items", items);
            XCApplication.base_log.i("medicine link json-----"+mainjson.toString());
            value = mainjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Reverses the drug-link encoding: it parses the message text into XCJsonBean entries and maps
     * each entry onto a new DrugBean through parse2ImDrugBean, keeping list order. It returns null
     * rather than an empty list when UtilCollection.isBlank reports the parsed list as blank, so
     * callers must check for null.
     */
    @Nullable
    public static List<DrugBean> linkMessageText2Drugs(XC_ChatModel chatModel){
    	List<XCJsonBean> jsonBeans = XCJsonParse.getJsonListParseData(chatModel.getMessageText());
    	if(UtilCollection.isBlank(jsonBeans)) return null;
    	List<DrugBean> drugBeans = new ArrayList<DrugBean>();
    	Parse2DrugBean parse = new Parse2DrugBean();
    	for (XCJsonBean xcJsonBean : jsonBeans) {
    		 drugBeans.add(parse.parse2ImDrugBean(new DrugBean(), xcJsonBean));
		}
    	return drugBeans;
    }
    
    /**
     * Builds a medicine-assistant message whose content object pairs dest, taken from
     * getMessageTextRecommand, with orgin, taken from the message text.
     */
    public static String createMedicineAssistantJson(XC_ChatModel messagebean,int imMsgType){
    	String value = "{}";
        try {
            JSONObject mainjson = null;
            mainjson = new JSONObject();
            mainjson.put(sendTime,UtilString.toLong(messagebean.getMsgTime()));
            mainjson.put(type,imMsgType);

            // 会话信息
            JSONObject sessionJson = new JSONObject();
            sessionJson.put(sessionId,messagebean.getSessionId());
            sessionJson.put(beginTime,messagebean.getSessionBeginTime());
            sessionJson.put(payType,messagebean.getPayMode());

            mainjson.put(session,sessionJson);

            JSONObject toJson = new JSONObject();
            toJson.put(id, messagebean.getPatientId());
            mainjson.put(to,toJson);
            
            JSONObject fromJson = new JSONObject();
            fromJson.put(id, messagebean.getDoctorSelfId());
            mainjson.put(from,fromJson);
            
            JSONObject data = new JSONObject();
            data.put(dest, messagebean.getMessageTextRecommand());
            data.put(orgin, messagebean.getMessageText());
            mainjson.put(content,data);
            XCApplication.base_log.i("createMedicineAssistantJson---"+mainjson.toString());
            value = mainjson.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
    
    /**
     * Returns the drug array as a string, which is the form createMedicineLinkJson later parses
     * back from a message text.
     */
    public static String getTextMedicineLinkString(List<DrugBean> drugBeans) {
        return getTextMedicineLinkJsonArray(drugBeans).toString();
    }
    /**获取药品关联的json*/
    public static JSONArray getTextMedicineLinkJsonArray(List<DrugBean> drugBeans) {
        JSONArray jsonArray = new JSONArray();
        
        try {
			// A blank list skips the loop and yields an empty array, never null.
			if (!UtilCollection.isBlank(drugBeans)) {
			    int i = 0;
			    for (DrugBean drugBean : drugBeans) {
			        JSONObject jsonObject = new JSONObject();
			        // Each drug becomes one object: its id goes under productId, its name under
			        // productName, and its usage comes from getImUsage.
			        jsonObject.put(bakup, drugBean.getBakup());
			        jsonObject.put(productId, drugBean.getId());
			        jsonObject.put(skuId, drugBean.getSkuId());
			        jsonObject.put(productName, drugBean.getName());
			        jsonObject.put(commonName, drugBean.getCommonName());
			        jsonObject.put(quantity, drugBean.getQuantity());
			        jsonObject.put(combin, drugBean.getCombin());
			        jsonObject.put(usage, drugBean.getImUsage());
			        jsonObject.put(spec, drugBean.getSpec());
			        // Because i starts at 0 and rises by one per drug, putting at index i appends
			        // in list order; for example, the third drug lands at index 2.
			        jsonArray.put(i++, jsonObject);
			    }
			}
		} catch (Exception e) {
			// If a put fails partway, the drugs already added stay in the returned array and the
			// remaining ones are dropped.
			e.printStackTrace();
		}
        
        return jsonArray;
    }
}
