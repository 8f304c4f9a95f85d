/*
 * Push counterpart of XC_MqttChatAddrBean: it adds publicTopicName, privateTopicName and
 * sslProperties, and has no status or message topic, qos or retained keys.
 */
package com.talralin.ymz.model;

/** PUSH MQTT 地址 */
public class XC_MqttPushAddrBean {
    // 固有字段 ------------------------
    public String code = "code";
    public String msg = "msg";
    public String data = "data";
    public String host = "host";
    public String port = "port";
    public String connectionTimeout = "connectionTimeout";
    public String keepAliveInterval = "keepAliveInterval";
    public String cleanSession = "cleanSession";

    public String willTopicName = "willTopicName";
    public String publicTopicName = "publicTopicName";
    public String privateTopicName = "privateTopicName";
    public String sslProperties = "sslProperties";
}
