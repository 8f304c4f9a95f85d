/*
 * Shows the doctor's assistant messages as a paged list, with a header built from assistant
 * details saved in shared preferences. initWidgets reads the launching extras, fills the header
 * through initPa, loads page 1 and registers a receiver for ACTION. When a push arrives, the
 * receiver stores the message's link id in id and reloads page 1. After each load, requestData
 * scrolls the list to the message whose id matches. The adapter shows the loaded list in reverse
 * order, so requestData converts the matched index to that reversed position.
 */
package com.talralin.ymz.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.receiver.XC_PushReceiver;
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
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * 医助消息列表
 */
public class XL_PaActivity extends XCBaseActivity {
    /**
     * Other components broadcast this action when a new assistant message arrives. The receiver is
     * registered in initWidgets and unregistered in onDestroy.
     */
    public static final String ACTION = "com.talralin.ymz.PA_NEW_MSG";

    LinearLayout content, xl_pa_ll_call;
    TextView xl_pa_tv_work_time, xl_pa_tv_phone, xl_pa_tv_name;
    RelativeLayout xc_id_model_no_net;


    /**
     * This holds the id of the message to scroll to. It comes from the launching extras or from
     * the latest ACTION broadcast, and requestData reads it after every load.
     */
    String id;//医助消息
    XCJsonBean pa;

