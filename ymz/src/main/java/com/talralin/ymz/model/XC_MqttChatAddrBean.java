/*
 * Supplies key strings for a chat connection's settings (host, port, keep-alive, clean session,
 * timeout, qos, retained) and its status, will and message topic names. Each value equals its
 * field name.
 */
package com.talralin.ymz.model;

public class XC_MqttChatAddrBean {
    // 固有字段 ------------------------
    public String code = "code";
    public String msg = "msg";
    public String data = "data";
    public String host = "host";
    public String port = "port";
    public String keepAliveInterval = "keepAliveInterval";
    public String cleanSession = "cleanSession";

    public String statusTopicName = "statusTopicName";
    public String willTopicName = "willTopicName";
    public String msgTopicName = "msgTopicName";
    public String connectionTimeout = "connectionTimeout";
    public String qos = "qos";
    public String retained = "retained";
}
