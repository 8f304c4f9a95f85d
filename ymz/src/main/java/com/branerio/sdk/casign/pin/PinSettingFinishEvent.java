package com.branerio.sdk.casign.pin;

/** Posted when the PIN setting ends, so that both of its steps close */
public class PinSettingFinishEvent {
}
