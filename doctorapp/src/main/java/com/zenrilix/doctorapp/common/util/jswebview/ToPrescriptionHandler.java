/*
 * Answers the web page's "ReceiveAndAdd" call by opening a prescription screen preloaded with the
 * drugs the page sent. handleJs reads busType, the patient ids and an addDrug JSON array string.
 * busType 1 builds western drug records, 2 builds herb items, and any other value does nothing.
 * Both paths tag the business as BUY_MEDICINE and attach an enquiry info holding the page's
 * patientId. PrescriptionReturnIntentHelper then adds the return chat before the activity starts.
 */
package com.zenrilix.doctorapp.common.util.jswebview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.network.entiry.BasicResponse;
import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsItem;
import com.zenrilix.common.network.entiry.prescription.herbs.HerbsPrescription;
import com.zenrilix.doctorapp.prescribe.activity.HerbsPrescriptionActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.WesternMedicinePrescriptionActivity;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 前往处方笺页面
 */
public class ToPrescriptionHandler implements JsHandler {
    private static final String TAG = "webview 确认并加入处方";

    @Override
    public String action() {
        return "ReceiveAndAdd";
    }

    @Override
    public void handleJs(WebView webView, JSONObject fromJs) {
        Log.d(TAG, "handleJs: ToPrescriptionHandler");
        Context context = webView.getContext();
        JSONObject data = fromJs.optJSONObject("data");
        if (data == null) {
            return;
        }
        int busType = data.optInt("busType");
        String mPatientId = data.optString("patientId");
        String loginPatientId = data.optString("relaLoginPatientId");
        // optLong gives 0 when inquiryNo is missing or not a number.
        Long inquiryNo = data.optLong("inquiryNo");
        Log.d(TAG, "handleJs: busType = " + busType + ", mPatientId = " + mPatientId
                + ", inquiryNo = " + inquiryNo + ",relaLoginPatientId= " + loginPatientId);
        // relaLoginPatientId falls back to patientId, while the enquiry info below keeps patientId
        // in both paths.
        if (TextUtils.isEmpty(loginPatientId)) {
            loginPatientId = mPatientId;
        }
        BasicResponse.EnquiryInfo enquiryInfo = new BasicResponse.EnquiryInfo();
        enquiryInfo.setPatientId(mPatientId);

        try {
            String addDrugJson = data.optString("addDrug");
            // addDrug is a string holding a JSON array. When it is missing, optString gives an
            // empty string, which the JSONArray constructor rejects, so the catch is reached and
            // no screen opens.
            JSONArray addDrugArr = new JSONArray(addDrugJson);
            switch (busType) {
                case 1://西药
                    List<RecordsBean> recordsBeans = new ArrayList<>();
                    for (int i = 0; i < addDrugArr.length(); i++) {
                        JSONObject jsonObject = addDrugArr.getJSONObject(i);
                        RecordsBean recordsBean = new RecordsBean();
                        // Each element's cnt becomes the quantity; a missing cnt gives 0.
                        recordsBean.setNumber(jsonObject.optInt("cnt"));
                        recordsBean.setSpuName(jsonObject.optString("name"));//药品名称
                        recordsBean.setSpecCode(jsonObject.optString("specCode"));//商品code
                        recordsBean.setImgUrl(jsonObject.optString("imgUrl"));
                        recordsBeans.add(recordsBean);
                    }
                    BasicRequest.WesternBusinessData westernBusinessData = new BasicRequest.WesternBusinessData();
                    // The business code is the enum's ordinal, so it depends on the order of the
                    // PrescribingBus constants.
                    westernBusinessData.setBusiness(PrescribingBus.BUY_MEDICINE.ordinal());//BusinessType
                    westernBusinessData.setLoginPatientId(loginPatientId);
                    westernBusinessData.setDrugList(recordsBeans);
                    westernBusinessData.setEnquiryInfo(enquiryInfo);
                    Intent intent = WesternMedicinePrescriptionActivity.newIntent(context, westernBusinessData);
                    // This must run before startActivity, because the extras have to be on the
                    // intent when it is sent.
                    PrescriptionReturnIntentHelper.putReturnChatInfoFromContext(context, intent);
                    context.startActivity(intent);
                    break;
                case 2://中药
                    ArrayList<HerbsItem> herbsItemList = new ArrayList<>();
                    for (int i = 0; i < addDrugArr.length(); i++) {
                        JSONObject jsonObject = addDrugArr.getJSONObject(i);
                        HerbsItem herbsItem = new HerbsItem();
                        herbsItem.setHerbName(jsonObject.optString("name"));
                        herbsItem.setSpecCode(jsonObject.optString("specCode"));
                        // Herbs use cnt as a weight, not as a count.
                        herbsItem.setWeight(jsonObject.optInt("cnt"));
                        herbsItemList.add(herbsItem);
                    }
                    HerbsPrescription.BusinessData herbsBusinessData = new HerbsPrescription.BusinessData();
                    herbsBusinessData.setBusiness(PrescribingBus.BUY_MEDICINE.ordinal());
                    // Here loginPatientId must be numeric: Long.parseLong throws
                    // NumberFormatException otherwise, and only JSONException is caught below.
                    herbsBusinessData.setPatientId(Long.parseLong(loginPatientId));
                    herbsBusinessData.setInquiryNo(inquiryNo);
                    herbsBusinessData.setHerbsItem(herbsItemList);
                    herbsBusinessData.setEnquiryInfo(enquiryInfo);
                    Intent intent1 = HerbsPrescriptionActivity.Companion.newInstance(context, herbsBusinessData);
                    PrescriptionReturnIntentHelper.putReturnChatInfoFromContext(context, intent1);
                    context.startActivity(intent1);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
