package com.zenrilix.doctorapp.event;

/** Asks the education search to hide its history. */
public class RefreshSearchHistoryShowEvent {
}
