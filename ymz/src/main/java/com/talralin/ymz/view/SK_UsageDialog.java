/*
 * Collects a drug's dosage instructions in a full-width dialog pinned to the bottom of the screen.
 * On confirm it writes a usage summary back into the DrugBean and saves the entry for the patient.
 * showUsageDialog builds the views once through initUsageDialog, merges the last saved record from
 * XLMedicineUseageDosageDAO into the bean, and fills the fields through initUsageDialogData and
 * initSpinner. The spinner listeners keep timeStr, companyStr and usageText current, and
 * CheckValue and updateMedicineUsage read them when the user confirms. The confirm handler finds
 * its DrugBean in the button's tag, so a drug must have been shown before a confirm can do
 * anything.
 */
package com.talralin.ymz.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.adapter.SK_UsageSpnAdapter;
import com.talralin.ymz.db.medicineUageDosage.XLMedicineUseageDosageDAO;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.SkusBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.util.UtilSP;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

/**
 * 药品用法-弹出框
 */
public class SK_UsageDialog implements View.OnClickListener {

	/**
	 * Host activity, also used to show every validation toast in this dialog.
	 */
	private XCBaseActivity context;
	private Dialog usageDialog;
	// 监听器
	private SK_UsageDialogInterface sk_usageDialogInterface;
	// 弹出框数据布局
	private TextView sk_id_dialog_usage_title;
	private ScrollView sk_id_dialog_usage_content_sv;
	private Spinner sk_id_dialog_usage_time_spn;
	private ImageView sk_id_dialog_usage_num_add_iv;
	private EditText sk_id_dialog_usage_num_et;
	private ImageView sk_id_dialog_usage_num_sub_iv;
	private ImageView sk_id_dialog_usage_time_add_iv;
	private EditText sk_id_dialog_usage_time_et;
	private ImageView sk_id_dialog_usage_time_sub_iv;
	private ImageView sk_id_dialog_usage_consumption_add_iv;
	private EditText sk_id_dialog_usage_consumption_et;
	private ImageView sk_id_dialog_usage_consumption_sub_iv;
	private Spinner sk_id_dialog_usage_company_spn;
	private EditText sk_id_dialog_usage_company_et;
	private ImageView sk_id_dialog_usage_company_iv;
	private EditText sk_id_dialog_usage_bakup;
	private Spinner sk_id_dialog_usage_usage_spn;
	private TextView sx_id_confirm_button;
	private ImageView sx_id_confirm_cencel;
	private TextView sk_id_dialog_usage_general_tv;
	private TextView sk_id_dialog_usage_spec;

	/**
	 * These three hold the text last chosen in each spinner, placeholder included; CheckValue
	 * skips the time and method placeholders and rejects the unit placeholder.
	 */
	private String timeStr; // 服用时间
	private String companyStr; // 服用单位
	private String usageText; // 服用用法

	/**
	 * Raised when a saved unit matched no spinner entry; it makes the unit spinner's next
	 * onItemSelected do nothing, so the restored custom unit in the edit text is not wiped.
	 */
	private boolean isFirstOther = false;
	Parse2DrugBean parse2DrugBean = new Parse2DrugBean();
	/**
	 * Set by showUsageDialog; used to look up the last record and saved as patient_id by
	 * updateMedicineUsage.
	 */
	String patientId;
	private XLMedicineUseageDosageDAO xlMedicineUseageDosageDAO;

	public SK_UsageDialog(XCBaseActivity context) {
		super();
		this.context = context;

		// The DAO is bound to the user id read here at construction, so records are kept per
		// logged-in user.
		xlMedicineUseageDosageDAO = new XLMedicineUseageDosageDAO(context, UtilSP.getUserId());
	}

	/**
	 * 初始化数据
	 * 
	 * @param result
	 */
	public void initData(XCJsonBean result) {

	}

