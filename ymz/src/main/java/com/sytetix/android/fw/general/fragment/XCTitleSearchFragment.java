/*
 * Search bar with an input box and a button. The button and the keyboard search action both run
 * search(), which trims the text, saves it through XCSearchRecordFragment.saveRecord and passes it
 * to the listener. hint and isClickble are stored and applied in applyState, which initWidgets and
 * both setters call, so they can be set before the view exists. When isClickble is false the box
 * can't take focus, and its clicks go to OnEditTextClickedListener instead.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android_fw_general.R;

/**
 * 搜索标题栏：输入框加右边按钮。setIsClickble(false) 时输入框不能输入，点它回调 OnEditTextClickedListener
 * （用于跳到搜索界面）；按钮或键盘的搜索键回调 OnClickCancleButtonListener(关键字)，并把关键字存进搜索记录。
 */
public class XCTitleSearchFragment extends XCBaseFragment {

    public interface OnClickCancleButtonListener {
        void clicked(String key_word);
    }

    public interface OnEditTextClickedListener {
        void clicked();
    }

    private EditText xc_id_title_search_edittext;
    private Button xc_id_title_search_button;
    private String hint = "";
    /**
     * True by default: the box takes input and the button is shown.
     */
    private boolean isClickble = true;
    private OnClickCancleButtonListener onClickCancleButtonListener;
    private OnEditTextClickedListener onEditTextClickedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_view_title_search);
    }

    @Override
    public void initWidgets() {
        xc_id_title_search_edittext = getViewById(R.id.xc_id_title_search_edittext);
        xc_id_title_search_button = getViewById(R.id.xc_id_title_search_button);
        applyState();
    }

    @Override
    public void listeners() {
        xc_id_title_search_button.setOnClickListener(this);
        xc_id_title_search_edittext.setOnClickListener(this);
        xc_id_title_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; returning true consumes it, and other actions
                // fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.xc_id_title_search_button) {
            search();
        } else if (id == R.id.xc_id_title_search_edittext && !isClickble) {
            if (onEditTextClickedListener != null) {
                onEditTextClickedListener.clicked();
            }
        }
    }

    private void search() {
        String key = getKeyWord();
        // saveRecord ignores blank keywords, but the listener is still called, with an empty
        // string in that case.
        XCSearchRecordFragment.saveRecord(key);
        if (onClickCancleButtonListener != null) {
            onClickCancleButtonListener.clicked(key);
        }
    }

    public String getKeyWord() {
        // Returns "" before the view exists.
        return xc_id_title_search_edittext == null ? "" : xc_id_title_search_edittext.getText().toString().trim();
    }

    private void applyState() {
        // Before initWidgets only the fields are set; initWidgets calls this again once the views
        // exist.
        if (xc_id_title_search_edittext == null) {
            return;
        }
        xc_id_title_search_edittext.setHint(hint);
        // With focus and cursor off, the box only serves as a tap target; the button's visibility
        // follows the same flag.
        xc_id_title_search_edittext.setFocusable(isClickble);
        xc_id_title_search_edittext.setFocusableInTouchMode(isClickble);
        xc_id_title_search_edittext.setCursorVisible(isClickble);
        setViewGone(isClickble, xc_id_title_search_button);
    }

    public void setHint(String hint) {
        this.hint = hint;
        applyState();
    }

    /** false：输入框只作入口，不能输入 */
    public void setIsClickble(boolean isClickble) {
        this.isClickble = isClickble;
        applyState();
    }

    public void setOnClickCancleButtonListener(OnClickCancleButtonListener listener) {
        this.onClickCancleButtonListener = listener;
    }

    public void setOnClicklistener(OnEditTextClickedListener listener) {
        this.onEditTextClickedListener = listener;
    }
}
