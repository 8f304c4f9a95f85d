/*
 * Has no screen of its own. newIntent only asks DoctorCertActivity for its Intent, tagged with the
 * "AuthenticationCenter" source, and the caller starts it.
 */
package com.zenrilix.doctorapp.ui.login;

import android.content.Context;
import android.content.Intent;

import com.zenrilix.user.DoctorCertActivity;

/**
 * The certification centre's next step after the real name: the practice certification of
 * DoctorCertActivity, opened by a calling screen (its back arrow returns there).
 */
public class AuthenticationActivity {
    public static Intent newIntent(Context context) {
        return DoctorCertActivity.Companion.newIntent(context, "AuthenticationCenter");
    }
}
