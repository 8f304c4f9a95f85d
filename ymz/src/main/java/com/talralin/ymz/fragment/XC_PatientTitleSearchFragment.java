/*
 * Extends the framework's search title bar by replacing its editor action listener after
 * super.listeners() has set up everything else. When a search key is pressed and a listener is
 * set, the keyword is saved through the one-argument saveRecord and then passed to the listener.
 * Otherwise the action is left to default handling.
 */
package com.talralin.ymz.fragment;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.sytetix.android.fw.general.fragment.XCSearchRecordFragment;
import com.sytetix.android.fw.general.fragment.XCTitleSearchFragment;
import com.talralin.ymz.R;

/**
 * 患者搜索的标题栏：框架的搜索标题栏，另把键盘上的搜索键交给 OnKeyBoardSearchListener（关键字同样存进搜索记录）
 */
public class XC_PatientTitleSearchFragment extends XCTitleSearchFragment {

    public interface OnKeyBoardSearchListener {
        void searchKeyDown(String key_word);
    }

    private OnKeyBoardSearchListener onKeyBoardSearchListener;

    @Override
    public void listeners() {
        // super runs first, so the setOnEditorActionListener below replaces any listener the
        // framework put on the same field.
        super.listeners();
        EditText editText = getViewById(R.id.xc_id_title_search_edittext);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && onKeyBoardSearchListener != null) {
                    XCSearchRecordFragment.saveRecord(getKeyWord());
                    onKeyBoardSearchListener.searchKeyDown(getKeyWord());
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnSearchlistener(OnKeyBoardSearchListener listener) {
        this.onKeyBoardSearchListener = listener;
    }
}
