/*
 * One-flag event: the constructor sets isShow and receivers read the public field.
 */
package com.zenrilix.doctorapp.event;

/** Whether the doctor's own education shows its no-data view (isShow: it found nothing) after it loaded. */
public class RefreshEduMyNoDataEvent {
    public boolean isShow;

    public RefreshEduMyNoDataEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
