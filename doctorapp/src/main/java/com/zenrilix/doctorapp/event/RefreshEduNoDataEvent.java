/*
 * Holds just the isShow flag, given at construction and read from the field.
 */
package com.zenrilix.doctorapp.event;

/** Whether the list of all (platform) education shows its no-data view (isShow: it found nothing) after it loaded. */
public class RefreshEduNoDataEvent {
    public boolean isShow;

    public RefreshEduNoDataEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
