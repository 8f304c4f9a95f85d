/*
 * Edits one drug's usage and dosage for a patient and returns the drug bean as an activity result.
 * Startup merges the local DAO's last record for this patient and drug into the bean, fills the
 * fields and picks a SKU. One list dialog serves all four pickers, and current names the field a
 * chosen entry goes to; the plus and minus images find their field through the view tag. Confirm
 * runs checkValue, which sets the shared text fields and returns a summary or "-1", then
 * processBiz saves and returns with IS_SAVE true. Quantity edits query stock over the network and
 * redraw the shortage and limit markers.
 */
package com.talralin.ymz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ListDialogRecyclerAdapter;
import com.talralin.ymz.base.DBActivity;
import com.talralin.ymz.db.medicineUageDosage.XLMedicineUseageDosageDAO;
import com.talralin.ymz.model.DrugBean;
import com.talralin.ymz.model.InventoryInfo;
import com.talralin.ymz.model.SkusBean;
import com.talralin.ymz.parse.Parse2DrugBean;
import com.talralin.ymz.parse.Parse2InventoryInfo;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.GeneralReqExceptionProcess;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.StringUtils;
import com.talralin.ymz.util.Utils;
import com.talralin.ymz.view.SK_ListDialog;
import com.talralin.ymz.view.XCTitleCommonLayout;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilInputMethod;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Implements View.OnClickListener, so one switch on view id in onClick serves the confirm button,
 * the name text, the presell icon, and the picker rows and fields. The title bar's back area and
 * the plus and minus images get their own listeners instead.
 */
public class SQ_UsageActivity extends DBActivity implements View.OnClickListener {
    /**
     * Set to this activity in initWidgets and used as the Context for the dialog, the DAO, toasts
     * and HTTP requests; it is null until then.
     */
    private XCBaseActivity context;
    /**
     * The same key carries the bean passed in by launch and the bean put into the result Intent.
     */
    public static String DRUG_INFO = "drug_info";
    public static String PATIENT_ID = "patientId";
    /**
     * Result extra that is true only when processBiz ran after a passing checkValue; the back key
     * and the title back area send false.
     */
    public static String IS_SAVE = "is_save";
    /**
     * Request code used by launch; the calling activity receives the result under 102.
     */
    public static int REQUEST_CODE_USAGE = 102;
    /**
     * The same instance is refilled with updata before each show, so its rows always belong to the
     * last picker opened.
     */
    private SK_ListDialog mListDialog;// 使用全局变量dialog，用于关闭dialog
    /**
     * These three hold the timing, unit and method texts as trimmed by checkValue.
     * updateMedicineUsage writes them to the DB, so checkValue must run before it, as the confirm
     * path does.
     */
    private String mTimeText;
    private String mUnitText;
    private String mUsageText;
    private EditText sk_id_dialog_usage_num_et, sk_id_dialog_usage_time_et, sq_id_dialog_usage_cycle_et,
            sk_id_dialog_usage_consumption_et;// 输入的内容
    private TextView sx_id_confirm_button;

    private RelativeLayout sq_id_dialog_usage_cycle_rl;
    private ImageView sk_id_dialog_usage_num_add_iv, sk_id_dialog_usage_num_sub_iv, sk_id_dialog_usage_time_add_iv,
            sk_id_dialog_usage_time_sub_iv, sk_id_dialog_usage_consumption_add_iv, sk_id_dialog_usage_consumption_sub_iv;
    private ImageView sk_id_usage_presell;
    private EditText sk_id_dialog_usage_company_et;// 输入的单位
    private EditText sk_id_dialog_usage_time_text_et;// 输入时间
    private EditText sk_id_dialog_usage_usage_et;// 用法输入框
    private EditText sk_id_dialog_usage_bakup;// 输入的备注内容
    private RelativeLayout sk_id_dialog_usage_time_text_rl, sk_id_dialog_usage_company_rl, sk_id_dialog_usage_usage_rl;
    /**
     * Picker kinds stored in current. UNNIT routes a choice to the method field and COMPANY routes
     * one to the unit field.
     */
    private final int TIME = 0;
    private final int UNNIT = 1;
    private final int COMPANY = 2;
    private final int CYCLE = 3;
    // 当前弹框对应的选项类型
    private int current = 0;
    private TextView sk_id_dialog_usage_title;// 名字
    /**
     * 是否显示时间的弹框
     */
    private boolean isShowTimeDialog;
    /**
     * 是否显示单位的弹框
     */
    private boolean isShowCompanyDialog;
    /**
     * 是否显示用法的弹框
     */
    private boolean isShowUnitDialog;
    private TextView sk_id_dialog_usage_spec;// 规格
    /**
     * Created in initWidgets for the user id from UtilSP. It reads the last record at startup and
     * writes one on confirm.
     */
    private XLMedicineUseageDosageDAO xlMedicineUseageDosageDAO;
    XCTitleCommonLayout sk_id_drug_usage_title;

    /**
     * Sentinel appended last to the time, unit and method lists but not to the cycle list.
     * Choosing it empties the field and opens the keyboard for free text. setViewText and the
     * dialog item listener both compare against it by value.
     */
    private String otherText = "手动输入";// 其他选择按钮对应的文本

    // patient_id是传到服务器上的病人id，user_id是传到本地数据库的id
    String patientId;
    /**
     * Bean for the drug being edited. It is read from the Intent, possibly replaced by the DB
     * merge, then changed in place by initUsageData, processBiz and each stock response.
     */
    private DrugBean mDrugBean;
    Parse2DrugBean parse2DrugBean = new Parse2DrugBean();

    /**
     * The cycle choices are fixed here. Unlike the other three lists, this one has no header entry
     * and no manual-entry sentinel.
     */
    private ArrayList<String> cycleBeans = new ArrayList<>();
    private ArrayList<String> timeJsonBeans = new ArrayList<>();// 存储服用时间选框的数据
    private ArrayList<String> companyJsonBeans = new ArrayList<>();// 存储选择单位数据
    private ArrayList<String> usageJsonBeans = new ArrayList<>();// 存储选择用法数据
    private TextView sk_id_dialog_usage_general_tv;
    private ScrollView sk_id_dialog_usage_content_sv;
    private ImageView sk_id_usage_xg;
    private ImageView sk_id_usage_short_iv;
    private TextView tv_usage_skuLimitInfo_1;
    private TextView tv_usage_skuLimitInfo_2;
    private TextView tv_usage_patientLimitInfo;
    /**
     * Stock count last parsed by initInventoryInfo; setNumSubClick compares the new quantity
     * against it. It starts at 0.
     */
    private int stockNum;
    /**
     * Presell flag from the bean's inventory info. "1" shows the presell icon and keeps the
     * shortage icon hidden.
     */
    private String isPresell;
    /**
     * One-shot flag. The minus button sets it when the new quantity is below stockNum, so the
     * quantity watcher skips one network request, clears the flag and hides the shortage icon.
     */
    boolean isRequestGetInventoryInfo = false;

