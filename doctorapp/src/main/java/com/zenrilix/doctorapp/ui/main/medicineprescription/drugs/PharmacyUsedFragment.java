/*
 * Adds only a factory that stores patientId in the arguments. Requests, their parameters and their
 * address are left entirely to PharmacyFragment.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugs;

import android.os.Bundle;

/** The pharmacy's tab of the doctor's often-used drugs: the drug search with often-used drugs on. */
public class PharmacyUsedFragment extends PharmacyFragment {

    public static PharmacyUsedFragment newInstance(String patientId) {
        PharmacyUsedFragment fragment = new PharmacyUsedFragment();
        Bundle args = new Bundle();
        args.putString("patientId", patientId);
        fragment.setArguments(args);
        return fragment;
    }
}
