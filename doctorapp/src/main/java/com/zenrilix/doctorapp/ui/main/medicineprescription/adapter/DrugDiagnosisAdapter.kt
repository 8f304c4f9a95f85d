/*
 * Shows each restricted drug as a row with its name and one tappable chip per allowed diagnosis,
 * and rebuilds the chips on every bind. The caller shares listDis with this adapter. A chip is
 * drawn as chosen when its name is already in that list. A tap adds the name to the list and
 * reports it through onLineInterface.add.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenrilix.common.api.OnLineInterface
import com.zenrilix.common.network.entiry.prescription.CommitDrugData
import com.zenrilix.doctorapp.R

/**
 * The drugs whose use is restricted to some diagnoses, each with those diagnoses: one that the
 * prescription names shows as chosen, a tap on another adds it to the prescription's diagnoses
 * (listDis) and tells onLineInterface.add.
 */
class DrugDiagnosisAdapter(
    private val listDis: MutableList<String>,
    private val drugInfoList: MutableList<CommitDrugData.DataDTO.DrugInfoListDTO>,
    private val onLineInterface: OnLineInterface
) : RecyclerView.Adapter<DrugDiagnosisAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvDrugName: TextView = view.findViewById<TextView>(R.id.tv_drug_name)!!
        val llDiagnosis: LinearLayout = view.findViewById<LinearLayout>(R.id.ll_diagnosis)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_drug_diagnosis, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val drug = drugInfoList[position]
        holder.tvDrugName.text = drug.spuName
        // Holders are recycled, so chips left over from the previous drug are cleared before this
        // drug's chips are added.
        holder.llDiagnosis.removeAllViews()
        for (name in drug.diagnosisNameList) {
            val chip = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_diagnosis_option, holder.llDiagnosis, false) as TextView
            chip.text = name
            // Chosen state is read only at bind time; with listDis = [A], chip A binds selected
            // and white, and chip B binds dark.
            val chosen = listDis.contains(name)
            chip.isSelected = chosen
            chip.setTextColor(if (chosen) Color.WHITE else Color.parseColor("#333333"))
            chip.setOnClickListener {
                // A second tap on a name already in listDis adds and reports nothing, so the list
                // gets no duplicates.
                if (!listDis.contains(name)) {
                    listDis.add(name)
                    onLineInterface.add(name)
                }
            }
            holder.llDiagnosis.addView(chip)
        }
    }

    override fun getItemCount(): Int = drugInfoList.size
}
