/*
 * Lets the user set a custom medicine dose, as an amount and a cycle with a unit, and returns it
 * to the caller. The caller passes a MedicineUsageBean in the intent under
 * UsageDialog.TAG_USAGE_BEAN, and initWidgets reads it. The plus/minus buttons and a text watcher
 * keep the two number fields in range, and a UsageDialog lets the user pick the cycle unit. save
 * copies the fields into the bean and, if they pass its checks, sends the bean back with RESULT_OK
 * and finishes.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.model.medicine.MedicineCustomDataUnitBean;
import com.talralin.ymz.model.medicine.MedicineUsageBean;
import com.talralin.ymz.util.MedicineUsageUtil;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.UsageDialog;
import com.sytetix.android.fw.general.util.UtilInputMethod;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

public class CustomAmountActivity extends CustomBaseActivity {

    /**
     * Comes from the launching intent and is never null-checked, so save and the unit dialog need
     * the caller to supply it.
     */
    MedicineUsageBean usageBean;

    ImageView iv_minus_time_btn, iv_plus_time_btn;
    TextView tv_time_unit;
    EditText et_time_num;
    ImageView iv_minus_amount_times_btn, iv_plus_amount_times_btn;
    EditText et_amount_times_num;

    UsageDialog usageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_amount);
        super.onCreate(savedInstanceState);
    }

    @Override protected void onStart() {
        super.onStart();
        BiUtil.savePid(CustomAmountActivity.class);
    }

    @Override
    public void initWidgets() {
        title = "自定义用量";
        super.initWidgets();
        iv_minus_time_btn = (ImageView) findViewById(R.id.iv_minus_time_btn);
        et_time_num = (EditText) findViewById(R.id.et_time_num);
        iv_plus_time_btn = (ImageView) findViewById(R.id.iv_plus_time_btn);
        tv_time_unit = (TextView) findViewById(R.id.tv_time_unit);


        iv_minus_amount_times_btn = (ImageView) findViewById(R.id.iv_minus_amount_times_btn);
        et_amount_times_num = (EditText) findViewById(R.id.et_amount_times_num);
        iv_plus_amount_times_btn = (ImageView) findViewById(R.id.iv_plus_amount_times_btn);


        tv_time_unit.setText("日");
        // Each plus/minus button carries its EditText as a tag, and the shared click listeners
        // read the target field from v.getTag().
        iv_plus_amount_times_btn.setTag(et_amount_times_num);
        iv_minus_amount_times_btn.setTag(et_amount_times_num);
        // The amount field holds whole numbers up to 999, so its filter allows 3 characters; the
        // cycle field allows decimals and gets 3 + 3 = 6.
        setNumAddClick(iv_plus_amount_times_btn, 999, et_amount_times_num, false);
        setNumSubClick(iv_minus_amount_times_btn, 0);


        iv_minus_time_btn.setTag(et_time_num);
        iv_plus_time_btn.setTag(et_time_num);
        setNumAddClick(iv_plus_time_btn, 999, et_time_num, true);
        setNumSubClick(iv_minus_time_btn, 0);


        usageDialog = new UsageDialog(CustomAmountActivity.this);
        usageDialog.hideDiyView();


        usageBean = (MedicineUsageBean) getIntent().getSerializableExtra(UsageDialog.TAG_USAGE_BEAN);

    }

    @Override
    public void listeners() {
        tv_time_unit.setOnClickListener(this);
        et_time_num.setOnClickListener(this);

        usageDialog.setOnUsageDialogClickListener(new UsageDialog.OnUsageDialogClickListener() {
            @Override
            public void onItemClick(String t) {

            }

            @Override
            public void onSaveClick(String t) {
                // An empty string means no unit was chosen, and the dialog stays open so the user
                // can pick one.
                if (TextUtils.isEmpty(t)) {
                    shortToast("选择一个单位");
                } else {
                    tv_time_unit.setText(t);
                    usageBean.setDosageCycleUnit(t);
                    usageDialog.dismiss();
                }
            }


            @Override
            public void onCustomClick() {

            }
        });

        et_time_num.addTextChangedListener(new TextWatcher() {
            int oneMin = 0;
            int oneMax = 999;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // 整数部分最多3位，小数部分最多2位
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Calling setText here fires this watcher again with the corrected text; each
                // branch only changes text that still breaks a rule, so the second pass changes
                // nothing. For example, '1.234' has 3 digits after the dot and becomes '1.23'.
                String temp = s + "";
                // A lone '.' becomes '0.'.
                if (temp.trim().substring(0).equals(".")) {
                    temp = oneMin + temp;
                    et_time_num.setText(temp);
                    et_time_num.setSelection(et_time_num.getText().length());
                }
                // Without a dot, a fourth digit is dropped, so '1234' becomes '123'.
                if (!temp.contains(".") && temp.length() > 3) {
                    et_time_num.setText(temp.substring(0, temp.length() - 1));
                    et_time_num.setSelection(et_time_num.getText().length());
                } else if (temp.contains(".")) {
                    if (temp.length() - 1 - temp.indexOf(".") > 2) {
                        temp = temp.substring(0, temp.indexOf(".") + 3);
                        et_time_num.setText(temp);
                        et_time_num.setSelection(et_time_num.getText().length());
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_time_unit:
                List<String> textList = new ArrayList<String>();

                // Builds the list of unit labels from MedicineUsageUtil and marks the one now
                // shown as checked before showing the dialog.
                for (MedicineCustomDataUnitBean bean : MedicineUsageUtil.getMedicineCustomDataUnitBeanList()) {
                    textList.add(bean.getCustomDateUnit());
                }

                usageDialog.getAdapter().checkItem(tv_time_unit.getText().toString());
                usageDialog.updata(textList);
                usageDialog.show();
                break;
        }
    }

    public void setNumAddClick(View view, int maxNum, EditText editText, boolean isDecimal) {
        // maxNum sets the filter length by its digit count, so 999 gives 3.
        String mmax = maxNum + "";
        int length = mmax.length();
        if (isDecimal) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length + 3)});
        } else {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }
        View.OnClickListener numAdd = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the editText parameter; the parameter only receives the
                // length filter, while the field that changes is the one in the button's tag.
                EditText editText = (EditText) v.getTag();

                String tempNum = editText.getText().toString().trim();
                String floatStr = "";
                String numStr = "";
                if (UtilString.isBlank(tempNum)) {
                    tempNum = "0";
                }
                // Text that is not a number makes the click do nothing.
                try {
                    Double.parseDouble(tempNum);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }

                // Only the integer part is incremented, and the decimal part, dot included, is put
                // back. So '12.5' becomes '13.5', '.5' becomes '1.5' and a blank field becomes
                // '1'. At maxNum the value stays, so '999.5' is unchanged.
                if (tempNum.contains(".")) {
                    floatStr = tempNum.substring(tempNum.lastIndexOf("."), tempNum.length());
                    if (tempNum.lastIndexOf(".") == 0) {
                        tempNum = "0";
                    } else {
                        tempNum = tempNum.substring(0, tempNum.lastIndexOf("."));
                    }
                }
                int num = Integer.parseInt(tempNum);
                num = num < maxNum ? ++num : num;
                numStr = num + floatStr;
                editText.setText(numStr);
                editText.setSelection(editText.getText().toString().trim().length());
            }
        };

        view.setOnClickListener(numAdd);
    }

    public void setNumSubClick(View view, final int minNumber) {
        View.OnClickListener numSub = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText editText = (EditText) v.getTag();

                String tempNum = editText.getText().toString().trim();
                String floatStr = "";
                String result = "";
                // Parsing runs before the blank check, so a blank field already fails here and
                // returns.
                try {
                    Double.parseDouble(tempNum);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
                int minNum = minNumber;
                if (UtilString.isBlank(tempNum)) {
                    return;
                }

                // result first holds the unchanged value so it can be kept when the integer part
                // is already at the minimum. So '0.5' stays '0.5', while '2.5' becomes '1.5'.
                if (tempNum.contains(".")) {
                    floatStr = tempNum.substring(tempNum.lastIndexOf("."), tempNum.length());
                    tempNum = tempNum.substring(0, tempNum.lastIndexOf("."));
                    result = tempNum + floatStr;
                }

                // For '.5' the integer part is empty and counts as 0. A whole value at the
                // minimum, such as '0', has no decimal part, so result stays empty and the field
                // is cleared.
                int num = tempNum.isEmpty() ? 0 : Integer.parseInt(tempNum);
                result = num > minNum ? (--num) + floatStr : result;

                editText.setText(result);
                editText.setSelection(editText.getText().toString().trim().length());
            }
        };

        view.setOnClickListener(numSub);
    }

    @Override
    protected void save() {
        super.save();
        usageBean.setDosageCount(et_amount_times_num.getText().toString());
        usageBean.setDosageCycle(et_time_num.getText().toString());
        usageBean.setDosageCycleUnit(tv_time_unit.getText().toString());
        // If any field is empty, save returns without feedback and the screen stays open.
        if (TextUtils.isEmpty(usageBean.getDosageCount()) || TextUtils.isEmpty(usageBean.getDosageCycle())
                || TextUtils.isEmpty(usageBean.getDosageCycleUnit()))
            return;
        // These are exact string matches, so a cycle of '0.5' passes.
        if ("0".equals(usageBean.getDosageCount()) || "0.".equals(usageBean.getDosageCount()) || "0".equals(usageBean.getDosageCycle()))
            return;
        UtilInputMethod.hiddenInputMethod(this);
        Intent intent = new Intent();
        intent.putExtra(UsageDialog.TAG_USAGE_BEAN, usageBean);
        // The caller receives the updated bean under the same key it was sent with.
        this.setResult(RESULT_OK, intent);
        finish();
    }
}
