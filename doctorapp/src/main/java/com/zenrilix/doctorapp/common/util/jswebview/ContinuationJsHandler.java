/*
 * Handles toPrescriptionDetail by opening a detail screen chosen by data.drugType: "2" opens the
 * herbs detail, "1" the western one, and any other value does nothing.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.content.Intent;

import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.drugdetail.WesternPrescriptionDetailActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class ContinuationJsHandler implements JsHandler {

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        JSONObject data = fromJs.optJSONObject("data");
        if (data == null) {
            return;
        }
        // The cast needs the WebView to be hosted by a WebViewActivity; any other context throws
        // ClassCastException, which is not caught here.
        WebViewActivity activity = (WebViewActivity) webView.getContext();
        String prescriptionNo = data.optString("prescriptionNo");
        String prescriptionType = data.optString("drugType");
        String patientId = data.optString("patientId");
        switch (prescriptionType) {
            case "2":
                Long orderNo;
                try {
                    // The herbs detail takes orderNo as a Long, so "12345" becomes 12345L, while
                    // an empty or non-numeric value breaks out without opening anything.
                    orderNo = Long.valueOf(prescriptionNo);
                } catch (NumberFormatException e) {
                    break;
                }
                Intent intent = new Intent(activity, HerbsPrescriptionDetailActivity.class);
                intent.putExtra("orderNo", orderNo);
                intent.putExtra("patientId", patientId);
                activity.startActivity(intent);
                break;
            case "1":
                Intent western = new Intent(activity, WesternPrescriptionDetailActivity.class);
                // The western screen gets orderNo as the raw String, with no number check.
                western.putExtra("orderNo", prescriptionNo);
                western.putExtra("patientId", patientId);

                activity.startActivity(western);
                break;
        }
    }

    @Override
    public String action() {
        return "toPrescriptionDetail";
    }
}
