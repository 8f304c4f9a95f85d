/*
 * Shows the drugs of one prescription group and lets the user rename the group or add drugs. The
 * group id and name come from the intent. The drug list is reloaded in onStart, so it is fresh on
 * first open and again after returning from the add-drug screen or a drug's details. A rename
 * comes back through onActivityResult and only updates the title.
 */
package com.talralin.ymz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.sytetix.android.fw.general.adapter.XCBaseAdapter;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.view.XCTitleCommonLayout;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个处方单的药品（extras：id 处方单 id，drugItemTitle 名称）。标题右边改名（SK_EditGroupNameActivity），
 * 底下添加药品（SK_AddDrugActivity），点一个药打开说明书；每次回到界面重新加载。
 */
public class SK_DrugItemListActivity extends DBActivity {

    /**
     * Request code used only for the rename screen; onActivityResult ignores all others.
     */
    public static final int REQUEST_CODE_EDIT_NAME = 1;

    private String id;
    /**
     * Kept so the rename screen can start from the current name, and replaced when a rename
     * returns.
     */
    private String name;
    private XCTitleCommonLayout xcTitleCommonLayout;
    private View sk_id_zero_data;
    private DrugItemAdapter adapter;
    /**
     * The adapter holds this same list, so the reply refills it in place instead of replacing it.
     */
    private final List<DrugBean> drugs = new ArrayList<DrugBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sk_l_activity_drug_item_list);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start is what makes drugs added on SK_AddDrugActivity appear here
        // when the user comes back.
        requestDetail();
    }

    @Override
    public void initWidgets() {
        id = getIntent().getStringExtra("id");
        // The group's name comes from the drugItemTitle extra, while the rename screen receives it
        // under "name".
        name = getIntent().getStringExtra("drugItemTitle");
        xcTitleCommonLayout = getViewById(R.id.xc_id_model_titlebar);
        xcTitleCommonLayout.setTitleLeft(true, "");
        xcTitleCommonLayout.setTitleCenter(true, name);
        // The right-hand text slot is used as the rename button.
        xcTitleCommonLayout.setTitleRight2(true, 0, "改名");
        sk_id_zero_data = getViewById(R.id.sk_id_zero_data);
        ((TextView) getViewById(R.id.id_zero_data_tv)).setText("处方单里还没有药品");
        adapter = new DrugItemAdapter(this, drugs);
        ((ListView) getViewById(R.id.sk_id_drug_item_list)).setAdapter(adapter);
    }

    @Override
    public void listeners() {
        xcTitleCommonLayout.getXc_id_titlebar_right2_textview().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SK_DrugItemListActivity.this, SK_EditGroupNameActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                // Started for a result so the new name can come back without reloading the list.
                myStartActivityForResult(intent, REQUEST_CODE_EDIT_NAME);
            }
        });
        getViewById(R.id.sk_id_drug_item_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SK_DrugItemListActivity.this, SK_AddDrugActivity.class);
                intent.putExtra("id", id);
                // Started without a result; onStart's reload picks up the new drug.
                myStartActivity(intent);
            }
        });
        ((ListView) getViewById(R.id.sk_id_drug_item_list)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                Intent intent = new Intent(SK_DrugItemListActivity.this, SK_MedicineDetailsActivity.class);
                // The row position indexes drugs directly, and the drug's id is passed as pid.
                intent.putExtra("pid", drugs.get(position).getId());
                myStartActivity(intent);
            }
        });
    }

    @Override
    public void onNetRefresh() {
        requestDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three must hold: a back press on the rename screen sends no RESULT_OK, and a null
        // intent would have no name.
        if (requestCode == REQUEST_CODE_EDIT_NAME && resultCode == RESULT_OK && data != null) {
            name = data.getStringExtra("name");
            xcTitleCommonLayout.setTitleCenter(true, name);
        }
    }

    /** 处方单的药品 */
    public void requestDetail() {
        RequestParams params = new RequestParams();
        params.put("id", id);
        XCHttpAsyn.postAsyn(this, AppConfig.getUrl(AppConfig.medicationGroup_detail), params, new XCHttpResponseHandler(this) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                super.onSuccess(statusCode, headers, responseBody);
                if (result_boolean) {
                    // The list is cleared only on success, so a failed reload keeps the rows
                    // already shown.
                    drugs.clear();
                    Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
                    for (XCJsonBean bean : result_bean.getList("data")) {
                        // Each data entry is parsed into a fresh DrugBean.
                        drugs.add(parse2DrugBean.parse(new DrugBean(), bean));
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view is shown only when the reply had no drugs.
                    sk_id_zero_data.setVisibility(drugs.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // checkCode runs only when a reply was parsed, passing the server's code and
                // message on.
                if (result_bean != null) {
                    GeneralReqExceptionProcess.checkCode(SK_DrugItemListActivity.this, getCode(), getMsg());
                }
            }
        });
    }

    class DrugItemAdapter extends XCBaseAdapter<DrugBean> {

        DrugItemAdapter(Context context, List<DrugBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_adapter_drug_item, parent, false);
            }
            DrugBean drug = list.get(position);
            ((TextView) convertView.findViewById(R.id.sk_id_drug_item_name)).setText(drug.getName());
            ((TextView) convertView.findViewById(R.id.sk_id_drug_item_manufacturer)).setText(drug.getManufacturer() + "  " + drug.getSpec());
            ((TextView) convertView.findViewById(R.id.sk_id_drug_item_price)).setText(drug.getSalePrice());
            return convertView;
        }
    }
}
