/*
 * Base Android activity that remembers itself as a Context, sends progress and alert dialogs to
 * shared helper objects, and offers static reflective helpers that switch status bar icons to a
 * dark style on two vendor ROMs. The progress overloads and the alert overloads each add defaults
 * and pass everything on to the helpers' show methods. A progress dialog left open is closed in
 * onDestroy, so subclasses don't have to dismiss it on exit.
 */
package com.branerio.sdk.casign.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.WindowManager;

import com.branerio.sdk.casign.R;
import com.branerio.sdk.casign.listener.SmartDialogClickListener;
import com.branerio.sdk.casign.utils.AlertDialogUtils;
import com.branerio.sdk.casign.utils.LoadingDialogUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BaseActivity extends Activity {

  /**
   * Set to this in onCreate, so it stays null until onCreate has run.
   */
  protected Context mContext;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mContext = this;
  }

  /**
   * Returning true tells the framework the thumbnail is handled; nothing is drawn into outBitmap
   * or canvas here.
   */
  @Override
  public boolean onCreateThumbnail(Bitmap outBitmap, Canvas canvas) {
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Runs after super.onDestroy so any loading dialog still showing does not outlive the
    // activity.
    dismiss();
  }

  /**
   * Empty hook for subclasses to override; no code in this class calls it.
   */
  @SuppressWarnings("EmptyMethod")
  public void onReady() {

  }

  public void showProgress(@NonNull final Context context) {
    // Uses an empty title and the default loading text from string resources.
    LoadingDialogUtils.getInstance().show(context, "", getString(R.string.tip_dialog_loadding));
  }

  public void showProgress(@NonNull final Context context,
      @NonNull CharSequence description) {
    LoadingDialogUtils.getInstance().show(context, "", description);
  }

  public void showProgress(@NonNull final Context context,
      @NonNull CharSequence title,
      @NonNull final CharSequence description) {
    LoadingDialogUtils.getInstance().show(context, title, description);
  }

  public void dismiss() {
    LoadingDialogUtils.getInstance().dismiss();
  }

  public void showAlertDialog(@NonNull final Context context, @NonNull String message,
      @NonNull String confirm) {
    // The shorter overloads fill in a null title, an empty detail string and, where missing, a
    // null listener, then land in the six-argument form.
    showAlertDialog(context, null, message, "", confirm, null);
  }

  public void showAlertDialog(@NonNull final Context context,
      @NonNull String message,
      @NonNull String confirm,
      @Nullable SmartDialogClickListener listener) {
    showAlertDialog(context, null, message, "", confirm, listener);
  }

  public void showAlertDialog(@NonNull final Context context, @Nullable String title,
      @NonNull String message, @NonNull String confirm, @Nullable SmartDialogClickListener listener) {
    showAlertDialog(context, title, message, "", confirm, listener);
  }

  public void showAlertDialog(@NonNull final Context context,
      @Nullable String mTitle,
      @NonNull String mContent,
      @NonNull String mContentDetail,
      @NonNull String mConfirm,
      @Nullable SmartDialogClickListener listener) {
    AlertDialogUtils.getInstance()
        .showSmartDialog(context, mTitle, mContent, mContentDetail, mConfirm, listener);
  }

  /**
   * 设置MIUI状态栏字体及图标是否为深色
   */
  public static boolean setMiuiDarkStatusBar(Activity activity, boolean darkmode) {
    boolean result = true;
    // The setter is looked up on the window's runtime class, because the method exists only on
    // that vendor's window implementation.
    Class clazz = activity.getWindow().getClass();
    try {
      // On other devices this class is missing, so lookup throws, the catch runs and false is
      // returned.
      Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
      // The field is static, so the argument passed to getInt is ignored.
      int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
          .getInt(layoutParams);
      Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
      // The second argument is always the dark-mode flag, while the first is the flag or 0, which
      // picks dark or light.
      extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
    } catch (Exception e) {
      e.printStackTrace();
      result = false;
    }
    return result;
  }

  /**
   * 设置MEIZU状态栏字体及图标是否为深色
   *
   * @param activity 需要设置的activity
   * @param dark 是否把状态栏字体及图标颜色设置为深色
   * @return boolean 成功执行返回true
   */
  public static boolean setMeizuDarkStatusBar(Activity activity, boolean dark) {
    // A null activity returns false without touching any window.
    boolean result = false;
    if (activity != null) {
      try {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        Field darkFlag = WindowManager.LayoutParams.class
            .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class
            .getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        // The constant is static, so it is read with a null receiver.
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        // Only the one bit changes and the other vendor flags are kept: with bit 4 and value 1,
        // dark gives 5 and light gives 1.
        if (dark) {
          value |= bit;
        } else {
          value &= ~bit;
        }
        meizuFlags.setInt(lp, value);
        // Changing lp alone does not update the window, so the modified attributes must be set
        // back.
        activity.getWindow().setAttributes(lp);
        result = true;
      } catch (Exception e) {
        // Any reflection failure, such as a missing field on other devices, makes the method
        // return false.
        result = false;
      }
    }
    return result;
  }

}
