package com.zenrilix.common.network.entiry.prescription

class PopUsageData {
    class DataBean
}
