/*
 * Lets a doctor pick medicines for one patient from tabbed drug lists and keeps a bottom bar up to
 * date with the count, the total price and a stock warning, all taken from the patient's
 * RecordsBean rows in LitePal. Those rows are read in onCreate and again on every
 * RefreshPharmacyEvent. Each time, formatData first resets the bar, then the total is recomputed
 * and isStockEnough sets the shortage tip and the submit background. The back key, the left button
 * and submit all go through getListData. It finishes at once when there are no records; otherwise
 * it posts the drugs to the server and passes the reply to processDrugs. That reply leads to a
 * shortage toast, a purchase-limit toast, or saving the server data, posting refresh events and
 * finishing with result code 66.
 */
package com.zenrilix.doctorapp.ui.main.medicineprescription.drugs;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenrilix.common.adapter.ViewPagerAdapter;
import com.zenrilix.common.dw.PageEventConstants;
import com.zenrilix.common.dw.PageEventManager;
import com.zenrilix.common.network.BaseObjectObserver;
import com.zenrilix.common.network.NetworkScheduler;
import com.zenrilix.common.network.RetrofitManager;
import com.zenrilix.common.network.entiry.BasicRequest;
import com.zenrilix.common.network.entiry.prescription.AddDrugsNewData;
import com.zenrilix.common.network.entiry.prescription.PrescribingBus;
import com.zenrilix.common.network.entiry.prescription.RecordsBean;
import com.zenrilix.common.storage.DoctorDao;
import com.zenrilix.common.utils.DrugUtils;
import com.zenrilix.doctorapp.MyApplication;
import com.zenrilix.doctorapp.R;
import com.zenrilix.doctorapp.event.RefreshDrugsEvent;
import com.zenrilix.doctorapp.event.RefreshFinishEvent;
import com.zenrilix.doctorapp.event.RefreshPharmacyEvent;
import com.zenrilix.doctorapp.ui.main.medicineprescription.RecordHelper;
import com.zenrilix.doctorapp.ui.main.sl.pharmacy.SearchDrugActivity;
import com.zenrilix.doctorapp.util.DrugListDialog;

