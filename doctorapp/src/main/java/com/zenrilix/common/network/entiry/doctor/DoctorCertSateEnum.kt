/*
 * Because certificateState is kept as an ordinal, reordering or inserting constants changes what
 * every stored number means.
 */
package com.zenrilix.common.network.entiry.doctor

/**
 * The certification state; DoctorData.certificateState is its ordinal: 0 initial, 1 under review,
 * 2 passed, 3 rejected, 4 not applied (waiting for the first submission, the default).
 */
enum class DoctorCertSateEnum {
    CERT_INIT, CERT_IN, CERT_PASS, CERT_NO_PASS, CERT_WAIT
}
