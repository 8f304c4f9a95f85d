/*
 * Mutable event filled by its setters before sending; title stays null and isIm stays 0 until they
 * are called.
 */
package com.zenrilix.doctorapp.event;

/** The education search's text (title) changed; isIm is the business of the search (1 from a chat). */
public class RefreshSearchNameEvent {
    private String title;
    private int isIm;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsIm() {
        return isIm;
    }

    public void setIsIm(int isIm) {
        this.isIm = isIm;
    }
}
