/*
 * Lets the user mark drugs from a list and add them to the group whose id comes in the "id" intent
 * extra. onCreate reads that id and requests the list. The list is reset so nothing is checked and
 * is then handed to the fragment, whose buttons share one click listener. That listener flips each
 * DrugBean's check flag and the button's look, and keeps a comma-terminated string of selected
 * ids. Save strips the trailing comma and posts the ids, and the screen finishes once the server
 * reports success.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.fragment.SK_CommonDrugChioceListFragment_V2;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

import org.apache.http.Header;

/**
 * @todo 选择常用药并添加
 */
public class SK_AddDrugActivity extends DBActivity {

    private XCTitleCommonLayout titleCommonFragment;
    private LinearLayout sk_id_zero_data;
    private SK_CommonDrugChioceListFragment_V2 SK_CommonDrugChioceListFragment;
    private View.OnClickListener onClickListener;
    List<XCJsonBean> commonList;
    /**
     * Group id from the intent, sent as "groupId" when listing and as "id" when adding.
     */
    private String id;
    /**
     * Selected ids, each followed by a comma, for example "3,7,"; empty means nothing is selected.
     */
    private String ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_add_drug);
        super.onCreate(savedInstanceState);
        id = getIntent().getStringExtra("id");

        requestMedicineBox();

    }

    @Override
    protected void onStart() {
        super.onStart();
        BiUtil.savePid(SK_AddDrugActivity.class);
    }

    @Override
    public void initWidgets() {

        titleCommonFragment = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);
        titleCommonFragment.setTitleCenter(true, "选择常用药");
        titleCommonFragment.setTitleRight2(true, 0, "保存");
        titleCommonFragment.setTitleLeft(true, "");
        sk_id_zero_data = (LinearLayout) getViewById(R.id.sk_id_zero_data);
        ((TextView) getViewById(R.id.id_zero_data_tv)).setText("无常用药数据");
        SK_CommonDrugChioceListFragment = new SK_CommonDrugChioceListFragment_V2(false);
        addFragment(R.id.sk_id_add_drug_listview, SK_CommonDrugChioceListFragment);
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The button's tag is the DrugBean it stands for, so its check flag and the ids
                // string change together.
                DrugBean data = (DrugBean) v.getTag();


                if (data.isCheck()) {
                    data.setCheck(false);
                    // Adding a leading comma lets the replacement match only a whole id: ",3,7,"
                    // with ",3," replaced by "," gives ",7,", and dropping the first character
                    // leaves "7,". Removing 3 never touches 13.
                    ids = ("," + ids).replace("," + data.getId() + ",", ",").substring(1);
                    ((Button) v).setText("选择");
                    ((Button) v).setTextColor(getResources().getColor(R.color.c_white_ffffff));
                    v.setBackgroundResource(R.mipmap.sk_dd_add);
                } else {
                    data.setCheck(true);
                    ids = ids + data.getId() + ",";
                    ((Button) v).setText("取消选择");
                    ((Button) v).setTextColor(getResources().getColor(R.color.c_gray_7b7b7b));
                    v.setBackgroundResource(R.mipmap.sk_dd_added);
                }
            }
        };
        SK_CommonDrugChioceListFragment.setCheckBoxOnClick(onClickListener);
    }

    @Override
    public void listeners() {


        titleCommonFragment.getXc_id_titlebar_right2_textview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check also guards the substring below, which would throw on an empty string
                // because its end index would be -1.
                if(UtilString.isBlank(ids)){
                    dShortToast("请选添加的药品");
                    return;
                }
                // 去掉末尾逗号，ids 本身保持不变以便重试
                String medicationIds = ids.substring(0, ids.length() - 1);

                // For example, "3,7," is sent as "3,7".
                requestAddDrug(id, medicationIds);

            }
        });


    }

    @Override
    public void onNetRefresh() {
        requestMedicineBox();
    }



    /**
     * 添加常用药
     */
    public void requestAddDrug(String id, String medicationIds) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("medicationIds", medicationIds);
        XCHttpAsyn.postAsyn(this, AppConfig.getUrl(AppConfig.medicationGroup_addMedic), params, new XCHttpResponseHandler(this) {

            @Override
            public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);
                // The screen finishes only on a success flag; otherwise it stays open with the
                // selection intact so saving can be retried.
                if (result_boolean) {
                    myFinish();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    if (GeneralReqExceptionProcess.checkCode(SK_AddDrugActivity.this, getCode(), getMsg())) {

                    }
                }
            }
        });
    }


    public void requestMedicineBox() {
        RequestParams params = new RequestParams();
        params.put("groupId", id);
        XCHttpAsyn.postAsyn(this, AppConfig.getUrl(AppConfig.medicine_box), params, new XCHttpResponseHandler() {
            @Override
            public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);

                if (result_boolean) {
                    commonList = result_bean.getList("data");

                    // An empty list only shows the empty-data view; a non-empty one hides it and
                    // passes the reset list to the fragment.
                    if (commonList.size() == 0) {
                        sk_id_zero_data.setVisibility(View.VISIBLE);
                    } else {
                        sk_id_zero_data.setVisibility(View.GONE);
                        SK_CommonDrugChioceListFragment.update(initCommonList(commonList));
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (result_bean != null) {
                    if (GeneralReqExceptionProcess.checkCode(SK_AddDrugActivity.this, getCode(), getMsg())) {

                    }
                }
            }
        });
    }

    /**
     * Sets isCheck to false on every entry of each element's "voList", so a fresh load shows
     * nothing checked. It changes the beans in place and returns the same list.
     */
    public List<XCJsonBean> initCommonList(List<XCJsonBean> list) {
        for (int i = 0; i < list.size(); i++) {
            List<XCJsonBean> voList = list.get(i).getList("voList");
            for (XCJsonBean bean : voList) {
                bean.setBoolean("isCheck", false);

            }
        }
        return list;
    }
}
