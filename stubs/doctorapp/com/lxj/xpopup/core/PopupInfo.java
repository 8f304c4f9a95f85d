package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

/** Stand-in for XPopup's PopupInfo: the settings a popup is shown with, and the callback it reports to. */
public class PopupInfo {
    public View atView;
    public boolean autoOpenSoftInput;
    public SimpleCallback xPopupCallback;
}
