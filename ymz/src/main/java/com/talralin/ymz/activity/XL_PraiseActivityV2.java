/*
 * Shows the logged-in doctor's list of patient reviews. On every resume it fetches the list for
 * the stored user id and, on success, hands the first result entry's commentList to a list
 * fragment backed by MyAdapter. The same entry's sysTime becomes systemTime, the reference "now"
 * that the adapter uses to format each row's relative time. Tapping a row opens the patient info
 * screen for that row's patiendId, and the fragment's empty-state button repeats the request. JSON
 * keys are read from the fields of an XL_PraiseBean instance rather than written inline.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.XL_PraiseBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.Utils;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilDate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class XL_PraiseActivityV2 extends DBActivity {
    private XCListViewFragment listViewFragment;
    /**
     * Shown as the time of any row whose createAt cannot be parsed or formatted.
     */
    private static final String TIME_DEFAULT = "刚刚";
    /**
     * Server time taken from the latest response, or the device clock when that value is absent or
     * unparsable; it is set before the list is updated, so rows are never formatted against the
     * initial 0.
     */
    private long systemTime;
    /**
     * Used only for its fields, which supply the JSON key names read from the response and from
     * each row bean.
     */
    private XL_PraiseBean praiseBeanFlage = new XL_PraiseBean();
    private XCTitleCommonLayout xcTitleCommonFragment;

    /**
     * setContentView runs before super.onCreate, so the layout is already in place while the base
     * activity is being created.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_praise_v2);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onStart() {
        super.onStart();
        // Records this screen's class with BiUtil each time the activity starts.
        BiUtil.savePid(XL_PraiseActivityV2.class);
    }

    @Override public void initWidgets() {
        xcTitleCommonFragment = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.praise_title));
        //赋值
        listViewFragment = new XCListViewFragment();
        // The adapter starts on an empty list; rows arrive later through updateList in
        // requestData.
        List<XCJsonBean> list = new ArrayList<XCJsonBean>();
        MyAdapter adapter = new MyAdapter(this, list);
        ColorDrawable colorDrawable = new ColorDrawable(0xffbebebe);
        // Text, button label and image the fragment shows when the list is empty; listeners wires
        // the button to fetch again.
        listViewFragment.setBgZeroHintInfo("对不起,您暂无好评!", "点击刷新", R.mipmap.xl_no_data_default);
        listViewFragment.setListViewStyleParam(colorDrawable, 1, false);
        listViewFragment.setAdapter(adapter);
        addFragment(R.id.xc_id_model_content, listViewFragment);
    }

    @Override protected void onResume() {
        super.onResume();
        // Fetches on every resume, so returning from the patient info screen reloads the list.
        requestData();
    }

    //请求数据
    private void requestData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        // GET to the commList endpoint; the handler's result_boolean and result_bean fields are
        // read only after super.onSuccess has run.
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.commList), params, new XCHttpResponseHandler(this, listViewFragment) {
            @Override public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);

                // Only the first element of the data list is used; a missing or empty list, or a
                // null first element, leaves the shown list unchanged.
                if (result_boolean && listViewFragment.checkGoOn()) {
                    List<XCJsonBean> result_list = result_bean.getList(praiseBeanFlage.data);
                    if (result_list != null && result_list.size() > 0) {
                        XCJsonBean praiseBean = result_list.get(0);
                        if (praiseBean != null) {
                            String sysTime = praiseBean.getString(praiseBeanFlage.sysTime);
                            // Example: sysTime "1500000000000" is parsed to that long; an empty
                            // value, or a non-numeric one such as "abc" that throws, falls back to
                            // System.currentTimeMillis().
                            if (TextUtils.isEmpty(sysTime)) {
                                systemTime = System.currentTimeMillis();
                            } else {
                                try {
                                    systemTime = Long.parseLong(sysTime);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    systemTime = System.currentTimeMillis();
                                }
                            }
                            // systemTime is assigned before updateList, so the new rows are
                            // formatted against this response's time.
                            List<XCJsonBean> praiseList = praiseBean.getList(praiseBeanFlage.commentList);
                            listViewFragment.updateList(praiseList);
                        }
                    }
                }
            }

            @Override public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    // Runs after both success and failure whenever a body was parsed, passing its
                    // code and message to checkCode.
                    if (GeneralReqExceptionProcess.checkCode(XL_PraiseActivityV2.this, result_bean.getString(XCJsonBean.CODE), result_bean.getString(XCJsonBean.MSG))) {

                    }
                }
            }
        });
    }

    @Override public void listeners() {
        // The empty-state button simply repeats the request.
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override public void onBgZeroButtonClickToDo() {
                requestData();
            }
        });

        listViewFragment.setOnListItemClickListener(new XCBaseAbsListFragment.OnAbsListItemClickListener() {
            @Override public void onAbsListItemClickListener(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                XCJsonBean bean = (XCJsonBean) arg0.getItemAtPosition(arg2);
                if (bean != null) {
                    // An empty patiendId only shows a toast; otherwise the id is passed to the
                    // patient info screen under the extra "patientId".
                    String patiendId = bean.getString(praiseBeanFlage.patiendId);
                    if (TextUtils.isEmpty(patiendId)) {
                        shortToast("患者id非法!");
                    } else {
                        Intent intent = new Intent(XL_PraiseActivityV2.this, XL_PatientInfoAActivity.class);
                        intent.putExtra("patientId", patiendId);
                        myStartActivity(intent);
                    }
                }
            }
        });
    }

    @Override public void onNetRefresh() {
        // The base activity's network-refresh callback also just repeats the request.
        requestData();
    }

    /**
     * Builds one row per review: display name, relative time, avatar, background color, and a
     * gender icon with age. Every view is set on each call, so a recycled row keeps nothing from
     * its previous use.
     */
    public class MyAdapter extends XCBaseAdapter<XCJsonBean> {

        public MyAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
            // Image options built around the default patient avatar resource.
            options = XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.xc_d_chat_patient_default);
        }

        @Override public View getView(final int position, View convertView, ViewGroup parent) {
            bean = list.get(position);
            ViewHolder holder = null;
            // On first use the row is inflated and its child views are cached in a ViewHolder;
            // recycled views reuse the holder stored in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_praise_v2, null);
                holder = new ViewHolder();
                holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            bean = list.get(position);

            String name = bean.getString(praiseBeanFlage.name);
            String remarkName = bean.getString(praiseBeanFlage.remarkName);
            //昵称
            holder.tv_name.setText(Utils.getPatientDisplayName(remarkName, name));

            String createAt = bean.getString(praiseBeanFlage.createAt);
            try {
                try {
                    // createAt is parsed as a long and formatted by UtilDate.weixinTime relative
                    // to systemTime; a null or non-numeric createAt throws, and the row shows
                    // TIME_DEFAULT instead.
                    long createAt_long = Long.parseLong(createAt);
                    String showTime = UtilDate.weixinTime(createAt_long, systemTime);
                    holder.tv_time.setText(showTime);//时间
                } catch (Exception e) {
                    holder.tv_time.setText(TIME_DEFAULT);
                }
            } finally {
            }

            String status = bean.getString(praiseBeanFlage.status);
            String patientIcon = bean.getString(praiseBeanFlage.patientIcon);
            // Reset to the default avatar first, so a recycled row does not keep the previous
            // patient's picture when this row's icon is not a valid URL.
            holder.iv.setImageResource(R.mipmap.xc_d_chat_patient_default);
            // 头像
            if (URLUtil.isValidUrl(patientIcon)) {
                displayImage(patientIcon, holder.iv, options);

            }

            // A status of "1" gets the yellow background and any other value gets white; both
            // branches set a color because views are recycled.
            if ("1".equals(status)) {
                //子条目背景色
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_yellow_fdf5e8));
            } else {
                //子条目背景色
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_white_ffffff));
            }

            //性别
            String gender = bean.getString(praiseBeanFlage.gender);
            //男用户：1   女用户：0
            int genderIconId = 0;
            // Any gender other than "0" or "1", including null, leaves genderIconId at 0, so no
            // icon is shown.
            if ("0".equals(gender)) {
                genderIconId = R.mipmap.icon_patient_women;
            } else if ("1".equals(gender)) {
                genderIconId = R.mipmap.icon_patient_man;
            }

            //年龄
            String age = bean.getString(praiseBeanFlage.age);
            // Example: age "35" is shown as "35岁", while an empty or null age shows nothing.
            if (TextUtils.isEmpty(age)) {
                age = "";
            } else {
                age = age + "岁";
            }
            holder.tv_info.setText(age);
            Drawable iconDraw = null;
            if (genderIconId > 0) {
                iconDraw = getResources().getDrawable(genderIconId);
                // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
                iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(), iconDraw.getMinimumHeight());
                holder.tv_info.setCompoundDrawables(iconDraw, null, null, null); // 设置图片在文字的上下左右位置；
            }
            // Runs for every row, so when no icon was chosen iconDraw is null and any icon left on
            // a recycled view is cleared.
            holder.tv_info.setCompoundDrawables(iconDraw, null, null, null); // 设置图片在文字的上下左右位置；
            return convertView;
        }

        /**
         * Holds the row's child views so findViewById runs only once per inflated view.
         */
        class ViewHolder {
            LinearLayout ll;
            TextView tv_name;
            TextView tv_info;
            TextView tv_time;
            ImageView iv;
        }

    }
}
