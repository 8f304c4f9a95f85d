package com.zenrilix.common.network.entiry.prescription

class PatientBean {
    class DataBean
}
