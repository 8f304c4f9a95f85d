/*
 * Holds an activity and the screen's permission description and, on each call, checks which
 * requested permissions are still missing before deciding whether to ask.
 */
package com.talralin.ymz.util.permission;

import android.app.Activity;

/**
 * Asks for the permissions that a screen (its PermissionInterface) needs. requestPermissions asks
 * only for those not yet granted, under the interface's request code, and the answer arrives in the
 * activity's onRequestPermissionsResult; when none is missing, or the system grants at install
 * (before 6.0), it reports success at once.
 */
public class PermissionHelper {

    private final Activity mActivity;
    private final PermissionInterface mPermissionInterface;

    public PermissionHelper(Activity activity, PermissionInterface permissionInterface) {
        mActivity = activity;
        mPermissionInterface = permissionInterface;
    }

    /**
     * Can be called again at any time; each call rechecks the current grants, so permissions
     * granted in between are not asked for again.
     */
    public void requestPermissions() {
        String[] deniedPermissions = PermissionUtil.getDeniedPermissions(mActivity, mPermissionInterface.getPermissions());
        // requestPermissionsSuccess is reported only when the list comes back null.
        if (deniedPermissions == null) {
            mPermissionInterface.requestPermissionsSuccess();
        } else {
            // Nothing here receives the answer, so requestPermissionsSuccess is not called on this
            // path.
            PermissionUtil.requestPermissions(mActivity, deniedPermissions, mPermissionInterface.getPermissionsRequestCode());
        }
    }
}
