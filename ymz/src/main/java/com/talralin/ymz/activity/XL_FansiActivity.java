/*
 * Shows the logged-in doctor's fans as a list under a title bar. initWidgets builds the empty list
 * and adapter, then calls requestData. requestData fetches the attention list and stores the
 * server's time in systemTime. The adapter reads systemTime when drawing each row, so every "time
 * ago" label is measured against the server's clock instead of the phone's. When the list is
 * empty, tapping the hint text opens the personal data page and tapping the button retries the
 * request.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.base.XCBaseAbsListFragment;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCListViewFragment;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.imageloader.XCImageLoaderHelper;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilDate;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 粉丝列表页
 */
public class XL_FansiActivity extends XCBaseActivity {

    XCTitleCommonFragment xcTitleCommonFragment;

    XCListViewFragment listViewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so the views in xl_activity_fansi already
        // exist by the time the base class handles creation.
        setContentView(R.layout.xl_activity_fansi);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.fansi_title));
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        // The adapter starts with an empty list. Rows appear only after requestData passes the
        // server's list to updateList.
        listViewFragment = new XCListViewFragment();
        List<XCJsonBean> list = new ArrayList<XCJsonBean>();
        MyAdapter adapter = new MyAdapter(this, list);
        ColorDrawable colorDrawable = new ColorDrawable(0xffbebebe);
        String text = "完善个人资料有助于您粉丝的增加!";
        SpannableString ss = new SpannableString(text);
        // The span covers only the "个人资料" part of the hint. "完善" is two characters, so start is 2
        // and end, the index of "有助于", is 6. Characters 2 to 5 are coloured blue and underlined,
        // which makes that phrase look like a link to the profile page.
        int start = text.indexOf("个人资料");
        int end = text.indexOf("有助于");
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.c_blue_288de5)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//下划线
        listViewFragment.setBgZeroHintInfo(ss, "", R.mipmap.xl_d_no_praise);
        listViewFragment.setListViewStyleParam(colorDrawable, 1, false);
        listViewFragment.setAdapter(adapter);
        addFragment(R.id.content, listViewFragment);

        requestData();
    }

    /**
     * The request sends the doctor id and token. On success the handler reads the first element of
     * "data", which is expected to carry both "sysTime" and "attentionList".
     */
    private void requestData() {
        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.attendList), params, new XCHttpResponseHandler(this, listViewFragment) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);

                if (result_boolean && listViewFragment.checkGoOn()) {
                    List<XCJsonBean> result_list = result_bean.getList("data");
                    if (result_list != null && result_list.size() > 0) {
                        XCJsonBean bb = result_list.get(0);
                        if (bb != null) {
                            // If "sysTime" is missing or not a number, the phone's current time is
                            // used instead, so the rows still get a reference time.
                            String sysTime = bb.getString("sysTime");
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

                            // systemTime is assigned before updateList, so rows drawn from the new
                            // list are compared against this response's server time.
                            List<XCJsonBean> fansiList = bb.optList("attentionList");
                            listViewFragment.updateList(fansiList);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void listeners() {
        //点击内容区,刷新
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener
                () {
            @Override
            public void onBgZeroButtonClickToDo() {
                requestData();
            }
        });
        //点击提示语跳个人资料页
        listViewFragment.setOnBgZeroTextClickToDoListener(new XCBaseAbsListFragment.OnBgZeroTextClickToDoListener() {
            @Override
            public void onBgZeroTextClickToDo() {
                myStartActivity(SX_PersonalDataActivity.class);
            }
        });
    }

    /**
     * This is the "now" that UtilDate.weixinTime compares each fan's createdAt against. It stays 0
     * until a successful response that has data arrives.
     */
    long systemTime;

    @Override
    public void onNetRefresh() {
        requestData();
    }

    public class MyAdapter extends XCBaseAdapter<XCJsonBean> {

        public MyAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
            options = XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xc_d_new_patient_headimg);
        }

        /**
         * Rows are built with a ViewHolder: a new row view is inflated only when none is being
         * recycled, and its child views are cached in the tag. Each row gets fields from the bean
         * at the same position i.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            bean = list.get(i);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_fansi, null);
                holder = new ViewHolder();
                holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            bean = list.get(i);
            String patientIcon = bean.getString("patientIcon");
            String name = bean.getString("name");
            String gender = bean.getString("gender");
            // Gender "0" maps to 女 and "1" to 男. An empty value or any other code shows 未知.
            if (TextUtils.isEmpty(gender)) {
                gender = "未知";
            } else if ("0".equals(gender)) {
                gender = "女";
            } else if ("1".equals(gender)) {
                gender = "男";
            } else {
                gender = "未知";
            }
            String age = bean.getString("age");
            if (TextUtils.isEmpty(age)) {
                age = "";
            } else {
                // The age gets the unit appended only when it is present. For example, age "30"
                // with gender "1" gives the info text "30岁男", and an empty age gives just "男".
                age = age + "岁";
            }
            String createAt = bean.getString("createdAt");
            //微信的聊天列表的时间显示
            try {
                // If createdAt is missing or not a number, Long.valueOf throws, and the row shows
                // "刚刚" instead of a relative time.
                long createAt_long = Long.valueOf(createAt);
                String showTime = UtilDate.weixinTime(createAt_long, systemTime);
                holder.tv_time.setText(showTime);
            } catch (Exception e) {
                holder.tv_time.setText("刚刚");
            }

            // The avatar is loaded only for a non-empty, valid URL. Otherwise the default head
            // image is set directly, which also clears any picture left on a recycled row.
            if (!TextUtils.isEmpty(patientIcon) && URLUtil.isValidUrl(patientIcon)) {
                displayImage(patientIcon, holder.iv, options);
            } else {
                holder.iv.setImageResource(R.mipmap.xc_d_new_patient_headimg);
            }
            holder.tv_name.setText(name);
            String info = age + gender;
            holder.tv_info.setText(info);

            // Rows whose "state" is "1" get a yellow background and all others get white. Both
            // branches set a colour so that recycled rows do not keep the previous colour.
            if (bean.getString("state").equals("1")) {
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_yellow_fdf5e8));
            } else {
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_white_ffffff));
            }

            return convertView;
        }

        class ViewHolder {
            LinearLayout ll;
            TextView tv_name, tv_info, tv_time;
            ImageView iv;
        }

    }
}
