/*
 * Shows the doctor's patients in an indexed, pull-to-refresh list, with entry points for adding a
 * patient, new patients, patient groups and search. onResume starts page timing, fetches the
 * new-patient flag that onSuccess turns into view_dot_2 under request code 1, and loads the list
 * only when the global cache is empty or no adapter exists yet. getPatientList flattens the
 * server's groups into one list, stores it in MyApplication, then builds a new adapter, replaces
 * the section-header decoration and points the index bar at that same list. Pull-to-refresh and a
 * RefreshChatEvent both reload the list. Navigation actions first ask MainActivity.otherFunction,
 * which can cancel them.
 */
package com.zenrilix.doctorapp.ui.main.patientList;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zenrilix.common.SearchBusinessEnum;
import com.zenrilix.common.business.BasicBus;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.storage.AppConfig;
import com.zenrilix.common.storage.AppConfigManager;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.PatientGroupListActivity;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.base.BaseFragmentMainNew;
import com.zenrilix.doctorapp.common.base.PatientListBean;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshChatEvent;
import com.zenrilix.doctorapp.network.BackendTask;
import com.zenrilix.doctorapp.ui.main.MainActivity;
import com.zenrilix.doctorapp.ui.main.medicineprescription.bean.BaseData;
import com.zenrilix.doctorapp.ui.main.patientList.IndexBar.widget.IndexBar;
import com.zenrilix.doctorapp.ui.main.patientList.decoration.TitleItemDecoration;
import com.zenrilix.doctorapp.ui.webview.WebViewActivity;
import com.zenrilix.doctorapp.util.NetworkUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import hbframe.http.Result;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientListFragment extends BaseFragmentMainNew {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mPullToRefreshView;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;//IndexBar
    @BindView(R.id.rl_search)
    LinearLayout rl_search;
    @BindView(R.id.fl_add)
    FrameLayout fl_add;
    @BindView(R.id.fl_new_patient)
    FrameLayout fl_new_patient;
    @BindView(R.id.tv_patient_group)
    TextView tv_patient_group;
    @BindView(R.id.view_dot_1)
    View view_dot_1;
    @BindView(R.id.view_dot_2)
    View view_dot_2;

    /**
     * Null until the first successful load; onResume uses that to decide whether to fetch the
     * list.
     */
    private PatientAdapter mAdapter;

    /**
     * The same list object is shared with the adapter, the decoration, the index bar and
     * MyApplication, so click positions map straight onto it.
     */
    private List<PatientListBean.DataBean.PatientsBean> mDatas;

    /**
     * Kept so the previous decoration can be removed before a new one is added; otherwise section
     * headers would be drawn once per load.
     */
    private TitleItemDecoration mDecoration;
    private LinearLayoutManager mManager;

    /**
     * Last new-patient flag received from the server.
     */
    private boolean isShow = false;

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_patient_list;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The layout manager is kept because the index bar later scrolls through it.
        mRv.setLayoutManager(mManager = new LinearLayoutManager(getContext()));

        mPullToRefreshView.setRefreshHeader(new ClassicsHeader(getContext()));
        mPullToRefreshView.setEnableScrollContentWhenLoaded(true);
        mPullToRefreshView.setEnableOverScrollBounce(true);

        // finishRefresh(10) closes the header after a 10 ms delay and does not wait for the
        // asynchronous request to return.
        mPullToRefreshView.setOnRefreshListener((refreshLayout) -> {
            getPatientList();
            refreshLayout.finishRefresh(10);
        });

        fl_add.setOnClickListener(v -> {
            //记录
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_LIST, "添加患者");
            //界面消失
            view_dot_1.setVisibility(View.GONE);
            //记录
            AppConfig config = AppConfigManager.getConfig();
            // Persisting false keeps the dot hidden on later resumes, since onResume reads this
            // same flag.
            config.setShowNewFunctionDot(false);
            AppConfigManager.edit(config);

            // The add button opens ShareActivity.
            Intent intent = new Intent(getActivity(), ShareActivity.class);
            startActivity(intent);

        });
    }

    @Override
    public void initListener() {

        //新患者
        fl_new_patient.setOnClickListener(v -> {
            //记录
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_LIST, "新添加患者");
            // The cast assumes the host is MainActivity; when otherFunction returns true,
            // navigation is cancelled.
            if (((MainActivity) getActivity()).otherFunction()) return;
            // The new-patient page is a web page under MyApplication.homeUrlNew, opened in
            // WebViewActivity.
            String url = MyApplication.homeUrlNew + "/patient/newList";
            getActivity().startActivity(WebViewActivity.newIntent(getActivity(), url, ""));
        });

        //患者分组
        tv_patient_group.setOnClickListener(v -> {
            //记录
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_LIST, "患者分组");
            if (((MainActivity) getActivity()).otherFunction()) return;
            Intent intent = new Intent(getActivity(), PatientGroupListActivity.class);
            getActivity().startActivity(intent);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        //结束计时
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_PATIENT_LIST);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始计时
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_PATIENT_LIST);
        getDoctorNewPatientList();
        // Loads only when the global cache is null or empty or no adapter exists, so returning to
        // a loaded screen does not refetch.
        if (MyApplication.getInstance().getmDatas() == null || MyApplication.getInstance().getmDatas().isEmpty() || mAdapter == null) {
            getPatientList();
        }
        // The listener is set again on every resume, each time replacing the previous one.
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //记录
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_PATIENT_LIST, "搜索患者");
                if (((MainActivity) getActivity()).otherFunction())
                    return;
                // Publishes the current list globally before opening search, so the search screen
                // can read the same entries.
                MyApplication.getInstance().setmDatas(mDatas);
                BasicBus bus = new BasicBus();
                // The search screen is told which search to run through the enum's ordinal.
                bus.setBusId(SearchBusinessEnum.SEARCH_PATIENT_HOME.ordinal());
                SearchBasicActivity.newInstance(getActivity(), bus);
            }
        });

        AppConfig config = AppConfigManager.getConfig();
        view_dot_1.setVisibility(View.GONE);
        // Reset to GONE first, then shown only while the config flag is still true.
        if (config.isShowNewFunctionDot()) {
            view_dot_1.setVisibility(View.VISIBLE);
        }
    }

    private void getDoctorNewPatientList() {
        // Request code 1 ties this response to the matching branch in onSuccess.
        isShowDialog = false;
        HashMap<String, Object> param = new HashMap<>();
        get(1, URLConfig.getDoctorNewPatientList, param, BaseData.class);
    }

    @Override
    public void onSuccess(int requestCode, Result result) {
        super.onSuccess(requestCode, result);
        if (requestCode == 1) {
            if (result != null && result.getData() != null) {
                // The cast requires the inner data to be a Boolean; any other type throws
                // ClassCastException here.
                isShow = (boolean) ((BaseData) result.getData()).getData();
                view_dot_2.setVisibility(View.GONE);
                // The dot is reset to GONE first so a false flag hides an earlier dot.
                if (isShow) {
                    view_dot_2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onFail(int requestCode, Result result) {
        super.onFail(requestCode, result);
    }

    /**
     * 获取患者数据
     */
    public void getPatientList() {
        BackendTask mb = BackendTask.getPatientList();
        mb.onSuccessList(new BackendTask.OnSuccessCallbackList() {
            @Override
            public void onSuccessList(String responseBody) {

                try {
                    Gson gson = new Gson();

                    // An empty or null body leaves the current list and adapter unchanged.
                    if (responseBody == null || responseBody.equals("")) {

                    } else {
                        PatientListBean jsonBean = gson.fromJson(responseBody, PatientListBean.class);
                        List<PatientListBean.DataBean.PatientsBean> datas = new ArrayList<>();
                        if (jsonBean != null) {
                            if (jsonBean.getData() != null) {
                                // Concatenates every group's patients in server order, e.g. groups
                                // of 3 and 2 give one list of 5.
                                for (int i = 0; i < jsonBean.getData().size(); i++) {
                                    datas.addAll(jsonBean.getData().get(i).getPatients());
                                }
                            }
                        }
                        mDatas = datas;

                        MyApplication.getInstance().setmDatas(mDatas);//全局变量保存

                        // 设置数据
                        mAdapter = new PatientAdapter(getContext(), mDatas);
                        // A fresh adapter is built on each load instead of calling setData, so the
                        // click listener below has to be attached again every time.
                        mRv.setAdapter(mAdapter);

                        // 初始化头部
                        if (mDecoration != null) {
                            mRv.removeItemDecoration(mDecoration);
                        }
                        // requireContext throws if the fragment is no longer attached when the
                        // response arrives.
                        mRv.addItemDecoration(mDecoration = new TitleItemDecoration(requireContext(), mDatas, true));

                        //indexbar
                        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                                .setNeedRealIndex(true)
                                .setShow(true)
                                .setmSourceDatas(mDatas)
                                .setmLayoutManager(mManager);

                        // The adapter's position indexes mDatas directly because both refer to the
                        // same list.
                        if (mAdapter != null) {
                            mAdapter.setOnItemClickListener(new PatientAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    if (((MainActivity) getActivity()).otherFunction()) return;
                                    // The detail page receives the patient id as a query
                                    // parameter.
                                    String url = MyApplication.homeUrlNew + "/patient/detail?patientId=" + mDatas.get(position).getPatientId();
                                    startActivity(WebViewActivity.newIntent(getContext(), url, ""));
                                }

                            });
                        }
                    }
                } catch (Exception e) {
                    // A parse or binding error is only printed, and the screen keeps whatever it
                    // showed before.
                    e.printStackTrace();
                }
            }
        }).onFailed((errorCode, errorMsg) -> {

            // Shows the server message when the network is available, otherwise a fixed
            // network-failure message.
            if (NetworkUtils.isNetWorkAvailable(MyApplication.getAppContext()))
                toast(errorMsg);
            else
                toast("网络连接失败,请检查网络");
        });


    }

    /**
     * Runs on the main thread, so the reload may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object object) {
        // All other event types are ignored.
        if (object instanceof RefreshChatEvent) {
            getPatientList();
        }
    }

}
