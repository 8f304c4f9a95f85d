/*
 * Turns the chat-server settings reply into a connection model for an MQTT client. Values from the
 * first "data" element are copied as strings, then identity fields are added from locally stored
 * user and device data, and finally the connect address and per-doctor topic names are built from
 * those values. There is no exception handling, so a null bean or a failing read reaches the
 * caller.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_MqttChatAddressModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2MqttChatAddressModel {

    /**
     * Always returns a model; with a null or empty "data" list it is returned with nothing set.
     */
    public static XC_MqttChatAddressModel parse(XCJsonBean bean) {
        XC_MqttChatAddressModel model = new XC_MqttChatAddressModel();
        List<XCJsonBean> list = bean.getList("data");
        if (list != null && list.size() > 0) {
            XCJsonBean chatAddrBean = list.get(0);
            if (chatAddrBean != null) {
                model.setCleanSession(chatAddrBean.getString("cleanSession"));
                model.setConnectionTimeout(chatAddrBean.getString("connectionTimeout"));
                model.setHost(chatAddrBean.getString("host"));
                model.setKeepAliveInterval(chatAddrBean.getString("keepAliveInterval"));
                model.setPort(chatAddrBean.getString("port"));
                model.setStatusTopicName(chatAddrBean.getString("statusTopicName"));
                model.setWillTopicName(chatAddrBean.getString("willTopicName"));
                model.setQos(chatAddrBean.getString("qos"));
                model.setRetained(chatAddrBean.getString("retained"));
                model.setMsgPrivateTopicName(chatAddrBean.getString("msgTopicName"));
                model.setMsgPublicTopicName(chatAddrBean.getString("publicTopicName"));
                model.setPushPublicTopicName(chatAddrBean.getString("publicPushTopicName"));
                model.setPushPrivateTopicName(chatAddrBean.getString("privatePushTopicName"));
                model.setTracehost(chatAddrBean.getString("tracehost"));
                model.setSessionTimeout(chatAddrBean.getString("sessionTimeout"));

                // The doctor id must be set first, because the unique id and both final topic
                // names read it back through getDoctorId.
                model.setDoctorId(UtilSP.getUserId());
                model.setUniqueId(AppConfig.getMqttClientID(model.getDoctorId()));
                model.setToken(UtilSP.getUserToken());
                model.setAddress("tcp://" + model.getHost() + ":" + model.getPort());
                model.setDevicesId(GlobalConfigSP.getDeviceId(XCApplication.getInstance()));

                // Appends the doctor id directly to the base topic, e.g. "t/" with id "42" gives
                // "t/42"; no separator is added.
                model.setFinalPushPrivateTopicName(model.getPushPrivateTopicName() + model.getDoctorId());
                model.setFinalMsgPrivateTopicName(model.getMsgPrivateTopicName() + model.getDoctorId());
            }
        }
        return model;
    }
}