    MyAdapter myAdapter;
    MyBroadcastReceiver myBroadcastReceiver;
    XCListViewFragment listViewFragment;
    /**
     * This is taken from the saved assistant details and used as the avatar on every message row.
     */
    String paIcon;
    XCTitleCommonFragment xcTitleCommonFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_pa);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {

        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, "");
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.pa_titile));
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        content = (LinearLayout) getViewById(R.id.content);
        xl_pa_tv_work_time = (TextView) getViewById(R.id.xl_pa_tv_work_time);
        xl_pa_tv_phone = (TextView) getViewById(R.id.xl_pa_tv_phone);
        xl_pa_ll_call = (LinearLayout) getViewById(R.id.xl_pa_ll_call);
        xc_id_model_no_net = (RelativeLayout) getViewById(R.id.xc_id_model_no_net);

        xl_pa_tv_name = (TextView) getViewById(R.id.xl_pa_tv_name);

        listViewFragment = new XCListViewFragment();
        List<XCJsonBean> list = new ArrayList<XCJsonBean>();
        myAdapter = new MyAdapter(XL_PaActivity.this, list);
        listViewFragment.setAdapter(myAdapter);
        listViewFragment.setBgZeroHintInfo("对不起,您暂无助理消息!", "点击刷新", R.mipmap.xl_d_no_praise);
        listViewFragment.setListViewStyleParam(null, 0, false);
        // The page size "2" matches the "pageNum" sent in requestData.
        listViewFragment.setPerPageNum("2");
        listViewFragment.setMode(1);
        addFragment(R.id.xc_id_model_content, listViewFragment);

        Bundle bundle = getIntent().getExtras();
        // pa is filled from shared preferences only when the activity was started with extras.
        // Without them pa stays null, initPa does nothing, and the header keeps its layout
        // defaults.
        if (bundle != null) {
            id = bundle.getString(XC_PushReceiver.LINK_ID);
            if (pa == null) {
                pa = new XCJsonBean();
                pa.set("paId", spGet("paId", ""));
                pa.set("paName", spGet("paName", ""));
                pa.set("doctorName", spGet("doctorName", ""));
                pa.set("paIcon", spGet("paIcon", ""));
                pa.set("workTime", spGet("workTime", ""));
                pa.set("paTel", spGet("paTel", ""));
            }
        }
        initPa();
        requestData(1);

        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION);
        registerReceiver(myBroadcastReceiver, filter);
    }

    private void initPa() {
        if (pa != null) {
            // "医生" is always appended, so an empty doctor name yields exactly "医生", and that case
            // shows the prompt to complete the profile.
            String pa_name = pa.getString("doctorName") + "医生";
            paIcon = pa.getString("paIcon");
            String workTime = pa.getString("workTime");
            String paTel = pa.getString("paTel");
            if (TextUtils.isEmpty(pa_name) || "医生".equals(pa_name)) {
                xl_pa_tv_name.setText("请尽快去完善个人资料");
            } else {
                // Only the name part is coloured blue. With a two-character doctor name, pa_name
                // has four characters, the span covers 0 to 4, and "：您好。" stays uncoloured.
                SpannableString sb = new SpannableString(pa_name + "：您好。");
                sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color
                                .c_blue_288de5)), 0,
                        pa_name.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                xl_pa_tv_name.setText(sb);
            }
            String work_time = "工作时间：" + workTime;
            xl_pa_tv_work_time.setText(work_time);
            if (TextUtils.isEmpty(paTel)) {
                // When no assistant phone number is saved, AppConfig.TEL is shown and dialled
                // instead.
                paTel = AppConfig.TEL;
            }
            xl_pa_tv_phone.setText(paTel);
        }
    }

    @Override
    public void listeners() {
        //点击刷新
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override
            public void onBgZeroButtonClickToDo() {
                requestData(1);
            }
        });
        //点击拨打电话
        xl_pa_ll_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read from the displayed text with dashes removed, so it may be the
                // saved number or the AppConfig.TEL fallback. ACTION_DIAL only opens the dialer
                // with the number filled in and does not place the call.
                String phone = xl_pa_tv_phone.getText().toString().trim().replace("-", "");
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });


        // 下拉加载下一页
        listViewFragment.setOnRefreshNextPageListener(new XCBaseAbsListFragment.OnRefreshNextPageListener() {
            @Override
            public void onRefreshNextPageListener(final int current_page) {
                requestData(current_page);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, the activity broadcasts ACTION_CLEAR_PA_NEWS when it closes.
        if (myBroadcastReceiver != null)
            unregisterReceiver(myBroadcastReceiver);
        Intent intent = new Intent();
        intent.setAction("com.talralin.ymz.ACTION_CLEAR_PA_NEWS");
        sendBroadcast(intent);
    }

    private void requestData(int page) {

        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());
        params.put("token", getUserToken());
        // The requested page number is the one the list fragment passes when loading more, or 1 on
        // first load, retry, network refresh or a new push.
        params.put("page", page);//页码
        params.put("pageNum", "2");
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.findPaList), params, new XCHttpResponseHandler(this, listViewFragment) {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                super.onSuccess(i, headers, bytes);
                if (result_boolean && listViewFragment.checkGoOn()) {
                    List<XCJsonBean> result_list = result_bean.getList("data");
                    if (result_list != null && result_list.size() > 0) {
                        if (result_list.get(0) != null) {
                            // The messages are in the "result" list of the first "data" element,
                            // and "totalPages" there sets how far paging can go.
                            List<XCJsonBean> pa_list = result_list.get(0).getList("result");
                            listViewFragment.updateList(pa_list);
                            listViewFragment.setTotalPage(result_list.get(0).getString("totalPages"));
                            int size = 0;
                            if (pa_list != null) {
                                size = pa_list.size();
                            }
                            // The adapter draws index k of the list at position list.size()-1-k,
                            // so a match at response index i1 is shown at size-1-i1. For example,
                            // with two messages and a match at index 0, the list selects position
                            // 1. The return stops at the first match.
                            if (!TextUtils.isEmpty(id)) {
                                for (int i1 = 0; i1 < size; i1++) {
                                    XCJsonBean bb = pa_list.get(i1);
                                    if (id.equals(bb.getString("id"))) {
                                        //选定位置
                                        listViewFragment.base_abs_listview.setSelection(size - 1 - i1);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onNetRefresh() {
        requestData(1);
    }

    class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The receiver reacts only to ACTION. It takes the new message's link id and reloads
            // page 1 so the list scrolls to that message.
            if (ACTION.equals(action)) {
                id = intent.getStringExtra(XC_PushReceiver.LINK_ID);
                requestData(1);
            }
        }
    }

    public class MyAdapter extends XCBaseAdapter<XCJsonBean> {

        public MyAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
            options = XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xl_d_pa_img_item);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            int size = 0;
            if (list != null && list.size() > 0) {
                // The index is reversed so the last bean is drawn first. With three items,
                // position 0 shows index 2 and position 2 shows index 0.
                size = list.size() - i - 1;
            }
            bean = list.get(size);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_pa, null);
                holder = new ViewHolder();
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            }
            holder = (ViewHolder) convertView.getTag();
            String content = bean.getString("content");
            String sysTime = bean.getString("sysTime");

            // sysTime is expected as epoch milliseconds and is shown with
            // UtilDate.FORMAT_LONG_CN_1. If it cannot be parsed, the time text is left as it was.
            try {
                long sysTime_long = Long.valueOf(sysTime);
                Date date = new Date(sysTime_long);
                String showTime = UtilDate.format(date, UtilDate.FORMAT_LONG_CN_1);
                holder.tv_time.setText(showTime);
            } catch (Exception e) {
                //出错先不显示时间
            }

            holder.tv_content.setText(content);
            // Every row shows the assistant's icon from paIcon, not an image from the message
            // itself.
            displayImage(paIcon, holder.iv, options);
            return convertView;
        }

        class ViewHolder {
            TextView tv_content, tv_time;
            ImageView iv;

        }

    }

}
