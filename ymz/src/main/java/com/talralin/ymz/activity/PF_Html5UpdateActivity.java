package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Intent;

import com.talralin.ymz.JS_MainActivity;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.SP.UtilSP;

/**
 * The update of the app's native H5 pages: GeneralReqExceptionProcess opens it when the server asks
 * (from 0), the upgrade check at the start after it is done (from 1). The tree holds no H5 package and
 * no more of this screen: in its smallest form it has nothing to update, and at the start it goes on as
 * the start does, to the main screen when logged in, else to login.
 */
public class PF_Html5UpdateActivity extends DBActivity {

    public static final String FROM = "from";

    public static void launch(Activity activity, int from) {
        activity.startActivity(new Intent(activity, PF_Html5UpdateActivity.class).putExtra(FROM, from));
    }

    @Override
    public void initWidgets() {
        if (getIntent().getIntExtra(FROM, 0) == 1) {
            myStartActivity(UtilSP.isLogin() ? JS_MainActivity.class : LoginAndRegisterActivity.class);
        }
        myFinish();
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
    }
}
