package com.zenrilix.common.network.entiry.prescription

class ChronicDisease {
    class DataBean
}
