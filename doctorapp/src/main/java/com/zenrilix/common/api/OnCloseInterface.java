package com.zenrilix.common.api;

/** Tells whether the user confirmed (true) or cancelled (false) when a dialog closed. */
public interface OnCloseInterface {
    void onClose(boolean isSure);
}
