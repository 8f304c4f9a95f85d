package com.zenrilix.doctorapp.event;

/** The drafted drugs were cleared: the shown counts go back to zero. */
public class RefreshAdapterEvent {
}
