package com.zenrilix.common.network.entiry.doctor

/**
 * The certification state; DoctorData.certificateState is its ordinal: 0 waiting for the first
 * submission, 1 under review, 2 passed, 3 rejected, 4 not applied.
 */
enum class DoctorCertSateEnum {
    CERT_WAIT, CERT_IN, CERT_PASS, CERT_NO_PASS, CERT_INIT
}
