package com.zenrilix.common.event

/** EventBus event that asks the chat screen to open the dialog that sets a consultation free. */
class OpenSetFreeDialogEvent
