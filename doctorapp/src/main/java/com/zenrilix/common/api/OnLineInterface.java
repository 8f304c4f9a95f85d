package com.zenrilix.common.api;

/** Adds or removes one entry of a list the user edits. */
public interface OnLineInterface {
    default void add(Object any) {
    }

    default void delete(Object any) {
    }
}