	/**
	 * 初始化弹出框布局
	 **/
	public void initUsageDialog() {
		usageDialog = new Dialog(context,R.style.xc_s_dialog);
		View convertView = LayoutInflater.from(context).inflate(R.layout.sk_l_dialog_drug_usage2, null);

		sk_id_dialog_usage_title = (TextView) convertView.findViewById(R.id.sk_id_dialog_usage_title);
		sk_id_dialog_usage_spec = (TextView) convertView.findViewById(R.id.sk_id_dialog_usage_spec);

		sk_id_dialog_usage_time_spn = (Spinner) convertView.findViewById(R.id.sk_id_dialog_usage_time_spn);
		sk_id_dialog_usage_bakup = (EditText) convertView.findViewById(R.id.sk_id_dialog_usage_bakup);
		sx_id_confirm_button = (TextView) convertView.findViewById(R.id.sx_id_confirm_button);
		sx_id_confirm_cencel = (ImageView) convertView.findViewById(R.id.sx_id_confirm_cencel);

		sk_id_dialog_usage_general_tv = (TextView) convertView.findViewById(R.id.sk_id_dialog_usage_general_tv);

		sk_id_dialog_usage_num_add_iv = (ImageView) convertView.findViewById(R.id.sk_id_dialog_usage_num_add_iv);
		sk_id_dialog_usage_num_et = (EditText) convertView.findViewById(R.id.sk_id_dialog_usage_num_et);
		sk_id_dialog_usage_num_sub_iv = (ImageView) convertView.findViewById(R.id.sk_id_dialog_usage_num_sub_iv);
		// Each +/- button carries its EditText as tag, so the shared handlers from setNumAddClick
		// and setNumSubClick serve all three fields; the caps are 999 for quantity, 99 for times
		// per day and 999 for amount per dose.
		sk_id_dialog_usage_num_add_iv.setTag(sk_id_dialog_usage_num_et);
		sk_id_dialog_usage_num_sub_iv.setTag(sk_id_dialog_usage_num_et);
		setNumAddClick(sk_id_dialog_usage_num_add_iv, 999);
		setNumSubClick(sk_id_dialog_usage_num_sub_iv);
		setNumChangeListener(sk_id_dialog_usage_num_et);


		sk_id_dialog_usage_time_add_iv = (ImageView) convertView.findViewById(R.id.sk_id_dialog_usage_time_add_iv);
		sk_id_dialog_usage_time_et = (EditText) convertView.findViewById(R.id.sk_id_dialog_usage_time_et);
		sk_id_dialog_usage_time_sub_iv = (ImageView) convertView.findViewById(R.id.sk_id_dialog_usage_time_sub_iv);
		sk_id_dialog_usage_time_add_iv.setTag(sk_id_dialog_usage_time_et);
		sk_id_dialog_usage_time_sub_iv.setTag(sk_id_dialog_usage_time_et);
		setNumAddClick(sk_id_dialog_usage_time_add_iv, 99);
		setNumSubClick(sk_id_dialog_usage_time_sub_iv);
		setNumChangeListener(sk_id_dialog_usage_time_et);

		sk_id_dialog_usage_consumption_add_iv = (ImageView) convertView
				.findViewById(R.id.sk_id_dialog_usage_consumption_add_iv);
		sk_id_dialog_usage_consumption_et = (EditText) convertView
				.findViewById(R.id.sk_id_dialog_usage_consumption_et);
		sk_id_dialog_usage_consumption_sub_iv = (ImageView) convertView
				.findViewById(R.id.sk_id_dialog_usage_consumption_sub_iv);
		sk_id_dialog_usage_consumption_add_iv.setTag(sk_id_dialog_usage_consumption_et);
		sk_id_dialog_usage_consumption_sub_iv.setTag(sk_id_dialog_usage_consumption_et);
		setNumAddClick(sk_id_dialog_usage_consumption_add_iv, 999);
		// The amount field gets no setNumChangeListener, so a typed "0" stays there and is
		// rejected later by CheckValue instead.
		setNumSubClick(sk_id_dialog_usage_consumption_sub_iv);

		sk_id_dialog_usage_company_spn = (Spinner) convertView.findViewById(R.id.sk_id_dialog_usage_company_spn);
		sk_id_dialog_usage_usage_spn = (Spinner) convertView.findViewById(R.id.sk_id_dialog_usage_usage_spn);
		sk_id_dialog_usage_company_et = (EditText) convertView.findViewById(R.id.sk_id_dialog_usage_company_et);
		sk_id_dialog_usage_company_iv = (ImageView) convertView.findViewById(R.id.sk_id_dialog_usage_company_iv);

		sk_id_dialog_usage_content_sv = (ScrollView) convertView.findViewById(R.id.sk_id_dialog_usage_content_sv);

		sk_id_dialog_usage_content_sv.smoothScrollTo(0, 0);

		usageDialog.setContentView(convertView);
		Window window = usageDialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		// Full width together with bottom gravity makes the dialog span the screen along its lower
		// edge.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;

		window.setGravity(Gravity.BOTTOM);
		window.setAttributes(lp);

		sk_id_dialog_usage_general_tv.setOnClickListener(this);

		sx_id_confirm_button.setOnClickListener(new View.OnClickListener() {
			/**
			 * 点击时候赋值
			 */
			@Override
			public void onClick(View v) {
				// The tag is set by initUsageDialogData only when the drug has at least one SKU;
				// without it the button does nothing.
				DrugBean bean = (DrugBean) v.getTag();
				if (bean == null) {
					return;
				}

				// 校验用法
				String usageSS = CheckValue();
				if (isFastClick()) {
					return;
				}
				if ("-1".equals(usageSS)) {
					return;
				}

				// 拼接用法
				String headStr = bean.getName() + "(" + bean.getCommonName() + ") ";
				String spec = bean.getSpec();
				String bakup = sk_id_dialog_usage_bakup.getText().toString().trim();
				String num = sk_id_dialog_usage_num_et.getText().toString().trim();

				// Example: name "A", common name "B", spec "10mg" and quantity "2" give "A(B) 10mg
				// × 2，"; with usage "1天3次" and an empty note the last branch appends it, giving
				// "A(B) 10mg × 2，1天3次". The four branches cover every blank/non-blank pair of
				// usage and note.
				String usageData = headStr + spec + " × " + num + "，";
				if (UtilString.isBlank(usageSS) && UtilString.isBlank(bakup)) {
					usageData = UtilString.getStringWithoutLast(usageData, "，");
				} else if (UtilString.isBlank(usageSS) && !UtilString.isBlank(bakup)) {
					usageData += bakup;
				} else if (!UtilString.isBlank(usageSS) && !UtilString.isBlank(bakup)) {
					usageData += usageSS + "，" + bakup;
				} else if (!UtilString.isBlank(usageSS) && UtilString.isBlank(bakup)) {
					usageData += usageSS;
				}

				// These bean fields are set whether or not a listener is registered.
				bean.setBakup(bakup);
				bean.setImUsage(usageSS);
				bean.setUsageData(usageData);
				bean.setCheck(true);
				bean.setShowUsageData(true);
				bean.setQuantity(sk_id_dialog_usage_num_et.getText().toString().trim());

				// Saving the record and the callback happen only with a listener set; this handler
				// never dismisses the dialog itself.
				if (sk_usageDialogInterface != null) {
					bean.setCount(num);

					// 保存用法用量记录
					updateMedicineUsage(parse2DrugBean.parse2xcjsonBean(bean), bean.getId());
					sk_usageDialogInterface.onUsageConfirm(v);
				}
			}

		});

		sx_id_confirm_cencel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				usageDialog.dismiss();
			}
		});

		// Runs on any dismissal, including the cancel button and dismiss().
		usageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				if (sk_usageDialogInterface != null) {
					sk_usageDialogInterface.onUsageDismiss();
				}

			}
		});
	}

	/**
	 * Copies the current fields and spinner choices into the given JSON bean and hands it to the
	 * DAO. Integer.parseInt normalises the counts, so "007" is stored as "7". The quantity is
	 * parsed without a blank check, so this relies on CheckValue having rejected an empty quantity
	 * first. Amount per dose is stored as typed because it may be a decimal such as "0.5".
	 */
	public void updateMedicineUsage(XCJsonBean bean, String medicine_id) {
		String count = sk_id_dialog_usage_num_et.getText().toString().trim();
		count = "" + Integer.parseInt(count);

		String everyday = sk_id_dialog_usage_time_et.getText().toString().trim();
		if (UtilString.isBlank(everyday)) {
			everyday = "";
		} else {
			everyday = "" + Integer.parseInt(everyday);
		}

		String everytime = sk_id_dialog_usage_consumption_et.getText().toString().trim();
		if (UtilString.isBlank(everytime)) {
			everytime = "";
		}

		String bakup = sk_id_dialog_usage_bakup.getText().toString().trim();
		bean.setString("count", count);
		bean.setString("everyDay", everyday);
		bean.setString("everyTime", everytime);
		bean.setString("usageTime", timeStr);
		bean.setString("unit", companyStr);
		bean.setString("method", usageText);
		bean.setString("note", bakup);
		bean.setString("patient_id", patientId);
		bean.setString("medicine_id", medicine_id);
		// BAK1 takes whatever the same bean holds under "recomPoint".
		bean.setString("BAK1", bean.getString("recomPoint"));
		xlMedicineUseageDosageDAO.updateMedicineUsageDosage(bean);
	}

	/**
	 * 初始化数据
	 * 
	 * @param bean
	 *            DrugBean对象
	 */
	public void initUsageDialogData(final DrugBean bean) {

		// Fills the form from the bean, which showUsageDialog may already have merged with
		// history. Quantity defaults to "1" and the other fields to empty. It then picks the SKU
		// that confirm will use.
		initSpinner(bean);
		sk_id_dialog_usage_general_tv.setText("常规用法：" + bean.getUsage());
		sk_id_dialog_usage_spec.setText(bean.getSpec());

		String columns_count;
		if (UtilString.isBlank(bean.getCount())) {
			columns_count = "1";
		} else {
			columns_count = bean.getCount();
		}

		sk_id_dialog_usage_num_et.setText(columns_count);
		// Each prefilled field puts its cursor at the end of the text.
		sk_id_dialog_usage_num_et.setSelection(sk_id_dialog_usage_num_et.getText().toString().length());

		String columns_everyday;
		if (UtilString.isBlank(bean.getEveryDay())) {
			columns_everyday = "";
		} else {
			columns_everyday = bean.getEveryDay();
		}
		sk_id_dialog_usage_time_et.setText(columns_everyday);
		sk_id_dialog_usage_time_et.setSelection(sk_id_dialog_usage_time_et.getText().toString().length());

		String columns_everytime;
		if (UtilString.isBlank(bean.getEveryTime())) {
			columns_everytime = "";
		} else {
			columns_everytime = bean.getEveryTime();
		}
		sk_id_dialog_usage_consumption_et.setText(columns_everytime);
		sk_id_dialog_usage_consumption_et.setSelection(sk_id_dialog_usage_consumption_et.getText().toString().length());

		// Limits the whole-number part of the amount to three digits. Without a dot, a fourth
		// character is cut, so "1234" becomes "123". A dot at index 3 is cut too, so "123."
		// becomes "123". A dot elsewhere, as in "12.5", is left alone.
		sk_id_dialog_usage_consumption_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String temp = s + "";
				if (temp.contains(".")) {
					int index = temp.lastIndexOf(".");
					if (index != 0) {
						if (index == 3) {
							if (temp.substring(3, 4).equals(".")) {
								sk_id_dialog_usage_consumption_et.setText(temp.substring(0, 3));
								sk_id_dialog_usage_consumption_et.setSelection(3);
							}
						}
					}
				} else {
					if (temp.length() == 4) {
						sk_id_dialog_usage_consumption_et.setText(temp.substring(0, 3));
						sk_id_dialog_usage_consumption_et.setSelection(3);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		String bakup;
		if (UtilString.isBlank(bean.getNote())) {
			bakup = "";
		} else {
			bakup = bean.getNote();
		}

		sk_id_dialog_usage_bakup.setText(bakup);
		sk_id_dialog_usage_bakup.setSelection(bakup.length());

		// 设置标题
		if (bean.getCommonName().length() > 10) {
			sk_id_dialog_usage_title.setText(bean.getCommonName().substring(0, 10) + "...《用法与用量》");
		} else {
			sk_id_dialog_usage_title.setText(bean.getCommonName() + "《用法与用量》");
		}

		// 选择规格：只有一个取第一个，多个时取默认的，无默认取第一个
		List<SkusBean> mSkus = bean.getSkus();
		// The confirm and cancel tags are set only in this branch. With no SKUs, a toast is shown
		// and the buttons' tags are cleared.
		if (mSkus != null && mSkus.size() >= 1) {
			// A single SKU is used as is; with several, the first whose isDefault reads "1" wins,
			// otherwise the first in the list.
			if (mSkus.size() < 2) {
				SkusBean bean1 = mSkus.get(0);
				bean.setSkuId(bean1.getSkuId());
				bean.setCombin(bean1.getName());
			} else if (mSkus.size() > 1) {
				boolean isDefault = false;
				for (SkusBean bean1 : mSkus) {
					if ("1".equals(bean1.getIsDefault() + "")) {
						bean.setSkuId(bean1.getSkuId());
						bean.setCombin(bean1.getName());
						isDefault = true;
						break;
					} else {
						isDefault = false;
					}
				}

				if (!isDefault) {
					bean.setSkuId(mSkus.get(0).getSkuId());
					bean.setCombin(mSkus.get(0).getName());
				}
			}

			// The current note, spec and quantity are written back into the bean before it is
			// tagged, so the tagged bean carries the prefilled values.
			bean.setNote(sk_id_dialog_usage_bakup.getText().toString().trim());
			bean.setSpec(sk_id_dialog_usage_spec.getText().toString().trim());
			bean.setQuantity(sk_id_dialog_usage_num_et.getText().toString().trim());

			sx_id_confirm_button.setTag(bean);
			sx_id_confirm_cencel.setTag(bean);
		} else {
			sx_id_confirm_button.setTag(null);
			sx_id_confirm_cencel.setTag(null);
			context.shortToast("药品数据错误,该药品数据暂无法使用，请选择其他药品");
		}

	}

	/**
	 * 初始化spinner控件
	 */
	public void initSpinner(DrugBean bean) {

		// 初始化数据 用法和用量后面的spinner控件
		ArrayList<String> timeJsonBeans = new ArrayList<String>();
		// Each list starts with a placeholder at index 0, followed by the comma-separated entries
		// stored in UtilSP. CheckValue compares against these exact placeholder strings, so
		// changing one means changing it there too.
		String[] times = UtilSP.getMedicineEatTime().split(",");
		timeJsonBeans.add("服用时间");
		for (int i = 0; i < times.length; i++) {
			timeJsonBeans.add(times[i]);
		}

		ArrayList<String> companyJsonBeans = new ArrayList<String>();
		companyJsonBeans.add("选择单位");
		String[] units = UtilSP.getMedicineUnit().split(",");
		for (int i = 0; i < units.length; i++) {
			companyJsonBeans.add(units[i]);
		}

		ArrayList<String> usageJsonBeans = new ArrayList<String>();
		usageJsonBeans.add("选择用法");
		String[] directions = UtilSP.getMedicineDirection().split(",");
		for (int i = 0; i < directions.length; i++) {
			usageJsonBeans.add(directions[i]);
		}

		sk_id_dialog_usage_time_spn.setAdapter(new SK_UsageSpnAdapter(context, timeJsonBeans));
		sk_id_dialog_usage_company_spn.setAdapter(new SK_UsageSpnAdapter(context, companyJsonBeans));
		sk_id_dialog_usage_usage_spn.setAdapter(new SK_UsageSpnAdapter(context, usageJsonBeans));

		// Restores the saved choice by exact text match; with no match the spinner stays on its
		// first item, the placeholder.
		String columns_usagetime = bean.getUsageTime();
		if (!UtilString.isBlank(columns_usagetime)) {
			for (int i = 0; i < timeJsonBeans.size(); i++) {
				if (timeJsonBeans.get(i).equals(columns_usagetime)) {
					sk_id_dialog_usage_time_spn.setSelection(i);
					break;
				}
			}
		}

		// A saved unit that equals an entry selects it and hides the custom field. Example:
		// entries [placeholder, X, Y] and saved unit "Z": no pass matches, so at i = 2 the unit is
		// treated as custom, shown in the edit text, copied to companyStr and guarded by
		// isFirstOther.
		String columns_unit = bean.getUnit();
		if (!UtilString.isBlank(columns_unit)) {
			for (int i = 0; i < companyJsonBeans.size(); i++) {
				if (companyJsonBeans.get(i).equals(columns_unit)) {
					isFirstOther = false;

					sk_id_dialog_usage_company_spn.setSelection(i);
					sk_id_dialog_usage_company_et.setText("");
					sk_id_dialog_usage_company_et.setVisibility(View.GONE);
					break;
				} else {
					if (i == companyJsonBeans.size() - 1 && companyJsonBeans.size() > 1) {
						isFirstOther = true;
						sk_id_dialog_usage_company_spn.setVisibility(View.VISIBLE);
						sk_id_dialog_usage_company_et.setVisibility(View.VISIBLE);
						companyStr = columns_unit;
						sk_id_dialog_usage_company_et.setText(columns_unit);
						sk_id_dialog_usage_company_et.setSelection(sk_id_dialog_usage_company_et.getText().toString()
								.trim().length());
					}
				}
			}
		} else {
			// With no saved unit the custom field is hidden and the placeholder is selected.
			sk_id_dialog_usage_company_et.setText("");
			sk_id_dialog_usage_company_et.setVisibility(View.GONE);
			sk_id_dialog_usage_company_spn.setSelection(0);
		}

		String columns_taking_method = bean.getMethod();
		if (!UtilString.isBlank(columns_taking_method)) {
			for (int i = 0; i < usageJsonBeans.size(); i++) {
				if (usageJsonBeans.get(i).equals(columns_taking_method)) {
					sk_id_dialog_usage_usage_spn.setSelection(i);
					break;
				}
			}
		}

		// 服用时间 监听器
		sk_id_dialog_usage_time_spn.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				timeStr = (String) parent.getItemAtPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// 用量单位 监听器，选中最后一项时显示自定义单位输入框
		sk_id_dialog_usage_company_spn.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Consumes the single callback that follows a restored custom unit, leaving
				// companyStr untouched.
				if (isFirstOther) {
					isFirstOther = false;
				} else {
					// When the list has real entries, every other position, placeholder included,
					// sets companyStr to the item text and hides the custom field. Choosing the
					// last item clears companyStr until something is typed.
					if (companyJsonBeans.size() > 1 && position == companyJsonBeans.size() - 1) {
						sk_id_dialog_usage_company_et.setVisibility(View.VISIBLE);
						sk_id_dialog_usage_company_et.setText("");
						companyStr = "";
					} else {
						sk_id_dialog_usage_company_et.setText("");
						sk_id_dialog_usage_company_et.setVisibility(View.GONE);

						companyStr = (String) parent.getItemAtPosition(position);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		sk_id_dialog_usage_company_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Keeps companyStr in step with the custom unit text as it is typed.
				companyStr = sk_id_dialog_usage_company_et.getText().toString().trim();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// 用法监听器
		sk_id_dialog_usage_usage_spn.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				usageText = (String) parent.getItemAtPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * 校验用法数据 绑定校验提示 返回用法，校验失败返回"-1"
	 */
	public String CheckValue() {
		// Returns "-1" after showing a toast on any failure, otherwise the usage text, which is
		// empty when only the quantity is filled.
		String errorCode = "-1";
		String num = sk_id_dialog_usage_num_et.getText().toString().trim();
		String dayNum = sk_id_dialog_usage_time_et.getText().toString().trim();
		String consumption = sk_id_dialog_usage_consumption_et.getText().toString().trim();
		String s_num = num + "，";
		String s_dayNum = "1天" + dayNum + "次，";
		String s_consumption = "1次" + consumption + companyStr + "，";
		String s_timeStr = timeStr + "，";
		String s_usage = usageText + "，";
		String s_bakup = sk_id_dialog_usage_bakup.getText().toString().trim();

		String usageStr = "";
		// An empty quantity fails here without any further checks.
		if (UtilString.isBlank(num)) {
			context.shortToast("数量不能为空");
		} else {
			if (!UtilString.isBlank(dayNum)) {
				usageStr += s_dayNum;
			}

			if (!UtilString.isBlank(consumption)) {
				if (UtilString.isBlank(companyStr)) {
					context.shortToast("请选择服用单位");
					return errorCode;
				}

				// Rejects an amount that starts or ends with a dot (".5", "5.") or equals zero
				// ("0", "0.0"), comparing dot positions as strings. An amount with no dot gives
				// index "-1" and passes both position checks.
				String index = consumption.lastIndexOf(".") + "";
				if ("0".equals(index)) {
					context.shortToast("用法用量输入的不对哎");
					return errorCode;
				} else if ((consumption.length() - 1 + "").equals(index)) {
					context.shortToast("用法用量输入的不对哎");
					return errorCode;
				} else if (0 == Float.parseFloat(consumption)) {
					context.shortToast("用法用量输入的不对哎");
					return errorCode;
				} else if ("选择单位".equals(companyStr) || "".equals(companyStr)) {
					context.shortToast("请选择服用单位");
					return errorCode;
				}

				usageStr += s_consumption;
			}

			if (!"服用时间".equals(timeStr)) {
				usageStr += s_timeStr;
			}

			if (!"选择用法".equals(usageText)) {
				usageStr += s_usage;
			}

			// Example: times per day "3", amount "0.5", unit "片", a time "X" and the method
			// placeholder build "1天3次，1次0.5片，X，", which is then passed to getStringWithoutLast
			// with "，".
			errorCode = UtilString.getStringWithoutLast(usageStr, "，");
		}

		return errorCode;
	}

	
	/**
	 * Increments the whole part of the tagged field and keeps any fraction: "2.5" becomes "3.5",
	 * ".5" becomes "1.5" and blank becomes "1". At maxNum the value is rewritten unchanged.
	 */
	public void setNumAddClick(View view, final int maxNum) {
		View.OnClickListener numAdd = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText editText = (EditText) v.getTag();

				String tempNum = editText.getText().toString().trim();
				if (UtilString.isBlank(tempNum)) {
					tempNum = "0";
				}

				String floatStr = "";
				if (tempNum.contains(".")) {
					floatStr = tempNum.substring(tempNum.lastIndexOf("."), tempNum.length());
					if (tempNum.lastIndexOf(".") == 0) {
						tempNum = "0";
					} else {
						tempNum = tempNum.substring(0, tempNum.lastIndexOf("."));
					}
				}

				int num = Integer.parseInt(tempNum);
				if (num < maxNum) {
					num += 1;
				}
				String numStr = num + "";
				editText.setText(numStr + floatStr);
				editText.setSelection(editText.getText().toString().trim().length());
			}
		};

		view.setOnClickListener(numAdd);
	}

	/**
	 * Decrements the whole part, stopping at 1 for whole numbers and at 0 for decimals. "3"
	 * becomes "2" and "1.5" becomes "0.5". A whole "1" is cleared to empty, and a value with whole
	 * part 0, such as "0.5" or "0", becomes "0". A blank field is left as is.
	 */
	public void setNumSubClick(View view) {
		View.OnClickListener numSub = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText editText = (EditText) v.getTag();

				String tempNum = editText.getText().toString().trim();
				if (UtilString.isBlank(tempNum)) {
					return;
				}

				String floatStr = "";
				int minNum = 1;
				if (tempNum.contains(".")) {
					minNum = 0;
					floatStr = tempNum.substring(tempNum.lastIndexOf("."), tempNum.length());
					if (tempNum.lastIndexOf(".") == 0) {
						tempNum = "0";
					} else {
						tempNum = tempNum.substring(0, tempNum.lastIndexOf("."));
					}
				}

				int num = Integer.parseInt(tempNum);
				String newNum = "";
				if (num > minNum) {
					newNum = (num - 1) + floatStr;
				} else if (num == 0) {
					newNum = num + "";
				}
				editText.setText(newNum);
				editText.setSelection(editText.getText().toString().trim().length());
			}
		};

		view.setOnClickListener(numSub);
	}

	/**
	 * Used on the quantity and times-per-day fields; typing "0" or "000" is replaced at once by
	 * "1".
	 */
	public void setNumChangeListener(final EditText et) {
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				if ("0".equals(charSequence + "") || "0".equals(charSequence + "") || "000".equals(charSequence + "")) {
					et.setText("1");
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	/**
	 * 销毁对话框
	 */
	public void dismiss() {
		// Valid only after showUsageDialog or initUsageDialog has created the dialog.
		usageDialog.dismiss();
	}
	public void showUsageDialog(DrugBean bean,String patientId) {
		// patientId is stored before the history lookup and before any confirm reads it.
		this.patientId = patientId;
		DrugBean drugBean = bean;
		// The dialog and its listeners are built once and reused for every later drug.
		if (usageDialog == null) {
			initUsageDialog();
		}
		usageDialog.show();

		//查询用法用量的历史记录
		XCJsonBean beanOld = xlMedicineUseageDosageDAO.getLastUsageDosage(patientId,bean.getId());
		if(beanOld != null){
			drugBean = parse2DrugBean.parseDBdata2DrugBean(drugBean,beanOld);
		}
		initUsageDialogData(drugBean);
	}

	public void setSK_UsageDialogInterface(SK_UsageDialogInterface sk_usageDialogInterface) {
		this.sk_usageDialogInterface = sk_usageDialogInterface;
	}

	/**
	 * 接口回调
	 */
	public interface SK_UsageDialogInterface {
		void onUsageConfirm(View v);

		void onUsageDismiss();
	}

	/**
	 * True means the next click on the general-usage text expands it; false means it collapses.
	 */
	private boolean flag = true;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.sk_id_dialog_usage_general_tv:
			if (flag) {
				// Expanding removes the ellipsis and allows up to 1000 lines; collapsing restores
				// 3 lines with an end ellipsis.
				sk_id_dialog_usage_general_tv.setEllipsize(null);
				sk_id_dialog_usage_general_tv.setMaxLines(1000);
				flag = false;
			} else {
				sk_id_dialog_usage_general_tv.setMaxLines(3);
				sk_id_dialog_usage_general_tv.setEllipsize(TextUtils.TruncateAt.END);
				flag = true;
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Static, so the 500 ms window is shared by every instance of this dialog.
	 */
	private static long lastClickTime;

	/**
	 * Returns true for a call within 500 ms of the last accepted call, and only accepted calls
	 * move lastClickTime. Calls at 1000, 1300 and 1600 ms give false, true, false, since 1600 −
	 * 1000 is 600.
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

}
