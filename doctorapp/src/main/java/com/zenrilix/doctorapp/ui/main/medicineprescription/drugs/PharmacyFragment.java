/*
 * Shows a paged list of drug search results for one patient, with insurance and chronic-disease
 * filters and per-drug plus and minus counters. initItems binds the views and fires the first
 * search. The pull-to-refresh and load-more listeners and both filters change currentPage,
 * isLoadMore and the filter fields, then call getListData. onSuccess with request code 1 either
 * appends to listData or replaces it, overlays the counts saved in LitePal for this patient, and
 * wires the adapter's counter callbacks. Those callbacks save each change and post
 * RefreshPharmacyEvent. onMessageEvent resets or reloads the counts when other screens post
 * events.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.common.util.StringUtils;
import com.zenrilix.doctorapp.common.util.URLConfig;
import com.zenrilix.doctorapp.event.RefreshAdapterEvent;
import com.zenrilix.doctorapp.event.RefreshDrugsEvent;
import com.zenrilix.doctorapp.event.RefreshPharmacyEvent;
import com.zenrilix.doctorapp.ui.chat.custom.ChronicDrugOptionCustomPopupView;
import com.zenrilix.doctorapp.ui.main.medicineprescription.RecordHelper;
import com.zenrilix.doctorapp.ui.main.medicineprescription.adapter.PharmacyAdapter;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.doctorapp.ui.main.sl.bean.CloundPharmacyData;
import com.zenrilix.doctorapp.util.FullyLinearLayoutManager;
import com.zenrilix.doctorapp.view.MaxRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import hbframe.BaseUiFragment;
import hbframe.http.Result;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 查询界面（手动搜索）
 */
public class PharmacyFragment extends BaseUiFragment {

