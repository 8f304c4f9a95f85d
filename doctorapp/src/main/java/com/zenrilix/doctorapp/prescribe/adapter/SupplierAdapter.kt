/*
 * Binds supplier and dosage pairs from the server to one row each. The adapter is built without a
 * list and is filled later.
 */
package com.zenrilix.doctorapp.prescribe.adapter

import com.zenrilix.common.base.BaseAdapter
import com.zenrilix.common.base.BaseViewHolder
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.doctorapp.databinding.ItemSupplierBinding

/** The pharmacies a herbal prescription can go to, each with its dosage form. */
class SupplierAdapter : BaseAdapter<BasicResponse.SupplierAssociationDosageRsn, ItemSupplierBinding>(ItemSupplierBinding::inflate) {

    override fun convert(holder: BaseViewHolder<ItemSupplierBinding>, item: BasicResponse.SupplierAssociationDosageRsn) {
        // A missing part becomes empty but the dot stays, so a null dosage name with supplier X
        // reads "·X".
        holder.binding.tvSupplierName.text = "${item.dosageName ?: ""}·${item.supplierName ?: ""}"
        holder.binding.tvSupplierContent.text = item.content
    }
}
