/*
 * Makes the status bar white with dark icons.
 */
package hbframe.appTools;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** The older framework's status bar set-up: a white bar with dark icons. */
public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with this flag. The light-status-bar flag darkens
        // the icons so they show on white.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
