/*
 * Reacts to every success callback by calling checkHerbsPrescription on the fragment, ignoring the
 * payload.
 */
package com.zenrilix.doctorapp.prescribe.fragment

import com.zenrilix.common.api.OnBasicInterface

class CheckPrescriptionListener(private val fragment: HerbsPrescriptionFragment) : OnBasicInterface {
    override fun onSuccess(any: Any) {
        fragment.checkHerbsPrescription()
    }
}
