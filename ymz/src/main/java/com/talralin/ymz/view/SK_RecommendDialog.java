/*
 * Shows a bottom-anchored, full-screen list of recommended drugs and lets the doctor do four
 * things: remove rows, add a drug to the box on the server, edit usage through the hosting
 * SK_ChoiceMedicineActivity, and set a validity period in days capped at 90. The dialog is opened
 * with show(XC_PatientDrugInfo), which fills mDrugBeanList and patientDrugInfo; the adapter
 * callbacks, the confirm button and returnToChatDetailActivity all read these. Confirm checks the
 * list and the period, dismisses the dialog, then sends the drug ids to the compatibility
 * endpoint. Only when that reply names no conflict are the expiration and the list written into
 * patientDrugInfo and returned as the activity's result. Every dismissal notifies the registered
 * RecommendDialogInterface.
 */
package com.talralin.ymz.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.SK_ChoiceMedicineActivity;
import com.talralin.ymz.adapter.SK_RecommendAdapter;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.XC_PatientDrugInfo;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.bi.BiUtil;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SK_RecommendDialog extends Dialog {

    /**
     * Held as XCBaseActivity for its toasts, setResult and myFinish. The edit-usage callback also
     * casts it to SK_ChoiceMedicineActivity, so the dialog must be built with that activity.
     */
    private XCBaseActivity mContext;

    private ImageView sx_id_cancel_button;
    private TextView sx_id_confirm_button;
    private SK_RecommendAdapter recommendAdapter;

    /**
     * Called from every dismiss(), so it has to be set through setRecommendDialogInterface before
     * the dialog can close.
     */
    RecommendDialogInterface recommendDialogInterface;

    /**
     * Starts as the empty list handed to the adapter in the constructor. show() points this field
     * at the patient's list. The remove callback, confirm and returnToChatDetailActivity all work
     * on whichever list it refers to at that moment.
     */
    private List<DrugBean> mDrugBeanList = new ArrayList<DrugBean>();

    private ImageView sk_id_validity_period_add_iv, sk_id_validity_period_sub_iv;
    private EditText sk_id_validity_period_et;

    /**
     * Set by show(). returnToChatDetailActivity writes the expiration and the current list into it
     * and returns it to the activity.
     */
    private XC_PatientDrugInfo patientDrugInfo;

    public SK_RecommendDialog(XCBaseActivity context) {
        super(context, R.style.xc_s_dialog);

        mContext = context;
        // The adapter is created before initDialog and setListener run, because both of them use
        // recommendAdapter.
        recommendAdapter = new SK_RecommendAdapter(mContext, R.layout.sk_l_adapter_recommend_item_2, R.layout.sk_l_adapter_recommend_delete_item, mDrugBeanList);

        initDialog();
        setListener();
    }

    public void initDialog() {

        View contentView = getLayoutInflater().inflate(R.layout.sk_l_dialog_drug_recommend_2, null);

        sx_id_cancel_button = (ImageView) contentView.findViewById(R.id.sx_id_confirm_cencel);
        sx_id_confirm_button = (TextView) contentView.findViewById(R.id.sx_id_confirm_button);

        ListView listView = (ListView) contentView.findViewById(R.id.sk_id_dialog_usage_lv2);

        sk_id_validity_period_add_iv = (ImageView) contentView.findViewById(R.id.sk_id_validity_period_add_iv);
        sk_id_validity_period_et = (EditText) contentView.findViewById(R.id.sk_id_validity_period_et);
        sk_id_validity_period_sub_iv = (ImageView) contentView.findViewById(R.id.sk_id_validity_period_sub_iv);
        // Both step buttons carry the EditText as their tag. The listeners from setNumAddClick and
        // setNumSubClick read it back with getTag instead of using a field.
        sk_id_validity_period_add_iv.setTag(sk_id_validity_period_et);
        sk_id_validity_period_sub_iv.setTag(sk_id_validity_period_et);


        // The cap of 90 passed here matches the one enforced by setNumChangeListener, so typing
        // and stepping share the same upper bound.
        setNumAddClick(sk_id_validity_period_add_iv, 90);
        setNumSubClick(sk_id_validity_period_sub_iv);
        setNumChangeListener(sk_id_validity_period_et);

        listView.setAdapter(recommendAdapter);

        setContentView(contentView);
        setWindowLayoutStyleAttr();
    }


    public void setListener() {

        recommendAdapter.setRecommendAdapterOnClickListener(new SK_RecommendAdapter.SK_RecommendAdapterOnClickListener() {


            @Override
            public void OnRemoveClickListener(View v) {
                // The clicked view's tag is the row's DrugBean. The entry removed is chosen by
                // getRmPosition, so that value must match the bean's index in mDrugBeanList.
                DrugBean drugBean = (DrugBean) v.getTag();
                drugBean.setCheck(false);
                mDrugBeanList.remove(drugBean.getRmPosition());
                recommendAdapter.notifyDataSetChanged();


                // Removing the last drug closes the dialog, which also fires
                // RecommendDialogInterface through dismiss().
                if (mDrugBeanList.size() == 0) {
                    dismiss();
                }
            }

            @Override
            public void OnAddClickListener(View v) {

                BiUtil.saveBiInfo(SK_ChoiceMedicineActivity.class, "2", "128", "add_commonly_used_drugs", false);
                /**
                 * 添加到方框
                 */
                v.setVisibility(View.GONE);
                // The add button is hidden and the bean is marked as added before the request is
                // sent. Neither step is undone if requestAddBox fails.
                DrugBean drugBean = (DrugBean) v.getTag();
                drugBean.setAdded(true);
                requestAddBox(drugBean.getId());
            }


            @Override
            public void OnEditUsageDataClickListener(View v) {

                // 编辑用法
                DrugBean drugBean = (DrugBean) v.getTag();
                // setEditUsage(true) flags this bean before the activity's usage dialog opens. The
                // null check does not cover the cast, so the host must be
                // SK_ChoiceMedicineActivity.
                drugBean.setEditUsage(true);
                if (mContext != null) {
                    ((SK_ChoiceMedicineActivity) mContext).showUsageDialog(drugBean);
                }


            }
        });


        sx_id_cancel_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiUtil.saveBiInfo(SK_ChoiceMedicineActivity.class, "2", "128", "sx_id_cancel_button", false);
                // Cancel only refreshes and closes. Rows removed so far stay removed from
                // mDrugBeanList.
                recommendAdapter.notifyDataSetChanged();
                SK_RecommendDialog.this.dismiss();
            }
        });


        sx_id_confirm_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BiUtil.saveBiInfo(SK_ChoiceMedicineActivity.class, "2", "128", "sx_id_confirm_button", false);
                synchronized (v) {
                    String str = "";
                    /**
                     * 有效期
                     */
                    if (mDrugBeanList.size() < 1) {
                        mContext.shortToast("药品为空请添加药品");
                    } else {
                        String validity_period_num_str = sk_id_validity_period_et.getText().toString().trim();

                        // The checks run in this order: the literal texts "0" and "00" are
                        // refused, then an empty text. Any other text is accepted here and later
                        // parsed with Integer.parseInt in returnToChatDetailActivity.
                        if ("0".equals("" + validity_period_num_str) || "00".equals("" + validity_period_num_str)) {
                            mContext.shortToast("用药建议有效期不能为 0 ");

                        } else if ("".equals(validity_period_num_str)) {
                            mContext.shortToast("用药建议有效期不能为 空 ");
                        } else {


                            // Ids are joined with a trailing comma, e.g. ids 12 and 34 give
                            // "12,34,". requestMatching passes this through
                            // UtilString.getStringWithoutLast before putting it in the URL.
                            for (DrugBean drugBean : mDrugBeanList) {
                                str += drugBean.getId() + ",";
                            }

                            // The dialog closes, and the dismiss callback fires, before the
                            // compatibility reply arrives. A conflict is therefore reported only
                            // as a toast on the activity, after the dialog is already gone.
                            SK_RecommendDialog.this.dismiss();
                            requestMatching(str);
                        }
                    }
                }
            }
        });


    }

    public void setWindowLayoutStyleAttr() {
        // Touching outside cancels the dialog, and Dialog.cancel ends in dismiss(), so this path
        // also reaches the overridden dismiss and its callback.
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

    }


    public void setRecommendDialogInterface(RecommendDialogInterface recommendDialogInterface) {
        this.recommendDialogInterface = recommendDialogInterface;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window closes on each dismissal: removing the last row, cancel, confirm
        // or an outside touch. The interface must be set first.
        recommendDialogInterface.RecommendDialogDismiss();
    }


    public interface RecommendDialogInterface {
        public void RecommendDialogDismiss();
    }


    public void show(XC_PatientDrugInfo patientDrugInfo) {

        this.patientDrugInfo = patientDrugInfo;
        // The field is repointed at the list returned by patientDrugInfo.getList() and handed to
        // the adapter with update, so the list from the constructor is no longer shown.
        mDrugBeanList = patientDrugInfo.getList();
        recommendAdapter.update(mDrugBeanList);

        recommendAdapter.notifyDataSetChanged();

        super.show();

    }

    /**
     * Lets the owner redraw rows after DrugBean objects change outside this dialog, without
     * reaching into the adapter.
     */
    public void notifyDataSetChanged() {
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 添加到方框
     *
     * @param id
     */

    public void requestAddBox(String id) {

        // Posts doctorId and token from UtilSP, together with the drug id as pid, to the add-box
        // URL from AppConfig.
        RequestParams params = new RequestParams();
        params.put("doctorId", com.talralin.ymz.util.UtilSP.getUserId());
        params.put("token", com.talralin.ymz.util.UtilSP.getUserToken());
        params.put("pid", id);

        XCHttpAsyn.postAsyn(true, mContext, com.talralin.ymz.util.AppConfig.getUrl(com.talralin.ymz.util.AppConfig.madicine_addbox), params,
                new XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] h, byte[] r) {
                        super.onSuccess(code, h, r);
                        if (mContext != null) {
                            mContext.dShortToast("添加成功");
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();


                        // Once the request ends, a parsed response's code and message are passed
                        // to GeneralReqExceptionProcess.checkCode. Its return value is not used.
                        if (result_bean != null) {
                            if (GeneralReqExceptionProcess.checkCode(mContext, result_bean.getString(XCJsonBean.CODE),
                                    result_bean.getString(XCJsonBean.MSG))) {
                            }
                        }
                    }
                });
    }

    /**
     * 配伍禁忌
     *
     * @param goodsIds
     */

    public void requestMatching(String goodsIds) {

        // The joined ids are appended directly to AppConfig.MatchingApi. The RequestParams object
        // stays empty, so nothing else is sent.
        String goodsId = UtilString.getStringWithoutLast(goodsIds);

        RequestParams params = new RequestParams();

        XCHttpAsyn.getAsyn(false, true, true, mContext, com.talralin.ymz.util.AppConfig.MatchingApi + goodsId, params,
                new com.sytetix.android.fw.general.http.XCHttpResponseHandler(null) {
                    @Override
                    public void onSuccess(int code, Header[] h, byte[] r) {
                        super.onSuccess(code, h, r);
                        if (mContext != null) {
                            try {
                                // Parsing happens only when the handler reports a good result and
                                // the activity is not destroyed. Otherwise nothing is done here,
                                // and onFinish still passes the code to checkCode.
                                if (result_boolean) {
                                    if (!(((XCBaseActivity) mContext).isDestroy)) {

                                        // Only the first element of data is read. Its dismatch
                                        // object maps each key to a list of strings.
                                        XCJsonBean bean = (XCJsonBean) result_bean.getList("data").get(0);

                                        XCJsonBean dismatchJSON = bean.getModel("dismatch");

                                        JSONObject jsonObject = new JSONObject(dismatchJSON.toString());

                                        // The loop stops at the first key with a non-empty list.
                                        // If every list is empty, the result is returned.
                                        Iterator it = jsonObject.keys();
                                        String key = "";
                                        // Because the list starts empty, a dismatch object with no
                                        // keys counts as no conflict and leads to
                                        // returnToChatDetailActivity.
                                        List<String> dismatchList = new ArrayList<String>();
                                        while (it.hasNext()) {
                                            key = (String) it.next();
                                            dismatchList = dismatchJSON.getStringList(key);
                                            if (dismatchList.size() > 0) {
                                                break;
                                            }
                                        }

                                        if (dismatchList.size() < 1) {

                                            returnToChatDetailActivity();

                                        } else {
                                            // Example: key "A" with the list ["B","C"] builds
                                            // "B,C," here. That string goes through
                                            // getStringWithoutLast before the toast names A
                                            // against those items.
                                            String dismatchItem = "";
                                            for (String item : dismatchList) {
                                                dismatchItem += item + ",";
                                            }

                                            dismatchItem = UtilString.getStringWithoutLast(dismatchItem);
                                            mContext.longToast(key + "与" + dismatchItem + "存在冲突，请重新检查药物清单后再进行推荐。");

                                        }

                                    }
                                }

                            } catch (Exception e) {
                                // Any failure while reading the reply ends here with a toast and
                                // no result returned. Examples are an empty data list or a
                                // non-numeric period from returnToChatDetailActivity.
                                e.printStackTrace();
                                mContext.longToast("配伍禁忌解析错误");
                            }
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();

                        if (mContext != null) {

                            if (result_bean != null) {
                                if (GeneralReqExceptionProcess.checkCode(mContext, result_bean.getString(XCJsonBean.CODE),
                                        result_bean.getString(XCJsonBean.MSG))) {
                                }
                            }
                        }
                    }
                });

    }


    private void returnToChatDetailActivity() {

        // This runs inside requestMatching's try block, so a NumberFormatException from parseInt
        // is caught there and shown as the parse-error toast.
        String validity_period_num_str = sk_id_validity_period_et.getText().toString().trim();
        int day = Integer.parseInt(validity_period_num_str);
        // 天数换算为毫秒，用 long 以免溢出
        long expiration = (long) day * 24 * 60 * 60 * 1000;

        // For 90 days the value is 90 × 86,400,000 = 7,776,000,000 ms, beyond int's maximum of
        // 2,147,483,647. It is stored as a decimal string.
        patientDrugInfo.setExpiration("" + expiration);
        patientDrugInfo.setList(mDrugBeanList);
        Intent it = new Intent();
        it.putExtra(SK_ChoiceMedicineActivity.PATIENT_DRUG_INFO, patientDrugInfo);
        // The activity, not the dialog, receives RESULT_OK with patientDrugInfo under
        // PATIENT_DRUG_INFO. myFinish then closes that activity, so the result goes back to the
        // caller that started it.
        mContext.setResult(Activity.RESULT_OK, it);
        mContext.myFinish();
    }


    public void setNumAddClick(View view, final int maxNum) {
        View.OnClickListener numAdd = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the field through the tag, and blank text counts as 0. A decimal part
                // after the last dot is split off, kept aside and put back after stepping. For
                // example, "3.5" becomes "4.5", and ".5" becomes "1.5".
                EditText et = (EditText) v.getTag();
                String tempNum = et.getText().toString().trim();
                int num = 0;
                String floatStr = "";
                String dot = ".";
                if (UtilString.isBlank(tempNum)) {
                    tempNum = "0";
                }
                if (tempNum.contains(dot)) {// 是小数的话提出小数
                    floatStr = tempNum.substring(tempNum.lastIndexOf(dot), tempNum.length());
                    if (tempNum.lastIndexOf(dot) == 0) {
                        tempNum = "0";
                    } else {
                        tempNum = tempNum.substring(0, tempNum.lastIndexOf(dot));
                    }
                }
                num = Integer.parseInt(tempNum);
                // The value grows only while it is below maxNum, so at 90 a click rewrites the
                // same number.
                if (num < maxNum) {
                    num++;
                }
                tempNum = num + "";
                et.setText(tempNum + floatStr);
                et.setSelection(et.getText().toString().trim().length());

            }
        };
        view.setOnClickListener(numAdd);

    }

    public void setNumSubClick(View view) {

        View.OnClickListener numSub = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EditText et = (EditText) v.getTag();

                String tempNum = et.getText().toString().trim();
                int num = 0;
                int minNum = 1;
                String floatStr = "";
                String result = "";

                // A blank field is left as it is. Otherwise the whole text is parsed as an int,
                // with no decimal handling, so floatStr stays empty.
                if (UtilString.isBlank(tempNum)) {
                    return;
                }
                num = Integer.parseInt(tempNum);
                // Examples: "5" becomes "4", "1" stays "1", and "0" is raised to "1". A negative
                // value matches no branch, so result stays empty and the field is cleared.
                if (num > minNum) {
                    num--;
                    result = num + floatStr;
                } else if (num == minNum) {
                    result = minNum + "";
                } else if (num == 0) {
                    result = minNum + "";
                }
                et.setText(result);
                et.setSelection(et.getText().toString().trim().length());

            }
        };
        view.setOnClickListener(numSub);
    }

    /**
     * 有效期编辑框，超过 90 时改为 90
     */
    public void setNumChangeListener(final EditText et) {
        et.addTextChangedListener((new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int s, int arg2, int arg3) {

                // Every change to a non-empty field is parsed. A value above 90, such as a typed
                // "95", is replaced by "90". That setText re-enters this method with 90, which
                // passes the check, so it does not loop.
                if (!"".equals("" + cs)) {
                    int validity_period_num_str = Integer.parseInt("" + cs);
                    if (90 < validity_period_num_str) {
                        et.setText(90 + "");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }));
    }
}
