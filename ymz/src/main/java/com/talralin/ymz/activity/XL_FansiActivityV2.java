/*
 * Shows the logged-in doctor's fans as a list with an empty-state hint. initWidgets builds the
 * title bar and an XCListViewFragment backed by MyAdapter, then calls requestData. requestData
 * posts the user id and token to the attendList endpoint. Its success handler stores the server
 * time in systemTime and passes the fans array from the first result element to the fragment.
 * MyAdapter.getView reads systemTime and the keys held in fansiBeanFlag, so row times are measured
 * against the server clock. The empty-state button repeats the request, and the hint text opens
 * the personal data screen.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.XL_FansiBean;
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

public class XL_FansiActivityV2 extends DBActivity {
    /**
     * Only used as a holder of JSON key names (data, sysTime, attentionList, patientIcon and so
     * on); its values are never displayed.
     */
    private XL_FansiBean fansiBeanFlag = new XL_FansiBean();
    /**
     * Reference "now" in milliseconds for relative follow times. It is written by the request
     * callback and read by getView, and it is set before updateList fills the adapter.
     */
    private long systemTime;
    private XCTitleCommonLayout xcTitleCommonFragment;
    private XCListViewFragment listViewFragment;
    private static final String SEX_MALE = "男";//性别--1:男
    private static final String SEX_FEMALE = "女";// 0:女
    private static final String SEX_UNKNOW = "";
    private static final String AGE = "岁  ";
    private static final String TIME_DEFAULT = "刚刚";
    private static final String TIPS = "完善个人资料有助于您粉丝的增加!";

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_fansi_v2);
        super.onCreate(savedInstanceState);
    }

    protected void onStart() {
        super.onStart();
        BiUtil.savePid(XL_FansiActivityV2.class);
    }

    @Override
    public void initWidgets() {
        xcTitleCommonFragment = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.attention_title));

        // The fragment owns both the list and the empty-state view; the adapter starts with an
        // empty list that updateList fills later.
        listViewFragment = new XCListViewFragment();

        List<XCJsonBean> list = new ArrayList<XCJsonBean>();
        MyAdapter adapter = new MyAdapter(this, list);

        ColorDrawable colorDrawable = new ColorDrawable(0xffbebebe);

        SpannableString ss = new SpannableString(TIPS);
        // The span runs from the start of "个人资料" to the start of "有助于". In TIPS that is indexes 2
        // to 6, so exactly those four characters are coloured and underlined.
        int start = TIPS.indexOf("个人资料");
        int end = TIPS.indexOf("有助于");

        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_blue_288de5)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The highlighted tip is the empty-state text; tapping it is wired in listeners() to open
        // the personal data screen.
        listViewFragment.setBgZeroHintInfo(ss, "", R.mipmap.xl_no_data_default);
        listViewFragment.setListViewStyleParam(colorDrawable, 1, false);
        listViewFragment.setAdapter(adapter);
        addFragment(R.id.xc_id_model_content, listViewFragment);
        requestData();
    }

    private void requestData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", UtilSP.getUserId());
        params.put("token", UtilSP.getUserToken());
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.attendList), params, new XCHttpResponseHandler(XL_FansiActivityV2.this, listViewFragment) {
            public void onSuccess(int code, Header[] headers, byte[] responseBody) {
                super.onSuccess(code, headers, responseBody);
                // Rows are only updated when both the base handler's result flag and the
                // fragment's checkGoOn() allow it.
                if (result_boolean &&listViewFragment.checkGoOn()) {
                    // Only element 0 of the data list is used; it carries both the server time and
                    // the attentionList array.
                    List<XCJsonBean> result_list = result_bean.getList(fansiBeanFlag.data);
                    if (result_list != null && result_list.size() > 0) {
                        XCJsonBean fansiBean = result_list.get(0);
                        if (fansiBean!=null){
                            String sysTime = fansiBean.getString(fansiBeanFlag.sysTime);
                            // An empty sysTime falls back to the device clock. A non-numeric one
                            // also falls back, through the catch below. A value such as "1234"
                            // becomes 1234 ms.
                            if (TextUtils.isEmpty(sysTime)) {
                                systemTime = System.currentTimeMillis();
                            } else {
                                try {
                                    systemTime = Long.valueOf(sysTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    systemTime = System.currentTimeMillis();
                                }
                            }
                            List<XCJsonBean> fansiList = fansiBean.optList(fansiBeanFlag.attentionList);
                            // This is the only place rows reach the adapter; if the result list is
                            // empty or its first element is null, the list keeps its previous
                            // contents.
                            listViewFragment.updateList(fansiList);
                        }
                    }
                }
            }

            // Whenever a response body was parsed, its code and message are passed to
            // GeneralReqExceptionProcess.checkCode, whatever the outcome of onSuccess.
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    if (GeneralReqExceptionProcess.checkCode(XL_FansiActivityV2.this, result_bean.getString(XCJsonBean.CODE), result_bean.getString(XCJsonBean.MSG))) {

                    }
                }
            }
        });
    }

    @Override
    public void listeners() {
        // Both empty-state actions are registered here: the button retries requestData, and the
        // text opens YY_PersonalDataActivityV2.
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override
            public void onBgZeroButtonClickToDo() {
                requestData();
            }
        });
        listViewFragment.setOnBgZeroTextClickToDoListener(new XCBaseAbsListFragment.OnBgZeroTextClickToDoListener() {
            @Override
            public void onBgZeroTextClickToDo() {
                myStartActivity(YY_PersonalDataActivityV2.class);
            }
        });
    }

    /**
     * Network refresh repeats the same request, so the list and systemTime are reloaded together.
     */
    public void onNetRefresh() {
        requestData();
    }

    /**
     * Renders one fan per row. It relies on the outer systemTime and fansiBeanFlag, so it only
     * works inside this activity.
     */
    public class MyAdapter extends XCBaseAdapter<XCJsonBean> {
        public MyAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
            // The default head image is passed to the image loader options so it shows while a
            // remote avatar loads.
            options = XCImageLoaderHelper.getDisplayImageOptions2(R.mipmap.xl_d_patient_headimg_default);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            bean = list.get(position);
            // Standard view-holder recycling. Every branch below sets each view explicitly so a
            // reused row keeps no stale data.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_fansi_v2, null);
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
            //头像地址,姓名,性别,年龄,关注时间
            String patientIcon = bean.getString(fansiBeanFlag.patientIcon);
            String name = bean.getString(fansiBeanFlag.name);
            String remarkName = bean.getString(fansiBeanFlag.remarkName);

            //  0:女 1:男
            String gender = bean.getString(fansiBeanFlag.gender).trim();
            int genderIconId = 0;
            if ("0".equals(gender)) {
                genderIconId = R.mipmap.icon_patient_women;
            } else if ("1".equals(gender)) {
                genderIconId = R.mipmap.icon_patient_man;
            }

            String age = bean.getString(fansiBeanFlag.age);

            // A non-empty age gets the suffix, so "30" is shown as "30岁  "; a missing age shows
            // nothing.
            if (TextUtils.isEmpty(age)) {
                age = "";
            } else {
                age += AGE;
            }
            holder.tv_info.setText(age);
            // 在文本前设置性别图标
            Drawable iconDraw = null;
            // setCompoundDrawables draws nothing unless bounds are set, so bounds are taken from
            // the drawable's minimum size.
            if (genderIconId > 0) {
                iconDraw = getResources().getDrawable(genderIconId);
                iconDraw.setBounds(0, 0, iconDraw.getMinimumWidth(),
                        iconDraw.getMinimumHeight()); //设置图片大小
                holder.tv_info.setCompoundDrawables(iconDraw, null, null, null);
            }
            // Applying iconDraw even when it is null clears the gender icon left on a recycled
            // row.
            holder.tv_info.setCompoundDrawables(iconDraw, null, null, null);

            // createdAt is parsed as milliseconds and formatted by UtilDate.weixinTime relative to
            // systemTime. A null or non-numeric value makes Long.valueOf throw, and the row shows
            // TIME_DEFAULT instead.
            String createAt = bean.getString(fansiBeanFlag.createdAt);
            try {
                try {
                    long createAt_long = Long.valueOf(createAt);
                    String showTime = UtilDate.weixinTime(createAt_long, systemTime);
                    holder.tv_time.setText(showTime);
                } catch (Exception e) {
                    holder.tv_time.setText(TIME_DEFAULT);
                }
            } catch (Throwable t) {
                throw t;
            }

            // Only a non-empty, valid URL is loaded remotely; otherwise the default head image is
            // set, which also resets recycled rows.
            if (!TextUtils.isEmpty(patientIcon) && URLUtil.isValidUrl(patientIcon)) {
                displayImage(patientIcon, holder.iv, options);
            } else {
                holder.iv.setImageResource(R.mipmap.xl_d_patient_headimg_default);
            }
            // The display name is chosen by Utils.getPatientDisplayName from the remark name and
            // the real name.
            holder.tv_name.setText(Utils.getPatientDisplayName(remarkName, name));

            String status = bean.getString(fansiBeanFlag.status);
            // Status "1" highlights the row in yellow; every other value, including null, resets
            // it to white.
            if ("1".equals(status)) {
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_yellow_fdf5e8));
            } else {
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_white_ffffff));
            }
            return convertView;
        }

        class ViewHolder {
            ImageView iv;
            LinearLayout ll;
            TextView tv_name;
            TextView tv_info;
            TextView tv_time;
        }

    }
}
