package com.zenrilix.data.entity

/** A consultation the app keeps: its order number, and whether its purchase may still be set free. */
data class InquiryEntity(
    val orderNo: String,
    val isShowBuyDrugFreeWindow: Boolean
)
