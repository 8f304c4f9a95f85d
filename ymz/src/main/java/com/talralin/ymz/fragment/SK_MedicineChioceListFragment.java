/*
 * Lists medicines for selection on the framework's list-view fragment base. onCreateView builds an
 * SK_MedicineAdapter, gives it the check map and checkbox listener, and puts it in recommend mode
 * before the base class creates the view. The check map can be swapped either before or after the
 * adapter exists.
 */
package com.talralin.ymz.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralin.ymz.adapter.SK_MedicineAdapter;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择药品列表页面
 */

public class SK_MedicineChioceListFragment extends XCListViewFragment {
    // 选中药品Map<MedicineId,药品是否核查>
    private Map<String,Boolean> mCheckDrugMap = new HashMap<String, Boolean>();
    //药品适配器
    private SK_MedicineAdapter medicineAdapter;
    /**
     * Held until onCreateView hands it to the adapter; setting it later does not reach an already
     * built adapter.
     */
    private View.OnClickListener click;

    public SK_MedicineChioceListFragment(){

    }


   @SuppressLint("ValidFragment")
   public SK_MedicineChioceListFragment(Map<String,Boolean> mCheckDrugMap){
       this.mCheckDrugMap=mCheckDrugMap;
   }

    /**
     * Before onCreateView the map is only stored for later; afterwards it is also pushed straight
     * into the live adapter.
     */
    public  void setCheckDrugMap(Map<String,Boolean> mCheckDrugMap) {
        this.mCheckDrugMap = mCheckDrugMap;
        if(medicineAdapter!=null)
        {
            medicineAdapter.setCheckDrugMap(mCheckDrugMap);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A new adapter is built on every onCreateView call, so the map and listener are reapplied
        // from the fields each time.
        medicineAdapter =new  SK_MedicineAdapter(getActivity(), null,true);
       medicineAdapter.setCheckDrugMap(mCheckDrugMap);
        setAdapter(medicineAdapter);
        medicineAdapter.setCheckBoxOnClick(click);
        medicineAdapter.setIsRecomend(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    public  void setCheckBoxOnClick(View.OnClickListener click){
          this.click=click;
    }
    public void notifyChangeData() {
        // Skips the refresh while the base class field base_adapter is still null.
        if(base_adapter!=null)
        {
             base_adapter.notifyDataSetChanged();
        }

    }


}
