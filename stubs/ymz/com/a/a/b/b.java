package com.a.a.b;

/** Stand-in for the cache modes of the obfuscated outside HTTP library (see com.a.a.b_2); the SDK sets NO_CACHE. */
public enum b {
    NO_CACHE
}
