/*
 * Holds the connection settings for an MQTT client as strings: broker host and port, keep-alive
 * and timeout values, status, will, message and push topic names, a token and several ids. Most
 * getters hand back the raw string, but cleanSession, qos and retained are stored as text and
 * converted only when read, with class defaults passed as the fallback. clear() empties most
 * settings so the same instance can be refilled, and toString() dumps the stored text. The class
 * is Serializable with a fixed serialVersionUID.
 */
package com.talralin.ymz.model;

import com.sytetix.android.fw.general.util.UtilString;

import java.io.Serializable;

public class XC_MqttChatAddressModel implements Serializable {

    /**
     * Public scheme prefix; no method here joins it with host or port, which are stored as
     * separate strings.
     */
    public static final String TCP_HEAD = "tcp://";
    /**
     * Fixed so that serialized instances stay readable after compatible changes to the class;
     * changing it makes previously serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8461633826093329302L;
    /**
     * Fallbacks passed to UtilString for the three parsed settings: retained false, QoS 2 and
     * clean session false.
     */
    private static final boolean DEFAULT_RETAINED_PUBLISH = false;
    private static final int DEFAULT_QOS = 2;
    private static final boolean DEFAULT_CLEAN_SESSION = false;
    /**
     * Key string whose value equals its own name; nothing in this class reads it.
     */
    public static final String KEY_MQTT_ADDRESS_MODEL = "KEY_MQTT_ADDRESS_MODEL";
    /**
     * Every setting starts as "" so that an unset one reads as empty; numbers and flags are kept
     * as text, and only three of them are typed by their getters.
     */
    private String host = "";
    private String port = "";
    private String keepAliveInterval = "";
    private String cleanSession = "";
    private String statusTopicName = "";
    private String willTopicName = "";
    private String connectionTimeout = "";
    private String qos = "";
    private String retained = "";
    private String tracehost = "";
    private String msgPrivateTopicName = "";
    private String msgPublicTopicName = "";
    private String pushPublicTopicName = "";
    private String pushPrivateTopicName = "";
    private String sessionTimeout = "";
    private String token = "";
    private String doctorId = "";
    private String uniqueId = "";
    /**
     * Kept apart from pushPrivateTopicName and msgPrivateTopicName: each has its own setter, and
     * nothing here derives one from the other.
     */
    private String finalPushPrivateTopicName = "";
    private String finalMsgPrivateTopicName = "";
    private String address = "";
    /**
     * Not reset by clear(), so a device id survives when the instance is cleared and reused.
     */
    private String devicesId = "";

    public String getDevicesId() {
        return devicesId;
    }

    public void setDevicesId(String devicesId) {
        this.devicesId = devicesId;
    }

    public String getFinalPushPrivateTopicName() {
        return finalPushPrivateTopicName;
    }

