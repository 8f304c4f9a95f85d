/*
 * Holds the quick-button action list and passes it to InputMoreQuickBtnLayout when the view is
 * created and again on updateUI. Call setActions before the view is created, since onCreateView
 * reads the list at that moment.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment;

import java.util.ArrayList;
import java.util.List;

public class InputQuickBtnFragment extends BaseInputFragment {

    private InputMoreQuickBtnLayout quickBtnLayout;

    private List<InputQuickBtnActionUnit> mInputMoreList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.chat_input_quickbtn_fragment, container, false);
        quickBtnLayout = parent.findViewById(R.id.input_quickbtn_area);
        quickBtnLayout.init(mInputMoreList);
        return parent;
    }


    public void updateUI() {
        // The layout field is set only in onCreateView, so this call works only after the view
        // exists.
        quickBtnLayout.init(mInputMoreList);
    }


    public void setActions(List<InputQuickBtnActionUnit> list) {
        // This only stores the list; the screen does not change until onCreateView or updateUI
        // runs.
        this.mInputMoreList = list;
    }


    /**
     * The argument is stored as the hasnew value, not used as an index. For example, with
     * refreshable units at 1 and 3, a call with 2 sets hasnew to 2 on both and refreshes rows 1
     * and 3, so the tip bar shows row 3's state.
     */
    public void notifiItemChange(int position) {
        if (mInputMoreList.size() > 0) {
            for (int i = 0; i < mInputMoreList.size(); i++) {
                if (mInputMoreList.get(i).isCanReflash()) {
                    mInputMoreList.get(i).setHasnew(position);
                    quickBtnLayout.notifiItemChange(i);
                }
            }

        }
    }
}
