package com.zenrilix.doctorapp.event;

/** A prescription was set as common: the common prescriptions are read again from page 1. */
public class RefreshHistryListEvent {
}
