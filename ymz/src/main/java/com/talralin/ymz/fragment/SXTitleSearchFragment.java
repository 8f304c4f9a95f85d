/*
 * Wraps the framework's search title layout and keeps text and a text watcher that are set before
 * the view exists, applying them once initWidgets finds the field. A click on the field, a click
 * on the button and the keyboard's search action each go to their own listener. The button and
 * search-key paths first trim the field and save it under mTabName through keyWord, so the record
 * store already holds the keyword when the listener runs. The setters work whether they are called
 * before or after the view is created.
 */
package com.talralin.ymz.fragment;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.fragment.XCSearchRecordFragment;
import com.talralin.ymz.R;

/**
 * A search bar (the framework's layout xc_l_view_title_search): typing goes to the text watcher, a tap
 * on the field to OnEditTextClickedListener, the keyboard's search key to OnKeyBoardSearchListener and
 * the button to OnClickCancleButtonListener; both of the last two keep the keyword in the search records
 * of the bar's tab (setTabName).
 */
public class SXTitleSearchFragment extends XCBaseFragment {

    public interface OnKeyBoardSearchListener {
        void searchKeyDown(String key_word);
    }

    public interface OnClickCancleButtonListener {
        void clicked(String key_word);
    }

    public interface OnEditTextClickedListener {
        void clicked();
    }

    private EditText xc_id_title_search_edittext;
    private Button xc_id_title_search_button;
    /**
     * Only keywords saved after setTabName go under the new name; unlike
     * SXSearchRecordFragment.setTabName, changing it refreshes nothing.
     */
    private String mTabName = XCSearchRecordFragment.SP_KEY;
    private String mText;
    private TextWatcher mTextWatcher;
    private OnKeyBoardSearchListener mOnKeyBoardSearchListener;
    private OnClickCancleButtonListener mOnClickCancleButtonListener;
    private OnEditTextClickedListener mOnEditTextClickedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_view_title_search);
    }

    @Override
    public void initWidgets() {
        xc_id_title_search_edittext = getViewById(R.id.xc_id_title_search_edittext);
        xc_id_title_search_button = getViewById(R.id.xc_id_title_search_button);
        // mText is null when setText was never called, and then the layout's own text stays.
        if (mText != null) {
            xc_id_title_search_edittext.setText(mText);
        }
        if (mTextWatcher != null) {
            xc_id_title_search_edittext.addTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public void listeners() {
        xc_id_title_search_edittext.setOnClickListener(this);
        xc_id_title_search_button.setOnClickListener(this);
        xc_id_title_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so their default handling goes on.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                // Saving happens inside keyWord before the listener is called, so a record list
                // refreshed from the listener already shows the keyword.
                String key = keyWord();
                if (mOnKeyBoardSearchListener != null) {
                    mOnKeyBoardSearchListener.searchKeyDown(key);
                }
                // Returns true even with no listener, so the search key is used up and the keyword
                // is still saved.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xc_id_title_search_edittext) {
            if (mOnEditTextClickedListener != null) {
                mOnEditTextClickedListener.clicked();
            }
        } else if (v.getId() == R.id.xc_id_title_search_button) {
            String key = keyWord();
            if (mOnClickCancleButtonListener != null) {
                mOnClickCancleButtonListener.clicked(key);
            }
        }
    }

    /** The typed keyword, kept in the tab's search records */
    private String keyWord() {
        // Spaces at both ends are trimmed, so "  flu " is saved and returned as "flu".
        String key = xc_id_title_search_edittext.getText().toString().trim();
        XCSearchRecordFragment.saveRecord(mTabName, key);
        return key;
    }

    public void setTabName(String tabName) {
        mTabName = tabName;
    }

    public void setText(String text) {
        mText = text;
        // Before initWidgets the field is null; the text then waits in mText.
        if (xc_id_title_search_edittext != null) {
            xc_id_title_search_edittext.setText(text);
            // Puts the cursor after the new text.
            xc_id_title_search_edittext.setSelection(xc_id_title_search_edittext.length());
        }
    }

    public void setSearchTextWatcher(TextWatcher textWatcher) {
        mTextWatcher = textWatcher;
        // Once the view exists, each call adds another watcher to the field, and those added
        // earlier stay attached.
        if (xc_id_title_search_edittext != null) {
            xc_id_title_search_edittext.addTextChangedListener(textWatcher);
        }
    }

    public void setOnSearchlistener(OnKeyBoardSearchListener listener) {
        mOnKeyBoardSearchListener = listener;
    }

    public void setOnClickCancleButtonListener(OnClickCancleButtonListener listener) {
        mOnClickCancleButtonListener = listener;
    }

    public void setOnClicklistener(OnEditTextClickedListener listener) {
        mOnEditTextClickedListener = listener;
    }
}
