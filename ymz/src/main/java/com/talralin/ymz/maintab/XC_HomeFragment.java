/*
 * Shows the home dashboard with points, fans, likes, a consult badge and a weekly chart. Pulling
 * the scroll view down calls requestData, which posts the doctor id to the home endpoint. From the
 * first "data" entry it fills the counters and badges, writes profile fields to shared preferences
 * and builds an argument string that it passes to the chart web view through loadJS. The title
 * bar's right icon opens a page with the "pa" block from the last response, and a broadcast
 * receiver on the host activity clears that icon's badge. listeners uses the widgets and title
 * fragment created in initWidgets, so it must run after it.
 */
package com.talralin.ymz.maintab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SX_PersonalDataActivity;
import com.talralin.ymz.activity.XC_ChatListActivity;
import com.talralin.ymz.activity.XL_FansiActivity;
import com.talralin.ymz.activity.XL_ORCodeActivity;
import com.talralin.ymz.activity.XL_PaActivity;
import com.talralin.ymz.activity.XL_PointsActivity;
import com.talralin.ymz.activity.XL_PraiseActivity;
import com.talralin.ymz.util.AppConfig;
import com.sytetix.android.fw.general.base.XCBodyFragment;
import com.sytetix.android.fw.general.dialog.XCdialog;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.fragment.XCWebViewFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

public class XC_HomeFragment extends XCBodyFragment {

    /**
     * First entry of the "data" list from the last successful home response; it stays null until
     * then, and the title-bar click checks for that.
     */
    private XCJsonBean index_XCJsonBean;

    TextView xl_index_orcode;
    /**
     * 积分
     */
    TextView xl_index_points;
    /**
     * 点赞
     */
    RelativeLayout xl_index_praise_rl;
    TextView xl_index_praise_tv;
    /**
     * Only its visibility is changed, by setPraiseNewCount; this class never sets its text.
     */
    TextView xl_index_praise_tv_number;
    /**
     * 粉丝
     */
    RelativeLayout xl_index_fansi_rl;
    TextView xl_index_fansi_tv;
    /**
     * Like the praise badge, only shown or hidden by setFansiNewCount, never given text here.
     */
    TextView xl_index_fansi_tv_number;
    /**
     * 问诊
     */
    TextView xl_index_query;
    /**
     * Consult badge, driven through setCount, so unlike the fans and praise badges it shows the
     * number itself.
     */
    TextView xl_index_query_tv_number;
    /**
     * 积分中心
     */
    LinearLayout xl_index_points_ll;
    /**
     * 新增收益
     */
    TextView xl_index_points_new_income;
    /**
     * 表格
     */
    LinearLayout xl_index_table;

    PullToRefreshScrollView pullToRefreshScrollView;

    XCTitleCommonFragment title_fragment;
    XCWebViewFragment webViewFragment;
    /**
     * Certification flag: read from preferences on create, replaced and saved again by each
     * successful response, and compared with "1" before the QR code page opens.
     */
    String status;

