/*
 * Lists the doctor's weekly visiting hours and starts the screen that adds one. requestTimeList
 * posts doctorId and token. On success, toDbyOutOfTimes turns the first data element's
 * cloudWorkTime rows into one DbyOutOfTime per valid weekday, which is both shown through
 * SX_DbyOutOfTimeAdapter and kept in dbyOutOfTimes. The 新增 button passes itemLimits, built from
 * that same field, so the counts reflect the last successful load. The list is fetched in
 * onCreate, in onNetRefresh and again after the add screen returns data.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SX_DbyOutOfTimeAdapter;
import com.talralin.ymz.model.DbyOutOfTime;
import com.talralin.ymz.model.DbyOutofDate;
import com.talralin.ymz.model.ItemLimit;
import com.talralin.ymz.util.AppConfig;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 出诊时间：按星期列出医生的出诊时段（workTime_timeList 的 cloudWorkTime，weekIndex 1 至 7 为周一至周日，
 * work 为 "08:00-12:00;14:00-18:00"）；"新增"打开 SX_AddNewOutofTimeActivity，带上每天已有的时段数
 * （ItemLimit，按"周一"等名字），加好回来后重新取列表
 */
public class SX_OutOfTimeActivity extends XCBaseActivity {

    /**
     * Request code for the add screen; onActivityResult refetches only for this code.
     */
    public static final int REQUEST_ADD = 1;
    /**
     * The index is weekIndex minus one, so weekIndex 1 maps to 周一 and 7 to 周日.
     */
    private static final String[] WEEKS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private XCTitleCommonFragment titleFragment;
    private ListView listView;
    /**
     * Replaced on each successful load and read by itemLimits. Before the first load it is empty,
     * so pressing 新增 then sends an empty limit list.
     */
    private List<DbyOutOfTime> dbyOutOfTimes = new ArrayList<DbyOutOfTime>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sx_l_activity_out_of_time);
        super.onCreate(savedInstanceState);
        titleFragment = new XCTitleCommonFragment();
        titleFragment.setTitleLeft(true, "");
        titleFragment.setTitleCenter(true, "出诊时间");
        titleFragment.setTitleRight2(true, 0, "新增");
        addFragment(R.id.xc_id_model_titlebar, titleFragment);
        titleFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {
            @Override
            public void onRight2TextViewClick() {
                Intent intent = new Intent(SX_OutOfTimeActivity.this, SX_AddNewOutofTimeActivity.class);
                intent.putParcelableArrayListExtra("ItemLimit", itemLimits());
                myStartActivityForResult(intent, REQUEST_ADD);
            }
        });
        requestTimeList();
    }

    @Override
    public void initWidgets() {
        listView = getViewById(R.id.sx_id_out_of_time_list);
    }

    @Override
    public void listeners() {
    }

    @Override
    public void onNetRefresh() {
        requestTimeList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SX_AddNewOutofTimeActivity hands the new slot back with result code 0
        if (requestCode == REQUEST_ADD && data != null) {
            // Any returned intent triggers a refetch, whatever its result code. Leaving the add
            // screen without a result gives null data and no request.
            requestTimeList();
        }
    }

    /** 每个星期名字已有的时段数 */
    private ArrayList<ItemLimit> itemLimits() {
        // Builds one limit per listed day, whose count is that day's number of time slots. For
        // example, a day whose work was "08:00-12:00;14:00-18:00" gives count 2, and days the
        // server did not return get no entry.
        ArrayList<ItemLimit> limits = new ArrayList<ItemLimit>();
        for (DbyOutOfTime d : dbyOutOfTimes) {
            ItemLimit limit = new ItemLimit();
            limit.setWeekIndex(d.getDbyWeek());
            // The cast relies on toDbyOutOfTimes having stored a List under DBY_OUT_OF_DATE.
            limit.setCount(((List<?>) d.getDbyOutOfdate().get("DBY_OUT_OF_DATE")).size());
            limits.add(limit);
        }
        return limits;
    }

    private void requestTimeList() {
        RequestParams params = new RequestParams();
        // Both values come from shared preferences and default to an empty string.
        params.put("doctorId", spGet("doctorId", ""));
        params.put("token", spGet("token", ""));
        XCHttpAsyn.postAsyn(true, this, AppConfig.getUrl(AppConfig.workTime_timeList), params, new XCHttpResponseHandler(this) {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
                if (result_boolean) {
                    List<XCJsonBean> data = result_bean.getList("data");
                    // Only the first element of data is read; a missing or empty data array yields
                    // an empty list.
                    dbyOutOfTimes = toDbyOutOfTimes(data == null || data.isEmpty() ? null : data.get(0).getList("cloudWorkTime"));
                    // A new adapter replaces the old one on every successful load.
                    listView.setAdapter(new SX_DbyOutOfTimeAdapter(SX_OutOfTimeActivity.this, dbyOutOfTimes));
                } else {
                    // On failure, the shown list and dbyOutOfTimes stay as they were.
                    shortToast(getMsg());
                }
            }
        });
    }

    /**
     * Static and free of view state, so it works on any parsed list. A row is skipped when its
     * weekIndex is missing or not an integer (parseInt throws NumberFormatException for both) or
     * lies outside 1 to 7. Rows keep the server's order, and two rows with the same weekIndex
     * become two entries.
     */
    static List<DbyOutOfTime> toDbyOutOfTimes(List<XCJsonBean> cloudWorkTime) {
        List<DbyOutOfTime> list = new ArrayList<DbyOutOfTime>();
        if (cloudWorkTime == null) {
            return list;
        }
        for (XCJsonBean x : cloudWorkTime) {
            int week;
            try {
                week = Integer.parseInt(x.getString("weekIndex"));
            } catch (NumberFormatException e) {
                continue;
            }
            if (week < 1 || week > 7) {
                continue;
            }
            List<DbyOutofDate> dates = new ArrayList<DbyOutofDate>();
            // Empty pieces are dropped, so "08:00-12:00;" gives one slot. A missing work value
            // still lists the day, with no slots.
            for (String date : x.getString("work", "").split(";")) {
                if (!date.equals("")) {
                    dates.add(new DbyOutofDate(false, date));
                }
            }
            XCJsonBean bean = new XCJsonBean();
            bean.set("DBY_OUT_OF_DATE", dates);
            bean.setString("WORK_ID", x.getString("workId"));
            // For example, weekIndex "3" with workId "w1" becomes an entry named 周三 whose bean
            // holds the slot list and WORK_ID "w1".
            list.add(new DbyOutOfTime(WEEKS[week - 1], bean));
        }
        return list;
    }
}
