/*
 * Carries a single flag, fixed by the constructor and read directly from the public field.
 */
package com.zenrilix.doctorapp.event;

/** Whether the doctor's common (collected) education shows its no-data view (isShow: it found nothing) after it loaded. */
public class RefreshEduCollectionNoDataEvent {
    public boolean isShow;

    public RefreshEduCollectionNoDataEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
