/*
 * Lists the comments (praise) left for the current doctor, fetched from AppConfig.commList into an
 * XCListViewFragment. initWidgets builds the title bar and the list fragment with an empty
 * adapter, then calls requestData. A successful response stores the server time in systemTime and
 * passes the first record's commentList to the fragment. MyAdapter draws each entry's image, a
 * relative time measured against systemTime, and a background chosen by state. The empty-list
 * button and onNetRefresh both reload.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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

public class XL_PraiseActivity extends XCBaseActivity {

    // top
    XCTitleCommonFragment xcTitleCommonFragment;

    XCListViewFragment listViewFragment;

    /**
     * Server clock from the last response, used as "now" for the relative times. It is 0 before
     * the first response and falls back to the device clock when the server sends none or a
     * non-numeric value.
     */
    long systemTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.xl_activity_praise);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWidgets() {
        xcTitleCommonFragment = new XCTitleCommonFragment();
        xcTitleCommonFragment.setTitleLeft(true, getString(R.string.back));
        xcTitleCommonFragment.setTitleCenter(true, getString(R.string.praise_title));
        addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);

        listViewFragment = new XCListViewFragment();

        List<XCJsonBean> list = new ArrayList<XCJsonBean>();

        // The adapter starts empty; rows appear when the response reaches
        // listViewFragment.updateList.
        MyAdapter adapter = new MyAdapter(XL_PraiseActivity.this, list);

        listViewFragment.setBgZeroHintInfo("对不起,您暂无好评!", "点击刷新", R.mipmap.xl_d_no_praise);
        listViewFragment.setListViewStyleParam(new ColorDrawable(0xffbebebe), 1, false);
        listViewFragment.setAdapter(adapter);
        // The fragment must exist before requestData, because the response handler is built with
        // it and calls checkGoOn and updateList on it.
        addFragment(R.id.content, listViewFragment);
        requestData();
    }

    /**
     * Binds comment records to xl_item_praise rows, reusing recycled views through ViewHolder.
     */
    public class MyAdapter extends XCBaseAdapter<XCJsonBean> {

        class ViewHolder {

            LinearLayout ll;
            TextView tv_content;
            TextView tv_time;
            ImageView iv;
        }

        public MyAdapter(Context context, List<XCJsonBean> list) {
            super(context, list);
            // Display options built around the praise icon, the same icon set when a row has no
            // usable image URL.
            options = XCImageLoaderHelper.getDisplayImageOptions(R.mipmap.xl_d_praise_icon);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            bean = list.get(position);

            ViewHolder holder;

            // Views are inflated and looked up only for new rows; a recycled row reuses the holder
            // stored in its tag.
            if (convertView == null) {

                convertView = LayoutInflater.from(context).inflate(R.layout.xl_item_praise, null);

                holder = new ViewHolder();

                // item 中 所有view 的 find
                holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
                holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.iv = (ImageView) convertView.findViewById(R.id.iv);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // convertView 控件 与 bean 的绑定 ------------------------------------------------------------------
            bean = list.get(position);

            // 先找到 对应的字段
            String patiendId = bean.getString("patiendId");

            // patiendId is used as an image URL only when it is non-empty and a valid URL;
            // otherwise the default icon is set so a recycled row does not keep the previous
            // entry's image.
            if (!TextUtils.isEmpty(patiendId) && URLUtil.isValidUrl(patiendId)) {

                displayImage(patiendId, holder.iv, options);
            } else {
                holder.iv.setImageResource(R.mipmap.xl_d_praise_icon);
            }

            String createAt = bean.getString("createAt");

            try {

                // createAt is taken in the same unit as systemTime; a missing or non-numeric value
                // throws here, and the row shows "刚刚" (just now).
                long createAt_long = Long.valueOf(createAt);

                String showTime = UtilDate.weixinTime(createAt_long, systemTime);

                holder.tv_time.setText(showTime);

            } catch (Exception e) {

                holder.tv_time.setText("刚刚");

            }

            // 按 state 区分背景色
            if (bean.getString("state").equals("1")) {
                // Rows with state "1" get the yellow background and all others white; both cases
                // are set explicitly because rows are recycled.
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_yellow_fdf5e8));
            } else {
                holder.ll.setBackgroundColor(getResources().getColor(R.color.c_white_ffffff));
            }

            return convertView;
        }
    }

    /**
     * Requests the comment list for the current doctor id, with the response handler tied to
     * listViewFragment.
     */
    private void requestData() {

        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());

        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.commList), params,
                new XCHttpResponseHandler(this, listViewFragment) {

                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {

                        super.onSuccess(i, headers, bytes);

                        if (result_boolean) {

                            if (listViewFragment.checkGoOn()) {

                                List<XCJsonBean> result_list = result_bean.getList("data");

                                if (result_list != null && result_list.size() > 0) {

                                    // 成功获取后台数据, 刷新 listView
                                    List<XCJsonBean> praiseList;

                                    // The data list is expected to hold a record carrying sysTime
                                    // and commentList; only the first element is read.
                                    XCJsonBean bb = result_list.get(0);

                                    if (bb != null){

                                        // 取系统时间
                                        String sysTime = bb.getString("sysTime");

                                        // A numeric sysTime is used as is. An empty one falls back
                                        // to the device clock. A non-numeric one throws
                                        // NumberFormatException, which is logged and also falls
                                        // back to the device clock.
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

                                        // systemTime is set before updateList, so rows drawn from
                                        // the new list measure their times against the fresh
                                        // server clock.
                                        praiseList = bb.getList("commentList");

                                        listViewFragment.updateList(praiseList);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void listeners() {

        // The empty-state "tap to refresh" button sends the request again.
        listViewFragment.setOnBgZeroButtonClickToDoListener(new XCBaseAbsListFragment.OnBgZeroButtonClickToDoListener() {
            @Override
            public void onBgZeroButtonClickToDo() {
                requestData();
            }
        });
    }

    @Override
    public void onNetRefresh() {
        // A network refresh also reloads the list.
        requestData();
    }
}
