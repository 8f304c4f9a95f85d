/*
 * Shows one patient's remarks for the doctor: a list of entries, each labelled by its "stage",
 * plus two sublists for the entry that is selected. initWidgets builds three child list fragments,
 * sets up the empty-state view and then calls requestData. A successful response fills the entry
 * list and shows entry 0 through showData. A tap on an entry moves the highlight in MyAdapter and
 * calls showData again. showData splits the chosen bean's "list" model into medication and record
 * rows, which go to MyAdapter1 and MyAdapter2. When the response fails or has no entries, the
 * content is hidden and the empty-state view is shown instead.
 */
package com.talralin.ymz.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class XL_PersonNoteFragment extends XCBaseFragment {


    /**
     * Holds the entry list and both sublists, so requestData toggles it as a whole against the
     * empty-state view.
     */
    LinearLayout content;
    /**
     * Shows the response entries, one row per entry, through myAdapter.
     */
    XCListViewFragment listViewFragment;
    /**
     * Shows the "patientRecords" rows of the selected entry through myAdapter2.
     */
    XCListViewFragment noteList;
    /**
     * Shows the "medicationRecoms" rows of the selected entry through myAdapter1.
     */
    XCListViewFragment medicineList;
    MyAdapter myAdapter;
    MyAdapter1 myAdapter1;
    MyAdapter2 myAdapter2;
    TextView note;
    TextView medicine;
    /**
     * Entries from the last successful response. The click listener indexes into it, so it must
     * line up with the rows in listViewFragment.
     */
    private List<XCJsonBean> result_list;
    public LinearLayout base_listview_zero_bg;
    public Button base_zero_button;
    public ImageView base_zero_imageview;
    public TextView base_zero_textview;

    /**
     * Sent as "patientId"; callers must set it with setPatientId before initWidgets runs
     * requestData.
     */
    private String mPatientId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return init(inflater, R.layout.xl_fragment_personnote);
    }

    @Override
    public void initWidgets() {
        note = (TextView) getViewById(R.id.tv_note);
        medicine = (TextView) getViewById(R.id.tv_medicine);
        content = (LinearLayout) getViewById(R.id.content);

        // Both sublist adapters start with a null list and only get rows when showData calls
        // update.
        myAdapter1 = new MyAdapter1(getBaseActivity(), null);
        medicineList = new XCListViewFragment();
        medicineList.setAdapter(myAdapter1);
        addChildFragment(R.id.ll_medicine, medicineList);


        myAdapter2 = new MyAdapter2(getBaseActivity(), null);
        noteList = new XCListViewFragment();
        noteList.setAdapter(myAdapter2);
        addChildFragment(R.id.ll_note, noteList);


        List<XCJsonBean> list = new ArrayList<XCJsonBean>();
        myAdapter = new MyAdapter(getBaseActivity(), list);
        listViewFragment = new XCListViewFragment();
        listViewFragment.setAdapter(myAdapter);
        addChildFragment(R.id.index, listViewFragment);
        // The empty-state views must be looked up before requestData, because the response handler
        // toggles base_listview_zero_bg.
        initZeroLayout();
        requestData();
    }

    public void setPatientId(String patientId) {
        this.mPatientId = patientId;
    }

    @Override
    public void listeners() {
        listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
            @Override
            public void onAbsListItemClickListener(AdapterView<?> parent, View view, int position, long id) {
                // Maps the clicked row to an index in result_list: position 3 selects entry 2,
                // while positions 0 and 1 both select entry 0.
                int choosePosition = 0;
                printi("onAbsListItemClickListener position:" + position);
                if (position > 0) {
                    choosePosition = position - 1;
                    myAdapter.setChoosePosition(choosePosition);
                } else {
                    choosePosition = 0;
                    myAdapter.setChoosePosition(choosePosition);
                }
                // Redraws the rows so that only the new choosePosition is shown in blue.
                myAdapter.notifyDataSetChanged();
                printi("onAbsListItemClickListener noteJsonBean:" + result_list.get(choosePosition));
                showData(result_list.get(choosePosition));
            }
        });
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the empty-state image has a case here; base_zero_button is also wired to this
        // method but reaches only super.onClick.
        switch (v.getId()){
            /** 列表的空视图img */
            case R.id.xc_id_data_zero_imageview:
                // A tap on the empty-state image sends the same request again, as a retry.
                requestData();
                break;
        }
    }

    /**
     * Fills the medication and record sublists from one entry and hides each heading and container
     * whose list is empty. A null bean changes nothing.
     */
    private void showData(XCJsonBean xcJsonBean) {
        if (xcJsonBean == null) return;
        List<XCJsonBean> patientRecords = xcJsonBean.getModel("list").optList("patientRecords");
        List<XCJsonBean> medicationRecoms = xcJsonBean.getModel("list").optList("medicationRecoms");
        printi("medicationRecoms:" + medicationRecoms);
        printi("patientRecords:" + patientRecords);
        // A missing key gives null, so both lists are replaced with empty ones; the size checks
        // and adapter updates below can then run without a null check.
        if (patientRecords == null) {
            patientRecords = new ArrayList<>();
        }
        if (medicationRecoms == null) {
            medicationRecoms = new ArrayList<>();
        }

        if (patientRecords.size() == 0) {
            note.setVisibility(View.GONE);
            getViewById(R.id.ll_note).setVisibility(View.GONE);
        } else {
            note.setVisibility(View.VISIBLE);
            getViewById(R.id.ll_note).setVisibility(View.VISIBLE);
        }

        if (medicationRecoms.size() == 0) {
            medicine.setVisibility(View.GONE);
            getViewById(R.id.ll_medicine).setVisibility(View.GONE);
        } else {
            medicine.setVisibility(View.VISIBLE);
            getViewById(R.id.ll_medicine).setVisibility(View.VISIBLE);
        }

        myAdapter1.update(medicationRecoms);
        myAdapter1.notifyDataSetChanged();

        myAdapter2.update(patientRecords);
        myAdapter2.notifyDataSetChanged();
    }

    /**
     * 设置列表无数据时布局显示
     */
    public void initZeroLayout() {
        base_listview_zero_bg = (LinearLayout) getViewById(R.id.xc_id_listview_plus_zero_bg);
        base_listview_zero_bg.setBackgroundColor(getResources().getColor(
                R.color.c_gray_ebebeb));
        base_zero_imageview = (ImageView) base_listview_zero_bg
                .findViewById(R.id.xc_id_data_zero_imageview);
        base_zero_textview = (TextView) base_listview_zero_bg
                .findViewById(R.id.xc_id_data_zero_hint_textview);
        base_zero_button = (Button) base_listview_zero_bg
                .findViewById(R.id.xc_id_data_zero_do_button);
        base_zero_button.setOnClickListener(this);
        base_zero_imageview.setOnClickListener(this);

        base_zero_imageview.setImageResource(R.mipmap.xl_d_no_praise);
        base_zero_textview.setText("暂无病情备注信息!");
    }

    /**
     * 接口数据请求
     */
    public void requestData() {
        // Only shows a toast; the request below is still built and sent with the empty patientId.
        if(TextUtils.isEmpty(mPatientId)){
            shortToast("患者信息错误!");
        }
        RequestParams rp = new RequestParams();
        rp.put("patientId", mPatientId);
        rp.put("doctorId", getUserId_2());
        rp.put("token", getUserToken());
        XCHttpAsyn.getAsyn(true, false, getActivity(), AppConfig.getUrl(AppConfig.remarkList), rp, new XCHttpResponseHandler(null) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                // result_boolean and result_bean are read after super.onSuccess, which is where
                // the handler fills them from the response body.
                if (result_boolean) {
                    // The list is updated only when listViewFragment.checkGoOn allows it;
                    // otherwise the response is dropped and the view stays as it was.
                    if (listViewFragment.checkGoOn()) {
                        result_list = result_bean.getList("data");
                        listViewFragment.updateList(result_list);
                        if (result_list != null && result_list.size() > 0) {
                            content.setVisibility(View.VISIBLE);
                            base_listview_zero_bg.setVisibility(View.GONE);
                            // A fresh load always selects and shows the first entry, so the
                            // highlight and the sublists match after a reload.
                            myAdapter.setChoosePosition(0);
                            showData(result_list.get(0));
                        } else {
                            content.setVisibility(View.GONE);
                            base_listview_zero_bg.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    content.setVisibility(View.GONE);
                    base_listview_zero_bg.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Renders one row per entry with its "stage" text and highlights the row at choosePosition.
     */
    public class MyAdapter extends XCBaseAdapter<XCJsonBean> {
        /**
         * Index of the highlighted row, set by the click listener and by requestData; it defaults
         * to 0.
         */
        private int choosePosition = 0;

        public MyAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        public void setChoosePosition(int choosePosition) {
            this.choosePosition = choosePosition;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            bean = list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_note_child, null);
                vh = new ViewHolder();
                vh.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            printi("myadapter getView-------choosePosition:" + choosePosition + "       position:" + position);
            vh.tv_child.setText(bean.getString("stage"));
            // Both branches set the colour because row views are reused; a reused view would
            // otherwise keep the blue of the row it showed before.
            if (position == choosePosition) {
                vh.tv_child.setTextColor(getResources().getColor(R.color.c_blue_288de5));
            } else {
                vh.tv_child.setTextColor(getResources().getColor(R.color.c_gray_6a6a6a));
            }
            return convertView;
        }

        class ViewHolder {
            TextView tv_child;
        }
    }

    /**
     * Renders each "medicationRecoms" row as its "medicationRecomDetails" text.
     */
    public class MyAdapter1 extends XCBaseAdapter<XCJsonBean> {

        public MyAdapter1(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            bean = list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_note_medicine_child, null);
                vh = new ViewHolder();
                vh.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            String medicationRecomDetails = bean.getString("medicationRecomDetails");
            printi("getView position:" + position + " medicationRecomDetails :" + bean.getString("medicationRecomDetails"));

            vh.tv_child.setText(medicationRecomDetails);

            return convertView;
        }

        class ViewHolder {
            TextView tv_child;
        }
    }

    /**
     * Renders each "patientRecords" row as its "record" text, using the same item layout as
     * MyAdapter1.
     */
    public class MyAdapter2 extends XCBaseAdapter<XCJsonBean> {

        public MyAdapter2(Context context, List<XCJsonBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            bean = list.get(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_note_medicine_child, null);
                vh = new ViewHolder();
                vh.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            String record = bean.getString("record");
            printi("position:" + position + " record :" + bean.getString("record"));
            vh.tv_child.setText(record);
            return convertView;
        }

        class ViewHolder {
            TextView tv_child;
        }
    }
}
