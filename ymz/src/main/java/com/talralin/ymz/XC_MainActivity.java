/*
 * Runs the app's main tabbed screen. It swaps four tab fragments into one content area, shows
 * first-run guide overlays, checks for an app upgrade, caches the doctor's weekly work-time
 * schedule, and keeps the MQTT chat and push services supplied with connection settings. Network
 * changes start the chat-address, push-address and push-token requests. Their results go into
 * preferences and set the success flags, and the send methods later read those preferences back
 * and broadcast them to the services. The flags and hasNet are shared between the HTTP callbacks,
 * the receivers and onStart, and they decide when requests retry and when settings are sent.
 */
package com.talralin.ymz;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.maintab.XC_HomeFragment;
import com.talralin.ymz.maintab.XC_MedicineFragment;
import com.talralin.ymz.maintab.XC_MyFragment;
import com.talralin.ymz.maintab.XC_PatientFragment;
import com.talralin.ymz.model.DbyOutOfTime;
import com.talralin.ymz.model.DbyOutofDate;
import com.talralin.ymz.model.XC_MqttChatAddrBean;
import com.talralin.ymz.model.XC_MqttPushAddrBean;
import com.talralin.ymz.receiver.XC_ChatReceiver;
import com.talralin.ymz.receiver.XC_PushReceiver;
import com.talralin.ymz.service.XC_MqttService;
import com.talralin.ymz.service.XC_PushService;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilUser;
import com.sytetix.android.fw.general.base.XCBaseFragment;
import com.sytetix.android.fw.general.base.XCBaseMainTabActivity;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XC_MainActivity extends XCBaseMainTabActivity {

    /**
     * Clickable containers around the first two tab buttons; clicks on them are handled the same
     * way as clicks on the buttons themselves.
     */
    RelativeLayout xc_id_tab_item1_rl, xc_id_tab_item2_rl;
    RadioButton    xc_id_tab_item1, xc_id_tab_item2, xc_id_tab_item3, xc_id_tab_item4;
    /**
     * Badge views over tabs 1 and 2; only the tab-2 badge is written here, by
     * showNewPatientCountTab.
     */
    TextView       xc_id_tab_item1_number, xc_id_tab_item2_number;

    /**
     * First element of the push-address response data list, kept so sendMqttPushInfo can require a
     * non-null result before broadcasting.
     */
    public XCJsonBean pushAddrBean;
    /**
     * First element of the chat-address response data list, checked for non-null by
     * sendMqttChatInfo before it broadcasts.
     */
    public XCJsonBean chatAddrBean;
    /**
     * Set to true only by savePushAddr and never cleared in this class, so once true the
     * connectivity receiver stops requesting the push address.
     */
    public boolean    isObtainMqttPushAddressSuccess;
    /**
     * Set to true only by saveChatAddr; while it is false, every connected-network broadcast
     * starts requestMqttChatAddress again.
     */
    public boolean    isObtainMqttChatAddressSuccess;
    /**
     * Set to true when the push-token request succeeds; sendMqttPushInfo needs both this and the
     * push-address flag before it broadcasts.
     */
    public boolean    isPushTokenSuccess;
    /**
     * Written only by mConnectivityChanged; the onFinish handlers of the three MQTT-related
     * requests retry only while it is true.
     */
    public boolean    hasNet;

    @Override
    protected void onCreate(Bundle paramBundle) {
        // The content view is set before super.onCreate, so the layout already exists when the
        // base class's creation code runs.
        setContentView(R.layout.xc_l_activity_main);
        super.onCreate(paramBundle);

        // The upgrade check and the work-time download run once per activity creation, not on
        // every start.
        requestUpgradeData();

        // 获取上班时间
        getOutofTimeList(spGet("doctorId", ""), spGet("token", ""));
        ImageView xl_main_iv = (ImageView) getViewById(R.id.xl_main_iv);
        // The main guide overlay appears unless this preference holds exactly "1", which
        // showGuidImage writes after the last click.
        String guided = spGet(isguided_main, "");
        printi("isguided_main:" + guided);
        if ("1".equals(guided)) {
            xl_main_iv.setVisibility(View.GONE);
        } else {
            xl_main_iv.setVisibility(View.VISIBLE);
            showGuidImage();
        }

        // Listens for the new-message action; it is unregistered in onDestroy together with the
        // other receivers.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talralin.ymz.PA_NEW_MSG");
        registerReceiver(myBroadcastReceiver, filter);
    }

    // 接收自定义广播
    class MyBroadcastReceiver extends BroadcastReceiver {

        /**
         * On the new-message action, looks up the home fragment by its simple class name and, if
         * it is attached, passes it the fixed string "2"; the intent carries no count that is
         * read.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.talralin.ymz.PA_NEW_MSG".equals(action)) {
                XCBaseFragment fragment = (XCBaseFragment) getFragmentByTag(XC_HomeFragment.class.getSimpleName());
                if (fragment != null) {
                    XC_HomeFragment paFragment = (XC_HomeFragment) fragment;

                    // The value is a constant and does not depend on the broadcast's contents.
                    paFragment.setPaInfoCount("2");
                }
            }
        }

    }

    /**
     * Created and registered in onCreate and released in onDestroy.
     */
    MyBroadcastReceiver myBroadcastReceiver;

    /**
     * Index of the next guide image to show; the click listener in showGuidImage reads and
     * advances it.
     */
    int                 position  = 0;
    private static final String isguided_my = "isguided_my";
    private static final String isguided_main = "isguided_main";
    /**
     * Guide images in display order; the last one is also used alone as the overlay for the fourth
     * tab.
     */
    final int[] drawables = {
        R.mipmap.xl_d_guide_1, R.mipmap.xl_d_guide_2, R.mipmap.xl_d_guide_3, R.mipmap.xl_d_guide_4
    };

    /**
     * Shows the first guide image and moves position to 1, then each click shows the next one.
     * With four images, the clicks show indices 1 and 2; the third click finds position 3, which
     * is not below 3, so it hides the overlay and stores "1" so it will not appear on later
     * launches.
     */
    private void showGuidImage() {
        final ImageView xl_main_iv = (ImageView) getViewById(R.id.xl_main_iv);
        xl_main_iv.setImageResource(drawables[position]);// 默认是第0张
        position++;
        xl_main_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position >= 0) {
                    // The bound is length - 1, so the click that would show the last index hides
                    // the overlay instead.
                    if (position < drawables.length - 1) {
                        xl_main_iv.setImageResource(drawables[position]);
                        position++;
                    } else {
                        xl_main_iv.setVisibility(View.GONE);
                        spPut(isguided_main, "1");
                    }
                }
            }
        });
    }

    /**
     * Sets the tab-2 badge from a numeric string. 0 hides it (INVISIBLE, so the layout keeps its
     * space). 1 to 99 shows the string as given. Any other result, for example "150" or a negative
     * number, shows "...". The null checks allow calls before initWidgets has found the view.
     */
    public void showNewPatientCountTab(String arg) {
        int count = UtilString.toInt(arg);
        if (count == 0) {
            if (xc_id_tab_item2_number != null) {
                xc_id_tab_item2_number.setVisibility(View.INVISIBLE);
            }
        } else if (count > 0 && count <= 99) {
            if (xc_id_tab_item2_number != null) {
                xc_id_tab_item2_number.setVisibility(View.VISIBLE);
                xc_id_tab_item2_number.setText(arg);
            }
        } else {
            if (xc_id_tab_item2_number != null) {
                xc_id_tab_item2_number.setVisibility(View.VISIBLE);
                xc_id_tab_item2_number.setText("...");
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateABCList();
        // Refreshes the badge from the stored new-patient count each time the activity becomes
        // visible; a missing value defaults to 0, which hides the badge.
        showNewPatientCountTab("" + spGet(UtilUser.getNewPatientNumKey(), 0));// patient刚打开时，显示新病人数量
        // The services are started on every onStart, and any MQTT settings already obtained are
        // re-sent, since the send methods check the success flags themselves.
        startService();
        sendMqttChatInfo();
        sendMqttPushInfo();
    }

    /**
     * Reloads the patient index list. If the patient fragment is attached it does its own request;
     * otherwise the activity's requestPatientABC caches the response under "contacts_list".
     */
    public void updateABCList() {
        XC_PatientFragment patient_fragment = (XC_PatientFragment) getFragmentByTag(XC_PatientFragment.class.getSimpleName());
        if (patient_fragment != null) {
            patient_fragment.requestPatientABC();
        } else {
            requestPatientABC();
        }
    }

    /**
     * Reads the unread-message count stored under the given key (default 0) and hands it as text
     * to the home fragment; if that fragment is not attached, nothing is updated.
     */
    private void showUnReadMessage(String key) {
        XC_HomeFragment home_fragment = (XC_HomeFragment) getFragmentByTag(XC_HomeFragment.class.getSimpleName());
        if (home_fragment != null) {
            printi("调用了showUnReadMessage()---获取的未读消息总数量---" + spGet(key, 0) + "----传给homefragment的setConsultCount()显示");
            home_fragment.setConsultCount("" + spGet(key, 0));
        }
    }

    /**
     * Forwards the count text to the patient fragment only when it is attached; the tab badge is
     * updated separately by showNewPatientCountTab.
     */
    private void showNewPatientCount(String num) {
        XC_PatientFragment patient_fragment = (XC_PatientFragment) getFragmentByTag(XC_PatientFragment.class.getSimpleName());
        if (patient_fragment != null) {
            patient_fragment.setNewPatientCount(num);
        }
    }

    @Override
    protected void onDestroy() {
        // All four receivers registered in onCreate and initWidgets are released here; the two
        // chat receivers go through the base-class helper that also registered them.
        super.onDestroy();
        myUnregisterReceiver(chat_detail_receiver);
        myUnregisterReceiver(new_patient_receiver);
        myUnregisterReceiver(mConnectivityChanged);
        myUnregisterReceiver(myBroadcastReceiver);
    }

    @Override
    public void listeners() {
        // Tabs 1 and 2 register both the container and the radio button, so a click anywhere on
        // those tabs reaches onClick.
        xc_id_tab_item1_rl.setOnClickListener(this);
        xc_id_tab_item2_rl.setOnClickListener(this);
        xc_id_tab_item1.setOnClickListener(this);
        xc_id_tab_item2.setOnClickListener(this);
        xc_id_tab_item3.setOnClickListener(this);
        xc_id_tab_item4.setOnClickListener(this);
    }

    @Override
    public void initWidgets() {
        // The two chat receivers are registered through the base-class helper with 1000 and their
        // action strings; the activity's own receiver classes update the badges and lists when
        // those actions arrive.
        chat_detail_receiver = new ChatDetailReceiver();
        myRegisterReceiver(1000, ChatDetailReceiver.CHAT_DETAIL_ACTION, chat_detail_receiver);
        new_patient_receiver = new ChatNewPatientReceiver();
        myRegisterReceiver(1000, ChatNewPatientReceiver.CHAT_NEW_PATIENT_ACTION, new_patient_receiver);
        // mConnectivityChanged is where the chat-address, push-address and push-token requests are
        // started; no other method in this class starts them except their own retries.
        registerReceiver(mConnectivityChanged, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        xc_id_tab_item1_rl = (RelativeLayout) getViewById(R.id.xc_id_tab_item1_rl);
        xc_id_tab_item2_rl = (RelativeLayout) getViewById(R.id.xc_id_tab_item2_rl);

        xc_id_tab_item1 = (RadioButton) getViewById(R.id.xc_id_tab_item1);
        xc_id_tab_item1_number = (TextView) getViewById(R.id.xc_id_tab_item1_number);
        xc_id_tab_item2 = (RadioButton) getViewById(R.id.xc_id_tab_item2);
        xc_id_tab_item2_number = (TextView) getViewById(R.id.xc_id_tab_item2_number);
        xc_id_tab_item3 = (RadioButton) getViewById(R.id.xc_id_tab_item3);

        xc_id_tab_item4 = (RadioButton) getViewById(R.id.xc_id_tab_item4);

        // The home fragment is the initial content; the other tab fragments are shown later by
        // class through showFragmentByClass.
        addFragment(R.id.xc_id_model_content, new XC_HomeFragment());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    /**
     * Every tab branch sets the checked state of all four radio buttons by hand, hides the
     * fragment currently in the body, and then shows the fragment for that tab in the same
     * container. A container and its button lead to the same fragment.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.xc_id_tab_item1_rl:
                dShortToast("click tab1");
                xc_id_tab_item1.setChecked(true);
                xc_id_tab_item2.setChecked(false);
                xc_id_tab_item3.setChecked(false);
                xc_id_tab_item4.setChecked(false);
                hideBodyFragment();
                showFragmentByClass(XC_HomeFragment.class, R.id.xc_id_model_content);
                break;
            case R.id.xc_id_tab_item1:
                dShortToast("click cb tab1");
                xc_id_tab_item1.setChecked(true);
                xc_id_tab_item2.setChecked(false);
                xc_id_tab_item3.setChecked(false);
                xc_id_tab_item4.setChecked(false);
                hideBodyFragment();
                showFragmentByClass(XC_HomeFragment.class, R.id.xc_id_model_content);
                break;
            case R.id.xc_id_tab_item2_rl:
                dShortToast("click tab2");
                xc_id_tab_item1.setChecked(false);
                xc_id_tab_item2.setChecked(true);
                xc_id_tab_item3.setChecked(false);
                xc_id_tab_item4.setChecked(false);
                hideBodyFragment();
                showFragmentByClass(XC_PatientFragment.class, R.id.xc_id_model_content);
                break;
            case R.id.xc_id_tab_item2:
                dShortToast("click cb tab2");
                xc_id_tab_item1.setChecked(false);
                xc_id_tab_item2.setChecked(true);
                xc_id_tab_item3.setChecked(false);
                xc_id_tab_item4.setChecked(false);
                hideBodyFragment();
                showFragmentByClass(XC_PatientFragment.class, R.id.xc_id_model_content);
                break;
            case R.id.xc_id_tab_item3:
                dShortToast("click tab3");
                xc_id_tab_item1.setChecked(false);
                xc_id_tab_item2.setChecked(false);
                xc_id_tab_item3.setChecked(true);
                xc_id_tab_item4.setChecked(false);
                hideBodyFragment();
                showFragmentByClass(XC_MedicineFragment.class, R.id.xc_id_model_content);
                break;
            case R.id.xc_id_tab_item4:
                dShortToast("click tab4");
                xc_id_tab_item1.setChecked(false);
                xc_id_tab_item2.setChecked(false);
                xc_id_tab_item3.setChecked(false);
                xc_id_tab_item4.setChecked(true);
                // The fourth tab has its own one-time guide, keyed separately from the main guide,
                // and it reuses the same overlay ImageView.
                hideBodyFragment();
                // 显示引导页
                final String guided_my = spGet(isguided_my, "");
                // An empty preference means this guide has not been dismissed yet; the click
                // listener set here replaces the one from showGuidImage on the shared overlay
                // view.
                if (TextUtils.isEmpty(guided_my)) {
                    final ImageView xl_main_iv = (ImageView) getViewById(R.id.xl_main_iv);
                    xl_main_iv.setVisibility(View.VISIBLE);
                    // Shows only the last guide image; one click hides it and stores "1" under the
                    // fourth tab's key.
                    xl_main_iv.setImageResource(drawables[drawables.length - 1]);
                    xl_main_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            xl_main_iv.setVisibility(View.GONE);
                            spPut(isguided_my, "1");

                        }

                    });
                } else {
                    ImageView xl_main_iv = (ImageView) getViewById(R.id.xl_main_iv);
                    // Once this guide has been dismissed, any overlay still visible, including an
                    // unfinished main guide, is hidden when this tab is opened.
                    xl_main_iv.setVisibility(View.GONE);

                }

                showFragmentByClass(XC_MyFragment.class, R.id.xc_id_model_content);
                break;
        }

    }

    /**
     * Starts both the MQTT chat service and the push service with the application context, so the
     * call does not tie the services to this activity instance.
     */
    public void startService() {
        // 启动mqttservice------------------------------
        XC_MqttService.actionStart(getApplicationContext());
        // 启动mqttpushService-----------------------------
        XC_PushService.actionStart(getApplicationContext());
    }

    /**
     * On the new-patient action, reads the stored new-patient count, updates the patient fragment
     * and the tab badge with it, and reloads the patient index list.
     */
    public class ChatNewPatientReceiver extends BroadcastReceiver {

        public static final String CHAT_NEW_PATIENT_ACTION = "new_patient_action";

        @Override
        public void onReceive(Context context, Intent intent) {
            showNewPatientCount("" + spGet(UtilUser.getNewPatientNumKey(), 0));
            showNewPatientCountTab("" + spGet(UtilUser.getNewPatientNumKey(), 0));
            updateABCList();// patient tab 的 abc
        }

    }

    /**
     * Time of the previous chat-detail broadcast in milliseconds, and whether a delayed
     * unread-count refresh is already queued; both are used only by ChatDetailReceiver.
     */
    long    last_message_time;
    boolean isUpdating;

    public class ChatDetailReceiver extends BroadcastReceiver {

        public static final String CHAT_DETAIL_ACTION = "chat_detail_action";

        /**
         * Limits unread-count redraws during bursts. Example with the last message long ago: at
         * t=0 it refreshes at once; at t=100 the gap is under 700 ms, so it queues one refresh for
         * t=800; at t=300 a refresh is already queued, so it does nothing; at t=800 the queued run
         * reads the latest stored count and clears isUpdating.
         */
        @Override
        public void onReceive(Context context, Intent intent) {

            if (System.currentTimeMillis() - last_message_time > 700) {
                showUnReadMessage(UtilUser.getUnReadMessageNumKey());
            } else {// 如果在短期间内大量的消息过来，则只刷新ui一次
                if (!isUpdating) {
                    isUpdating = true;
                    getHandler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // The flag is cleared before the refresh, so a broadcast arriving
                            // after this point may queue a new delayed refresh.
                            isUpdating = false;
                            showUnReadMessage(UtilUser.getUnReadMessageNumKey());
                        }
                    }, 700);
                }
            }

            // Updated in both branches, so the 700 ms test measures the gap between consecutive
            // broadcasts, not the time since the last redraw.
            last_message_time = System.currentTimeMillis();

        }

    }

    final int timeGap = 700;// 700毫秒

    /**
     * Created and registered in initWidgets and unregistered in onDestroy.
     */
    ChatDetailReceiver   chat_detail_receiver;
    ChatNewPatientReceiver new_patient_receiver;

    @Override
    public void showPage() {
        // Layout used by the base class for this screen: bottom tab bar and content area visible,
        // title bar hidden.
        showBottomLayout(true);
        showContentLayout();
        showTitleLayout(false);
    }

    /**
     * Posts the doctor id to the patient index endpoint. When the framework reports a parsed,
     * successful result, the raw response body is cached under "contacts_list"; failures are
     * ignored and leave the previous cache in place.
     */
    public void requestPatientABC() {
        RequestParams params = new RequestParams();
        params.put("doctorId", getUserId_2());

        XCHttpAsyn.postAsyn(true, false, this, AppConfig.getUrl(AppConfig.patient_abclist), params,
                new XCHttpResponseHandler(null) {
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        super.onSuccess(arg0, arg1, arg2);
                        if (result_boolean && result_bean != null) {

                            try {
                                // The body is decoded as UTF-8; if that throws, the platform
                                // default charset is used so a body is still cached.
                                spPut("contacts_list", new String(arg2, "utf-8"));
                            } catch (Exception e) {
                                e.printStackTrace();
                                spPut("contacts_list", new String(arg2));
                            }
                        }
                    }

                    @Override
                    public void fail() {
                    }

                });
    }

    @Override
    public void onNetRefresh() {
    }

    @Override
    protected void onResume() {
        // Each time the activity returns to the foreground, the home fragment reloads its counts,
        // the consult badge is redrawn from preferences, and the medicine fragment reloads its
        // box, but only for fragments that are attached.
        super.onResume();

        // 回到home tab刷新visit和consult的数量
        XC_HomeFragment home_fragment = (XC_HomeFragment) getFragmentByTag(XC_HomeFragment.class.getSimpleName());
        if (home_fragment != null) {
            home_fragment.requestData(false);
        }
        showUnReadMessage(UtilUser.getUnReadMessageNumKey());// patient到consult未读消息的红点

        // medicine
        XC_MedicineFragment medicine = (XC_MedicineFragment) getFragmentByTag(XC_MedicineFragment.class.getSimpleName());
        if (medicine != null) {
            medicine.requestMedicineBox();
        }

    }

    /**
     * Sends the version code, the platform and the version name to the version-check endpoint. It
     * reads only the first element of "data": result "2" shows a dismissible upgrade dialog, "1"
     * shows one that cannot be dismissed, and any other value, an empty list or a failed call
     * shows nothing.
     */
    private void requestUpgradeData() {
        RequestParams params = new RequestParams();
        params.put("version", getVersionCode());
        params.put("paltform", "android");
        params.put("newVer", getVersionName());
        /** 首页版本升级 */
        XCHttpAsyn.getAsyn(true, true, this, AppConfig.getUrl(AppConfig.checkVersion), params,

        new XCHttpResponseHandler(null) {

            @Override
            public void fail() {
            }

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                super.onSuccess(arg0, arg1, arg2);
                if (result_boolean) {
                    // An empty or missing list is skipped by the checks below, so the first
                    // element is read only when one exists.
                    List<XCJsonBean> result_list = result_bean.getList("data");
                    if (result_list != null && result_list.size() > 0) {
                        XCJsonBean bb = result_list.get(0);
                        if (bb != null) {
                            final String result = bb.getString("result");
                            final String url = bb.getString("url");
                            final String prompt = bb.getString("prompt");
                            if ("2".equals(result)) {
                                showUpgradeDialog(false, url, prompt);
                            } else if ("1".equals(result)) {
                                showUpgradeDialog(true, url, prompt);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Created on the first showUpgradeDialog call and reused afterwards; the layout and window
     * settings are applied only at creation.
     */
    private Dialog       upgradeDialog;
    private View         dialog_layout;

    /**
     * Fills the shared dialog's texts and rebinds both buttons on every call, so a later call with
     * a different canCancel or url replaces the earlier behaviour.
     */
    private void showUpgradeDialog(boolean canCancel, final String url, String content) {
        if (upgradeDialog == null) {
            upgradeDialog = new Dialog(XC_MainActivity.this, R.style.xc_s_dialog);
            // 调整dialog背景大小

            dialog_layout = ((ViewGroup) LayoutInflater.from(XC_MainActivity.this).inflate(R.layout.xc_l_dialog_query, null));
            upgradeDialog.setContentView(dialog_layout);

            upgradeDialog.setCanceledOnTouchOutside(true);
            Window window = upgradeDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // Dialog fully opaque, with the window behind it dimmed to 30 percent.
            lp.alpha = 1f;
            lp.dimAmount = 0.3f;
            window.setAttributes(lp);
        }
        TextView title = (TextView) dialog_layout.findViewById(R.id.xc_id_dialog_query_title);
        TextView xc_id_dialog_query_content = (TextView) dialog_layout.findViewById(R.id.xc_id_dialog_query_content);
        xc_id_dialog_query_content.setText(content);
        Button cancle = (Button) dialog_layout.findViewById(R.id.xc_id_dialog_query_cancle);
        Button confirm = (Button) dialog_layout.findViewById(R.id.xc_id_dialog_query_confirm);

        title.setText("发现新版本");
        cancle.setText("取消");
        confirm.setText("立即更新");
        // Applied on every call after the one-time setup, so back-key dismissal follows canCancel
        // each time the dialog is shown.
        upgradeDialog.setCancelable(canCancel);
        if (canCancel) {
            cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    upgradeDialog.dismiss();
                }
            });
        } else {
            // In forced mode, cancelling closes the dialog and then finishes every activity in the
            // application, so the app cannot be used without upgrading.
            cancle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    upgradeDialog.dismiss();
                    getXCApplication().finishAllActivity();
                }
            });
        }
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a URL that URLUtil accepts is opened, through an ACTION_VIEW intent;
                // otherwise the user gets an error toast and the bad URL is logged.
                if (URLUtil.isValidUrl(url)) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    myStartActivity(intent);
                } else {
                    shortToast("程序下载链接错误!");
                    printi("程序下载链接错误----" + url);
                }
            }
        });
        upgradeDialog.show();
    }

    /** 获取上班时间 */
    private void getOutofTimeList(String doctorId, String token) {
        RequestParams params = new RequestParams();
        params.put("doctorId", doctorId);
        params.put("token", token);
        XCHttpAsyn.postAsyn(true, false, this, AppConfig.getUrl(AppConfig.workTime_timeList), params,

        new XCHttpResponseHandler(null) {

            @Override
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                super.onSuccess(arg0, arg1, arg2);
                // Logs the raw response body before checking the result.
                printi("devlog", "arg2=========>" + new String(arg2));
                if (result_boolean) {

                    // Parsing and the preference write run off the callback thread; any exception,
                    // such as an empty data list, is caught inside the thread and nothing is
                    // stored.
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                List<XCJsonBean> jsons = result_bean.getList("data");
                                // Only the "cloudWorkTime" list of the first data element is used;
                                // it is converted to DbyOutOfTime entries and then straight back
                                // into the JSON string.
                                String dbyOutOfTimeString = createDbyJson(initDbyOutOfTime(jsons.get(0).getList("cloudWorkTime")));
                                printi("http", "dbyOutOfTimeString------>" + dbyOutOfTimeString);
                                // 把json字符串存本地
                                spPut("DbyTime", dbyOutOfTimeString);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();

                }

            }
        });
    }

    /**
     * Replaced with a new list on every initDbyOutOfTime call, so it holds only the most recent
     * conversion.
     */
    List<DbyOutOfTime> dbyOutOfTimeList;

    // 初始化上下班时间
    private List<DbyOutOfTime> initDbyOutOfTime(List<XCJsonBean> dDbyOutOfTime) {

        dbyOutOfTimeList = new ArrayList<DbyOutOfTime>();
        for (XCJsonBean x : dDbyOutOfTime) {
            String weekIndex = x.getString("weekIndex");
            if ("1".equals(weekIndex)) {
                // 1表示周一
                String[] modayDate = x.getString("work").split(";");
                List<DbyOutofDate> modayDbyOutofDateList = new ArrayList<DbyOutofDate>();

                if (modayDate.length > 0) {
                    for (String date : modayDate) {
                        if (!date.equals("")) {
                            DbyOutofDate dbyOutofDate = new DbyOutofDate(false, date);
                            modayDbyOutofDateList.add(dbyOutofDate);
                        }
                    }

                }

                // XCJsonBean主要用来装上班时间
                XCJsonBean xcJsonBean = new XCJsonBean();
                // The day's entries and its workId travel together in one XCJsonBean under these
                // two keys, which createDbyJson reads back by the same names.
                xcJsonBean.set("DBY_OUT_OF_DATE", modayDbyOutofDateList);
                xcJsonBean.setString("WORK_ID", x.getString("workId"));

                // The Chinese weekday label is the key createDbyJson matches on; changing it here
                // requires the same change there.
                DbyOutOfTime dbyOutOfTime = new DbyOutOfTime("周一", xcJsonBean);
                /** 把数据加到dbyOutOfTimeList------最后用这个list生成json */
                dbyOutOfTimeList.add(dbyOutOfTime);

            } else if ("2".equals(weekIndex)) {
                // 周二
                String[] tuesdayDate = x.getString("work").split(";");
                List<DbyOutofDate> tuesdayDbyOutofDateList = new ArrayList<DbyOutofDate>();
                if (tuesdayDate.length > 0) {

                    for (String date : tuesdayDate) {
                        if (!date.equals("")) {
                            DbyOutofDate dbyOutofDate = new DbyOutofDate(false, date);
                            tuesdayDbyOutofDateList.add(dbyOutofDate);
                        }
                    }

                }
                // XCJsonBean主要用来装上班时间
                XCJsonBean xcJsonBean = new XCJsonBean();
                xcJsonBean.set("DBY_OUT_OF_DATE", tuesdayDbyOutofDateList);
                xcJsonBean.setString("WORK_ID", x.getString("workId"));

                DbyOutOfTime dbyOutOfTime = new DbyOutOfTime("周二", xcJsonBean);
                /** 把数据加到dbyOutOfTimeList------最后用这个list生成json */
                dbyOutOfTimeList.add(dbyOutOfTime);

            } else if ("3".equals(weekIndex)) {
                // 周三
                String[] wednesdayDate = x.getString("work").split(";");
                List<DbyOutofDate> wednesdayDbyOutofDateList = new ArrayList<DbyOutofDate>();
                if (wednesdayDate.length > 0) {
                    for (String date : wednesdayDate) {
                        if (!date.equals("")) {
                            DbyOutofDate dbyOutofDate = new DbyOutofDate(false, date);
                            wednesdayDbyOutofDateList.add(dbyOutofDate);
                        }
                    }

                }

                // XCJsonBean主要用来装上班时间
                XCJsonBean xcJsonBean = new XCJsonBean();
                xcJsonBean.set("DBY_OUT_OF_DATE", wednesdayDbyOutofDateList);
                xcJsonBean.setString("WORK_ID", x.getString("workId"));

                DbyOutOfTime dbyOutOfTime = new DbyOutOfTime("周三", xcJsonBean);
                /** 把数据加到dbyOutOfTimeList------最后用这个list生成json */
                dbyOutOfTimeList.add(dbyOutOfTime);

            } else if ("4".equals(weekIndex)) {
                // 周四
                String[] thursdayDate = x.getString("work").split(";");
                List<DbyOutofDate> thursdayDbyOutofDateList = new ArrayList<DbyOutofDate>();
                if (thursdayDate.length > 0) {
                    for (String date : thursdayDate) {
                        if (!date.equals("")) {
                            DbyOutofDate dbyOutofDate = new DbyOutofDate(false, date);
                            thursdayDbyOutofDateList.add(dbyOutofDate);
                        }
                    }

                }

                // XCJsonBean主要用来装上班时间
                XCJsonBean xcJsonBean = new XCJsonBean();
                xcJsonBean.set("DBY_OUT_OF_DATE", thursdayDbyOutofDateList);
                xcJsonBean.setString("WORK_ID", x.getString("workId"));

                DbyOutOfTime dbyOutOfTime = new DbyOutOfTime("周四", xcJsonBean);
                /** 把数据加到dbyOutOfTimeList------最后用这个list生成json */
                dbyOutOfTimeList.add(dbyOutOfTime);

            } else if ("5".equals(weekIndex)) {
                // 周五
                String[] fridayDate = x.getString("work").split(";");
                List<DbyOutofDate> fridayDbyOutofDateList = new ArrayList<DbyOutofDate>();
                if (fridayDate.length > 0) {

                    for (String date : fridayDate) {
                        if (!date.equals("")) {
                            DbyOutofDate dbyOutofDate = new DbyOutofDate(false, date);
                            fridayDbyOutofDateList.add(dbyOutofDate);
                        }
                    }

                }

                // XCJsonBean主要用来装上班时间
                XCJsonBean xcJsonBean = new XCJsonBean();
                xcJsonBean.set("DBY_OUT_OF_DATE", fridayDbyOutofDateList);
                xcJsonBean.setString("WORK_ID", x.getString("workId"));
                DbyOutOfTime dbyOutOfTime = new DbyOutOfTime("周五", xcJsonBean);
                /** 把数据加到dbyOutOfTimeList------最后用这个list生成json */
                dbyOutOfTimeList.add(dbyOutOfTime);

            } else if ("6".equals(weekIndex)) {
                // 周六
                String[] saturdayDate = x.getString("work").split(";");
                List<DbyOutofDate> saturdayDbyOutofDateList = new ArrayList<DbyOutofDate>();
                if (saturdayDate.length > 0) {

                    for (String date : saturdayDate) {
                        if (!date.equals("")) {
                            DbyOutofDate dbyOutofDate = new DbyOutofDate(false, date);
                            saturdayDbyOutofDateList.add(dbyOutofDate);
                        }
                    }

                }

                // XCJsonBean主要用来装上班时间
                XCJsonBean xcJsonBean = new XCJsonBean();
                xcJsonBean.set("DBY_OUT_OF_DATE", saturdayDbyOutofDateList);
                xcJsonBean.setString("WORK_ID", x.getString("workId"));
                DbyOutOfTime dbyOutOfTime = new DbyOutOfTime("周六", xcJsonBean);
                /** 把数据加到dbyOutOfTimeList------最后用这个list生成json */
                dbyOutOfTimeList.add(dbyOutOfTime);

            } else if ("7".equals(weekIndex)) {
                // 周日
                String[] sundayDate = x.getString("work").split(";");
                List<DbyOutofDate> sundayDbyOutofDateList = new ArrayList<DbyOutofDate>();
                if (sundayDate.length > 0) {

                    for (String date : sundayDate) {
                        if (!date.equals("")) {
                            DbyOutofDate dbyOutofDate = new DbyOutofDate(false, date);
                            sundayDbyOutofDateList.add(dbyOutofDate);
                        }
                    }
                }

                // XCJsonBean主要用来装上班时间
                XCJsonBean xcJsonBean = new XCJsonBean();
                xcJsonBean.set("DBY_OUT_OF_DATE", sundayDbyOutofDateList);
                xcJsonBean.setString("WORK_ID", x.getString("workId"));
                DbyOutOfTime dbyOutOfTime = new DbyOutOfTime("周日", xcJsonBean);
                /** 把数据加到dbyOutOfTimeList------最后用这个list生成json */
                dbyOutOfTimeList.add(dbyOutOfTime);

            }

        }

        return dbyOutOfTimeList;

    }

    /**
     * Rebuilds the schedule as a JSON array string. Each weekday has one pre-made object holding
     * its weekIndex "1" to "7". For each input entry, the matching object gets "work" set to the
     * entries' getDateShow() texts joined by ";" (empty string when there are none) and is
     * appended to the array. Example: a Monday list [a, b] yields {"weekIndex":"1","work":"a;b"}.
     */
    public String createDbyJson(List<DbyOutOfTime> dbyOutOfTimeList) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonMonday = new JSONObject();
        jsonMonday.put("weekIndex", "1");
        JSONObject jsonTuesday = new JSONObject();
        jsonTuesday.put("weekIndex", "2");

        JSONObject jsonWednesday = new JSONObject();
        jsonWednesday.put("weekIndex", "3");

        JSONObject jsonThursday = new JSONObject();
        jsonThursday.put("weekIndex", "4");

        JSONObject jsonFriday = new JSONObject();
        jsonFriday.put("weekIndex", "5");

        JSONObject jsonSaturday = new JSONObject();
        jsonSaturday.put("weekIndex", "6");

        JSONObject jsonSunday = new JSONObject();
        jsonSunday.put("weekIndex", "7");

        // The array follows the input order, and weekdays missing from the input produce no
        // object. If a label appears twice, the same object is appended twice and carries the last
        // "work" value.
        for (DbyOutOfTime d : dbyOutOfTimeList) {
            if ("周一".equals(d.getDbyWeek())) {
                @SuppressWarnings("unchecked")
                List<DbyOutofDate> dd = (List<DbyOutofDate>) (d.getDbyOutOfdate().get("DBY_OUT_OF_DATE"));
                if (dd.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < dd.size(); i++) {
                        // A ";" is added after every element except the last, so the joined string
                        // has no trailing separator.
                        if (i != dd.size() - 1) {
                            sb.append(dd.get(i).getDateShow() + ";");
                        } else {
                            sb.append(dd.get(i).getDateShow());
                        }

                    }
                    jsonMonday.put("work", sb.toString());
                } else {
                    jsonMonday.put("work", "");
                }

                jsonArray.put(jsonMonday);

            } else if ("周二".equals(d.getDbyWeek())) {
                @SuppressWarnings("unchecked")
                List<DbyOutofDate> dd = (List<DbyOutofDate>) (d.getDbyOutOfdate().get("DBY_OUT_OF_DATE"));
                if (dd.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < dd.size(); i++) {
                        if (i != dd.size() - 1) {
                            sb.append(dd.get(i).getDateShow() + ";");
                        } else {
                            sb.append(dd.get(i).getDateShow());
                        }
                    }
                    jsonTuesday.put("work", sb.toString());
                } else {
                    jsonTuesday.put("work", "");
                }

                jsonArray.put(jsonTuesday);

            } else if ("周三".equals(d.getDbyWeek())) {
                @SuppressWarnings("unchecked")
                List<DbyOutofDate> dd = (List<DbyOutofDate>) (d.getDbyOutOfdate().get("DBY_OUT_OF_DATE"));
                if (dd.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < dd.size(); i++) {
                        if (i != dd.size() - 1) {
                            sb.append(dd.get(i).getDateShow() + ";");
                        } else {
                            sb.append(dd.get(i).getDateShow());
                        }
                    }
                    jsonWednesday.put("work", sb.toString());
                } else {
                    jsonWednesday.put("work", "");
                }

                jsonArray.put(jsonWednesday);
            } else if ("周四".equals(d.getDbyWeek())) {
                @SuppressWarnings("unchecked")
                List<DbyOutofDate> dd = (List<DbyOutofDate>) (d.getDbyOutOfdate().get("DBY_OUT_OF_DATE"));
                if (dd.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < dd.size(); i++) {
                        if (i != dd.size() - 1) {
                            sb.append(dd.get(i).getDateShow() + ";");
                        } else {
                            sb.append(dd.get(i).getDateShow());
                        }
                    }
                    jsonThursday.put("work", sb.toString());
                } else {
                    jsonThursday.put("work", "");
                }

                jsonArray.put(jsonThursday);
            } else if ("周五".equals(d.getDbyWeek())) {
                @SuppressWarnings("unchecked")
                List<DbyOutofDate> dd = (List<DbyOutofDate>) (d.getDbyOutOfdate().get("DBY_OUT_OF_DATE"));
                if (dd.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < dd.size(); i++) {
                        if (i != dd.size() - 1) {
                            sb.append(dd.get(i).getDateShow() + ";");
                        } else {
                            sb.append(dd.get(i).getDateShow());
                        }
                    }
                    jsonFriday.put("work", sb.toString());
                } else {
                    jsonFriday.put("work", "");
                }

                jsonArray.put(jsonFriday);
            } else if ("周六".equals(d.getDbyWeek())) {
                @SuppressWarnings("unchecked")
                List<DbyOutofDate> dd = (List<DbyOutofDate>) (d.getDbyOutOfdate().get("DBY_OUT_OF_DATE"));
                if (dd.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < dd.size(); i++) {
                        if (i != dd.size() - 1) {
                            sb.append(dd.get(i).getDateShow() + ";");
                        } else {
                            sb.append(dd.get(i).getDateShow());
                        }
                    }
                    jsonSaturday.put("work", sb.toString());
                } else {
                    jsonSaturday.put("work", "");
                }

                jsonArray.put(jsonSaturday);
            } else if ("周日".equals(d.getDbyWeek())) {
                @SuppressWarnings("unchecked")
                List<DbyOutofDate> dd = (List<DbyOutofDate>) (d.getDbyOutOfdate().get("DBY_OUT_OF_DATE"));
                if (dd.size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < dd.size(); i++) {
                        if (i != dd.size() - 1) {
                            sb.append(dd.get(i).getDateShow() + ";");
                        } else {
                            sb.append(dd.get(i).getDateShow());
                        }
                    }
                    jsonSunday.put("work", sb.toString());
                } else {
                    jsonSunday.put("work", "");
                }

                jsonArray.put(jsonSunday);
            }

        }
        return jsonArray.toString();
    }

    // 向service发送广播----mqtt连接信息
    public void sendMqttChatInfo() {
        if (isObtainMqttChatAddressSuccess && chatAddrBean != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("doctorId", spGet("doctorId", ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.cleanSession, spGet(KEY_MQTT_CHAT + chat_addr_flag.cleanSession, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.connectionTimeout, spGet(KEY_MQTT_CHAT
                            + chat_addr_flag.connectionTimeout, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.host, spGet(KEY_MQTT_CHAT + chat_addr_flag.host, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.port, spGet(KEY_MQTT_CHAT + chat_addr_flag.port, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.msgTopicName, spGet(KEY_MQTT_CHAT + chat_addr_flag.msgTopicName, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.willTopicName, spGet(KEY_MQTT_CHAT + chat_addr_flag.willTopicName, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.statusTopicName, spGet(KEY_MQTT_CHAT + chat_addr_flag.statusTopicName, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.keepAliveInterval, spGet(KEY_MQTT_CHAT
                            + chat_addr_flag.keepAliveInterval, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.qos, spGet(KEY_MQTT_CHAT + chat_addr_flag.qos, ""));
                    intent.putExtra(KEY_MQTT_CHAT + chat_addr_flag.retained, spGet(KEY_MQTT_CHAT + chat_addr_flag.retained, ""));
                    intent.setAction("com.talralin.ymz.MQTT_RECIEVE_USER_ID");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }, 500);
        }
    }

    // 向service发送广播----mqtt连接信息push
    public void sendMqttPushInfo() {
        if (isPushTokenSuccess && isObtainMqttPushAddressSuccess && pushAddrBean != null) {
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.putExtra("doctorId", spGet("doctorId", ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.cleanSession, spGet(KEY_MQTT_PUSH + push_addr_flag.cleanSession, ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.privateTopicName, spGet(KEY_MQTT_PUSH + push_addr_flag.privateTopicName,
                            ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.publicTopicName, spGet(KEY_MQTT_PUSH + push_addr_flag.publicTopicName,
                            ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.willTopicName, spGet(KEY_MQTT_PUSH + push_addr_flag.willTopicName, ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.connectionTimeout, spGet(KEY_MQTT_PUSH
                            + push_addr_flag.connectionTimeout, ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.host, spGet(KEY_MQTT_PUSH + push_addr_flag.host, ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.keepAliveInterval, spGet(KEY_MQTT_PUSH
                            + push_addr_flag.keepAliveInterval, ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.port, spGet(KEY_MQTT_PUSH + push_addr_flag.port, ""));
                    intent.putExtra(KEY_MQTT_PUSH + push_addr_flag.sslProperties, spGet(KEY_MQTT_PUSH
                            + push_addr_flag.sslProperties, ""));
                    intent.setAction("com.talralin.ymz.PUSH_RECIEVE_USER_ID");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }, 500);
        }
    }

    /** 模拟broadcast数据 */
    public void testPush() {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {// case push
                        String msg ="{\n\"aps\":{\n\"alert\":\"你倒是说话啊\",\n\"sound\":\"Default\",\n\"title\":\"android标题\",\n\"badge\":1\n},\n\"t\":0,\n\"linktype\":4,\n\"linkDic\":18,\n\"extend\":\"创\"\n}";
                        Intent intent = new Intent();
                        intent.setAction(XC_PushReceiver.PUSH_INFO_ACTION);
                        intent.putExtra(XC_PushReceiver.PUSH_INFO_DETAIL, msg.toString());
                        sendBroadcast(intent);
                        printi("(PUSH)------模拟本地数据的广播发送了");
                        Thread.sleep(20000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Starts an endless task that broadcasts one of four fixed chat payloads to the chat
     * receiver's action every 50 ms. The counter i belongs to the Runnable and keeps its value
     * across iterations, so the payload cycles through them in the order i % 4 = 0, 1, 2, 3.
     */
    public void testPatientMessage() {
        getExecutorService().execute(new Runnable() {
            int    i = 0;
            @Override
            public void run() {
                while (true) {
                    try {
                        String msg = null;
                        if (i % 4 == 0) {
                            msg = "{\"to\":{\"id\":\"34\",\"name\":\"doctor\",\"headImg\":\"\"},\"content\":\"测试普通文本\",\"sendTime\":1435495644631,\"from\":{\"id\":\"69\",\"name\":\"patient\",\"headImg\":\"\"},\"type\":1}";
                        } else if (i % 4 == 1) {
                            msg = "{\"sendTime\":1435495687450,\"content\":{\"path\":\"http://192.168.1.129:8080/qlktest/test.mp3\",\"timeLength\":32,\"size\":0},\"from\":{\"headImg\":\"\",\"id\":69,\"name\":\"patient\"},\"to\":{\"headImg\":\"\",\"id\":34,\"name\":\"doctor\"},\"type\":4}";
                        } else if (i % 4 == 2) {
                            msg = "{\"sendTime\":1435495718234,\"content\":{\"path\":\"http://192.168.1.129:8080/qlktest/test.jpg\",\"timeLength\":0,\"size\":0},\"from\":{\"headImg\":\"\",\"id\":69,\"name\":\"patient\"},\"to\":{\"headImg\":\"\",\"id\":34,\"name\":\"doctor\"},\"type\":2}";
                        } else {
                            msg = " {\"sendTime\":1435515563796,\"content\":{\"path\":\"http://192.168.1.129:8080/qlktest/test.mp4\",\"timeLength\":\"\",\"size\":\"\"},\"from\":{\"headImg\":\"\",\"id\":5705,\"name\":\"patient\"},\"to\":{\"headImg\":\"\",\"id\":34,\"name\":\"doctor\"},\"type\":8}";
                        }
                        i++;
                        Intent intent = new Intent();
                        intent.setAction(XC_ChatReceiver.CHAT_INFO_ACTION);
                        intent.putExtra(XC_ChatReceiver.CHAT_INFO_DETAIL, msg);
                        sendBroadcast(intent);
                        printi("模拟本地数据的广播发送了");
                        Thread.sleep(50);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    // 获取push信息的key标志头
    public static String               KEY_MQTT_PUSH = "MQTT_PUSH_";
    /**
     * These prefixes plus a field name from the address beans form both the preference keys
     * written by saveChatAddr and savePushAddr and the extra names sent by the send methods.
     */
    public static String               KEY_MQTT_CHAT = "MQTT_CHAT_";
    /**
     * The two beans are used only for their field values, which serve as response JSON keys and as
     * key suffixes; they never hold response data.
     */
    public XC_MqttPushAddrBean          push_addr_flag = new XC_MqttPushAddrBean();
    public XC_MqttChatAddrBean          chat_addr_flag = new XC_MqttChatAddrBean();
    /**
     * Returns without a request when the user id is blank. Otherwise it posts the user id and, on
     * a successful parse with a non-empty data list, keeps the first element and saves it, which
     * sets isObtainMqttPushAddressSuccess.
     */
    public void requestMqttPushAddress() {
        if (UtilString.isBlank(getUserId_2())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", getUserId_2());
        XCHttpAsyn.postAsyn(true, false, this, AppConfig.getUrl3(AppConfig.mqttPushAddress), params, new XCHttpResponseHandler(null) {
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                super.onSuccess(arg0, arg1, arg2);
                if (result_boolean) {
                    // If the list is empty, the result still counts as parsed, so the flag stays
                    // false and onFinish does not retry; the next connected-network broadcast
                    // requests it again.
                    List<XCJsonBean> list_temp = result_bean.getList(push_addr_flag.data);
                    if (list_temp != null && list_temp.size() > 0) {
                        pushAddrBean = list_temp.get(0);
                        savePushAddr(pushAddrBean, push_addr_flag);
                    }
                }
            }

            @Override
            public void fail() {
                printi("requestMqttPushAddress()---fail");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The retry happens at once, with no delay and no limit, and stops only when a
                // result parses or hasNet turns false.
                if (!result_boolean) {// 判断是否解析结果成功
                    if (hasNet) {// 有网络才递归
                        printi("requestMqttPushAddress()---有网络--onFinish中重连");
                        requestMqttPushAddress();
                    }
                } else {
                    // Whichever of the push-address and push-token requests finishes last sends
                    // the settings. For example, if the token arrives first its check fails here,
                    // and the address callback later finds both flags true.
                    if (isObtainMqttPushAddressSuccess && isPushTokenSuccess) {
                        sendMqttPushInfo();
                    }
                }
            }
        });
    }
    /**
     * Returns without a request unless both the user id and the token are non-blank. It uses GET
     * on the chat host, unlike the POST used for push, and follows the same save, retry and send
     * pattern.
     */
    public void requestMqttChatAddress() {
        if (UtilString.isBlank(getUserId_2()) || UtilString.isBlank(getUserToken())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", getUserId_2());
        params.put("token", getUserToken());
        XCHttpAsyn.getAsyn(true, false, this, AppConfig.getUrl2(AppConfig.mqttChatAddress), params, new XCHttpResponseHandler(null) {
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                super.onSuccess(arg0, arg1, arg2);
                if (result_boolean) {
                    printi("requestMqttChatAddress()---onSuccess");
                    List<XCJsonBean> list_temp = result_bean.getList(chat_addr_flag.data);
                    if (list_temp != null && list_temp.size() > 0) {
                        chatAddrBean = list_temp.get(0);
                        saveChatAddr(chatAddrBean, chat_addr_flag);
                    }
                }
            }

            @Override
            public void fail() {
                printi("requestMqttChatAddress()---fail");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!result_boolean) {// 判断是否解析结果成功
                    if (hasNet) {// 有网络才递归
                        printi("requestMqttChatAddress()---有网络--onFinish中重连");
                        requestMqttChatAddress();
                    }
                } else {
                    // The chat side needs only its own address flag; sendMqttChatInfo also checks
                    // that chatAddrBean is non-null.
                    if (isObtainMqttChatAddressSuccess) {
                        sendMqttChatInfo();
                    }
                }
            }
        });
    }
    /**保存service所需的最新动态的mqttchat参数*/
    public void saveChatAddr(XCJsonBean chat, XC_MqttChatAddrBean chat_bean_flag){
        spPut(KEY_MQTT_CHAT + chat_bean_flag.cleanSession, chat.getString(chat_bean_flag.cleanSession));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.connectionTimeout, chat.getString(chat_bean_flag.connectionTimeout));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.host, chat.getString(chat_bean_flag.host));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.keepAliveInterval, chat.getString(chat_bean_flag.keepAliveInterval));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.port, chat.getString(chat_bean_flag.port));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.statusTopicName, chat.getString(chat_bean_flag.statusTopicName));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.willTopicName, chat.getString(chat_bean_flag.willTopicName));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.msgTopicName, chat.getString(chat_bean_flag.msgTopicName));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.qos, chat.getString(chat_bean_flag.qos));
        spPut(KEY_MQTT_CHAT + chat_bean_flag.retained, chat.getString(chat_bean_flag.retained));
        isObtainMqttChatAddressSuccess = true;
        printi("----------------以下是chat获取的动态数据，发给service-----------------------------");
        printi(chat_bean_flag.cleanSession + "----" + chat.getString(chat_bean_flag.cleanSession));
        printi(chat_bean_flag.connectionTimeout + "----" + chat.getString(chat_bean_flag.connectionTimeout));
        printi(chat_bean_flag.host + "----" + chat.getString(chat_bean_flag.host));
        printi(chat_bean_flag.keepAliveInterval + "----" + chat.getString(chat_bean_flag.keepAliveInterval));
        printi(chat_bean_flag.port + "----" + chat.getString(chat_bean_flag.port));
        printi(chat_bean_flag.statusTopicName + "----" + chat.getString(chat_bean_flag.statusTopicName));
        printi(chat_bean_flag.willTopicName + "----" + chat.getString(chat_bean_flag.willTopicName));
        printi(chat_bean_flag.msgTopicName + "----" + chat.getString(chat_bean_flag.msgTopicName));
        printi(chat_bean_flag.qos + "----" + chat.getString(chat_bean_flag.qos));
        printi(chat_bean_flag.retained + "----" + chat.getString(chat_bean_flag.retained));
        printi("----------------以上是chat获取的动态数据，发给service------------------------------");
    }
    /**保存service所需的最新动态的mqtt参数*/
    public void savePushAddr(XCJsonBean pusd, XC_MqttPushAddrBean push_bean_flag){
        spPut(KEY_MQTT_PUSH + push_bean_flag.cleanSession, pusd.getString(push_bean_flag.cleanSession));
        spPut(KEY_MQTT_PUSH + push_bean_flag.connectionTimeout, pusd.getString(push_bean_flag.connectionTimeout));
        spPut(KEY_MQTT_PUSH + push_bean_flag.host, pusd.getString(push_bean_flag.host));
        spPut(KEY_MQTT_PUSH + push_bean_flag.keepAliveInterval, pusd.getString(push_bean_flag.keepAliveInterval));
        spPut(KEY_MQTT_PUSH + push_bean_flag.port, pusd.getString(push_bean_flag.port));
        spPut(KEY_MQTT_PUSH + push_bean_flag.privateTopicName, pusd.getString(push_bean_flag.privateTopicName));
        spPut(KEY_MQTT_PUSH + push_bean_flag.publicTopicName, pusd.getString(push_bean_flag.publicTopicName));
        spPut(KEY_MQTT_PUSH + push_bean_flag.sslProperties, pusd.getString(push_bean_flag.sslProperties));
        spPut(KEY_MQTT_PUSH + push_bean_flag.willTopicName, pusd.getString(push_bean_flag.willTopicName));
        isObtainMqttPushAddressSuccess = true;
        printi("----------------以下是push获取的动态数据，发给service-----------------------------");
        printi(push_bean_flag.cleanSession + "----" + pusd.getString(push_bean_flag.cleanSession));
        printi(push_bean_flag.connectionTimeout + "----" + pusd.getString(push_bean_flag.connectionTimeout));
        printi(push_bean_flag.host + "----" + pusd.getString(push_bean_flag.host));
        printi(push_bean_flag.keepAliveInterval + "----" + pusd.getString(push_bean_flag.keepAliveInterval));
        printi(push_bean_flag.port + "----" + pusd.getString(push_bean_flag.port));
        printi(push_bean_flag.privateTopicName + "----" + pusd.getString(push_bean_flag.privateTopicName));
        printi(push_bean_flag.publicTopicName + "----" + pusd.getString(push_bean_flag.publicTopicName));
        printi(push_bean_flag.sslProperties + "----" + pusd.getString(push_bean_flag.sslProperties));
        printi(push_bean_flag.willTopicName + "----" + pusd.getString(push_bean_flag.willTopicName));
        printi("----------------以上是push获取的动态数据，发给service-----------------------------");
    }
    /**
     * Takes the network info extra from the connectivity broadcast. When connected, it sets hasNet
     * and starts each of the three requests whose success flag is still false. Otherwise it clears
     * hasNet, which ends the retry loops in onFinish at their next failed result.
     */
    private BroadcastReceiver mConnectivityChanged        = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra is treated the same as a disconnected network.
            NetworkInfo info = (NetworkInfo) intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            boolean hasConnectivity;
            if (info != null && info.isConnected()) {
                hasConnectivity = true;
            } else {
                hasConnectivity = false;
            }
            if (hasConnectivity) {
                printi("XC_MainActivity-----------有网状态");
                hasNet = true;
                dLongToast("有网");
                // 有网时补上未成功的请求
                if (!isObtainMqttChatAddressSuccess) {
                    printi("requestMqttChatAddress()---网络广播中连接");
                    requestMqttChatAddress();
                }
                if (!isObtainMqttPushAddressSuccess) {
                    printi("requestMqttPushAddress()---网络广播中连接");
                    requestMqttPushAddress();
                }
                if (!isPushTokenSuccess) {
                    printi("requestNotifyPushToken()---网络广播中连接");
                    requestNotifyPushToken();
                }
            } else {
                dShortToast("无网");
                printi("XC_MainActivity-----------无网状态");
                hasNet = false;
            }
        }
    };
    /**
     * Returns without a request when the user id is blank. On a successful parse it sets
     * isPushTokenSuccess; onFinish retries right away while the network is up and, on success,
     * sends push settings if the address has also arrived.
     */
    private void requestNotifyPushToken() {
        if (UtilString.isBlank(getUserId_2())) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("userId", getUserId_2());
        XCHttpAsyn.postAsyn(true, false, this, AppConfig.getUrl3(AppConfig.pushToken), params, new XCHttpResponseHandler(null) {
            public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                super.onSuccess(arg0, arg1, arg2);
                if (result_boolean) {
                    isPushTokenSuccess = true;
                    printi("requestNotifyPushToken()---success" + result_bean.toString());
                }
            }

            @Override
            public void fail() {
                printi("requestNotifyPushToken()---fail");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (!result_boolean) {// 判断是否解析结果成功
                    if (hasNet) {// 有网络才递归
                        printi("requestNotifyPushToken()---有网络--onFinish中重连");
                        requestNotifyPushToken();
                    }
                } else {
                    if (isObtainMqttPushAddressSuccess && isPushTokenSuccess) {
                        sendMqttPushInfo();
                    }
                }
            }
        });
    }
}
