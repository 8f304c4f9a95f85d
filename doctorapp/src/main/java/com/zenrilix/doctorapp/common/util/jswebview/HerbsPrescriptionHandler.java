/*
 * Handles ChineseMaterialPrescription by opening the herbs prescribing screen. It builds a
 * BusinessData from the page's patientId, inquiryNo and prescriptionNo strings and passes it to
 * HerbsPrescriptionActivity.newInstance.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.content.Intent;
import android.text.TextUtils;

import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription;
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;

public class HerbsPrescriptionHandler implements JsHandler {

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        JSONObject data = fromJs.optJSONObject("data");
        if (data == null) {
            return;
        }
        // This requires a WebViewActivity host; the cast sits outside the try, so any other
        // context throws uncaught.
        WebViewActivity activity = (WebViewActivity) webView.getContext();
        String prescriptionNo = data.optString("prescriptionNo");
        String patientId = data.optString("patientId");
        String inquiryNo = data.optString("inquiryNo");
        try {
            HerbsPrescription.BusinessData businessData = new HerbsPrescription.BusinessData();
            // The business code is the ordinal of RECIPE_PRESCRIBING, so it changes if the
            // PrescribingBus constants are reordered.
            businessData.setBusiness(PrescribingBus.RECIPE_PRESCRIBING.ordinal());
            // Each id is set only when present; an empty string leaves that field at its default.
            if (!TextUtils.isEmpty(patientId)) {
                businessData.setPatientId(Long.parseLong(patientId));
            }
            if (!TextUtils.isEmpty(inquiryNo)) {
                businessData.setInquiryNo(Long.parseLong(inquiryNo));
            }
            if (!TextUtils.isEmpty(prescriptionNo)) {
                businessData.setPrescriptionNo(Long.parseLong(prescriptionNo));
            }
            Intent intent = HerbsPrescriptionActivity.Companion.newInstance(activity, businessData);
            activity.startActivity(intent);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String action() {
        return "ChineseMaterialPrescription";
    }
}
