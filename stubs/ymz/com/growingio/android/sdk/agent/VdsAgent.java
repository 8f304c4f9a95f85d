package com.growingio.android.sdk.agent;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for GrowingIO's VdsAgent, the hooks that the analytics SDK's build plugin put into the app's
 * code. The tracking hooks record nothing. The hooks that took the place of a call (start an activity,
 * show a dialog or toast, load a URL, read an EditText) do that call, as the code it replaced did.
 */
public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }

    public static void onItemClick(Object listener, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onGroupClick(Object listener, ExpandableListView parent, View view, int groupPosition, long id) {
    }

    public static void onCheckedChanged(Object listener, RadioGroup group, int checkedId) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
    }

    public static void showToast(Toast toast) {
        toast.show();
    }

    public static void loadUrl(WebView webView, String url) {
        webView.loadUrl(url);
    }

    public static CharSequence trackEditTextSilent(TextView textView) {
        return textView.getText();
    }
}
