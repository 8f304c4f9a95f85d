package com.zenrilix.doctorapp.event;

/** Posted when the doctor's chats changed; the patient list reloads on it. */
public class RefreshChatEvent {
}
