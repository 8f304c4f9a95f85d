package com.zenrilix.doctorapp.event;

/** A drug was added to or removed from the doctor's common drugs: the common-drug list reads them again. */
public class RefreshUsedDrugsEvent {
}
