package com.hyphenate.exceptions;

/** Stand-in for HuanXin (Easemob) IM's checked exception. */
public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }
}
