/*
 * Has no screen of its own. newIntent returns RealNameAuthActivity's Intent with busId 1, and the
 * caller starts it.
 */
package com.zenrilix.doctorapp.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zenrilix.doctorapp.ui.main.auth.RealNameAuthActivity;

/**
 * The certification centre's real-name step: the ID card's two sides of RealNameAuthActivity,
 * followed by the face check (busId 1), whose outcome is the centre's face status.
 */
public class RealNameActivity {
    public static Intent newIntent(Context context) {
        return RealNameAuthActivity.newIntent(context, 1);
    }
}
