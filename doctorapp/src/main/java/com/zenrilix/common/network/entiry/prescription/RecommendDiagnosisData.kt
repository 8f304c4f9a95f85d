package com.zenrilix.common.network.entiry.prescription

class RecommendDiagnosisData {
    class DataBean
}
