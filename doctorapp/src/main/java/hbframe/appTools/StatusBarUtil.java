package hbframe.appTools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/** The older framework's status bar helper (smallest form): a white bar with dark icons over a light page. */
public class StatusBarUtil {
    public static void setStatusBarColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