import hbframe.BaseUiActivity;
import hbframe.appTools.ListenerHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class PharmacyMainActivity extends BaseUiActivity implements OnTabSelectListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_search_pharmcy)
    LinearLayout ll_search_pharmcy;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_my_drugs_list)
    ImageView ivMyDrugsList;
    @BindView(R.id.tv_my_drugs_number)
    TextView tvMyDrugsNumber;
    @BindView(R.id.ll_bottom_price)
    LinearLayout llBottomPrice;
    @BindView(R.id.mv_total_price)
    TextView mvTotalPrice;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_stock_enough_tips)
    TextView tv_stock_enough_tips;
    @BindView(R.id.ll_inventory_shortage_tips)
    LinearLayout ll_inventory_shortage_tips;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    /**
     * Read from the intent and copied into MyApplication.patientId. It filters the LitePal records
     * and is passed to every fragment, dialog and search screen opened from here.
     */
    private String patientId = "";
    /**
     * Set to false when any loaded record's number exceeds its stock, and submit is refused while
     * it is false. The drug list dialogs' callbacks set it back to true after resetting the bar.
     */
    private boolean isShowStock = true;//判断库存是否充足
    private List<RecordsBean> listRecordsBean;
    /**
     * Index into PrescribingBus.values(), defaulting to 0 when the extra is absent. A value
     * outside that array's range throws in initViewPager.
     */
    private int business;
    /**
     * Tab labels. They must match the fragments added in initViewPager in both count and order.
     */
    private String[] TITLES = {};

    AddDrugsNewData addDrugsData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pharmacy);
        ButterKnife.bind(this);
        patientId = getIntent().getStringExtra("patientId");
        business = getIntent().getIntExtra("business", 0);
        MyApplication.patientId = patientId;
        //设置状态栏颜色
        BarUtils.setStatusBarColor(getWindow(), Color.WHITE);
        MyApplication.getInstance().setPathologyCategoryId(0);
        initViewPager();
        ListenerHelper.bindOnCLickListener(this, ll_search_pharmcy, ll_left, ivMyDrugsList, llSubmit);

        //设置小部分字体颜色不一样
        isSpanTips(tv_stock_enough_tips);

        // Puts the bar in its empty state (hidden count, zero total, no tip) so that a patient
        // with no records keeps that state.
        formatData();
        listRecordsBean = LitePal.where("patientId = ?", patientId).find(RecordsBean.class);
        if (!CollectionUtils.isEmpty(listRecordsBean)) {
            double totalPrice = 0;
            for (int i = 0; i < listRecordsBean.size(); i++) {
                RecordsBean recordsBean = listRecordsBean.get(i);
                // For example, clinicPrice 12.5 × number 2 plus 3.0 × 4 gives 37.0. The pattern
                // "#####0.00" always prints two decimals and at least one integer digit, so this
                // shows as "¥37.00".
                totalPrice = totalPrice + recordsBean.getClinicPrice() * recordsBean.getNumber();
            }
            tvMyDrugsNumber.setVisibility(View.VISIBLE);
            tvMyDrugsNumber.setText(listRecordsBean.size() + "");
            DecimalFormat df = new DecimalFormat("#####0.00");
            mvTotalPrice.setText("¥" + df.format(totalPrice));
            isStockEnough(listRecordsBean);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageEventManager.getInstance().onPageStart(PageEventConstants.PAGE_ADD_MEDICATION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageEventManager.getInstance().onPageEnd(PageEventConstants.PAGE_ADD_MEDICATION);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not finish here. getListData
        // decides whether to finish directly or after the server reply.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                getListData();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    void initViewPager() {
        // Edit mode shows two tabs. Any other business value adds the recommendation fragment
        // first and switches to the three-title array, so titles stay aligned with the fragments.
        TITLES = new String[]{"常用药", "全部药品"};
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (PrescribingBus.values()[business] != PrescribingBus.EDIT_PRESCRIBING) {
            mAdapter.addFragment(PharmacyRecommendDrugFragment.newInstance(this.patientId));
            TITLES = new String[]{"系统推荐", "常用药", "全部药品"};
        }
        mAdapter.addFragment(PharmacyUsedFragment.newInstance(this.patientId));
        mAdapter.addFragment(PharmacyAllFragment.newInstance(this.patientId));
        viewpager.setCurrentItem(0);
        viewpager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewpager, TITLES);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Stops at the first record whose number exceeds its stock; for example, number 3 against
     * stock 2 marks the list short. This method only shows the tip and never hides it, so callers
     * run formatData first to clear an earlier warning.
     */
    public void isStockEnough(List<RecordsBean> recordsBeanList) {
        isShowStock = true;
        for (int i = 0; i < recordsBeanList.size(); i++) {
            RecordsBean recordsBean = recordsBeanList.get(i);
            if (recordsBean.getNumber() > recordsBean.getStock()) {
                isShowStock = false;
                break;
            }
        }
        llSubmit.setBackgroundResource(R.drawable.bg_f4f4f4_right_radius);
        if (!isShowStock) {
            ll_inventory_shortage_tips.setVisibility(View.VISIBLE);
            llSubmit.setBackgroundResource(R.drawable.bg_cbced1_right_radius);
        }
    }

    /**
     * 设置部分项字体不同色
     *
     * @param textView 库存不足提示
     */
    public void isSpanTips(TextView textView) {
        // Only the bracketed "[去修改]" part is clickable and coloured. Clicking it opens
        // DrugListDialog on the current records with its fourth argument true, and the dialog's
        // callback resets the bar and the stock flag.
        SpanUtils.with(textView)
                .append("部分药品库存不足，")
                .append("[去修改]")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        DrugListDialog dialog = new DrugListDialog(PharmacyMainActivity.this.getActivity(), PharmacyMainActivity.this.getActivity(), listRecordsBean, true, patientId, () -> {
                            formatData();
                            isShowStock = true;
                        });
                        dialog.show();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        // Colours the link and removes the default underline and shadow, so it
                        // reads as inline text.
                        ds.setColor(getResources().getColor(R.color.color_FF844D));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                })
                .create();
        // A transparent highlight keeps the tapped span from showing a background colour.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    public void onClick(View v) {
        // These ids are the four views registered with ListenerHelper in onCreate.
        switch (v.getId()) {
            case R.id.iv_my_drugs_list: {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_ADD_MEDICATION, "查看药品清单");

                // Same dialog as the shortage link, but opened with its flag false.
                DrugListDialog dialog = new DrugListDialog(this, getActivity(), listRecordsBean, false, patientId, () -> {
                    formatData();
                    isShowStock = true;
                });
                dialog.show();
            }
            break;
            case R.id.ll_left:
                getListData();
                break;
            case R.id.ll_search_pharmcy: {
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_ADD_MEDICATION, "搜索药品");

                Intent intent = new Intent(this, SearchDrugActivity.class);
                intent.putExtra("patientId", patientId);
                // The search screen always receives business 0, whatever value this screen was
                // started with.
                intent.putExtra("business", 0);
                startActivity(intent);
            }
            break;
            case R.id.ll_submit:
                PageEventManager.getInstance().onEventMessage(PageEventConstants.PAGE_ADD_MEDICATION, "完成添加");

                // A known shortage stops the request before any network call is made.
                if (!isShowStock) {
                    ToastUtils.showShort("库存不足");
                    return;
                }
                getListData();
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@NonNull Object event) {
        // Another screen's RefreshFinishEvent closes this one with result code 66 and no extras.
        if (event instanceof RefreshFinishEvent) {
            setResult(66);
            finish();
        } else if (event instanceof RefreshPharmacyEvent) {
            // Reloads from storage. If the patient now has no records, the bar stays in the reset
            // state set by formatData.
            listRecordsBean = LitePal.where("patientId = ?", patientId).find(RecordsBean.class);
            formatData();
            if (CollectionUtils.isNotEmpty(listRecordsBean)) {
                double totalPrice = 0;
                for (int i = 0; i < listRecordsBean.size(); i++) {
                    RecordsBean recordsBean = listRecordsBean.get(i);
                    totalPrice = totalPrice + recordsBean.getClinicPrice() * recordsBean.getNumber();
                }
                tvMyDrugsNumber.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("#####0.00");
                mvTotalPrice.setText("￥" + df.format(totalPrice));
                tvMyDrugsNumber.setText(listRecordsBean.size() + "");
                isStockEnough(listRecordsBean);
            }
        }
    }

    /**
     * Resets every bar element to its no-records state; callers recompute and fill it again
     * afterwards.
     */
    public void formatData() {
        tvMyDrugsNumber.setText("");
        mvTotalPrice.setText("￥0.0");
        tvMyDrugsNumber.setVisibility(View.GONE);
        llSubmit.setBackgroundResource(R.drawable.bg_f4f4f4_right_radius);
        ll_inventory_shortage_tips.setVisibility(View.GONE);
    }

    /**
     * Each record becomes a Drugs entry holding its number as a string and its spec code. With no
     * records the activity finishes without sending anything or setting a result. On failure the
     * server message is toasted and the screen stays open.
     */
    public void getListData() {
        List<BasicRequest.Drugs> listDrugsData = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(listRecordsBean)) {
            for (RecordsBean recordsBean : listRecordsBean) {
                String num = recordsBean.getNumber() + "";
                BasicRequest.Drugs drugsData = new BasicRequest.Drugs(num, recordsBean.getSpecCode());
                listDrugsData.add(drugsData);
            }
            RetrofitManager.INSTANCE.getInstance().apiDoctor()
                    .addDrugs(new BasicRequest.AddDrugs(listDrugsData, DoctorDao.getDoctorData().getUserId(), patientId))
                    .compose(NetworkScheduler.INSTANCE.compose())
                    .subscribe(new BaseObjectObserver<AddDrugsNewData>() {
                        @Override
                        public void onSuccess(@Nullable AddDrugsNewData addDrugsNewData) {
                            super.onSuccess(addDrugsNewData);
                            processDrugs(addDrugsNewData);
                        }

                        @Override
                        public void onFail(int code, @NonNull String message) {
                            super.onFail(code, message);
                            ToastUtils.showShort(message);
                        }
                    });
        } else {
            finish();
        }
    }

    private void processDrugs(AddDrugsNewData data) {
        // The server's stock verdict is checked first, so a shortage hides any purchase-limit
        // problem.
        if (!data.getStockEnough()) {
            handleStockShortage(data);
            return;
        }
        DrugUtils.OverLimitResult overLimitResult = DrugUtils.checkRxUpperLimit(data.getDrugInfoList());
        // DrugUtils builds the message from the drug's name, limit and sku. The screen stays open
        // so the quantity can be changed.
        if (overLimitResult.isOverLimit()) {
            AddDrugsNewData.DrugInfoListDTO overLimitDrug = overLimitResult.getOverLimitDrug();
            if (overLimitDrug != null) {
                ToastUtils.showShort(
                        DrugUtils.handleOverLimit(overLimitDrug,
                                d -> overLimitDrug.getSpuName(),
                                d -> overLimitDrug.getRxUpperLimit(),
                                d -> overLimitDrug.getSku())
                );
            }
        } else {
            handleStockEnough(data);
        }
    }

    // Handle the case when stock is enough
    private void handleStockEnough(AddDrugsNewData data) {
        // The server's drug data is saved for this patient before the refresh events go out.
        RecordHelper.getInstance().updateDrugListInfo(patientId, data);

        EventBus.getDefault().post(new RefreshDrugsEvent());
        EventBus.getDefault().post(new RefreshPharmacyEvent());
        Intent intent = new Intent();
        intent.putExtra("isStockEnough", true); // 将 true 作为 Intent 的额外数据传递
        // Result code 66 matches the RefreshFinishEvent path, but only this path adds
        // isStockEnough=true.
        setResult(66, intent);
        finish();
    }

    // Handle the case when stock is not enough
    private void handleStockShortage(AddDrugsNewData data) {
        // Step 1: Collect the names of out-of-stock drugs
        List<String> outOfStockDrugNames = new ArrayList<>();
        // A null list and null entries are skipped. If the server reports a shortage but flags no
        // single drug, no toast appears and the screen stays open.
        List<AddDrugsNewData.DrugInfoListDTO> drugInfoList = data.getDrugInfoList();
        if (drugInfoList != null) {
            for (AddDrugsNewData.DrugInfoListDTO drugInfo : drugInfoList) {
                if (drugInfo != null && !drugInfo.getStockEnough()) {
                    outOfStockDrugNames.add(drugInfo.getSpuName());
                }
            }
        }
        // Step 2: Show notification if there are out-of-stock drugs
        if (!outOfStockDrugNames.isEmpty()) {
            // 拼接成字符串
            String drugNames = joinWithDelimiter(outOfStockDrugNames, "、");
            // 调用toast方法
            toast(drugNames + " 等药品库存不足");
        }
    }

    // Handle the case when the drug exceeds purchase limit
    private void handleOverLimit(DrugUtils.OverLimitResult overLimitResult) {
        AddDrugsNewData.DrugInfoListDTO overLimitDrug = overLimitResult.getOverLimitDrug();
        // For example, a drug named A with limit 5 and sku 盒 gives "A 单张处方限购5盒".
        String overLimitMessage = overLimitDrug.getSpuName() + " 单张处方限购" + overLimitDrug.getRxUpperLimit() + overLimitDrug.getSku();
        ToastUtils.showShort(overLimitMessage);
    }

    // Utility method to join a list of strings with a delimiter
    private String joinWithDelimiter(List<String> list, String delimiter) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            result.append(list.get(i));
            // The delimiter goes only between items, so ["A","B"] gives "A、B", and an empty list
            // gives "".
            if (i < list.size() - 1) {
                result.append(delimiter);
            }
        }
        return result.toString();
    }
}
