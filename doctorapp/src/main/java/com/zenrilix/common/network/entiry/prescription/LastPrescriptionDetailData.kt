package com.zenrilix.common.network.entiry.prescription

class LastPrescriptionDetailData {
    class DataBean {
        var drugs: DrugsBean? = null

        class DrugsBean {
            var drugList: List<DrugListBean>? = null

            class DrugListBean {
                var amount: Int = 0
                var spuName: String? = null
                var imgUrl: String? = null
            }
        }
    }
}
