/*
 * Offers two names for the same short toast; both go through Global, so empty messages and calls
 * before init show nothing.
 */
package com.zenrilix.doctorapp.common.util;

import com.zenrilix.doctorapp.common.base.Global;

/** Short toasts of the older screens. */
public class ToastUtils {

    public static void showShort(String msg) {
        Global.showToast(msg);
    }

    public static void show(String msg) {
        Global.showToast(msg);
    }
}
