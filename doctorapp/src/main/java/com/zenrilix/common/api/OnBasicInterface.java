package com.zenrilix.common.api;

/**
 * The callback that dialogs and pickers hand their result to: onSuccess with the chosen value (a
 * Kotlin lambda can stand for it), or isConfirm with the user's yes or no.
 */
public interface OnBasicInterface {
    void onSuccess(Object o);

    default void isConfirm(boolean isConfirm) {
    }
}
