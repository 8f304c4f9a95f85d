package com.zenrilix.doctorapp.event;

/** The patient education's work is done: its screens close. */
public class RefreshEduFinishEvent {
}
