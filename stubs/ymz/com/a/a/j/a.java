package com.a.a.j;

import java.util.LinkedHashMap;

/** Stand-in for the request parameters of the obfuscated outside HTTP library (see com.a.a.b_2). */
public class a {
    final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
