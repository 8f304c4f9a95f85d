package com.zenrilix.common.network.entiry.prescription.herbs

/** The herbal prescription being written, and what it is written for. */
class HerbsPrescription {
    class BusinessData
    class HerbsPrescriptionInfo
    class MedicationTime
    class DeType
    class Forbidden
}
