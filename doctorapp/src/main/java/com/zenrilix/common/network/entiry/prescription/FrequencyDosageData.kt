package com.zenrilix.common.network.entiry.prescription

class FrequencyDosageData {
    class DataBean
}
