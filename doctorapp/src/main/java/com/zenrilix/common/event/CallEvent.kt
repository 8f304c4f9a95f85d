package com.zenrilix.common.event

/** EventBus event about a call: its type and its state. */
class CallEvent(val type: Int, val state: Int)
