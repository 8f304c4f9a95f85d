package com.zenrilix.common.network.entiry.prescription

class CommitDrugData {
    class DataDTO {
        var drugInfoList: List<DrugInfoListDTO>? = null

        class DrugInfoListDTO
    }
}