    /**
     * Starts this screen for a result. context is cast to Activity, so it must be one. The bean
     * goes under DRUG_INFO and is read back with getSerializableExtra.
     */
    public static void launch(Context context, DrugBean bean, String patiendId) {
        Intent intent = new Intent(context, SQ_UsageActivity.class);
        intent.putExtra(DRUG_INFO, bean);
        intent.putExtra(PATIENT_ID, patiendId);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_USAGE);
    }

    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sq_actibity_drug_usage);
        super.onCreate(savedInstanceState);
    }

    /**
     * Order matters here. The option lists must exist before initUsageData, which matches stored
     * values against them and shows their first entries as defaults. The text watchers from
     * initLimitValue and initCheckStockNum are installed first, so every text initUsageData writes
     * already passes through them; the quantity text in particular sends the first stock request.
     */
    public void initWidgets() {
        context = this;
        sk_id_drug_usage_title = (XCTitleCommonLayout) getViewById(R.id.sk_id_drug_usage_title);
        sk_id_drug_usage_title.setTitleCenter(true, "用法用量");
        sk_id_drug_usage_title.setTitleLeft(true, null);
        sk_id_drug_usage_title.getXc_id_titlebar_left_layout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The title bar's back area behaves like the system back key: the bean goes back
                // unsaved.
                returnToChoiceMedicineActivity(mDrugBean, false);
            }
        });
        sk_id_dialog_usage_title = (TextView) findViewById(R.id.sk_id_dialog_usage_title);// 名字
        sk_id_dialog_usage_spec = (TextView) findViewById(R.id.sk_id_dialog_usage_spec);// 规格
        sk_id_dialog_usage_bakup = (EditText) findViewById(R.id.sk_id_dialog_usage_bakup);// 输入的备注内容
        sx_id_confirm_button = (TextView) findViewById(R.id.sx_id_confirm_button);
        sk_id_dialog_usage_general_tv = (TextView) findViewById(R.id.sk_id_dialog_usage_general_tv);// 通用名
        sk_id_usage_presell = (ImageView) findViewById(R.id.sk_id_usage_presell);// 预定
        sk_id_usage_short_iv = (ImageView) findViewById(R.id.sk_id_usage_short_iv);// 缺货
        sk_id_usage_xg = (ImageView) findViewById(R.id.sk_id_usage_xg);// 库存限购
        tv_usage_skuLimitInfo_1 = (TextView) findViewById(R.id.tv_usage_skuLimitInfo_1);// 库存限购
        tv_usage_skuLimitInfo_2 = (TextView) findViewById(R.id.tv_usage_skuLimitInfo_2);// 库存限购
        tv_usage_patientLimitInfo = (TextView) findViewById(R.id.tv_usage_patientLimitInfo);// 每位病人限购
        sk_id_dialog_usage_num_add_iv = (ImageView) findViewById(R.id.sk_id_dialog_usage_num_add_iv);// 数量加
        sk_id_dialog_usage_num_et = (EditText) findViewById(R.id.sk_id_dialog_usage_num_et);// 数量
        sk_id_dialog_usage_num_sub_iv = (ImageView) findViewById(R.id.sk_id_dialog_usage_num_sub_iv);// 数量减

        // The tag links each image to its field. The click listeners built in setNumAddClick and
        // setNumSubClick read the field from the tag rather than from a parameter, so the tag must
        // be set before the first tap.
        sk_id_dialog_usage_num_add_iv.setTag(sk_id_dialog_usage_num_et);
        sk_id_dialog_usage_num_sub_iv.setTag(sk_id_dialog_usage_num_et);

        sk_id_dialog_usage_time_add_iv = (ImageView) findViewById(R.id.sk_id_dialog_usage_time_add_iv);// 次数加
        sk_id_dialog_usage_time_et = (EditText) findViewById(R.id.sk_id_dialog_usage_time_et);// 次数输入框
        sk_id_dialog_usage_time_sub_iv = (ImageView) findViewById(R.id.sk_id_dialog_usage_time_sub_iv);// 次数减
        sk_id_dialog_usage_time_add_iv.setTag(sk_id_dialog_usage_time_et);
        sk_id_dialog_usage_time_sub_iv.setTag(sk_id_dialog_usage_time_et);

        sk_id_dialog_usage_consumption_add_iv = (ImageView) findViewById(R.id.sk_id_dialog_usage_consumption_add_iv);// 服用用量加
        sk_id_dialog_usage_consumption_et = (EditText) findViewById(R.id.sk_id_dialog_usage_consumption_et);// 服用用量输入框
        sk_id_dialog_usage_consumption_sub_iv = (ImageView) findViewById(R.id.sk_id_dialog_usage_consumption_sub_iv);// 服用用量减
        // 选择周期
        sq_id_dialog_usage_cycle_rl = (RelativeLayout) findViewById(R.id.sq_id_dialog_usage_cycle_rl);
        sq_id_dialog_usage_cycle_et = (EditText) findViewById(R.id.sq_id_dialog_usage_cycle_et);
        sk_id_dialog_usage_company_et = (EditText) findViewById(R.id.sk_id_dialog_usage_company_et);// 输入的单位
        sk_id_dialog_usage_time_text_rl = (RelativeLayout) findViewById(R.id.sk_id_dialog_usage_time_text_rl);// 服用时间选框
        sk_id_dialog_usage_company_rl = (RelativeLayout) findViewById(R.id.sk_id_dialog_usage_company_rl);// 选择单位选框
        sk_id_dialog_usage_usage_rl = (RelativeLayout) findViewById(R.id.sk_id_dialog_usage_usage_rl);// 选择用法选框
        sk_id_dialog_usage_time_text_et = (EditText) findViewById(R.id.sk_id_dialog_usage_time_text_et);// 输入时间
        sk_id_dialog_usage_usage_et = (EditText) findViewById(R.id.sk_id_dialog_usage_usage_et);// 用法输入框
        sk_id_dialog_usage_content_sv = (ScrollView) findViewById(R.id.sk_id_dialog_usage_content_sv);
        sk_id_dialog_usage_content_sv.smoothScrollTo(0, 0);
        mListDialog = new SK_ListDialog(context);
        // Records are scoped to the logged-in user id, while patientId and the drug id are passed
        // with each query.
        xlMedicineUseageDosageDAO = new XLMedicineUseageDosageDAO(context, UtilSP.getUserId());

        initListDialogData();// 初始化选项数据
        initLimitValue();
        initCheckStockNum();

        // 从Intent拿到消息
        patientId = getIntent().getStringExtra(PATIENT_ID);
        // The extra is required, because getId is called on it straight away.
        mDrugBean = (DrugBean) getIntent().getSerializableExtra(DRUG_INFO);
        // If the DAO holds an earlier record for this patient and drug, parseDBdata2DrugBean folds
        // its stored usage values into the bean, so the form reopens with the last entries.
        XCJsonBean beanOld = xlMedicineUseageDosageDAO.getLastUsageDosage(patientId, mDrugBean.getId());
        if (beanOld != null) {
            mDrugBean = parse2DrugBean.parseDBdata2DrugBean(mDrugBean, beanOld);// 从DB拿到值赋值给DrugBean
        }
        // 初始化数据
        initUsageData(mDrugBean);
    }

    @Override
    public void onNetRefresh() {

    }

    /**
     * Registers this activity as click listener for the picker rows, their fields, the name text,
     * the confirm button and the presell icon. The plus and minus images were already wired in
     * initLimitValue.
     */
    public void listeners() {
        sq_id_dialog_usage_cycle_rl.setOnClickListener(this);
        sq_id_dialog_usage_cycle_et.setOnClickListener(this);
        sk_id_dialog_usage_company_et.setOnClickListener(this);
        sk_id_dialog_usage_time_text_et.setOnClickListener(this);
        sk_id_dialog_usage_usage_et.setOnClickListener(this);

        sk_id_dialog_usage_general_tv.setOnClickListener(this);
        sx_id_confirm_button.setOnClickListener(this);
        sk_id_dialog_usage_time_text_rl.setOnClickListener(this);
        sk_id_dialog_usage_company_rl.setOnClickListener(this);
        sk_id_dialog_usage_usage_rl.setOnClickListener(this);
        sk_id_usage_presell.setOnClickListener(this);

        // 列表点击事件,用文本一层层传上来，对输入框里面的文本赋值
        mListDialog.setOnItemClickListener(new ListDialogRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                String text = (String) view.getTag();
                if (current == TIME) {// 设置显示文本
                    setViewText(sk_id_dialog_usage_time_text_et, text);
                    // The flag stays true for any listed entry, the header included, so a tap on
                    // the field reopens the picker. After the sentinel it turns false and taps
                    // edit the now-focusable text, though the surrounding row still opens the
                    // picker. The method and unit flags below follow the same rule.
                    isShowTimeDialog = otherText.equals(text) ? false : true;
                } else if (current == UNNIT) {
                    setViewText(sk_id_dialog_usage_usage_et, text);
                    // isShowUnitDialog belongs to the method field, which matches the UNNIT
                    // picker.
                    isShowUnitDialog = otherText.equals(text) ? false : true;
                } else if (current == COMPANY) {
                    setViewText(sk_id_dialog_usage_company_et, text);
                    isShowCompanyDialog = otherText.equals(text) ? false : true;
                } else if (current == CYCLE) {
                    // Cycle has neither a sentinel nor a flag, so its field always stays a picker.
                    setViewText(sq_id_dialog_usage_cycle_et, text);
                }
                // The dialog closes after every pick. After the sentinel, this leaves the keyboard
                // up on the emptied field.
                mListDialog.dismiss();
            }
        });
    }

    // 初始化选择的数据，周期、服用时间、单位、用法各对应一个ArrayList<String>
    public void initListDialogData() {
        cycleBeans.add("每日");
        cycleBeans.add("每周");
        cycleBeans.add("每月");
        // 从全局配置读取选择数据源
        String[] times = GlobalConfigSP.getMedicineEatTime().split(",");
        timeJsonBeans.add("服用时间");
        for (int i = 0; i < times.length; i++) {
            timeJsonBeans.add(times[i]);
        }
        timeJsonBeans.add(otherText);
        companyJsonBeans.add("选择单位");
        // 从全局配置读取
        String[] units = GlobalConfigSP.getMedicineUnit().split(",");
        for (int i = 0; i < units.length; i++) {
            companyJsonBeans.add(units[i]);
        }
        companyJsonBeans.add(otherText);
        usageJsonBeans.add("选择用法");
        // 从全局配置读取
        String[] directions = GlobalConfigSP.getMedicineDirection().split(",");
        for (int i = 0; i < directions.length; i++) {
            usageJsonBeans.add(directions[i]);
        }
        usageJsonBeans.add(otherText);
    }

    private void initLimitValue() {// 从全局配置读取限制值并设置到editText
        // Each limit comes as a max and a min. The max goes to the plus button and the min to the
        // minus button. setNumAddClick also turns the max into the field's length filter, so 999
        // allows three characters.
        int buyMax = GlobalConfigSP.getLimitValue("recomNum", 0, 999);
        setNumAddClick(sk_id_dialog_usage_num_add_iv, buyMax, sk_id_dialog_usage_num_et, false);
        int buyMin = GlobalConfigSP.getLimitValue("recomNum", 1, 1);
        setNumSubClick(sk_id_dialog_usage_num_sub_iv, buyMin);

        int dayMax = GlobalConfigSP.getLimitValue("recomDailyUsage", 0, 999);
        setNumAddClick(sk_id_dialog_usage_time_add_iv, dayMax, sk_id_dialog_usage_time_et, false);
        // Only the daily-count field gets this zero-to-one replacement here; the quantity field
        // has its own copy in initCheckStockNum.
        setNumChangeListener(sk_id_dialog_usage_time_et, dayMax);
        int dayMin = GlobalConfigSP.getLimitValue("recomDailyUsage", 1, 1);
        setNumSubClick(sk_id_dialog_usage_time_sub_iv, dayMin);

        int oneMax = GlobalConfigSP.getLimitValue("recomUsage", 0, 999);
        // The consumption tags are set here rather than in initWidgets; they must exist before the
        // first tap.
        sk_id_dialog_usage_consumption_add_iv.setTag(sk_id_dialog_usage_consumption_et);
        sk_id_dialog_usage_consumption_sub_iv.setTag(sk_id_dialog_usage_consumption_et);
        // true adds three characters to the filter for a decimal point and two decimals, so a max
        // of 999 allows six.
        setNumAddClick(sk_id_dialog_usage_consumption_add_iv, oneMax, sk_id_dialog_usage_consumption_et, true);
        int oneMin = GlobalConfigSP.getLimitValue("recomUsage", 1, 0);
        // oneMin is also the prefix the watcher below puts before a lone ".".
        setNumSubClick(sk_id_dialog_usage_consumption_sub_iv, oneMin);

        // setFilters replaces the field's filter list, so these four fields carry only the length
        // limit set here.
        sk_id_dialog_usage_company_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(GlobalConfigSP.getLimitValue("recomOtherUnit", 0, 9)) });
        sk_id_dialog_usage_time_text_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(GlobalConfigSP.getLimitValue("recomOtherUnit", 0, 9)) });
        sk_id_dialog_usage_usage_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(GlobalConfigSP.getLimitValue("recomOtherUnit", 0, 9)) });
        sk_id_dialog_usage_bakup.setFilters(new InputFilter[] { new InputFilter.LengthFilter(GlobalConfigSP.getLimitValue("recomRemark", 0, 999)) });

        // Normalises the per-dose amount while it is typed. Each correction calls setText, which
        // fires this watcher again on the corrected text; the nested pass matches no rule, so the
        // recursion ends after one level. The rules apply in order to the running temp value.
        sk_id_dialog_usage_consumption_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String temp = s + "";
                // A lone "." becomes the min followed by a point: with oneMin 0, "." becomes "0.".
                if (temp.trim().substring(0).equals(".")) {
                    temp = oneMin + temp;
                    sk_id_dialog_usage_consumption_et.setText(temp);
                    sk_id_dialog_usage_consumption_et.setSelection(sk_id_dialog_usage_consumption_et.getText().length());
                }
                // With oneMax 999, "999." loses its point, since no fraction above the max is
                // allowed.
                if (temp.equals(oneMax + ".")) {
                    temp = oneMax + "";
                    sk_id_dialog_usage_consumption_et.setText(temp);
                    sk_id_dialog_usage_consumption_et.setSelection(sk_id_dialog_usage_consumption_et.getText().length());
                }

                // Any longer text that starts with the three characters of oneMax, such as "9995"
                // or "999.5", collapses to the max. The fixed length 3 means this matches only
                // when oneMax has three digits.
                if (temp.length() > 3 && temp.substring(0, 3).equals(oneMax + "")) {

                    temp = oneMax + "";
                    sk_id_dialog_usage_consumption_et.setText(temp);
                    sk_id_dialog_usage_consumption_et.setSelection(sk_id_dialog_usage_consumption_et.getText().length());
                }

                // Whole numbers are capped at three digits by dropping the last typed digit:
                // "1234" becomes "123".
                if (!temp.contains(".") && temp.length() > 3) {
                    sk_id_dialog_usage_consumption_et.setText(temp.substring(0, temp.length() - 1));
                    sk_id_dialog_usage_consumption_et.setSelection(sk_id_dialog_usage_consumption_et.getText().length());
                }

                else if (temp.contains(".") && (temp.length() - 1 - temp.indexOf(".") > 2)) {
                    // Keeps at most two decimals by cutting at the point's index plus three:
                    // "1.234" becomes "1.23".
                    s = temp.subSequence(0, temp.indexOf(".") + 3);
                    sk_id_dialog_usage_consumption_et.setText(s);
                    sk_id_dialog_usage_consumption_et.setSelection(sk_id_dialog_usage_consumption_et.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // 设置输入框内容,
    private void setViewText(EditText editText, String text) {
        // The sentinel turns the field into a free-text box: it is emptied, made focusable in
        // touch mode, focused, and the keyboard opens. Any other value is written as a fixed
        // choice and the field is made non-focusable, which also clears focusable-in-touch-mode,
        // so a tap fires onClick at once and reopens the picker.
        if (otherText.equals(text)) {
            editText.setText("");
            editText.setFocusable(true);
            // 设置EditText失去光标后获得焦点
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            editText.findFocus();
            UtilInputMethod.openInputMethod(editText, context);
        } else {
            editText.setText(text);
            editText.clearFocus();
            editText.setFocusable(false);
        }
    }

    // 业务处理
    private void processBiz(DrugBean beanNew, String usageResult) {
        // Runs only after checkValue has returned a summary. It copies the note, summary, quantity
        // and checked mark into the bean, then saves through updateMedicineUsage, which reads the
        // texts checkValue stored, and returns with IS_SAVE true. The quantity is kept as typed
        // here, while the DB copy strips leading zeros.
        String reasonText = sk_id_dialog_usage_bakup.getText().toString().trim();
        String numResult = sk_id_dialog_usage_num_et.getText().toString().trim();
        beanNew.setBakup(reasonText);
        beanNew.setImUsage(usageResult);
        beanNew.setCheck(true);
        beanNew.setQuantity(numResult);
        beanNew.setCount(numResult);
        // 更新或增加该药品用法用量数据到DB
        updateMedicineUsage(parse2DrugBean.parse2xcjsonBean(beanNew), beanNew.getId());
        // 返回到选择药品activity
        returnToChoiceMedicineActivity(beanNew, true);
    }

    @Override
    public void onBackPressed() {
        // Back is not a cancel. The result is still RESULT_OK and carries the bean, including any
        // DB merge and the SKU chosen at startup, so callers must read IS_SAVE to tell the two
        // apart.
        returnToChoiceMedicineActivity(mDrugBean, false);
    }

    /**
     * Shared exit for confirm and both back paths; only the isSave flag differs between them.
     */
    private void returnToChoiceMedicineActivity(DrugBean beanNew, boolean isSave) {
        Intent it = new Intent();
        it.putExtra(DRUG_INFO, beanNew);
        // 是否已保存用法用量
        it.putExtra(IS_SAVE, isSave);
        setResult(Activity.RESULT_OK, it);
        myFinish();
    }

    /**
     * 用于用药用量store数据的 新增或修改
     *
     * @param medicine_id 前头传进来的药id
     */
    public void updateMedicineUsage(XCJsonBean jsonBean, String medicine_id) {
        // count goes through Integer.parseInt to drop leading zeros, so "007" is stored as "7". A
        // blank count would throw, which checkValue prevents on the confirm path. The daily count
        // gets the same treatment when it is present.
        String count = sk_id_dialog_usage_num_et.getText().toString().trim();
        count = "" + Integer.parseInt(count);
        String everyDay = sk_id_dialog_usage_time_et.getText().toString().trim();
        if (UtilString.isBlank(everyDay)) {
            everyDay = "";
        } else {
            everyDay = "" + Integer.parseInt(everyDay);
        }
        // The per-dose text is not parsed, so it keeps its decimals and "1.50" is stored as typed;
        // blank values are stored as empty strings.
        String everyTime = sk_id_dialog_usage_consumption_et.getText().toString().trim();
        if (UtilString.isBlank(everyTime)) {
            everyTime = "";
        }
        String note = sk_id_dialog_usage_bakup.getText().toString().trim();
        jsonBean.setString("count", count);
        jsonBean.setString("everyDay", everyDay);
        jsonBean.setString("everyTime", everyTime);
        // These three come from checkValue and may hold a header text, such as the time list's
        // first entry. Stored as they are, they match that entry on reload and show the field as a
        // picker again.
        jsonBean.setString("usageTime", mTimeText);
        jsonBean.setString("unit", mUnitText);
        jsonBean.setString("method", mUsageText);
        jsonBean.setString("note", note);
        jsonBean.setString("patient_id", patientId);
        jsonBean.setString("medicine_id", medicine_id);
        // BAK1 takes recomPoint from the bean's own JSON, and BAK2 takes the cycle text, which
        // initUsageData reads back as the bean's cycle.
        jsonBean.setString("BAK1", jsonBean.getString("recomPoint"));
        jsonBean.setString("BAK2", sq_id_dialog_usage_cycle_et.getText().toString());

        xlMedicineUseageDosageDAO.updateMedicineUsageDosage(jsonBean);
    }

    /**
     * 各条目数据的初始化,包含从数据库中获取的数据，选项输入框为空时用ArrayList<String>中的第一项赋值。
     *
     * @param beanNew
     */
    public void initUsageData(DrugBean beanNew) {

        // 使用默认药品通用名
        String generalName = beanNew.getUsage();
        // The usage text is parsed as HTML for display; if parsing throws, the raw text is shown
        // instead.
        String columns_usage_text;
        try {
            Spanned result = Html.fromHtml(beanNew.getUsage());
            columns_usage_text = result + "";
        } catch (Exception e) {
            e.printStackTrace();
            columns_usage_text = generalName;
        }
        sk_id_dialog_usage_general_tv.setText(columns_usage_text);// 设置通用名
        sk_id_dialog_usage_spec.setText(beanNew.getSpec());// 设置规格
        // 数量获取缓存值
        String columns_count;
        // Quantity defaults to "1" when blank. Setting it fires the quantity watcher, which sends
        // a stock request before initInventoryInfo, right below, draws the bean's current stock
        // data.
        if (UtilString.isBlank(beanNew.getCount())) {
            columns_count = "1";
        } else {
            columns_count = beanNew.getCount();
        }
        // 设置数量
        sk_id_dialog_usage_num_et.setText(columns_count);
        sk_id_dialog_usage_num_et.setSelection(sk_id_dialog_usage_num_et.getText().toString().length());
        initInventoryInfo(beanNew, columns_count);
        // 设置每天
        String columns_everyday;
        // Daily count and per-dose amount default to empty. Their watchers also run on these
        // setText calls, so a stored daily count of "0" shows as "1".
        if (UtilString.isBlank(beanNew.getEveryDay())) {
            columns_everyday = "";
        } else {
            columns_everyday = beanNew.getEveryDay();
        }
        sk_id_dialog_usage_time_et.setText(columns_everyday);
        sk_id_dialog_usage_time_et.setSelection(sk_id_dialog_usage_time_et.getText().toString().length());
        // 设置每次
        String columns_everytime;
        if (UtilString.isBlank(beanNew.getEveryTime())) {
            columns_everytime = "";
        } else {
            columns_everytime = beanNew.getEveryTime();
        }
        sk_id_dialog_usage_consumption_et.setText(columns_everytime);
        sk_id_dialog_usage_consumption_et.setSelection(sk_id_dialog_usage_consumption_et.getText().toString().length());
        // 设置服用时间
        String columns_usagetime = beanNew.getUsageTime();
        // A stored timing first makes the field editable with its flag false; only if the text
        // equals a list entry does it turn back into a picker. A value typed by hand last time
        // reopens as editable text, while a listed value or the header reopens as a picker. Unit
        // and method below follow the same pattern.
        if (!UtilString.isBlank(columns_usagetime)) {
            sk_id_dialog_usage_time_text_et.setText(columns_usagetime);
            sk_id_dialog_usage_time_text_et.setSelection(sk_id_dialog_usage_time_text_et.getText().length());

            // 用于区分是在timeJsonBeans中还是其他
            sk_id_dialog_usage_time_text_et.setFocusable(true);
            sk_id_dialog_usage_time_text_et.setFocusableInTouchMode(true);
            isShowTimeDialog = false;// 默认不显示对话框
            for (String str : timeJsonBeans) {
                if (str.equals(columns_usagetime)) {
                    isShowTimeDialog = true;
                    sk_id_dialog_usage_time_text_et.setFocusable(false);
                    break;
                }
            }
        } else {
            // When nothing is stored, the header entry is shown and the field acts as a picker.
            sk_id_dialog_usage_time_text_et.setText(timeJsonBeans.get(0));
            isShowTimeDialog = true;
            sk_id_dialog_usage_time_text_et.setFocusable(false);
        }
        // 设置单位
        String columns_unit = beanNew.getUnit();
        if (!UtilString.isBlank(columns_unit)) {
            sk_id_dialog_usage_company_et.setText(columns_unit);
            sk_id_dialog_usage_company_et.setSelection(sk_id_dialog_usage_company_et.getText().length());
            // 用于区分是在companyJsonBeans中还是其他
            sk_id_dialog_usage_company_et.setFocusable(true);
            sk_id_dialog_usage_company_et.setFocusableInTouchMode(true);
            isShowCompanyDialog = false;// 默认不显示对话框
            for (String str : companyJsonBeans) {
                if (str.equals(columns_unit)) {
                    isShowCompanyDialog = true;
                    sk_id_dialog_usage_company_et.setFocusable(false);
                    break;
                }
            }
        } else {
            sk_id_dialog_usage_company_et.setText(companyJsonBeans.get(0));
            isShowCompanyDialog = true;
            sk_id_dialog_usage_company_et.setFocusable(false);
        }
        // 已有用法
        String columns_taking_method = beanNew.getMethod();
        if (!UtilString.isBlank(columns_taking_method)) {
            sk_id_dialog_usage_usage_et.setText(columns_taking_method);
            sk_id_dialog_usage_usage_et.setSelection(sk_id_dialog_usage_usage_et.getText().length());

            // 用于区分是在usageJsonBeans中还是其他
            sk_id_dialog_usage_usage_et.setFocusable(true);
            sk_id_dialog_usage_usage_et.setFocusableInTouchMode(true);
            isShowUnitDialog = false;// 默认不显示对话框
            for (String str : usageJsonBeans) {
                if (str.equals(columns_taking_method)) {
                    isShowUnitDialog = true;
                    sk_id_dialog_usage_usage_et.setFocusable(false);
                    break;
                }
            }
        } else {
            sk_id_dialog_usage_usage_et.setText(usageJsonBeans.get(0));
            isShowUnitDialog = true;
            sk_id_dialog_usage_usage_et.setFocusable(false);
        }
        // 周期 （数据库中该字段为BAK2）
        String columns_cycle = beanNew.getCycle();
        // A blank cycle falls back to the first cycle option; a stored cycle is shown even when it
        // is not in the list.
        if (!UtilString.isBlank(columns_cycle)) {
            sq_id_dialog_usage_cycle_et.setText(columns_cycle);
            sq_id_dialog_usage_cycle_et.setSelection(sq_id_dialog_usage_cycle_et.getText().length());
        } else {
            sq_id_dialog_usage_cycle_et.setText(cycleBeans.get(0));
        }
        // 备注
        String bakup;
        // The note is copied back into the bean further down, but only when the SKU list is
        // usable.
        if (UtilString.isBlank(beanNew.getNote())) {
            bakup = "";
        } else {
            bakup = beanNew.getNote();
        }
        sk_id_dialog_usage_bakup.setText(bakup);
        sk_id_dialog_usage_bakup.setSelection(bakup.length());
        // 药名
        sk_id_dialog_usage_title.setText(beanNew.getName());
        // 获取skusList，如果只有一个则直接使用，如果有多个则选择默认规格，没有默认规格则选择第一个
        List<SkusBean> mSkus = beanNew.getSkus();
        // With a single SKU, that entry is used as is. With several, the first whose isDefault
        // reads "1" wins, and otherwise the first entry is used, so flags 0, 1, 0 pick the second.
        // The string concatenation lets isDefault compare the same way whether it is a number or
        // text.
        if (mSkus != null && mSkus.size() >= 1) {
            if (mSkus.size() < 2) {
                SkusBean bean = mSkus.get(0);
                beanNew.setSkuId(bean.getSkuId());
                beanNew.setCombin(bean.getName());
            } else if (mSkus.size() > 1) {
                boolean isDefault = false;
                for (SkusBean skusBean : mSkus) {
                    if ("1".equals("" + skusBean.getIsDefault())) {
                        beanNew.setSkuId(skusBean.getSkuId());
                        beanNew.setCombin(skusBean.getName());
                        isDefault = true;
                        break;
                    } else {
                        isDefault = false;
                    }
                }
                if (!isDefault) {// 后台未设置默认规格获取规格list中的第一个
                    beanNew.setSkuId(mSkus.get(0).getSkuId());
                    beanNew.setCombin(mSkus.get(0).getName());
                }
            }
            // Note, spec and quantity are copied from the widgets into the bean only on this path.
            beanNew.setNote(sk_id_dialog_usage_bakup.getText().toString().trim());
            beanNew.setSpec(sk_id_dialog_usage_spec.getText().toString().trim());
            beanNew.setQuantity(sk_id_dialog_usage_num_et.getText().toString().trim());
        } else {
            // A null or empty SKU list leaves the bean's SKU fields unset and only shows this
            // toast; the screen stays open.
            context.shortToast("药品数据错误,该药品数据暂无法使用，请选择其他药品");
        }
    }

    /**
     * The bean must carry an inventory info object, since the first lines read it outside the try.
     * Both limit texts get the same value, and setLimitView hides one of them based on quantity
     * versus stock. With stock 5: quantity 7 shows the shortage icon and the second text, 3 shows
     * the first text, and 5, or any presell, hides the icon and shows the second text. If either
     * number fails to parse, the markers and stockNum keep their old state.
     */
    private void initInventoryInfo(DrugBean beanNew, String columns_count) {
        tv_usage_skuLimitInfo_1.setText(beanNew.getInventoryInfo().getSkuLimitInfo());
        tv_usage_skuLimitInfo_2.setText(beanNew.getInventoryInfo().getSkuLimitInfo());
        tv_usage_patientLimitInfo.setText(beanNew.getInventoryInfo().getPatientLimitInfo());
        isPresell = beanNew.getInventoryInfo().getIsPresell();
        if ("1".equals(isPresell)) {
            sk_id_usage_presell.setVisibility(View.VISIBLE);
        } else {
            sk_id_usage_presell.setVisibility(View.GONE);
        }
        try {
            int countInt = Integer.parseInt(columns_count);
            stockNum = Integer.parseInt(beanNew.getInventoryInfo().getStockNum());
            boolean isLimit = "1".equals(beanNew.getInventoryInfo().getIslimit());
            if (countInt > stockNum && !"1".equals(isPresell)) {
                sk_id_usage_short_iv.setVisibility(View.VISIBLE);
                setLimitView(isLimit, tv_usage_skuLimitInfo_1);
            } else if (countInt < stockNum && !"1".equals(isPresell)) {
                sk_id_usage_short_iv.setVisibility(View.GONE);
                setLimitView(isLimit, tv_usage_skuLimitInfo_2);
            } else {
                sk_id_usage_short_iv.setVisibility(View.GONE);
                setLimitView(isLimit, tv_usage_skuLimitInfo_1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the purchase-limit icon when isLimit is true. Both limit views hold the same text, so
     * only the first is checked: empty hides both, otherwise both are shown and then goneView is
     * hidden, leaving exactly one visible. The per-patient limit text shows only when it is
     * non-empty.
     */
    private void setLimitView(boolean isLimit, View goneView) {
        if (isLimit) {
            sk_id_usage_xg.setVisibility(View.VISIBLE);
        } else {
            sk_id_usage_xg.setVisibility(View.GONE);
        }
        if ("".equals(tv_usage_skuLimitInfo_1.getText().toString())) {
            tv_usage_skuLimitInfo_1.setVisibility(View.GONE);
            tv_usage_skuLimitInfo_2.setVisibility(View.GONE);
        } else {
            tv_usage_skuLimitInfo_1.setVisibility(View.VISIBLE);
            tv_usage_skuLimitInfo_2.setVisibility(View.VISIBLE);
            goneView.setVisibility(View.GONE);
        }
        if ("".equals(tv_usage_patientLimitInfo.getText().toString())) {
            tv_usage_patientLimitInfo.setVisibility(View.GONE);
        } else {
            tv_usage_patientLimitInfo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Validates the form and builds the usage summary, or returns "-1" after a toast. The three
     * shared text fields are set first, even when a check later fails. Cycle "每日", daily count 3,
     * dose 2 and unit X, with header timing and method, give "每日3次，每次2X，" before
     * getStringWithoutLast is applied with "，". A valid form with nothing filled in yields ""
     * rather than "-1".
     */
    public String checkValue() {
        String result = "-1";
        mTimeText = sk_id_dialog_usage_time_text_et.getText().toString().trim();// 服用时间
        mUnitText = sk_id_dialog_usage_company_et.getText().toString().trim();// 选择单位
        mUsageText = sk_id_dialog_usage_usage_et.getText().toString().trim();// 选择用法
        String count = sk_id_dialog_usage_num_et.getText().toString().trim();// 数量
        String everyDay = sk_id_dialog_usage_time_et.getText().toString().trim();// 用法（对应服用周期的每？次）
        String everyTime = sk_id_dialog_usage_consumption_et.getText().toString().trim();// 服用量

        String CountStr2 = count + "，";
        String countStr3 = sq_id_dialog_usage_cycle_et.getText().toString() + everyDay + "次，";
        String everyTimeStr4 = "每次" + everyTime + mUnitText + "，";
        String usageTimeStr5 = mTimeText + "，";
        String unitStr6 = mUsageText + "，";
        String bakupContent = sk_id_dialog_usage_bakup.getText().toString().trim();
        String finalSuccessString = "";
        // A blank quantity shows a toast and reaches the "-1" return at the end.
        if (UtilString.isBlank(count)) {
            context.shortToast("数量不能为空");
        } else {
            // A blank daily count simply leaves the cycle part out of the summary.
            if (!UtilString.isBlank(everyDay)) {
                finalSuccessString += countStr3;
            }
            // A dose needs a unit, and it is rejected when it starts with ".", ends with ".", or
            // parses to zero, so ".5", "2." and "0.00" all fail. With no point, lastIndexOf gives
            // -1 and neither point check matches.
            if (!UtilString.isBlank(everyTime)) {
                if (UtilString.isBlank(mUnitText)) {
                    context.shortToast("请选择服用单位");
                    return result;
                }
                // 服用量第一位为"."
                String checkPointFirst = "" + everyTime.lastIndexOf(".");
                if ("0".equals(checkPointFirst)) {
                    context.shortToast("用法用量输入的不对哎");
                    return result;
                }
                // 服用量最后一位为"."
                String checkPointLast = "" + (everyTime.length() - 1);
                if ((checkPointLast + "").equals(checkPointFirst)) {
                    context.shortToast("用法用量输入的不对哎");
                    return result;
                }
                // 字符串转换为浮点数是否为0
                float flaotEntyTime = Float.parseFloat(everyTime);
                if (0 == flaotEntyTime) {
                    context.shortToast("用法用量输入的不对哎");
                    return result;
                }
                // The unit list's header text counts as no unit.
                if (("选择单位").equals(mUnitText) || mUnitText.equals("")) {
                    context.shortToast("请选择服用单位");
                    return result;
                }
                if (!Utils.isLetterDigitOrChinese(mUnitText)) {
                    context.shortToast("请勿输入特殊字符");
                    return result;
                } else {
                    finalSuccessString += everyTimeStr4;
                }
            }
            // Timing and method are optional. Their header texts are skipped, but any other text
            // must pass the letter, digit or Chinese check.
            if (!TextUtils.isEmpty(mTimeText)) {
                if (!Utils.isLetterDigitOrChinese(mTimeText)) {
                    context.shortToast("请勿输入特殊字符");
                    return result;
                } else if ("服用时间".equals(mTimeText) || TextUtils.isEmpty(mTimeText)) {
                } else {
                    finalSuccessString += usageTimeStr5;
                }
            }
            if (!TextUtils.isEmpty(mUsageText)) {
                if (!Utils.isLetterDigitOrChinese(mUsageText)) {
                    context.shortToast("请勿输入特殊字符");
                    return result;
                } else if ("选择用法".equals(mUsageText) || TextUtils.isEmpty(mUsageText)) {
                } else {
                    finalSuccessString += unitStr6;
                }
            }
            // An emoji in the note rejects the whole form; otherwise the collected parts become
            // the result.
            if (!StringUtils.containsEmoji(bakupContent)) {
                finalSuccessString = UtilString.getStringWithoutLast(finalSuccessString, "，");
                result = finalSuccessString;
            } else {
                context.shortToast("请勿输入表情");
            }
        }
        return result;
    }

    /**
     * 数量增加
     *
     * @param view
     * @param textView
     */
    public void setNumAddClick(View view, int maxNumber, EditText textView, final boolean isdobal) {
        // 设置最大输入长度，整数的长度＋3
        int maxlength = (maxNumber + "").length();
        // maxlength is the digit count of the max, 3 for 999; decimal fields get three extra
        // characters for the point and two decimals.
        if (isdobal) {
            textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxlength + 3) });
        } else {
            textView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxlength) });
        }
        // The field comes from the clicked view's tag. A blank value counts as 0 and any decimal
        // part is dropped before adding one, capped at the max. With max 999, "2.5" becomes "3",
        // ".5" becomes "1", and "999" stays.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText textView = (EditText) v.getTag();
                String tempStr = textView.getText().toString().trim();
                if (UtilString.isBlank(tempStr)) {
                    tempStr = 0 + "";
                }
                if (tempStr.contains(".")) {
                    String oks = tempStr.substring(tempStr.lastIndexOf("."), tempStr.length());
                    if (tempStr.lastIndexOf(".") == 0) {
                        tempStr = 0 + "";
                    } else {
                        tempStr = tempStr.substring(0, tempStr.lastIndexOf("."));
                    }
                }
                int tempNUmber = Integer.parseInt(tempStr);
                if (tempNUmber < maxNumber) {
                    tempNUmber++;
                }
                String resultStr = tempNUmber + "";
                if (tempNUmber == maxNumber) {
                    resultStr = tempNUmber + "";
                }
                textView.setText(resultStr);
                textView.setSelection(textView.getText().toString().trim().length());
            }
        };
        view.setOnClickListener(onClickListener);
    }

    /**
     * 数量减少
     *
     * @param view
     * @param minNumber
     */
    public void setNumSubClick(View view, int minNumber) {
        // Blank fields are left alone. A decimal value only loses its fraction, with no step down:
        // "2.5" becomes "2" and ".5" becomes the min. A whole value drops by one but never below
        // the min, so with min 1, "3" gives "2" and "1" stays.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText textView = (EditText) v.getTag();
                String tempStr = textView.getText().toString().trim();
                String resultStr = "";
                if (UtilString.isBlank(tempStr)) {
                } else {
                    if (tempStr.contains(".")) {
                        String oks = tempStr.substring(tempStr.lastIndexOf("."), tempStr.length());
                        if (tempStr.lastIndexOf(".") == 0) {
                            tempStr = minNumber + "";
                        } else {
                            tempStr = tempStr.substring(0, tempStr.lastIndexOf("."));
                        }
                        resultStr = tempStr;
                    } else {
                        int tempNUmber = Integer.parseInt(tempStr);
                        if (tempNUmber > minNumber) {
                            resultStr = (tempNUmber - 1) + "";
                        } else {
                            resultStr = tempStr;
                        }
                    }
                    // For the quantity field, a result below stockNum needs no stock query, so the
                    // flag makes the watcher skip the request fired by the setText below. With
                    // stock 5, going from "5" to "4" skips it, while going from "8" to "7" still
                    // queries.
                    if (textView == sk_id_dialog_usage_num_et) {
                        if (!TextUtils.isEmpty(resultStr) && Integer.parseInt(resultStr) < stockNum) {
                            isRequestGetInventoryInfo = true;
                        }
                    }
                    // setText fires the field's watchers even when the text is unchanged, which is
                    // what consumes the skip flag.
                    textView.setText(resultStr);
                    textView.setSelection(textView.getText().toString().trim().length());
                }
            }
        };
        view.setOnClickListener(onClickListener);
    }

    /**
     * Replaces exactly "0" or "000" with "1"; other forms such as "00" pass through. The replacing
     * setText re-enters this watcher with "1", which matches no rule.
     */
    public void setNumChangeListener(final EditText editText, final int maxNumber) {
        editText.addTextChangedListener(new TextWatcher() { // 输入内容变化后的监听
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if ("0".equals("" + arg0)) {
                    editText.setText("1");
                    editText.setSelection(editText.getText().toString().trim().length());
                } else if ("0".equals("" + arg0)) {
                    editText.setText("1");
                    editText.setSelection(editText.getText().toString().trim().length());
                } else if ("000".equals("" + arg0)) {
                    editText.setText("1");
                    editText.setSelection(editText.getText().toString().trim().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // checkValue runs first, so its toasts appear even on fast taps. isFastClick is then
        // called on every tap and records the time of each accepted one. Goods of type "1" also
        // need a non-empty summary or note, so an all-default form with no note is refused.
        case R.id.sx_id_confirm_button:
            String usageResult = checkValue();
            if (!isFastClick() && !"-1".equals(usageResult)) {
                // 该类药品必须填写用法用量
                if ("1".equals(mDrugBean.getGoodType())) {
                    if (UtilString.isBlank(usageResult) && UtilString.isBlank(sk_id_dialog_usage_bakup.getText().toString().trim())) {
                        context.shortToast("请填写用法用量");
                        return;
                    } else {
                        processBiz(mDrugBean, usageResult);
                    }
                } else {
                    processBiz(mDrugBean, usageResult);
                }
            }
            break;
        case R.id.sk_id_dialog_usage_general_tv:
            // flag true means collapsed. A tap lifts the line cap to 1000 and removes the
            // ellipsis; the next tap restores three lines ending in an ellipsis.
            if (flag) {
                sk_id_dialog_usage_general_tv.setEllipsize(null);
                sk_id_dialog_usage_general_tv.setMaxLines(1000);
                flag = false;
            } else {
                sk_id_dialog_usage_general_tv.setMaxLines(3);
                sk_id_dialog_usage_general_tv.setEllipsize(TextUtils.TruncateAt.END);
                flag = true;
            }
            break;

        case R.id.sk_id_usage_presell:// 预定
            // Shows the bean's presell text, which each stock response keeps current.
            XCApplication.base_log.shortToast(mDrugBean.getInventoryInfo().getPresellInfo());
            break;

        // A row always opens its picker, while a tap on the field itself opens the picker only
        // when the field's flag is true, meaning it holds a listed entry rather than hand-typed
        // text.
        case R.id.sk_id_dialog_usage_time_text_rl:
            current = TIME;
            mListDialog.updata(timeJsonBeans);
            mListDialog.show();
            break;
        case R.id.sk_id_dialog_usage_time_text_et:
            if (isShowTimeDialog) {
                current = TIME;
                mListDialog.updata(timeJsonBeans);
                mListDialog.show();
            }
            break;

        case R.id.sk_id_dialog_usage_company_rl:
            current = COMPANY;
            mListDialog.updata(companyJsonBeans);
            mListDialog.show();
            break;
        case R.id.sk_id_dialog_usage_company_et:
            if (isShowCompanyDialog) {
                current = COMPANY;
                mListDialog.updata(companyJsonBeans);
                mListDialog.show();
            }
            break;
        case R.id.sk_id_dialog_usage_usage_rl:
            current = UNNIT;
            mListDialog.updata(usageJsonBeans);
            mListDialog.show();
            break;
        case R.id.sk_id_dialog_usage_usage_et:
            if (isShowUnitDialog) {
                current = UNNIT;
                mListDialog.updata(usageJsonBeans);
                mListDialog.show();
            }
            break;
        // Both cycle views always open the picker.
        case R.id.sq_id_dialog_usage_cycle_rl:
            current = CYCLE;
            mListDialog.updata(cycleBeans);
            mListDialog.show();
            break;
        case R.id.sq_id_dialog_usage_cycle_et:
            current = CYCLE;
            mListDialog.updata(cycleBeans);
            mListDialog.show();
            break;
        default:
            break;
        }
    }

    /**
     * The quantity field's watcher turns exact "0" or "000" into "1". After that, every non-empty
     * text sends its own stock request unless the minus button set the skip flag; empty text, or a
     * skipped pass, clears the flag and hides the shortage icon. Exceptions from the request, such
     * as a null or empty SKU list in getSelectedSku, are caught and printed.
     */
    public void initCheckStockNum() {
        // 数量为0时赋值1；数量变化时，判断缺货状态。
        sk_id_dialog_usage_num_et.addTextChangedListener(new TextWatcher() {// 输入内容变化后的监听
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                if ("0".equals("" + arg0)) {
                    sk_id_dialog_usage_num_et.setText("1");
                    sk_id_dialog_usage_num_et.setSelection(sk_id_dialog_usage_num_et.getText().toString().trim().length());
                } else if ("0".equals("" + arg0)) {
                    sk_id_dialog_usage_num_et.setText("1");
                    sk_id_dialog_usage_num_et.setSelection(sk_id_dialog_usage_num_et.getText().toString().trim().length());
                } else if ("000".equals("" + arg0)) {
                    sk_id_dialog_usage_num_et.setText("1");
                    sk_id_dialog_usage_num_et.setSelection(sk_id_dialog_usage_num_et.getText().toString().trim().length());
                }
                // 缺货库存判断调接口
                try {
                    if (!TextUtils.isEmpty(arg0) && !isRequestGetInventoryInfo) {
                        requestGetInventoryInfo();
                    } else {
                        isRequestGetInventoryInfo = false;
                        sk_id_usage_short_iv.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
    }

    /**
     * This sends the selected SKU's id (the default one, or else the first) and the quantity text
     * as it was at call time. On success, the
     * first returned entry's stock fields are copied into mDrugBean and redrawn with that same
     * quantity. An empty list throws inside the try, so the display is left unchanged.
     */
    public void requestGetInventoryInfo() {
        // The SKU is looked up again here with the same default-else-first rule, rather than read
        // from the id stored on the bean.
        String skuIds = getSelectedSku(mDrugBean.getSkus()).getSkuId() + "";
        // When edits come quickly, the last response to arrive decides the markers, since each
        // response redraws with its own captured quantity.
        final String nums = sk_id_dialog_usage_num_et.getText().toString();
        RequestParams params = new RequestParams();
        params.put("patientId", patientId);
        params.put("skuIds", skuIds);
        params.put("nums", nums);
        XCHttpAsyn.postAsyn(false, context, AppConfig.getUrl(AppConfig.inventory_info), params, new XCHttpResponseHandler() {

            @Override
            public void onSuccess(int code, Header[] headers, byte[] arg2) {
                super.onSuccess(code, headers, arg2);
                if (result_boolean) {
                    if (context != null) {
                        Parse2InventoryInfo parse2InventoryInfo = new Parse2InventoryInfo();
                        List<InventoryInfo> mList = parse2InventoryInfo.parse(result_bean);
                        try {
                            mDrugBean.getInventoryInfo().setStockNum(mList.get(0).getStockNum());
                            mDrugBean.getInventoryInfo().setIsPresell(mList.get(0).getIsPresell());
                            mDrugBean.getInventoryInfo().setIsShort(mList.get(0).getIsShort());
                            mDrugBean.getInventoryInfo().setPresellInfo(mList.get(0).getPresellInfo());
                            mDrugBean.getInventoryInfo().setIslimit(mList.get(0).getIslimit());
                            mDrugBean.getInventoryInfo().setPatientLimitInfo(mList.get(0).getPatientLimitInfo());
                            mDrugBean.getInventoryInfo().setSkuLimitInfo(mList.get(0).getSkuLimitInfo());
                            initInventoryInfo(mDrugBean, nums);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The response code and message go to GeneralReqExceptionProcess.checkCode
                // whenever a result bean exists, including after onSuccess has applied the data.
                if (result_bean != null && GeneralReqExceptionProcess.checkCode(context, getCode(), getMsg())) {
                }
            }
        });
    }

    /**
     * Returns the first SKU whose isDefault reads "1", else the first SKU. A null list throws on
     * iteration and an empty one on get(0); the quantity watcher's try catches both.
     */
    private SkusBean getSelectedSku(List<SkusBean> skus) {
        for (SkusBean skusBean : skus) {
            if ("1".equals("" + skusBean.getIsDefault())) {
                return skusBean;
            }
        }
        return skus.get(0);
    }

    // 通用名是否处于收起状态
    private boolean flag = true;

    /**
     * Static, so the one-second window is shared by every instance of this activity.
     */
    private static long lastClickTime;

    /**
     * Returns true within 1000 ms of the last accepted call, and only accepted calls move the
     * timestamp. If one call is accepted at 0 ms, a call at 600 counts as fast and one at 1100 is
     * accepted. Synchronizing on the class guards the shared timestamp.
     */
    public synchronized static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
