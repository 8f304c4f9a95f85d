package com.zenrilix.common.network.entiry.prescription

class DoctorStandardData {
    class DataBean
}
