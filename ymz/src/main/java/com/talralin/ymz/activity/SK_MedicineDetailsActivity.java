/*
 * Shows a medicine's instruction sheet, loaded from the server by the "pid" passed in the
 * launching intent. onCreate reads the extras, then requestMedicineDetails posts the request, and
 * its success handler fills the image slider and calls initViewData to write every text field. A
 * right-hand drawer holds eight jump buttons. When the window first gets focus, initAnchorXY
 * records eight anchor offsets in mAnchor, and onClick later scrolls to them. When the page was
 * opened as a common medicine, a remove button appears. Its query dialog calls back into confirm
 * or cancle, and confirm posts a removal and closes the page on success.
 */
package com.talralin.ymz.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.UtilSP;
import com.talralin.ymz.util.bi.BiUtil;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.dialog.XCQueryDialog;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilImage;
import com.sytetix.viewpagerslider.XCViewPagerLayout;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

/**
 * @ClassName: SK_MedicineDetailsActivity
 * @Description: 常用药详情
 * 
 */
public class SK_MedicineDetailsActivity extends DBActivity implements XCQueryDialog.OnDecideListener {

	/**
	 * Key of the boolean intent extra read in onCreate. When it is true, initWidgets shows the
	 * remove button.
	 */
	public static String IS_COMMON_MEDICINE = "is_common_medicine";// 是否是常用药

	/**
	 * Comes from the "pid" intent extra. It is sent as "pid" in both the detail and the remove
	 * request, and onNetRefresh and confirm reuse it.
	 */
	private String pid = ""; // 常用药的 pid

	private boolean mIsCommonMedicine = false; // 是否是常用药

	private TextView sk_id_medicine_drcommission; // 医生分佣
	LinearLayout sk_id_medicine_details_drcommission_ll;

	private TextView sk_id_medicine_details_name; // 药品名称

	private TextView sk_id_medicine_details_prescribed; // 是否处方药；

	private TextView sk_id_medicine_details_common_name;// 通用名称；

	private TextView sk_id_medicine_details_manufacturer; // 生产商；

	private TextView sk_id_medicine_details_character; // 性状；

	private TextView sk_id_medicine_details_spec; // 规格；

	private TextView sk_id_medicine_details_packaging; // 包装；

	private TextView sk_id_medicine_details_usage; // 用法用量；

	private TextView sk_id_medicine_details_indications; // 适应症；

	private TextView sk_id_medicine_details_adverse_reactions; // 不良反应；

	private TextView sk_id_medicine_details_taboo; // 禁忌；

	private TextView sk_id_medicine_details_attention; // 注意事项；

	private TextView sk_id_medicine_details_drug_interactions; // 药物相互作用；

	private TextView sk_id_medicine_details_toxicology; // 药物毒理；

	private TextView sk_id_medicine_details_storage; // 储存；

	private TextView sk_id_medicine_details_effective; // 有效期；

	private TextView sk_id_medicine_details_approval_num; // 批准文号；

	private TextView sk_id_medicine_details_composition; // 成分；

	private TextView sk_id_medicine_details_formType; // 剂型；

	private XCTitleCommonLayout xc_id_model_titlebar; // 顶部栏；

	private Button sk_id_medichine_details_remove_btn; // 删除按钮；

	private ScrollView sk_id_medichine_details_scrollview; // 滑动控件；
	/**
	 * Set by initAnchorXY once it has measured, so later focus changes keep the first anchor
	 * offsets.
	 */
	boolean isSaveScrollPostion;

	private DrawerLayout sk_id_drawer_layout;
	private LinearLayout sk_id_drawer_right_drawer; // 右侧按钮区域；
	private ImageView sk_id_medichine_details_open_right_btn; // 打开右侧抽屉的按钮；
	private XCViewPagerLayout sk_id_medichine_details_viewpager; // 药品图片控件；

	/**
	 * Created on the first tap of the remove button and reused on later taps.
	 */
	private XCQueryDialog xcQueryDialog; // 删除时候的提示框；

