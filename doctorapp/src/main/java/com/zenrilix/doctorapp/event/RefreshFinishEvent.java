package com.zenrilix.doctorapp.event;

/** The drug picking is over: the pharmacy closes. */
public class RefreshFinishEvent {
}
