package com.zenrilix.doctorapp.event;

/** Asks the doctor's own page ("me") to load its data again. */
public class RefreshMeEvent {
}
