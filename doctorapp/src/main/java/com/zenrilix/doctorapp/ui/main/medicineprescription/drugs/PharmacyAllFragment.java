/*
 * The factory stores patientId in the fragment arguments. Every request sent through post gets
 * oftenUsedDrugs set to false before PharmacyFragment handles it.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugs;

import android.os.Bundle;

import java.util.Map;

/** The pharmacy's tab of all drugs: the drug search with its filters, not limited to often-used drugs. */
public class PharmacyAllFragment extends PharmacyFragment {

    public static PharmacyAllFragment newInstance(String patientId) {
        PharmacyAllFragment fragment = new PharmacyAllFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public <T> void post(int requestCode, String url, Map<String, Object> params, Class<T> tClass, boolean type, String logTag) {
        // The flag is written into the caller's own map, which then keeps it. A null map makes put
        // throw NullPointerException, and an unmodifiable one makes it throw
        // UnsupportedOperationException.
        params.put("oftenUsedDrugs", false);
        super.post(requestCode, url, params, tClass, type, logTag);
    }
}
