/*
 * Any success callback makes the fragment re-run checkHerbsPrescription; the passed value is
 * ignored.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import com.zenrilix.common.api.OnBasicInterface

class CheckPrescriptionAfterFeeListener(private val fragment: HerbsPrescriptionFragment) : OnBasicInterface {
    override fun onSuccess(any: Any) {
        fragment.checkHerbsPrescription()
    }
}
