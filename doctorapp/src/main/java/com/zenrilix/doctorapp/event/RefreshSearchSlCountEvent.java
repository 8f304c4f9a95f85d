/*
 * The count is final: it is set once when the event is made and read with getSlCount.
 */
package com.zenrilix.doctorapp.event;

/** How many of the platform's recommended education the search found. */
public class RefreshSearchSlCountEvent {
    private final int slCount;

    public RefreshSearchSlCountEvent(int slCount) {
        this.slCount = slCount;
    }

    public int getSlCount() {
        return slCount;
    }
}