    /**
     * Last argument string built by getDrawJSParams; it keeps its old value when a response has no
     * "weekCount".
     */
    private String drawParams = "";// webview画表格所需要传递的参数
    public final static String ACTION_CLEAR_PA_NEWS = "com.talralin.ymz.ACTION_CLEAR_PA_NEWS";
    /**
     * Registered on the host activity in initWidgets and unregistered in onDestroy; the two calls
     * must stay paired.
     */
    private ClearPaNewsBroadcast clearPaNewsBroadcast;//有新的消息通知系统,消息被阅读后,清空新消息的广播.

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before any request so the QR code check works with the value saved by an earlier
        // session.
        status = spGet("status", "");
        return init(inflater, R.layout.xc_l_fragment_home);
    }

    @Override
    public void initWidgets() {
        xl_index_points = (TextView) getViewById(R.id.xl_index_points);
        xl_index_orcode = (TextView) getViewById(R.id.xl_index_orcode);

        xl_index_praise_rl = (RelativeLayout) getViewById(R.id.xl_index_praise_rl);
        xl_index_praise_tv = (TextView) getViewById(R.id.xl_index_praise_tv);
        xl_index_praise_tv_number = (TextView) getViewById(R.id.xl_index_praise_tv_number);

        xl_index_fansi_rl = (RelativeLayout) getViewById(R.id.xl_index_fansi_rl);
        xl_index_fansi_tv = (TextView) getViewById(R.id.xl_index_fansi_tv);
        xl_index_fansi_tv_number = (TextView) getViewById(R.id.xl_index_fansi_tv_number);

        xl_index_query = (TextView) getViewById(R.id.xl_index_query);
        xl_index_query_tv_number = (TextView) getViewById(R.id.xl_index_query_tv_number);
        xl_index_points_new_income = (TextView) getViewById(R.id.xl_index_points_new_income);//新增收益
        xl_index_points_ll = (LinearLayout) getViewById(R.id.xl_index_points_ll); //积分中心容器

        xl_index_table = (LinearLayout) getViewById(R.id.xl_index_table);
        pullToRefreshScrollView = (PullToRefreshScrollView) getViewById(R.id.pullToRefreshScrollView);

        title_fragment = new XCTitleCommonFragment();
        title_fragment.setTitleCenter(true, getString(R.string.index_title));
        // Right slot 3 gets the icon with a null badge text; setPaInfoCount later redraws the same
        // slot with a count.
        title_fragment.setTitleRight3(true,R.mipmap.xl_d_pa,null);
        addChildFragment(R.id.xc_id_model_titlebar, title_fragment);

        webViewFragment = new XCWebViewFragment();
        webViewFragment.setProgressBarVisible(View.GONE);
        webViewFragment.setScrollMode(2);

        // The chart page comes from AppConfig.address; getDrawJSParams later drives it with
        // loadJS.
        webViewFragment.setUrl(AppConfig.address + "/workspace/php/doctor/doctor-chart.html");
        addChildFragment(R.id.xl_index_table, webViewFragment);

        // Registering with the activity, not the fragment, means the receiver lives until
        // onDestroy unregisters it.
        clearPaNewsBroadcast= new ClearPaNewsBroadcast();
        IntentFilter filter=new IntentFilter();
        filter.addAction(ACTION_CLEAR_PA_NEWS);
        getBaseActivity().registerReceiver(clearPaNewsBroadcast,filter);
    }

    @Override
    public void listeners() {
        xl_index_orcode.setOnClickListener(this);
        xl_index_praise_rl.setOnClickListener(this);
        xl_index_fansi_rl.setOnClickListener(this);
        xl_index_query.setOnClickListener(this);
        xl_index_points_ll.setOnClickListener(this);

        title_fragment.setRight3LayoutClickListener(new XCTitleCommonFragment.Right3LayoutClickListener() {
            @Override
            public void onRight3LayoutClick() {
                // Redraws the icon with a null badge before opening the page, so the count clears
                // as soon as it is tapped.
                title_fragment.setTitleRight3(true,R.mipmap.xl_d_pa,null);
                if (index_XCJsonBean != null) {
                    XCJsonBean pa = index_XCJsonBean.getModel("pa");
                    if (pa != null) {
                        // Builds a new bean from only the listed "pa" fields, plus doctorName
                        // taken from the top level of the response, and passes it under the key
                        // "pa".
                        XCJsonBean pa1 = new XCJsonBean();
                        pa1.set("doctorName", index_XCJsonBean.getString("doctorName"));
                        pa1.setString("paId", pa.getString("paId"));
                        pa1.setString("doctorId", pa.getString("doctorId"));
                        pa1.setString("paName", pa.getString("paName"));
                        pa1.setString("paIcon", pa.getString("paIcon"));
                        pa1.setString("workTime", pa.getString("workTime"));
                        pa1.setString("paTel", pa.getString("paTel"));

                        String[] command_keys = {"pa"};
                        Object[] command_values = {pa1};
                        printi(pa1.toString());
                        myStartActivity(XL_PaActivity.class, command_keys, command_values);
                    } else {
                        // A missing "pa" block and a missing response show the same toast.
                        shortToast("对不起,暂时未获取到首页数据,请重新登陆!");
                    }
                } else {
                    shortToast("对不起,暂时未获取到首页数据,请重新登陆!");
                }
            }
        });

        // Only pull-from-start is enabled, so onPullUpToRefresh stays empty and is not expected to
        // fire.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // true is passed on as the request's showDialog flag.
                requestData(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.xl_index_orcode:
                // Only status "1" opens the QR code page; any other value, including the empty
                // default, asks the user to certify first.
                if ("1".equals(status))
                    myStartActivity(XL_ORCodeActivity.class);
                else{
                    showQueryDialogTwoButton("提示", "您尚未完成认证,请认证以后进行推广!",
                            new String[]{"返回", "现在去认证"}, new XCdialog.DialogCallBack() {
                        @Override
                        public void confirm() {

                            myStartActivity(SX_PersonalDataActivity.class);
                        }

                        @Override
                        public void cancle() {
                            closeDialog();
                        }
                    });

                }
                break;
            case R.id.xl_index_points_ll:
                myStartActivity(XL_PointsActivity.class);
                break;
            case R.id.xl_index_fansi_rl:
                myStartActivity(XL_FansiActivity.class);
                break;
            case R.id.xl_index_praise_rl:
                myStartActivity(XL_PraiseActivity.class);
                break;
            case R.id.xl_index_query:
                myStartActivity(XC_ChatListActivity.class);
                break;
            default:
                break;
        }
    }


    /**
     * 标题栏管家图标上的消息气泡
     */
    public void setPaInfoCount(String paInfoCount){
        // The badge uses the original string, not the parsed int. For example, "12" shows "12",
        // "150" shows "...", and a negative value also falls to "...".
        int paInfoCount_int = UtilString.toInt(paInfoCount);
        if (paInfoCount_int == 0) {//为0
            // title_fragment is only created in initWidgets, so every branch checks for null
            // before drawing.
            if (title_fragment!=null){
                title_fragment.setTitleRight3(true, R.mipmap.xl_d_pa,null);
            }
        } else if (paInfoCount_int > 0 && paInfoCount_int <= 99) {// 正常数字显示
            if (title_fragment!=null){
                title_fragment.setTitleRight3(true, R.mipmap.xl_d_pa,paInfoCount);
            }
        } else {
            if (title_fragment!=null){
                title_fragment.setTitleRight3(true, R.mipmap.xl_d_pa,"...");
            }
        }
    }

    /**
     * 问诊气泡
     */
    public void setConsultCount(String count){
        setCount(xl_index_query_tv_number,count);
    }

    /**
     * 粉丝气泡
     */
    private void setFansiNewCount(String count) {
        // Any count above zero shows the badge and anything else hides it. INVISIBLE keeps the
        // badge's layout space.
        int count_int = UtilString.toInt(count);
        if (count_int > 0) {
            xl_index_fansi_tv_number.setVisibility(View.VISIBLE);
        } else {
            xl_index_fansi_tv_number.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 点赞气泡
     */
    private void setPraiseNewCount(String count) {
        int count_int = UtilString.toInt(count);
        if (count_int > 0) {
            xl_index_praise_tv_number.setVisibility(View.VISIBLE);
        } else {
            xl_index_praise_tv_number.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 气泡显示
     */
    private void setCount(TextView textView,String count){
        // Same thresholds as setPaInfoCount: 0 hides the view, 1 to 99 shows the string as given,
        // and any other value shows "...". For example, "100" gives "...".
        int count_int = UtilString.toInt(count);
        if (count_int == 0) {//为0
            if (textView!=null){
                textView.setVisibility(View.INVISIBLE);
            }
        } else if (count_int > 0 && count_int <= 99) {// 正常数字显示
            if (textView!=null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(count);
            }
        } else {
            if (textView!=null) {
                textView.setVisibility(View.VISIBLE);
                textView.setText("...");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initWidgets.
        getBaseActivity().unregisterReceiver(clearPaNewsBroadcast);
    }

    public void requestData(final boolean showDialog) {

        RequestParams params = new RequestParams();
        // The only request parameter is the doctor id from getUserId_2.
        params.put("doctorId", getUserId_2());

        // getActivity() is passed as the request's context, and showDialog is forwarded from the
        // caller.
        XCHttpAsyn.getAsyn(true,showDialog, getActivity(), AppConfig.getUrl(AppConfig.home), params, new XCHttpResponseHandler(null) {

            @Override
            public void onSuccess(int code, Header[] h, byte[] b) {
                super.onSuccess(code, h, b);
                // The success, fail and onFailure callbacks each call onRefreshComplete, so the
                // pull indicator stops however the request ends.
                pullToRefreshScrollView.onRefreshComplete();

                // result_boolean and result_bean are handler fields, read only after
                // super.onSuccess has run.
                if (result_boolean) {
                    List<XCJsonBean> result_list = result_bean.getList("data");
                    if (result_list != null && result_list.size() > 0) {
                        // Only the first element is used; an empty or missing list just logs a
                        // message and leaves the old screen values.
                        index_XCJsonBean = result_list.get(0);
                        String doctorName = index_XCJsonBean.getString("doctorName");
                        String paInfoCount = index_XCJsonBean.getString("paInfoCount");//管家消息数量
                        String totalPoint = index_XCJsonBean.getString("totalPoint");//积分
                        String addPoint = index_XCJsonBean.getString("addPoint");//新增收益
                        String fansCount = index_XCJsonBean.getString("fansCount");//粉丝数量
                        String addFans = index_XCJsonBean.getString("addFans");//粉丝新增数量
                        String goodEval = index_XCJsonBean.getString("goodEval");//点赞数量
                        String addGoodEval = index_XCJsonBean.getString("addGoodEval");//点赞新增数量
                        String econmicUrl = index_XCJsonBean.getString("econmicUrl");
                        // econmicUrl is always stored, even when empty, but MatchingApi is rebuilt
                        // only for a non-empty value and otherwise keeps its previous value.
                        AppConfig.econmicUrl = econmicUrl;
                        if (!TextUtils.isEmpty(econmicUrl))
                            AppConfig.MatchingApi = "http://"+AppConfig.econmicUrl+AppConfig.check_taboo;
                        status = index_XCJsonBean.getString("status");
                        // Saving status lets the next onCreateView gate the QR code without
                        // waiting for a response.
                        spPut("status", status);

                        List<XCJsonBean> weekCount = index_XCJsonBean.optList("weekCount");
                        // A missing "weekCount" makes getDrawJSParams do nothing, so the chart
                        // keeps its previous data.
                        getDrawJSParams(weekCount);

                        XCJsonBean pa = index_XCJsonBean.getModel("pa");
                        // The "pa" preference keys are written only when the block exists, so
                        // older saved values stay when it is absent.
                        if (pa != null) {
                            spPut("paId", pa.getString("paId"));
                            spPut("paName", pa.getString("paName"));
                        }
                        spPut("doctorName", doctorName);
                        if (pa != null) {
                            spPut("paIcon", pa.getString("paIcon"));
                            spPut("workTime", pa.getString("workTime"));
                            spPut("paTel", pa.getString("paTel"));
                        }
                        // The same doctorName is saved under both "doctorName" and "user_name".
                        spPut("user_name", doctorName);
                        xl_index_points.setText(totalPoint);
                        xl_index_points_new_income.setText(addPoint);//新增收益
                        xl_index_fansi_tv.setText(fansCount);
                        setFansiNewCount(addFans);//设置fansi新增数量
                        xl_index_praise_tv.setText(goodEval);
                        setPraiseNewCount(addGoodEval);//设置点赞新增数量
                    } else {
                        printi("数据异常!!!");
                    }
                }

            }

            @Override
            public void fail() {
                super.fail();
                pullToRefreshScrollView.onRefreshComplete();

            }

            @Override
            public void onFailure(int httpStatusCode, Header[] headers, byte[] responseBody, Throwable error) {
                super.onFailure(httpStatusCode, headers, responseBody, error);
                pullToRefreshScrollView.onRefreshComplete();
            }
        });


    }

    /**
     * 拼接传参数所需的字符串
     */
    private void getDrawJSParams(List<XCJsonBean> weekCount) {

        // Three bracketed lists are built in parallel: day labels, consult counts and fan counts.
        StringBuilder sbdata = new StringBuilder("[");
        StringBuilder sbfansi = new StringBuilder("[");
        StringBuilder sbquery = new StringBuilder("[");

        if (weekCount != null) {
            int size = weekCount.size();

            for (int i = 0; i < size; i++) {
                XCJsonBean bean = weekCount.get(i);

                String consult = bean.getString("consult");
                String fans = bean.getString("fans");
                String time = bean.getString("time");

                try {
                    // time is read as epoch milliseconds and formatted with
                    // UtilDate.FORMAT_SHORT_DATA. A parse failure in time or either count skips
                    // that day's values, but the comma step below still runs.
                    long cc = Long.valueOf(time);
                    Date date = new Date(cc);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    SimpleDateFormat df = new SimpleDateFormat(UtilDate.FORMAT_SHORT_DATA);
                    String day = df.format(date);
                    String consultNumber = toJsNumber(consult);
                    String fansNumber = toJsNumber(fans);

                    sbdata.append("'" + day + "'");
                    sbquery.append(consultNumber);
                    sbfansi.append(fansNumber);

                } catch (Exception e) {
                }

                // The comma goes after every entry except the last, whether or not that entry's
                // values were appended.
                if (i != size - 1) {
                    sbdata.append(",");
                    sbquery.append(",");
                    sbfansi.append(",");
                }
            }

            // With days d1 and d2, consults 3 and 5 and fans 1 and 2, the result is
            // "['d1','d2'],[],[3,5],[1,2],180,35,45". An empty list gives "[],[],[],[],180,35,45".
            sbdata.append("]").append(",[],");
            sbquery.append("],");
            sbfansi.append("],180,35,45");

            // The order of the final string is labels, an empty list, consult counts, then fan
            // counts and the three fixed numbers.
            sbdata.append(sbquery).append(sbfansi);

            String paramsNow = sbdata.toString();
            drawParams = paramsNow;
            // The string is passed as is to the web view fragment's loadJS.
            webViewFragment.loadJS(drawParams);
        }

    }

    /**
     * 将数值字符串转为js数字字面量
     */
    private String toJsNumber(String value) {
        // A null or blank value gives an empty slot, so counts of null and "5" give "[,5]".
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        // toPlainString removes exponent notation, so "1E+2" becomes "100" and " 7 " becomes "7".
        // Non-numeric text throws NumberFormatException, which the loop's catch absorbs.
        return new BigDecimal(value.trim()).toPlainString();
    }


    class ClearPaNewsBroadcast extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // Other actions are ignored. A match calls setPaInfoCount with an empty string, and
            // how that draws depends on what UtilString.toInt returns for it.
            if (ACTION_CLEAR_PA_NEWS.equals(action)){
                printi("----------------ACTION_CLEAR_PA_NEWS-------------");
                setPaInfoCount("");
            }
        }
    }

}
