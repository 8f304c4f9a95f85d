/*
 * Uses the same argument setup as the other pharmacy tabs. post always sends to the recommendation
 * address, ignoring the url passed in, and adds the patient id from the arguments to the
 * parameters.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugs;

import android.os.Bundle;

import com.zenrilix.doctorapp.common.util.URLConfig;

import java.util.Map;

/**
 * The pharmacy's tab of the drugs the system recommends for the patient: the drug list with its
 * paging and filters, asked of the recommendation for this patient.
 */
public class PharmacyRecommendDrugFragment extends PharmacyFragment {

    public static PharmacyRecommendDrugFragment newInstance(String patientId) {
        PharmacyRecommendDrugFragment fragment = new PharmacyRecommendDrugFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag) {
        // With no arguments, the key is still put with a null value. Otherwise the id is the one
        // newInstance stored.
        params.put("patientId", getArguments() == null ? null : getArguments().getString("patientId"));
        super.post(requestCode, URLConfig.recommendDrugs, params, tClass, type, logTag);
    }
}
