package com.zenrilix.common.api;

/**
 * The callback that dialogs and pickers hand their result to: onSuccess with the chosen value, or
 * isConfirm with the user's yes or no. Each caller overrides the one it needs.
 */
public interface OnBasicInterface {
    default void onSuccess(Object o) {
    }

    default void isConfirm(boolean isConfirm) {
    }
}
