/*
 * Adapter with empty dismiss and cancel callbacks, so subclasses override only the events they
 * need.
 */
package com.branerio.sdk.casign.listener;

import com.branerio.sdk.casign.utils.AlertDialogUtils;

public abstract class SmartDialogClickListener implements AlertDialogUtils.DialogClickCallback {

  @Override
  public void dismiss() {

  }

  @Override
  public void cancel() {

  }
}
