package com.tencent.qcloud.tuicore.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.tencent.qcloud.tim.uikit.TUIKit;

/**
 * Stand-in for TUICore's PermissionRequester (not served here). has() asks the system: the name
 * "PermissionOverlayWindows" stands for drawing over other apps, any other name is a runtime permission.
 */
public class PermissionRequester {
    private static final String FLOAT_PERMISSION = "PermissionOverlayWindows";

    private final String[] permissions;

    private PermissionRequester(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionRequester newInstance(String... permissions) {
        return new PermissionRequester(permissions);
    }

    public boolean has() {
        Context context = TUIKit.getAppContext();
        if (context == null) {
            return false;
        }
        for (String permission : permissions) {
            boolean granted;
            if (FLOAT_PERMISSION.equals(permission)) {
                granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
            } else {
                granted = context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            }
            if (!granted) {
                return false;
            }
        }
        return true;
    }
}
