package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for the project's copy of XPopup's SimpleCallback: each method is empty unless overridden.
 * onCheckData is the project's own: a popup with a choice reports the chosen item through it.
 */
public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }

    public void onCheckData(String data, int position, int currentPosition) {
    }
}
