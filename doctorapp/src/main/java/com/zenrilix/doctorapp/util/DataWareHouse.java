/*
 * Reads the token string kept in the private SharedPreferences file named DataWareHouse.
 */
package com.zenrilix.doctorapp.util;

import android.content.Context;

import com.zenrilix.doctorapp.MyApplication;

/**
 * The session store of the app's older versions: an update keeps the token that they stored, and
 * the welcome page takes it over into UserDao.
 */
public class DataWareHouse {
    private static final String NAME = "DataWareHouse";

    public static String getToken() {
        // An absent token yields an empty string, not null.
        return MyApplication.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE).getString("token", "");
    }
}
