/*
 * Logs the doctor out: it clears the stored user and doctor data, finishes every collected screen,
 * then opens the login screen by its ARouter route.
 */
package com.zenrilix.doctorapp.common.util;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.common.storage.UserDao;

/** Ends the doctor's session and hands over to the login module's screen. */
public class LoginUtils {
    /** The route of the login module's screen. */
    public static final String LOGIN_PATH = "/login/activity/login";

    public static void logOut(Context context) {
        UserDao.clear();
        DoctorDao.clear();
        // Finishing the collected screens before navigating means Back from the login screen
        // cannot return to any of them.
        ActivityCollector.finishAll();
        ARouter.getInstance().build(LOGIN_PATH).navigation();
    }
}