	private RadioButton sk_medicine_details_to_1;
	private RadioButton sk_medicine_details_to_2;
	private RadioButton sk_medicine_details_to_3;
	private RadioButton sk_medicine_details_to_4;
	private RadioButton sk_medicine_details_to_5;
	private RadioButton sk_medicine_details_to_6;
	private RadioButton sk_medicine_details_to_7;
	private RadioButton sk_medicine_details_to_8;
	/**
	 * Vertical scroll targets. initAnchorXY fills slots 0 to 7, and onClick reads slot N-1 for
	 * button to_N.
	 */
	private int[] mAnchor = new int[9];
	private View sk_medicine_details_anchor_0;
	private View sk_medicine_details_anchor_1;
	/**
	 * There is no anchor_2 field. anchor_3 through anchor_8 fill mAnchor slots 2 to 7.
	 */
	private View sk_medicine_details_anchor_3;
	private View sk_medicine_details_anchor_4;
	private View sk_medicine_details_anchor_5;
	private View sk_medicine_details_anchor_6;
	private View sk_medicine_details_anchor_7;
	private View sk_medicine_details_anchor_8;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// mIsCommonMedicine gets its value here, before super.onCreate. initWidgets reads it to
		// set the remove button's visibility, so it must hold its final value by then.
		setContentView(R.layout.sk_l_activity_medicine_details);// 设置布局方式；
		pid = getIntent().getStringExtra("pid");// 获取传递过来的pid；
		mIsCommonMedicine = getIntent().getBooleanExtra(IS_COMMON_MEDICINE, false);// 是否是常用药；
		super.onCreate(savedInstanceState);
		// The detail request is posted last. Its success handler writes into the views that
		// initWidgets binds.
		requestMedicineDetails(pid);

	}

	@Override
	protected void onStart() {
		super.onStart();
		BiUtil.savePid(SK_MedicineDetailsActivity.class);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// This runs on every focus change, but only the first call measures, because of the
		// isSaveScrollPostion guard. Views have real window positions only after layout, which is
		// why the measuring waits until the window has focus.
		initAnchorXY();
	}

	/**
	 * Binds every view. The remove button is shown only for a common medicine.
	 */
	@Override
	public void initWidgets() {
		xc_id_model_titlebar = (XCTitleCommonLayout) getViewById(R.id.xc_id_model_titlebar);// 标题栏控件；

		xc_id_model_titlebar.setTitleLeft(true, "");// 头部标题设置；
		xc_id_model_titlebar.setTitleCenter(true, "说明书");

		sk_id_drawer_right_drawer = (LinearLayout) getViewById(R.id.sk_id_drawer_right_drawer);// 右侧按钮操作相关；
		sk_id_drawer_layout = (DrawerLayout) getViewById(R.id.sk_id_drawer_layout);

		sk_id_medicine_drcommission = (TextView) getViewById(R.id.sk_id_medicine_drcommission); // 医生分佣
		sk_id_medicine_details_drcommission_ll = (LinearLayout) getViewById(R.id.sk_id_medicine_details_drcommission_ll);

		sk_id_medicine_details_name = (TextView) getViewById(R.id.sk_id_medicine_details_name);// 名称；

		sk_id_medicine_details_prescribed = (TextView) getViewById(R.id.sk_id_medicine_details_prescribed);// prescribed;

		sk_id_medicine_details_common_name = (TextView) getViewById(R.id.sk_id_medicine_details_common_name);// common_name;

		sk_id_medicine_details_manufacturer = (TextView) getViewById(R.id.sk_id_medicine_details_manufacturer);// manufacturer;

		sk_id_medicine_details_character = (TextView) getViewById(R.id.sk_id_medicine_details_character);// character;

		sk_id_medicine_details_spec = (TextView) getViewById(R.id.sk_id_medicine_details_spec);// spec;

		sk_id_medicine_details_packaging = (TextView) getViewById(R.id.sk_id_medicine_details_packaging);// packaging;

		sk_id_medicine_details_usage = (TextView) getViewById(R.id.sk_id_medicine_details_usage);// usage;

		sk_id_medicine_details_indications = (TextView) getViewById(R.id.sk_id_medicine_details_indications);// indications;

		sk_id_medicine_details_adverse_reactions = (TextView) getViewById(R.id.sk_id_medicine_details_adverse_reactions);// adverse_reactions;

		sk_id_medicine_details_taboo = (TextView) getViewById(R.id.sk_id_medicine_details_taboo);// taboo;

		sk_id_medicine_details_attention = (TextView) getViewById(R.id.sk_id_medicine_details_attention);// attention;

		sk_id_medicine_details_drug_interactions = (TextView) getViewById(R.id.sk_id_medicine_details_drug_interactions);// drug_interactions;

		sk_id_medicine_details_toxicology = (TextView) getViewById(R.id.sk_id_medicine_details_toxicology);// toxicology;

		sk_id_medicine_details_storage = (TextView) getViewById(R.id.sk_id_medicine_details_storage);// storage;

		sk_id_medicine_details_effective = (TextView) getViewById(R.id.sk_id_medicine_details_effective);// effective;

		sk_id_medicine_details_approval_num = (TextView) getViewById(R.id.sk_id_medicine_details_approval_num);// approval_num;

		sk_id_medichine_details_remove_btn = (Button) getViewById(R.id.sk_id_medichine_details_remove_btn);// remove_btn;

		sk_id_medicine_details_composition = (TextView) getViewById(R.id.sk_id_medicine_details_composition);// composition;

		sk_id_medicine_details_formType = (TextView) getViewById(R.id.sk_id_medicine_details_formType);// formType;

		sk_id_medichine_details_scrollview = (ScrollView) getViewById(R.id.sk_id_medichine_details_scrollview);// scrollview;

		sk_id_medichine_details_viewpager = (XCViewPagerLayout) getViewById(R.id.sk_id_medichine_details_viewpager);// viewpager;

		sk_medicine_details_to_8 = (RadioButton) getViewById(R.id.sk_medicine_details_to_8);
		sk_medicine_details_to_1 = (RadioButton) getViewById(R.id.sk_medicine_details_to_1);
		sk_medicine_details_to_2 = (RadioButton) getViewById(R.id.sk_medicine_details_to_2);
		sk_medicine_details_to_3 = (RadioButton) getViewById(R.id.sk_medicine_details_to_3);
		sk_medicine_details_to_4 = (RadioButton) getViewById(R.id.sk_medicine_details_to_4);
		sk_medicine_details_to_5 = (RadioButton) getViewById(R.id.sk_medicine_details_to_5);
		sk_medicine_details_to_6 = (RadioButton) getViewById(R.id.sk_medicine_details_to_6);
		sk_medicine_details_to_7 = (RadioButton) getViewById(R.id.sk_medicine_details_to_7);

		sk_medicine_details_anchor_0 = getViewById(R.id.sk_medicine_details_anchor_0);
		sk_medicine_details_anchor_1 = getViewById(R.id.sk_medicine_details_anchor_1);
		sk_medicine_details_anchor_3 = getViewById(R.id.sk_medicine_details_anchor_3);
		sk_medicine_details_anchor_4 = getViewById(R.id.sk_medicine_details_anchor_4);
		sk_medicine_details_anchor_5 = getViewById(R.id.sk_medicine_details_anchor_5);
		sk_medicine_details_anchor_6 = getViewById(R.id.sk_medicine_details_anchor_6);
		sk_medicine_details_anchor_7 = getViewById(R.id.sk_medicine_details_anchor_7);
		sk_medicine_details_anchor_8 = getViewById(R.id.sk_medicine_details_anchor_8);

		sk_id_medichine_details_open_right_btn = (ImageView) getViewById(R.id.sk_id_medichine_details_open_right_btn);// 打开右侧按钮；

		sk_id_medichine_details_remove_btn.setVisibility(mIsCommonMedicine ? View.VISIBLE : View.GONE);
	}

	/**
	 * Called from the detail success handler with the first "data" element. Most fields print "无"
	 * when the bean's string is empty.
	 */
	public void initViewData(XCJsonBean bean) {

		// 不展示医生分佣信息
		if ("0".equals(UtilSP.getShowGoodsCommission())) {
			sk_id_medicine_details_drcommission_ll.setVisibility(View.GONE);
		} else {
			sk_id_medicine_details_drcommission_ll.setVisibility(View.VISIBLE);
			sk_id_medicine_drcommission.setText(bean.getString("drCommission"));
		}

		sk_id_medicine_details_name.setText("".equals(bean.getString("name")) ? "无" : bean.getString("name"));

		// The boolean "prescribed" is shown as 是 or 否 rather than as text from the bean.
		if (bean.getBoolean("prescribed")) {
			sk_id_medicine_details_prescribed.setText("是");
		} else {
			sk_id_medicine_details_prescribed.setText("否");
		}

		sk_id_medicine_details_common_name.setText("".equals(bean.getString("commonName")) ? "无" : bean.getString("commonName"));

		sk_id_medicine_details_manufacturer.setText("".equals(bean.getString("manufacturer")) ? "无" : bean.getString("manufacturer"));

		sk_id_medicine_details_character.setText("".equals(bean.getString("character")) ? "无" : bean.getString("character"));

		sk_id_medicine_details_spec.setText("".equals(bean.getString("spec")) ? "无" : bean.getString("spec"));

		sk_id_medicine_details_packaging.setText("".equals(bean.getString("packaging")) ? "无" : bean.getString("packaging"));

		sk_id_medicine_details_usage.setText("".equals(bean.getString("usage")) ? "无" : bean.getString("usage"));

		// This is the only field with a label prefix. An empty value shows "适应症：无".
		sk_id_medicine_details_indications.setText("适应症：" + ("".equals(bean.getString("indications")) ? "无" : bean.getString("indications")));

		sk_id_medicine_details_adverse_reactions.setText("".equals(bean.getString("adverseReactions")) ? "无" : bean.getString("adverseReactions"));

		sk_id_medicine_details_taboo.setText("".equals(bean.getString("taboo")) ? "无" : bean.getString("taboo"));

		sk_id_medicine_details_attention.setText("".equals(bean.getString("attention")) ? "无" : bean.getString("attention"));

		sk_id_medicine_details_drug_interactions.setText("".equals(bean.getString("drugInteractions")) ? "无" : bean.getString("drugInteractions"));

		sk_id_medicine_details_toxicology.setText("".equals(bean.getString("toxicology")) ? "无" : bean.getString("toxicology"));

		sk_id_medicine_details_storage.setText("".equals(bean.getString("storage")) ? "无" : bean.getString("storage"));

		sk_id_medicine_details_effective.setText("".equals(bean.getString("effective")) ? "无" : bean.getString("effective"));

		sk_id_medicine_details_approval_num.setText("".equals(bean.getString("approvalNum")) ? "无" : bean.getString("approvalNum"));

		sk_id_medicine_details_composition.setText("".equals(bean.getString("composition")) ? "无" : bean.getString("composition"));

		// The dosage-form view is filled from the bean key "pill".
		sk_id_medicine_details_formType.setText("".equals(bean.getString("pill")) ? "无" : bean.getString("pill"));

	}

	@Override
	public void listeners() {
		sk_id_medichine_details_remove_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is built once. Its decide listener is this activity, so its buttons
				// land in confirm or cancle.
				if (xcQueryDialog == null) {
					xcQueryDialog = new XCQueryDialog(SK_MedicineDetailsActivity.this, "温馨提示", "请确认是否删除", new String[] { "取消", "确认 " }, true);
					xcQueryDialog.setOnDecideListener(SK_MedicineDetailsActivity.this);
				}
				xcQueryDialog.show();
			}
		});

		// 侧滑按钮事件；

		sk_medicine_details_to_8.setOnClickListener(this);
		// The jump buttons, the drawer panel and the open button all route to this activity's
		// onClick below.
		sk_medicine_details_to_1.setOnClickListener(this);
		sk_medicine_details_to_2.setOnClickListener(this);
		sk_medicine_details_to_3.setOnClickListener(this);
		sk_medicine_details_to_4.setOnClickListener(this);
		sk_medicine_details_to_5.setOnClickListener(this);
		sk_medicine_details_to_6.setOnClickListener(this);
		sk_medicine_details_to_7.setOnClickListener(this);
		sk_id_drawer_right_drawer.setOnClickListener(this);
		sk_id_medichine_details_open_right_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The base class's onClick runs before the switch, so its own handling still applies to
		// every click.
		super.onClick(v);
		switch (v.getId()) {

		case R.id.sk_id_medichine_details_open_right_btn:// 打开右侧抽屉的按钮；
			sk_id_drawer_layout.openDrawer(sk_id_drawer_right_drawer);// 打开右侧抽屉；

			break;

		// Button to_N scrolls to mAnchor[N-1]; for example, to_1 uses mAnchor[0]. The drawer is
		// then closed so the scrolled content is visible.
		case R.id.sk_medicine_details_to_1:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[0]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;
		case R.id.sk_medicine_details_to_2:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[1]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;
		case R.id.sk_medicine_details_to_3:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[2]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;
		case R.id.sk_medicine_details_to_4:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[3]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;
		case R.id.sk_medicine_details_to_5:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[4]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;
		case R.id.sk_medicine_details_to_6:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[5]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;
		case R.id.sk_medicine_details_to_7:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[6]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;
		case R.id.sk_medicine_details_to_8:
			sk_id_medichine_details_scrollview.smoothScrollTo(0, mAnchor[7]);
			sk_id_drawer_layout.closeDrawer(sk_id_drawer_right_drawer);
			break;

		// The drawer panel itself matches no case, so a tap on it gets only the base-class
		// handling.
		default:
			break;
		}

	}

	/**
	 * 记录各锚点在窗口中的纵坐标（减去顶部留白），只记录一次
	 */
	public void initAnchorXY() {
		if (!isSaveScrollPostion) {
			// The padding from UtilImage.dip2px(this, 70) is subtracted from each anchor's window
			// y. For example, an anchor at y 500 with a 140 px padding stores 360.
			int mPadding = UtilImage.dip2px(this, 70.0F);

			// One array is reused. Each getLocationInWindow call overwrites both entries before
			// entry 1 is read.
			int[] location_xy = new int[2];
			sk_medicine_details_anchor_0.getLocationInWindow(location_xy);
			mAnchor[0] = location_xy[1] - mPadding;

			sk_medicine_details_anchor_1.getLocationInWindow(location_xy);
			mAnchor[1] = location_xy[1] - mPadding;

			sk_medicine_details_anchor_3.getLocationInWindow(location_xy);
			mAnchor[2] = location_xy[1] - mPadding;

			sk_medicine_details_anchor_4.getLocationInWindow(location_xy);
			mAnchor[3] = location_xy[1] - mPadding;

			sk_medicine_details_anchor_5.getLocationInWindow(location_xy);
			mAnchor[4] = location_xy[1] - mPadding;

			sk_medicine_details_anchor_6.getLocationInWindow(location_xy);
			mAnchor[5] = location_xy[1] - mPadding;

			sk_medicine_details_anchor_7.getLocationInWindow(location_xy);
			mAnchor[6] = location_xy[1] - mPadding;

			sk_medicine_details_anchor_8.getLocationInWindow(location_xy);
			mAnchor[7] = location_xy[1] - mPadding;

			// The flag is set only after all eight slots are written, so later calls skip the
			// whole block.
			isSaveScrollPostion = true;
		}
	}

	@Override
	public void onNetRefresh() {
		// Repeats the detail request for the same pid.
		requestMedicineDetails(pid);
	}

	/**
	 * @Title: requestMedicineRemove
	 * @Description: 删除事件；
	 * @param id
	 */
	public void requestMedicineRemove(final String id) {
		// The removal sends pid, doctorId and token, unlike the detail request, which has no
		// token.
		RequestParams params = new RequestParams();
		params.put("pid", id);
		params.put("doctorId", UtilSP.getUserId());
		params.put("token", UtilSP.getUserToken());

		XCHttpAsyn.postAsyn(true, this, AppConfig.getUrl(AppConfig.medication_removeBox), params, new XCHttpResponseHandler(null) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				// The toast shows and the page closes only when result_boolean is true. Otherwise
				// the page stays open.
				if (result_boolean) {
					dShortToast("删除成功");
					myFinish();
				}

			}
		});
	}

	@Override
	public void confirm() {
		// Called from the delete dialog's confirm button. It removes the medicine this page was
		// opened with.
		requestMedicineRemove(pid);
	}

	@Override
	public void cancle() {
		// Cancel only closes the dialog and sends no request.
		xcQueryDialog.cancel();
	}

	/**
	 * @Title: requestMedicineDetails
	 * @Description: 说明书详情；
	 * @param id
	 */
	public void requestMedicineDetails(final String id) {

		// The detail request sends only doctorId and pid.
		RequestParams params = new RequestParams();
		params.put("doctorId", UtilSP.getUserId());
		params.put("pid", id);
		XCHttpAsyn.postAsyn(true, this, AppConfig.getUrl(AppConfig.medication_detail), params, new XCHttpResponseHandler(this) {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				super.onSuccess(statusCode, headers, responseBody);
				if (result_boolean) {
					try {

						// Only the first element of "data" is used. An empty list throws here and
						// is caught below, so the views keep their layout defaults.
						XCJsonBean bean = (XCJsonBean) result_bean.getList("data").get(0);

						List list = bean.getStringList("images");

						// Image keys are index strings; for example, three images give keys "0",
						// "1" and "2".
						HashMap<String, Object> map = new HashMap<String, Object>();
						for (int i = 0; i < list.size(); i++) {
							map.put("" + i, list.get(i));
						}

						// The slider is configured before setMap hands it the images.
						sk_id_medichine_details_viewpager.setScale(BaseSliderView.ScaleType.CenterInside);
						sk_id_medichine_details_viewpager.setIsNeedDes(false);
						sk_id_medichine_details_viewpager.setAnim(null);
						sk_id_medichine_details_viewpager.setMap(map);

						initViewData(bean);

					} catch (Exception e) {
						// Any exception from reading the bean or updating the views is printed,
						// and the page is left partly filled.
						e.printStackTrace();
					}

				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The image slider is stopped only if initWidgets bound it.
		if (sk_id_medichine_details_viewpager != null) {
			sk_id_medichine_details_viewpager.onStop();
		}
	}

}
