/*
 * Immutable: the count is fixed by the constructor and read back with getMyCount.
 */
package com.zenrilix.doctorapp.event;

/** How many of the doctor's own education the search found. */
public class RefreshSearchMyCountEvent {
    private final int myCount;

    public RefreshSearchMyCountEvent(int myCount) {
        this.myCount = myCount;
    }

    public int getMyCount() {
        return myCount;
    }
}
