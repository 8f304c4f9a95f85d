/*
 * Read-only holder of an agreement's numeric id and its page address; it has no setters.
 */
package com.branerio.sdk.casign.model;

/** The signing agreement: its id and the address of its page */
public class Protocol {

    private long id;
    private String contentUrl;

    public long getId() {
        return id;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
