/*
 * Serializable record of one HTTP exchange, with every field kept as a String: the calling
 * screen's title and class, the request type, request and response times, url, params, response
 * code, body and headers. It has plain accessors with no validation or conversion. Each field
 * stays null until its setter is called, and times and codes keep whatever text format the writer
 * used.
 */
package com.sytetix.android.fw.general.db;

import java.io.Serializable;

/**
 * 一次 http 请求的记录（HttpBeanDb 的一行）
 */
public class HttpBean implements Serializable {

    private String activityTitle;
    private String className;
    private String requestType;
    private String requestTime;
    private String responseTime;
    private String url;
    private String params;
    private String code;
    private String data;
    private String headers;

    /**
     * The no-arg constructor lets a record be filled field by field through the setters, for
     * example from a database row.
     */
    public HttpBean() {
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }
}
