/*
 * Shows a paged list of medicines fetched from "/medication/boxByPage" and lets the user remove
 * them, open their detail page or pass them on to a usage screen. Each response supplies the next
 * page number and offset, which are stored and sent with the following request, while parsed rows
 * are appended both to mCommonMedicineList (used for position lookups) and to the refresh layout's
 * adapter. Row buttons reach this class through the adapter listener callbacks. The intent flag
 * chosen at startup sets recommendation mode, which decides which shared checked-drug map the
 * adapter marks and how the add and remove actions behave.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.CommonMedicineAdapter;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.RecomMedicineHelper;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.util.UtilNativeHtml5;
import com.talralin.ymz.util.UtilScreen;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.ptrrefresh.XCIRefreshHandler;
import com.sytetix.ptrrefresh.XCMaterialListPinRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class XD_CommonMedicineActivity extends DBActivity implements CommonMedicineAdapter.CommonMedicineActionListener {
  /**
   * 返回按钮--标题--搜索
   */
  private XCTitleCommonLayout xc_id_model_titlebar;
  private LinearLayout ll_search;
  private LinearLayout ll_no_net;
  private XCMaterialListPinRefreshLayout mXCMaterialListPinRefreshLayout;
  private CommonMedicineAdapter mCommonMedicineAdapter;
  private ListView mListView;
  private List<DrugBean> mCommonMedicineList = new ArrayList<DrugBean>();
  /**
   * Page to request next; starts at 1 and is then overwritten by the server's "nextPage" value
   * after each successful load.
   */
  private int nextPage = 1;
  /**
   * Opaque offset returned by the server and echoed back on the next request; reset to 0 only by
   * onNetRefresh.
   */
  private int offset;
  /**
   * True only when the intent flag is 4; flags 1 and 3 set false, and any other flag leaves the
   * default false.
   */
  private boolean isRecom;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    XD_CommonMedicineActivity.this.setContentView(R.layout.xd_activity_common_medicine);
    super.onCreate(savedInstanceState);
    initData();
  }

  @Override
  protected void onStart() {
    super.onStart();
    BiUtil.savePid(XD_CommonMedicineActivity.class);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Redraws rows on return so they reflect any change made elsewhere to the shared checked-drug
    // map the adapter reads.
    mCommonMedicineAdapter.notifyDataSetChanged();
  }

  /**
   * 获取常用药的数据
   */
  private void initData() {
    getCommonMedicineData(nextPage);
  }

  @Override
  public void onNetRefresh() {
    // Full reset for a retry: the layout's paging, the local list, nextPage and offset are all
    // cleared before page 1 is requested again.
    mXCMaterialListPinRefreshLayout.resetCurrentPageAndList(mCommonMedicineAdapter);
    mCommonMedicineList.clear();
    nextPage = 1;
    offset = 0;
    getCommonMedicineData(nextPage);
  }

  @Override
  public void initWidgets() {
    // With the default -1 neither branch runs, so isRecom stays false.
    int flag = getIntent().getIntExtra(YR_AllMedicineClassActivity.INTER_FLAG, -1);
    if (flag == 4) {
      isRecom = true;
    } else if (flag == 3 || flag == 1) {
      isRecom = false;
    }
    // 标题和返回
    xc_id_model_titlebar = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
    xc_id_model_titlebar.setTitleCenter(true, "常用药");
    xc_id_model_titlebar.setTitleLeft(true, "");
    xc_id_model_titlebar.findViewById(R.id.line).setVisibility(View.GONE);

    ll_search = (LinearLayout) getViewById(R.id.ll_search);
    // 无网络显示的空页面
    ll_no_net = (LinearLayout) getViewById(R.id.ll_no_net);

    mXCMaterialListPinRefreshLayout = (XCMaterialListPinRefreshLayout) getViewById(R.id.rfl_common_medicine);
    mXCMaterialListPinRefreshLayout.setBgZeroHintInfo("无常用药数据", "", R.mipmap.js_d_icon_no_data);
    mListView = (ListView) mXCMaterialListPinRefreshLayout.getListView();

    int screenWidthPx = UtilScreen.getScreenWidthPx(this);

    mCommonMedicineAdapter =
        new CommonMedicineAdapter(this, R.layout.xd_item_common_medicine, R.layout.xd_item_medicine_delete,
            screenWidthPx, screenWidthPx, null);
    mCommonMedicineAdapter.setCommonMedicineActionListener(XD_CommonMedicineActivity.this);

    mCommonMedicineAdapter.setIsHome(false);
    // 根据是否为推荐用药设置已选药品集合
    if (isRecom) {
      mCommonMedicineAdapter.setIsRecomend(true);
      // The adapter is given the helper's own map, so selections made in recommendation mode and
      // those made for the common recipe are kept in separate collections.
      mCommonMedicineAdapter.setCheckDrugMap(RecomMedicineHelper.getInstance().getXC_patientDrugInfo()
          .getCheckDrugMap());
    } else {
      mCommonMedicineAdapter.setIsRecomend(false);
      mCommonMedicineAdapter.setCheckDrugMap(RecomMedicineHelper.getInstance().getCommonRecipe().getCheckMap());
    }
    mListView.setAdapter(mCommonMedicineAdapter);
  }

  @Override
  public void listeners() {
    xc_id_model_titlebar.getXc_id_titlebar_left_layout().setOnClickListener(new View.OnClickListener() {
      @Override
      @Instrumented
      public void onClick(View arg0) {
        VdsAgent.onClick(this, arg0);
        myFinish();
      }
    });
    ll_search.setOnClickListener(this);
    // Pull-to-refresh is disabled and only load-more is allowed; load ignores request_page and
    // uses the server-supplied nextPage instead.
    mXCMaterialListPinRefreshLayout.setHandler(new XCIRefreshHandler() {

      @Override
      public boolean canRefresh() {
        return false;
      }

      @Override
      public boolean canLoad() {
        return true;
      }

      @Override
      public void refresh(View refreshView, int request_page) {
      }

      @Override
      public void load(View loadView, int request_page) {
        getCommonMedicineData(nextPage);
      }
    });
  }

  @Override
  @Instrumented
  public void onClick(View v) {
    VdsAgent.onClick(this, v);
    switch (v.getId()) {
      case R.id.ll_search:
        // Forwards the caller's flag (falling back to 3 here, unlike the -1 used in initWidgets)
        // and prescription extra so the search screen runs in the same mode.
        ToJumpHelp.toJumpMedicineSearchActivity(this, getIntent().getIntExtra(
            YR_AllMedicineClassActivity.INTER_FLAG, 3),getIntent().getStringExtra(CommonPrescriptionsActivity.COMMONPRESCRIPTION));
        break;

      default:
        break;
    }
    super.onClick(v);
  }

  /**
   * 删除常用药
   */
  public void deleteCommonMedicine(final int position) {
    final RequestParams params = new RequestParams();
    // position indexes mCommonMedicineList, which must stay aligned with the adapter's rows.
    params.put("pid", mCommonMedicineList.get(position).getId());

    XCHttpAsyn.postAsyn(XD_CommonMedicineActivity.this, AppConfig.getHostUrl(AppConfig.medication_removeBox), params,
        new XCHttpResponseHandler() {
          @Override
          public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            super.onSuccess(statusCode, headers, responseBody);
            XCHttpAsyn.httpFinish();
            // After removing the row, the list is topped up so paging keeps working. Example: 9
            // rows remain, base_currentPage is 1 and base_totalPage is 3, so the third branch sets
            // the current page to nextPage and requests it. An empty list shows the zero-data hint
            // instead.
            if (result_boolean) {
              // 移除常用药
              mCommonMedicineList.remove(position);
              mXCMaterialListPinRefreshLayout.updateListNoAdd(mCommonMedicineList, mCommonMedicineAdapter);
              if (mCommonMedicineList.size() == 0) {
                mXCMaterialListPinRefreshLayout.whichShow(0);
              } else if (!mXCMaterialListPinRefreshLayout.isLastRequestResult()) {
                // 如果最后一次请求没有成功，则再次加载
                getCommonMedicineData(nextPage);
              } else if ((mCommonMedicineList.size() < 10)
                  && (mXCMaterialListPinRefreshLayout.base_currentPage < mXCMaterialListPinRefreshLayout.base_totalPage)) {
                // 如果list长度小于10并且当前的pagenum小于 totalPages，则造成继续请求的假象。
                mXCMaterialListPinRefreshLayout.setBase_currentPage(nextPage);
                getCommonMedicineData(nextPage);
              }
            }
          }

          @Override
          public void onFinish() {
            // The if body is empty; checkCode is called only for its own handling of the response
            // code and message.
            if (result_bean != null && GeneralReqExceptionProcess.checkCode(XD_CommonMedicineActivity.this, getCode(),getMsg())) {
            }
          }
        });
  }

  private void getCommonMedicineData(int page) {
    RequestParams requestParams = new RequestParams();
    requestParams.put("page", page);
    requestParams.put("offset", offset);

    XCHttpAsyn.postAsyn(this, AppConfig.getHostUrl("/medication/boxByPage"), requestParams,
        new XCHttpResponseHandler() {
          @Override
          public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            super.onSuccess(statusCode, headers, responseBody);
            showContentLayout();
            if (result_boolean) {
              // 先添加数据
              List<XCJsonBean> xcJsonBeans = result_bean.getList("data");
              // The first element of "data" carries the paging fields and the "result" array;
              // totalPages is passed to the layout as a string.
              mXCMaterialListPinRefreshLayout.setTotalPage(xcJsonBeans.get(0).getInt("totalPages") + "");
              offset = xcJsonBeans.get(0).getInt("offset");
              nextPage = xcJsonBeans.get(0).getInt("nextPage");

              List<DrugBean> drugBeans = parseDrugBeanList(xcJsonBeans.get(0).getList("result"));
              // Rows are added to the local list as well as the layout, because the click
              // callbacks look items up in mCommonMedicineList by position.
              mCommonMedicineList.addAll(drugBeans);
              mXCMaterialListPinRefreshLayout.updateListAdd(drugBeans, mCommonMedicineAdapter);
            }
          }

          @Override
          public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            super.onFailure(statusCode, headers, responseBody, error);
            // The no-network page is shown only when the first page fails; a failed later page
            // keeps the rows already loaded.
            if (mXCMaterialListPinRefreshLayout.base_currentPage == 1) {
              showNoNetLayout();
            }
          }

          @Override
          public void onFinish() {
            super.onFinish();
            // Ends the loading indicator and records whether this request succeeded, which
            // deleteCommonMedicine later checks through isLastRequestResult.
            mXCMaterialListPinRefreshLayout.completeRefresh(result_boolean);
            if (result_bean != null && GeneralReqExceptionProcess.checkCode(XD_CommonMedicineActivity.this, getCode(),getMsg() )) {
            }
          }
        });
  }

  /**
   * 将返回的xcJsonBeans解析为drugbean的list
   */
  private List<DrugBean> parseDrugBeanList(List<XCJsonBean> xcJsonBeans) {
    List<DrugBean> drugBeans = new ArrayList<DrugBean>();
    Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
    for (XCJsonBean xcJsonBean : xcJsonBeans) {
      // A new DrugBean is filled for each JSON item, so every entry in the returned list is a
      // separate object.
      DrugBean drugBean = parse2DrugBean.parse(new DrugBean(), xcJsonBean);
      drugBeans.add(drugBean);
    }
    return drugBeans;
  }

  // 列表的按钮点击
  // 点击删除的按钮
  @Override
  public void delete(int position) {
    deleteCommonMedicine(position);
  }

  @Override
  public void addRecipe(int position) {
    if (isRecom) {
      // Recommendation mode opens UsageActivityV2 directly with mode 4; otherwise the intent flag
      // (default 3) and prescription extra are forwarded.
      UsageActivityV2.launch(this, mCommonMedicineList.get(position), 4);
    } else {
      // 跳转到用法
      ToJumpHelp.toJumpUsageActivitiy(this, mCommonMedicineList.get(position), getIntent().getIntExtra(
          YR_AllMedicineClassActivity.INTER_FLAG, 3), getIntent().getStringExtra(CommonPrescriptionsActivity.COMMONPRESCRIPTION));
    }
  }

  /**
   * 点击已选的按钮
   */
  @Override
  public void subRecipe(int position) {
    // Removal of a selected drug is handled here only in recommendation mode: it is removed from
    // the helper by id and the rows are redrawn to drop its checked state.
    if (isRecom) {
      RecomMedicineHelper.getInstance().removeDrugBean(mCommonMedicineList.get(position).getId());
      mCommonMedicineAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onItemClick(int position) {
    UtilNativeHtml5.toJumpDrugDetail(XD_CommonMedicineActivity.this, mCommonMedicineList.get(position).getId());
    // Stores the chosen id in DrugBean's static drug_id field, which is shared across the app.
    DrugBean.drug_id = mCommonMedicineList.get(position).getId();
  }
}
