package com.zenrilix.common.network.entiry.prescription

class PopDuageData {
    class DataBean
}
