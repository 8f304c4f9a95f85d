package com.zenrilix.doctorapp.event;

/** The drafted drugs changed: lists showing counts read them again. */
public class RefreshDrugsEvent {
}