    public void setFinalPushPrivateTopicName(String finalPushPrivateTopicName) {
        this.finalPushPrivateTopicName = finalPushPrivateTopicName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getFinalMsgPrivateTopicName() {
        return finalMsgPrivateTopicName;
    }

    public void setFinalMsgPrivateTopicName(String finalMsgPrivateTopicName) {
        this.finalMsgPrivateTopicName = finalMsgPrivateTopicName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public void setKeepAliveInterval(String keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    /**
     * Turns the stored text into a boolean with UtilString.toBool, passing DEFAULT_CLEAN_SESSION
     * (false) as the fallback; the setter takes a String, so the getter and setter types differ.
     */
    public boolean getCleanSession() {
        return UtilString.toBool(cleanSession, DEFAULT_CLEAN_SESSION);
    }

    public void setCleanSession(String cleanSession) {
        this.cleanSession = cleanSession;
    }

    public String getStatusTopicName() {
        return statusTopicName;
    }

    public void setStatusTopicName(String statusTopicName) {
        this.statusTopicName = statusTopicName;
    }

    public String getWillTopicName() {
        return willTopicName;
    }

    public void setWillTopicName(String willTopicName) {
        this.willTopicName = willTopicName;
    }

    public String getMsgPrivateTopicName() {
        return msgPrivateTopicName;
    }

    public void setMsgPrivateTopicName(String msgPrivateTopicName) {
        this.msgPrivateTopicName = msgPrivateTopicName;
    }

    public String getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(String connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * Uses the same pattern as getCleanSession: the text is converted by UtilString.toInt with
     * DEFAULT_QOS (2) as the fallback, and nothing here checks that the result lies within MQTT's
     * 0 to 2.
     */
    public int getQos() {
        return UtilString.toInt(qos, DEFAULT_QOS);
    }

    public void setQos(String qos) {
        this.qos = qos;
    }

    /**
     * Converted through UtilString.toBool with DEFAULT_RETAINED_PUBLISH (false) as the fallback.
     */
    public boolean getRetained() {
        return UtilString.toBool(retained, DEFAULT_RETAINED_PUBLISH);
    }

    public void setRetained(String retained) {
        this.retained = retained;
    }

    public String getTracehost() {
        return tracehost;
    }

    public void setTracehost(String tracehost) {
        this.tracehost = tracehost;
    }

    public String getMsgPublicTopicName() {
        return msgPublicTopicName;
    }

    public void setMsgPublicTopicName(String msgPublicTopicName) {
        this.msgPublicTopicName = msgPublicTopicName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPushPublicTopicName() {
        return pushPublicTopicName;
    }

    public void setPushPublicTopicName(String pushPublicTopicName) {
        this.pushPublicTopicName = pushPublicTopicName;
    }

    public String getPushPrivateTopicName() {
        return pushPrivateTopicName;
    }

    public void setPushPrivateTopicName(String pushPrivateTopicName) {
        this.pushPrivateTopicName = pushPrivateTopicName;
    }

    public String getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(String sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    /**
     * Resets every setting to "" except tracehost, sessionTimeout and devicesId, which keep their
     * values; afterwards the three parsed getters receive "" and so rely on the fallback handling
     * in UtilString.
     */
    public void clear() {
        host = "";
        port = "";
        keepAliveInterval = "";
        cleanSession = "";
        statusTopicName = "";
        willTopicName = "";
        msgPrivateTopicName = "";
        connectionTimeout = "";
        qos = "";
        retained = "";
        msgPublicTopicName = "";
        pushPublicTopicName = "";
        pushPrivateTopicName = "";
        token = "";
        doctorId = "";
        uniqueId = "";
        finalPushPrivateTopicName = "";
        finalMsgPrivateTopicName = "";
        address = "";
    }

    @Override
    public String toString() {
        // Prints the raw stored strings, not the parsed values, for every field except devicesId;
        // the token is included as is.
        return "XC_MqttChatAddressModel{" +
                "host='" + host + '\'' +
                ", port='" + port + '\'' +
                ", keepAliveInterval='" + keepAliveInterval + '\'' +
                ", cleanSession='" + cleanSession + '\'' +
                ", statusTopicName='" + statusTopicName + '\'' +
                ", willTopicName='" + willTopicName + '\'' +
                ", msgPrivateTopicName='" + msgPrivateTopicName + '\'' +
                ", connectionTimeout='" + connectionTimeout + '\'' +
                ", qos='" + qos + '\'' +
                ", retained='" + retained + '\'' +
                ", tracehost='" + tracehost + '\'' +
                ", msgPublicTopicName='" + msgPublicTopicName + '\'' +
                ", pushPublicTopicName='" + pushPublicTopicName + '\'' +
                ", pushPrivateTopicName='" + pushPrivateTopicName + '\'' +
                ", sessionTimeout='" + sessionTimeout + '\'' +
                ", token='" + token + '\'' +
                ", doctorId='" + doctorId + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", finalPushPrivateTopicName='" + finalPushPrivateTopicName + '\'' +
                ", finalMsgPrivateTopicName='" + finalMsgPrivateTopicName + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