    /**
     * The adapter is created lazily, in onSuccess, on the first non-empty result, and stays null
     * until then. That is why the filter handlers wrap their clear-and-notify step in try blocks.
     */
    private PharmacyAdapter cloundPharmacyAdapter;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.ll_no_data_info)
    LinearLayout ll_no_data_info;

    @BindView(R.id.iv_clound_no_data)
    ImageView ivCloundNoData;

    @BindView(R.id.tv_insurance_drug)
    TextView tv_insurance_drug;

    @BindView(R.id.tv_match_chronic)
    TextView tv_match_chronic;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mPullToRefreshView;

    @BindView(R.id.recyclerView)
    MaxRecyclerView recyclerView;

    @BindView(R.id.iv_clound)
    ImageView ivClound;

    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.scrollView)
    LinearLayout scrollView;

    /**
     * The last response parsed from the raw JSON. Load-more reads its total page count from this
     * object.
     */
    private CloundPharmacyData cloundPharmacyData;
    /**
     * A page index that starts at 1. Refresh and every filter change set it back to 1, and
     * load-more advances it.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private List<RecordsBean> listData = new ArrayList<>();
    /**
     * Chooses the merge mode in onSuccess: when true the next page is appended to listData, when
     * false it replaces listData.
     */
    private boolean isLoadMore = false;
    /**
     * The code looked up from the chronic disease chosen in the popup. When it is null or empty,
     * getListData sends no chronic filter.
     */
    private String chronicDiseasesCode;

    private String name = "";
    private int mposition = 0;//第几行显示数量

    /**
     * The rows of the most recent response page. The reduce callback also reloads it from LitePal.
     */
    private List<RecordsBean> listRecordsBean = new ArrayList<>();

    private String patientId = "";
    /**
     * Flipped by the insurance button. getListData sends insuranceFlag only while this is true.
     */
    private boolean insuraceFlag = false;//有医保状态

    /**
     * Puts the patient id into the fragment arguments so that onCreate can read it back, including
     * when the fragment is recreated.
     */
    public static PharmacyFragment newInstance(String userId) {
        PharmacyFragment fragment = new PharmacyFragment();
        Bundle args = new Bundle();
        args.putString("patientId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // patientId is the key for every LitePal lookup of saved drug counts.
            patientId = getArguments().getString("patientId");
        }
    }

    @Override
    public void initItems(View view) {
        // Binding has to happen first, because getListData calls mPullToRefreshView straight away.
        ButterKnife.bind(this, view);
        // The first search is sent before the listeners are attached; its result comes back
        // through onSuccess.
        getListData(name);

        tv_select.setVisibility(View.GONE);
        tv_insurance_drug.setVisibility(View.VISIBLE);
        tv_match_chronic.setVisibility(View.VISIBLE);

        mPullToRefreshView.setRefreshHeader(new ClassicsHeader(getContext()));
        mPullToRefreshView.setRefreshFooter(new ClassicsFooter(getContext()));
        mPullToRefreshView.setEnableScrollContentWhenLoaded(true);
        mPullToRefreshView.setEnableOverScrollBounce(true);//是否启用越界回弹
        mPullToRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh starts again at page 1 in replace mode, so the response swaps out the
                // whole list.
                currentPage = 1;
                isLoadMore = false;
                getListData(name);
                // finishRefresh(10) closes the header 10 ms later and does not wait for the
                // network response.
                refreshlayout.finishRefresh(10);
            }
        });

        mPullToRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isLoadMore = true;
                // Load-more acts only after a response has been parsed. It compares against the
                // total page count: with 3 total pages, page 2 moves to page 3, and page 3 shows
                // the no-more-data footer.
                if (cloundPharmacyData != null && cloundPharmacyData.getData() != null) {
                    if (currentPage < cloundPharmacyData.getData().getTotalPages()) {
                        currentPage++;
                        getListData(name);
                        refreshLayout.finishLoadMore(10);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

    public void getListData(String keyword) {
        isShowDialog = false;

        Map<String, Object> map = new HashMap<>();
        map.put("keyword", keyword);
        // On page 1 the footer's no-more-data state is cleared, so load-more works again after a
        // refresh or a filter change.
        if (currentPage == 1) {
            mPullToRefreshView.resetNoMoreData();
        }
        map.put("pageIndex", currentPage);
        map.put("pageSize", pageSize);
        //如果勾选了医保类型
        if (insuraceFlag) {
            map.put("insuranceFlag", insuraceFlag);//是否医保用药
        }
        // The chronic flag and the disease code are sent together, and only when a non-empty code
        // has been chosen.
        if (chronicDiseasesCode != null && !"".equals(chronicDiseasesCode)) {
            map.put("chronicFlag", true);//是否慢病用药
            map.put("chronicDiseasesCode", chronicDiseasesCode);//疾病code
        }
        map.put("oftenUsedDrugs", true);//是否开启常用药搜索
        // Request code 1 sends the reply to the branch in onSuccess, where getDataFormat is cast
        // to a list of RecordsBean.
        post(1, URLConfig.eSearch, map, RecordsBean.class, true, "records");//手动搜索
    }

    @OnClick({R.id.tv_insurance_drug, R.id.tv_match_chronic})
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Two buttons are handled here: the insurance button toggles its filter and searches
        // again, and the chronic button opens the disease popup.
        int viewId = v.getId();
        if (viewId == R.id.tv_insurance_drug) {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_ADD_MEDICATION, "医保筛选");
            // The toggle also switches the button style between grey (off) and red (on), so the
            // colour always matches insuraceFlag.
            if (insuraceFlag) {
                insuraceFlag = false;
                tv_insurance_drug.setTextColor(0xff5f6163);
                tv_insurance_drug.setBackgroundResource(R.drawable.bg_f4f5f7_radius_18);
            } else {
                insuraceFlag = true;
                tv_insurance_drug.setTextColor(0xfffc7373);
                tv_insurance_drug.setBackgroundResource(R.drawable.bg_fc7373_radius_18);
            }
            // The page is reset and the shown rows are cleared before the new search, so rows from
            // the old filter disappear at once.
            currentPage = 1;
            try {
                listData.clear();
                cloundPharmacyAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
            getListData(name);
        }
        if (viewId == R.id.tv_match_chronic) {
            PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_ADD_MEDICATION, "门慢筛选");
            showDiagnosis(v);

        }
    }

    private ChronicDrugOptionCustomPopupView popupViewDiagnosis;

    /**
     * The popup is built once, on first use, and reused afterwards. Its options are "全不选" first,
     * followed by the key names of the application's chronic-disease map.
     */
    private void showDiagnosis(View view) {
        if (popupViewDiagnosis == null) {
            List<String> suggestions = new ArrayList<>();
            suggestions.add("全不选");
            suggestions.addAll(MyApplication.getInstance().getChronicDiseases().keySet());
            popupViewDiagnosis = (ChronicDrugOptionCustomPopupView) new XPopup.Builder(getContext())
                    .atView(view)
                    .autoOpenSoftInput(false)
                    .setPopupCallback(new SimpleCallback() {
                        @Override
                        public void onShow(BasePopupView popupView) {
                            // Replaces the last character of the button text with an up arrow
                            // while the popup is open. For example, "门慢病种▼" becomes "门慢病种▲". Empty
                            // text would make substring throw, and that exception is caught.
                            try {
                                String trim = tv_match_chronic.getText().toString();
                                tv_match_chronic.setText(trim.substring(0, trim.length() - 1) + "▲");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            LogUtils.d("onDismiss");
                            try {
                                String trim = tv_match_chronic.getText().toString();
                                // Puts the down arrow back on dismiss, using the same
                                // last-character swap.
                                tv_match_chronic.setText(trim.substring(0, trim.length() - 1) + "▼");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCheckData(String data, int position, int currentPosition) {
                            super.onCheckData(data, position, currentPosition);
                            isLoadMore = false;
                            currentPage = 1;
                            try {
                                listData.clear();
                                cloundPharmacyAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                            // "全不选" restores the default label and grey style; any other choice
                            // shows its name in red.
                            if ("全不选".equals(data)) {
                                tv_match_chronic.setText("门慢病种▼");
                                tv_match_chronic.setBackgroundResource(R.drawable.bg_f4f5f7_radius_18);
                                tv_match_chronic.setTextColor(0xff5f6163);
                            } else {
                                tv_match_chronic.setText(data + "▼");
                                tv_match_chronic.setTextColor(0xfffc7373);
                                tv_match_chronic.setBackgroundResource(R.drawable.bg_fc7373_radius_18);
                            }

                            // The chosen display name is used as the key into the application's
                            // chronic-disease map, and the value found there becomes the filter
                            // code.
                            chronicDiseasesCode = MyApplication.getInstance().getChronicDiseases().get(data);

                            getListData(name);
                        }
                    })
                    .asCustom(new ChronicDrugOptionCustomPopupView(getContext(), suggestions));


        }
        popupViewDiagnosis.show();
    }

    @Override
    public void onSuccess(int requestCode, Result data) throws UnsupportedEncodingException {
        super.onSuccess(requestCode, data);
        if (requestCode == 1) {
            listRecordsBean = (List<RecordsBean>) data.getDataFormat();

            Gson gson = new Gson();
            // The raw JSON is parsed a second time into CloundPharmacyData to get the total page
            // count that load-more needs.
            if (!StringUtils.isEmpty(data.getResponseJson())) {
                cloundPharmacyData = gson.fromJson(data.getResponseJson(), CloundPharmacyData.class);
            }
            // With a non-empty page, the rows are appended or replace the list according to
            // isLoadMore. With an empty page, the list is cleared only in replace mode, so an
            // empty load-more page keeps the rows already shown.
            if (data != null && !data.getDataFormat().equals("")) {
                if (listRecordsBean != null) {
                    if (listRecordsBean.size() > 0) {
                        if (isLoadMore) {
                            for (RecordsBean recordsBean : listRecordsBean) {
                                listData.add(recordsBean);
                            }
                        } else {
                            listData.clear();
                            for (RecordsBean recordsBean : listRecordsBean) {
                                listData.add(recordsBean);
                            }
                        }
                    } else {
                        if (isLoadMore == false) {
                            listData.clear();
                        }
                    }

                    // Overlays the saved counts: each row takes the number from the stored record
                    // with the same spec code for this patient, and if several match, the last one
                    // wins.
                    if (listData != null && listData.size() > 0) {
                        try {
                            List<RecordsBean> allData = LitePal.where("patientId = ?", patientId).find(RecordsBean.class);
                            for (RecordsBean recordsBean : listData) {
                                for (RecordsBean recordsBean2 : allData) {
                                    if (recordsBean.getSpecCode().equals(recordsBean2.getSpecCode())) {
                                        recordsBean.setNumber(recordsBean2.getNumber());
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                        // Rows are present, so the no-data views are hidden and both the list
                        // container and the refresh layout are shown.
                        ll_no_data_info.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        mPullToRefreshView.setVisibility(View.VISIBLE);
                        scrollView.setVisibility(View.VISIBLE);
                        // A layout manager is set only when the list does not have one yet.
                        if (recyclerView.getLayoutManager() == null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                        // The adapter is created with listData the first time; on later pages the
                        // same adapter is only notified.
                        if (cloundPharmacyAdapter == null) {
                            cloundPharmacyAdapter = new PharmacyAdapter(listData, getContext());
                            recyclerView.setAdapter(cloundPharmacyAdapter);
                        } else {
                            cloundPharmacyAdapter.notifyDataSetChanged();
                        }
                        // The counter callbacks are re-attached after every successful page. They
                        // look up rows in listData by adapter position.
                        cloundPharmacyAdapter.setOnAddClickListener(new PharmacyAdapter.OnAddClickListener() {
                            @Override
                            public void onAddClick(String itemId, String number, String price, String name, int position) {
                                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_ADD_MEDICATION, "数量加");
                                RecordsBean listDataBean = listData.get(position);
                                // Adds one to the row's count, saves it for this patient, and
                                // posts RefreshPharmacyEvent so other screens can update their
                                // totals.
                                listDataBean.setNumber(listDataBean.getNumber() + 1);
                                RecordHelper.getInstance().saveOrUpdateDrugNumber(listDataBean, patientId);
                                EventBus.getDefault().post(new RefreshPharmacyEvent());
                                cloundPharmacyAdapter.notifyDataSetChanged();
                            }
                        });
                        cloundPharmacyAdapter.setOnReduceClickListener(new PharmacyAdapter.OnReduceClickListener() {
                            @Override
                            public void onReduceClick(String itemId, String number, String price, String name, int position) {
                                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_ADD_MEDICATION, "数量减");
                                RecordsBean listDataBean = listData.get(position);
                                // Subtracts one with a floor of 0: a count of 0 goes to -1, then
                                // back to 0. The count is saved even when it is 0.
                                listDataBean.setNumber(listDataBean.getNumber() - 1);
                                if (listDataBean.getNumber() < 0) {
                                    listDataBean.setNumber(0);
                                }
                                RecordHelper.getInstance().saveOrUpdateDrugNumber(listDataBean, patientId);
                                if (listDataBean.getNumber() == 0) {
                                    // When a count reaches 0, listRecordsBean is reloaded from the
                                    // saved records for this patient.
                                    listRecordsBean = LitePal.where("patientId = ?", patientId).find(RecordsBean.class);
                                }
                                EventBus.getDefault().post(new RefreshPharmacyEvent());
                                cloundPharmacyAdapter.notifyDataSetChanged();
                            }
                        });
                    } else {
                        // A result with no rows keeps the refresh layout visible but hides the
                        // list and shows the no-data info view.
                        scrollView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.GONE);
                        mPullToRefreshView.setVisibility(View.VISIBLE);
                        ll_no_data_info.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A null page list hides the refresh layout and both no-data views.
                    ll_no_data_info.setVisibility(View.GONE);
                    llNoData.setVisibility(View.GONE);
                    mPullToRefreshView.setVisibility(View.GONE);
                }
            } else {
                ll_no_data_info.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onFail(int requestCode, Result data) {
        super.onFail(requestCode, data);
        // Any failed request just shows the description from the response as a toast.
        toast(data.getDesc());
    }

    /**
     * Membership is decided by RecordsBean's equals through List.contains.
     */
    public boolean getEqual(List<RecordsBean> listRecordsBean, RecordsBean recordsBean) {
        if (listRecordsBean.contains(recordsBean)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 接收事件
     *
     * @param event
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event) {
        // RefreshAdapterEvent sets the count of every shown row to 0. Nothing is read from LitePal
        // here.
        if (event instanceof RefreshAdapterEvent) {
            for (RecordsBean recordsBean : listData) {
                recordsBean.setNumber(0);
            }
            if (cloundPharmacyAdapter != null) {
                cloundPharmacyAdapter.notifyDataSetChanged();
            }
        } else if (event instanceof RefreshDrugsEvent) {
            // RefreshDrugsEvent first sets every count to 0, then copies back the saved counts
            // matched by spec code. Rows with no saved record stay at 0.
            if (listData != null && listData.size() > 0) {
                List<RecordsBean> allData = LitePal.where("patientId = ?", patientId).find(RecordsBean.class);
                for (RecordsBean recordsBean : listData) {
                    recordsBean.setNumber(0);
                }
                for (RecordsBean recordsBean : listData) {
                    if (allData.size() > 0) {
                        for (RecordsBean recordsBean2 : allData) {
                            if (recordsBean.getSpecCode().equals(recordsBean2.getSpecCode())) {
                                recordsBean.setNumber(recordsBean2.getNumber());
                            }
                        }
                    } else {
                        recordsBean.setNumber(0);
                    }
                }
                ll_no_data_info.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                mPullToRefreshView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                // As in onSuccess, a layout manager is set only when the list does not have one yet.
                // The list goes to the adapter through setData.
                if (recyclerView.getLayoutManager() == null) {
                    // Whichever of onSuccess and this handler sets the layout manager first
                    // decides its type, because both skip the step once one exists.
                    recyclerView.setLayoutManager(new FullyLinearLayoutManager(getContext()));
                }
                if (cloundPharmacyAdapter != null) {
                    // The rebuilt list reaches the adapter only if onSuccess has already created
                    // it.
                    cloundPharmacyAdapter.setData(listData, getContext());
                }
            }
        }
    }

    @Override
    public int getLayout() {
        // The inflated layout has to contain every id named in the @BindView fields, or binding
        // fails.
        return R.layout.activity_pharmacy;
    }
}
