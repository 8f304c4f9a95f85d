package com.zenrilix.common.api;

/**
 * A callback with a two-part result (for example the chosen list and whether it was a click), or
 * the value left when the dialog closes.
 */
public interface OnTowInterface {
    default void onSuccess(Object any, Object any2) {
    }

    default void onClose(Object any) {
    }
}
