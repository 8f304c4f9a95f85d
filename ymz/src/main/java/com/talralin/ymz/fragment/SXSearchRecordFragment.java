/*
 * Lists one tab's stored search records and reports taps, clearing, closing and keyboard changes
 * back to the host through the listener interfaces. Each adapter() call reads the records again
 * with XCSearchRecordFragment.getRecords and rebuilds mRecords and mAdapter together, so a list
 * position indexes both. Clearing writes an empty JSON array under the tab's key and then reads it
 * again. A global layout listener on the container compares the root view's height with the
 * window's visible frame to tell whether the keyboard is up.
 */
package com.talralin.ymz.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.fragment.XCSearchRecordFragment;
import com.talralin.ymz.R;
import com.talralin.ymz.db.search.XCSearchRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The search records of a tab (setTabName; SXTitleSearchFragment keeps them), newest first: a tap on one
 * goes to OnRecordItemClickListener, "清除记录" empties them, "关闭" goes to OnCloseClickListener. The
 * soft keyboard's showing and hiding (the window's visible height) go to OnKeyBoardStatusListener.
 */
public class SXSearchRecordFragment extends XCBaseFragment {

    public interface OnKeyBoardStatusListener {
        void onStatusChange(boolean is_key_board_show);
    }

    public interface OnCloseClickListener {
        void close();
    }

    public interface OnRecordItemClickListener {
        void onRecordItemClickListener(XCSearchRecordModel model, String key_word, int position);
    }

    private ListView xc_id_search_record_listview;
    private TextView xc_id_search_record_clear;
    private TextView sx_id_search_record_close;
    private ArrayAdapter<String> mAdapter;
    private final List<XCSearchRecordModel> mRecords = new ArrayList<XCSearchRecordModel>();
    /**
     * Defaults to the framework's SP_KEY, the same default SXTitleSearchFragment uses, so without
     * setTabName both read and write the same records.
     */
    private String mTabName = XCSearchRecordFragment.SP_KEY;
    /**
     * Last reported keyboard state, starting false; the listener is told only when a layout pass
     * finds a different value.
     */
    private boolean mIsKeyBoardShow;
    private OnKeyBoardStatusListener mOnKeyBoardStatusListener;
    private OnCloseClickListener mOnCloseClickListener;
    private OnRecordItemClickListener mOnRecordItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.sx_l_fragment_search_record);
    }

    @Override
    public void initWidgets() {
        xc_id_search_record_listview = getViewById(R.id.xc_id_search_record_listview);
        xc_id_search_record_clear = getViewById(R.id.xc_id_search_record_clear);
        sx_id_search_record_close = getViewById(R.id.sx_id_search_record_close);
        // Built here because it needs the activity; until this runs mAdapter is null and adapter()
        // returns at once.
        mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.xc_l_adapter_search_record_item, R.id.xc_id_search_record_item);
        xc_id_search_record_listview.setAdapter(mAdapter);
        adapter();
    }

    @Override
    public void listeners() {
        xc_id_search_record_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnRecordItemClickListener != null) {
                    // The list position is valid for mRecords because adapter() fills both lists
                    // in the same loop and order.
                    XCSearchRecordModel model = mRecords.get(position);
                    mOnRecordItemClickListener.onRecordItemClickListener(model, model.getKey_word(), position);
                }
            }
        });
        xc_id_search_record_clear.setOnClickListener(this);
        sx_id_search_record_close.setOnClickListener(this);
        mContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View root = mContainer.getRootView();
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // Counts the keyboard as shown when more than a quarter of the root's height lies
                // below the visible frame: a 1920 px root with visible.bottom 1100 leaves a gap of
                // 820, and 820 > 480 gives true, while bottom 1920 leaves 0 and gives false. A
                // root of height 0, before the first layout, always counts as hidden.
                boolean show = root.getHeight() > 0 && root.getHeight() - visible.bottom > root.getHeight() / 4;
                // Layout passes happen often, so only a change of state is passed on.
                if (show != mIsKeyBoardShow) {
                    mIsKeyBoardShow = show;
                    if (mOnKeyBoardStatusListener != null) {
                        mOnKeyBoardStatusListener.onStatusChange(show);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xc_id_search_record_clear) {
            // Puts an empty JSON array under the tab's key; adapter() then reads the tab back so
            // the list shows what the store now holds.
            XCApplication.base_sp.putString(mTabName, "[]");
            adapter();
        } else if (v.getId() == R.id.sx_id_search_record_close && mOnCloseClickListener != null) {
            mOnCloseClickListener.close();
        }
    }

    /** Shows the tab's records as they are now */
    public void adapter() {
        // setTabName may run before the view exists; then only the name is kept and initWidgets
        // fills the list later.
        if (mAdapter == null) {
            return;
        }
        // Both are emptied together so a refresh never leaves rows from the previous tab next to
        // the new ones.
        mRecords.clear();
        mAdapter.clear();
        for (com.sytetix.android.fw.general.model.XCSearchRecordModel record : XCSearchRecordFragment.getRecords(mTabName)) {
            // Each framework record is copied into the app's own model type, which is what the
            // click listener hands out.
            mRecords.add(new XCSearchRecordModel(record.getKey_word(), record.getTime()));
            mAdapter.add(record.getKey_word());
        }
        // The clear button's visibility is passed whether any record is left.
        setViewGone(!mRecords.isEmpty(), xc_id_search_record_clear);
    }

    public void setTabName(String tabName) {
        mTabName = tabName;
        adapter();
    }

    public void setOnKeyBoardStatusListener(OnKeyBoardStatusListener listener) {
        mOnKeyBoardStatusListener = listener;
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        mOnCloseClickListener = listener;
    }

    public void setOnRecordItemClickListener(OnRecordItemClickListener listener) {
        mOnRecordItemClickListener = listener;
    }
}
