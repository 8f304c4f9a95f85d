/*
 * Keeps recent search keywords as a JSON array string in XCApplication.base_sp and shows them in a
 * simple list. The static getRecords and saveRecord do the storage and need no fragment instance,
 * so the search bar can save without this screen. The fragment reloads from storage in
 * initWidgets, in onResume and after clearing, so records and the adapter match what is stored. A
 * click looks up the model in records by the same position the adapter shows.
 */
package com.sytetix.android.fw.general.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.model.XCSearchRecordModel;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android_fw_general.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录：最近搜过的关键字（新的在前，不重复，最多 MAX_RECORD 条），点一条回调 OnRecordItemClickListener，
 * "清除记录"清空。记录存在 XCApplication.base_sp 的 SP_KEY 下，XCTitleSearchFragment 搜索时存入。
 */
public class XCSearchRecordFragment extends XCBaseFragment {

    public static final String SP_KEY = "xc_search_record";
    public static final int MAX_RECORD = 10;

    public interface OnRecordItemClickListener {
        void onRecordItemClickListener(XCSearchRecordModel model, String key_word, int position);
    }

    private ListView xc_id_search_record_listview;
    private TextView xc_id_search_record_clear;
    /**
     * Mirrors the adapter row by row; the click listener's records.get(position) relies on this
     * order.
     */
    private final List<XCSearchRecordModel> records = new ArrayList<XCSearchRecordModel>();
    private ArrayAdapter<String> adapter;
    private OnRecordItemClickListener onRecordItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, R.layout.xc_l_fragment_search_record);
    }

    @Override
    public void initWidgets() {
        xc_id_search_record_listview = getViewById(R.id.xc_id_search_record_listview);
        xc_id_search_record_clear = getViewById(R.id.xc_id_search_record_clear);
        adapter = new ArrayAdapter<String>(getActivity(), R.layout.xc_l_adapter_search_record_item, R.id.xc_id_search_record_item);
        xc_id_search_record_listview.setAdapter(adapter);
        refresh();
    }

    @Override
    public void listeners() {
        xc_id_search_record_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onRecordItemClickListener != null) {
                    // This list has no header view, so position indexes records directly.
                    XCSearchRecordModel model = records.get(position);
                    onRecordItemClickListener.onRecordItemClickListener(model, model.getKey_word(), position);
                }
            }
        });
        xc_id_search_record_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.xc_id_search_record_clear) {
            // Clearing writes an empty JSON array rather than removing the key; getRecords reads
            // it as an empty list.
            XCApplication.base_sp.putString(SP_KEY, "[]");
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // adapter is null until initWidgets runs, so an earlier onResume or outside call does
        // nothing.
        if (adapter == null) {
            return;
        }
        records.clear();
        records.addAll(getRecords());
        adapter.clear();
        for (XCSearchRecordModel m : records) {
            adapter.add(m.getKey_word());
        }
        // The clear control's visibility follows whether any records exist.
        setViewGone(!records.isEmpty(), xc_id_search_record_clear);
    }

    public void setOnRecordItemClickListener(OnRecordItemClickListener listener) {
        this.onRecordItemClickListener = listener;
    }

    /** 保存的记录，新的在前 */
    public static List<XCSearchRecordModel> getRecords() {
        return getRecords(SP_KEY);
    }

    /** 存在 spKey 下的记录（各搜索界面可以各存一份） */
    public static List<XCSearchRecordModel> getRecords(String spKey) {
        List<XCSearchRecordModel> list = new ArrayList<XCSearchRecordModel>();
        try {
            // A missing key reads as "[]". Each entry needs a "key_word" string, and "time" falls
            // back to 0 when absent. If one entry fails to parse, the entries read before it are
            // kept and the rest are skipped.
            JSONArray array = new JSONArray(XCApplication.base_sp.getString(spKey, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                list.add(new XCSearchRecordModel(o.getString("key_word"), o.optLong("time")));
            }
        } catch (Exception e) {
            // 没有或损坏的记录当作空
        }
        return list;
    }

    /** 存一个关键字：放到最前面，去掉相同的旧记录，超过 MAX_RECORD 的丢掉 */
    public static void saveRecord(String keyWord) {
        saveRecord(SP_KEY, keyWord);
    }

    public static void saveRecord(String spKey, String keyWord) {
        if (UtilString.isBlank(keyWord)) {
            return;
        }
        // Stored trimmed, so " abc" and "abc" count as the same keyword.
        String key = keyWord.trim();
        JSONArray array = new JSONArray();
        try {
            JSONObject first = new JSONObject();
            first.put("key_word", key);
            first.put("time", System.currentTimeMillis());
            // The new keyword goes first, then the stored ones in order. Example: stored [b, a, c]
            // plus "a" becomes [a with the current time, b, c]. With ten stored and a new word,
            // the last stored one is cut off.
            array.put(first);
            for (XCSearchRecordModel m : getRecords(spKey)) {
                // Checked before each add, so the array never holds more than MAX_RECORD entries.
                if (array.length() >= MAX_RECORD) {
                    break;
                }
                if (!key.equals(m.getKey_word())) {
                    JSONObject o = new JSONObject();
                    o.put("key_word", m.getKey_word());
                    o.put("time", m.getTime());
                    array.put(o);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Written even after an exception, with whatever entries were put into the array before
        // it.
        XCApplication.base_sp.putString(spKey, array.toString());
    }
}
