/*
 * Carries a refresh flag for pharmacy listeners; the no-argument constructor sets it to true.
 */
package com.zenrilix.doctorapp.event;

public class RefreshPharmacyEvent {
    private boolean isRefresh;

    public RefreshPharmacyEvent(){
        isRefresh = true;
    }

    public RefreshPharmacyEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
