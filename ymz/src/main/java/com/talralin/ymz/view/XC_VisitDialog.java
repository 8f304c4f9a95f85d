/*
 * Shows a full-screen dialog with the details of one follow-up visit: the visit's serial number
 * and time, the patient's name, age and sex, the doctor's name, and each question with its answer
 * options. show(visitId, patientId) only starts a POST to /visit/details. The dialog appears only
 * when that call succeeds and the reply parses to a non-null visit. That reply is passed to
 * initData, which also reads the patient row from the local chat-list database and binds the
 * header fields and the VisitAdapter. VisitAdapter pairs each question with the answer list at the
 * same index, and allExpand keeps every question open.
 */
package com.talralin.ymz.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.adapter.ViewHolder.XC_VisitAnswerHolder;
import com.talralin.ymz.adapter.ViewHolder.XC_VisitQuestionHolder;
import com.talralin.ymz.application.DBApplication;
import com.talralin.ymz.db.im.JS_ChatListDB;
import com.talralin.ymz.db.im.chatmodel.JS_ChatListModel;
import com.talralin.ymz.model.XC_VisitAnswerInfo;
import com.talralin.ymz.model.XC_VisitInfo;
import com.talralin.ymz.model.XC_VisitQuestionInfo;
import com.talralin.ymz.parse.Parse2VisitInfo;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.view.jp.wasabeef.blurry.Blurry;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilViewShow;

import java.util.List;

import org.apache.http.Header;

public class XC_VisitDialog extends Dialog {

    private Activity activityContext;
    private TextView tv_prescription_time;
    private TextView sk_id_pdetail_serialNum;
    private TextView tv_prescription_name;
    private TextView tv_prescription_doctorName;
    private TextView tv_prescription_age;
    private TextView sk_id_pdetail_sex;
    private ExpandableListView visit_list;
    private ImageView iv_prescription_back;
    private VisitAdapter adapter;
    View rootView;

    /**
     * The order matters: initWidgets must run before listeners, because listeners attaches
     * handlers to the list and back views that initWidgets looks up.
     */
    public XC_VisitDialog(Activity activityContext) {
        super(activityContext, R.style.xc_s_dialog);
        this.activityContext = activityContext;
        View view = getLayoutInflater().inflate(R.layout.xc_l_dialog_suifang, null);
        initWidgets(view);
        listeners();
        setContentView(view);
        setWindowLayoutStyleAttr();
    }

    public void initWidgets(View view) {
        tv_prescription_time = (TextView) view.findViewById(R.id.tv_prescription_time);
        sk_id_pdetail_serialNum = (TextView) view.findViewById(R.id.sk_id_pdetail_serialNum);
        tv_prescription_name = (TextView) view.findViewById(R.id.tv_prescription_name);
        sk_id_pdetail_sex = (TextView) view.findViewById(R.id.sk_id_pdetail_sex);
        tv_prescription_age = (TextView) view.findViewById(R.id.tv_prescription_age);
        visit_list = (ExpandableListView) view.findViewById(R.id.visit_list);
        // A null indicator removes the expand/collapse arrow from each group row, since groups
        // stay expanded.
        visit_list.setGroupIndicator(null);
        tv_prescription_doctorName = (TextView) view.findViewById(R.id.tv_prescription_doctorName);
        iv_prescription_back = (ImageView) view.findViewById(R.id.iv_prescription_back);
    }

    /*** 设置dialog的宽度，高度，位置，动画 */
    public void setWindowLayoutStyleAttr() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 is MATCH_PARENT, and the height below uses it too, so the dialog covers the whole
        // screen in both directions.
        lp.width = -1;// 设置dialog的宽为整个屏幕
        lp.height = -1;
        window.setAttributes(lp);
    }

    /*** 添加所有的监听器 */
    public void listeners() {
        // Returning true consumes the group click, so a question cannot be collapsed; together
        // with allExpand, every group stays open.
        visit_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                return true;
            }
        });
        iv_prescription_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Any exception in this block is printed and swallowed, so the dialog may show with some
     * fields unset. One example is a null patient row from the database, which makes the first
     * admin access throw after the serial number and time are already set.
     */
    public void initData(XC_VisitInfo xc_visitInfo, String patientId) {
        try {
            // Patient details come from the chat-list database of the logged-in user, whose id is
            // taken from UtilSP. They do not come from the visit reply.
            JS_ChatListDB db = JS_ChatListDB.getInstance(DBApplication.getInstance(),
                    UtilSP.getUserId());
            JS_ChatListModel admin = db.getPatientInfo(patientId);

            sk_id_pdetail_serialNum.setText(xc_visitInfo.getVisitSerialNumber());
            tv_prescription_time.setText(xc_visitInfo.getVisitTime());
            tv_prescription_age.setText(admin.getUserPatient().getPatientAge());
            tv_prescription_name.setText(admin.getUserPatient().getPatientDisplayName());
            tv_prescription_doctorName.setText(UtilSP.getUserName());
            // Gender codes: "1" shows 男, "0" shows 女, and any other value, including null, hides
            // the sex label.
            if ("1".equals(admin.getUserPatient().getPatientGender())) {
                sk_id_pdetail_sex.setVisibility(View.VISIBLE);
                sk_id_pdetail_sex.setText("男");
            } else if ("0".equals(admin.getUserPatient().getPatientGender())) {
                sk_id_pdetail_sex.setVisibility(View.VISIBLE);
                sk_id_pdetail_sex.setText("女");
            } else {
                sk_id_pdetail_sex.setVisibility(View.GONE);
            }
            // The answers are a list of lists, indexed in parallel with the questions. Entry i
            // holds the options of question i.
            adapter = new VisitAdapter(activityContext, xc_visitInfo.getVisitAnswerInfo(),
                    xc_visitInfo.getVisitQuestionInfos());
            visit_list.setAdapter(adapter);
            // This must run after setAdapter, because allExpand reads the group count from the
            // adapter that is attached to the list.
            allExpand(visit_list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 初始化模糊背景
    private void initBlurView() {
        rootView = activityContext.getWindow().getDecorView().findViewById(android.R.id.content);
        Blurry.with(activityContext).radius(10).sampling(1).async().onto((ViewGroup) rootView);
    }

    /**
     * The dialog is not shown here. Showing waits for the asynchronous request, and on failure
     * nothing appears except a toast.
     */
    public void show(String visitId, String patientId) {
        requestVisitInfo(visitId, patientId);
    }

    private void requestVisitInfo(String visitId, final String patientId) {
        RequestParams params = new RequestParams();

        params.put("visitId", visitId);
        XCHttpAsyn.postAsyn(activityContext, AppConfig.getHostUrl("/visit/details"), params,
                new XCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] arg2) {
                        super.onSuccess(statusCode, headers, arg2);
                        // result_boolean and result_bean come from the XCHttpResponseHandler base
                        // class and are set by super.onSuccess. The isFinishing check keeps the
                        // dialog from opening over an activity that is closing.
                        if (result_boolean && activityContext != null
                                && !activityContext.isFinishing()) {
                            XC_VisitInfo userMyPatient = Parse2VisitInfo.parse(result_bean);

                            if (userMyPatient != null) {

                                initData(userMyPatient, patientId);
                                // The qualified call reaches Dialog.show() with no arguments. The
                                // show(String, String) overload would start another request.
                                XC_VisitDialog.this.show();

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after success or failure, so a failed request is reported
                        // here with the handler's message. A successful one stays silent.
                        if (!result_boolean) {
                            DBApplication.base_log.shortToast(getMsg());
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Flattens the visit into an expandable list. Each group is a question and its children are
     * that question's answer options, looked up by group index in listChild.
     */
    public class VisitAdapter extends BaseExpandableListAdapter {
        public Context context;

        public List<List<XC_VisitAnswerInfo>> listChild;
        public List<XC_VisitQuestionInfo> listParaent;

        public VisitAdapter(Context context, List<List<XC_VisitAnswerInfo>> list_high_risk_child,
                            List<XC_VisitQuestionInfo> list_high_risk) {
            this.listChild = list_high_risk_child;
            this.listParaent = list_high_risk;
            this.context = context;
        }

        /**
         * This only swaps the list references. It does not notify the attached list view, so the
         * rows refresh only when the list next asks the adapter for data.
         */
        public void update(List<List<XC_VisitAnswerInfo>> list_high_risk_child,
                           List<XC_VisitQuestionInfo> list_high_risk) {
            this.listChild = list_high_risk_child;
            this.listParaent = list_high_risk;
        }

        @Override
        public int getGroupCount() {
            return listParaent != null ? listParaent.size() : 0;
        }

        @Override
        public XC_VisitQuestionInfo getGroup(int groupPosition) {
            return listParaent != null ? listParaent.get(groupPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Positions serve as ids, which is consistent with hasStableIds only while the lists
            // are not reordered.
            return groupPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null outer list or a null entry for this group counts as zero options, so the
            // question shows without children.
            return listChild != null && listChild.get(groupPosition) != null ? listChild
                    .get(groupPosition).size() : 0;
        }

        @Override
        public XC_VisitAnswerInfo getChild(int groupPosition, int childPosition) {
            return listChild != null && listChild.get(groupPosition) != null ? listChild.get(
                    groupPosition).get(childPosition) : null;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            XC_VisitQuestionHolder holder;
            final XC_VisitQuestionInfo dateInfo = getGroup(groupPosition);
            // Row views are recycled: a new row is inflated once and its holder is stored in the
            // tag, and later calls reuse that holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.xc_l_item_visit_parent,
                        null);
                holder = new XC_VisitQuestionHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (XC_VisitQuestionHolder) convertView.getTag();
            }
            // Questions are numbered from one, so group 0 with the question "Fever?" shows
            // "1.Fever?".
            holder.question.setText((groupPosition + 1) + "." + dateInfo.getQuestion());
            // For multi-select questions the answer text view is passed to setGone with false and
            // its text is not set; the chosen options appear only through the child rows. For
            // single-select questions the text view is passed true and filled with the answer.
            if (dateInfo.isMutilSelect()) {
                UtilViewShow.setGone(false, holder.id_suifang_answer_text);
            } else {
                UtilViewShow.setGone(true, holder.id_suifang_answer_text);
                holder.id_suifang_answer_text.setText(dateInfo.getAnswer());
            }
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {

            XC_VisitAnswerHolder holder;
            final XC_VisitAnswerInfo child = getChild(groupPosition, childPosition);

            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.xc_l_item_visit_child, null);
                holder = new XC_VisitAnswerHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (XC_VisitAnswerHolder) convertView.getTag();
            }

            holder.answer.setText(child.getOption());

            // The icon is set in both branches so that a recycled row never keeps the previous
            // option's state.
            if (child.isSelected()) {
                holder.select.setImageResource(R.drawable.visit_select);
            } else {
                holder.select.setImageResource(R.drawable.visit_unselect);
            }
            return convertView;
        }

    }

    /**
     * This expands every group the attached adapter reports. With no adapter group count of zero,
     * the loop does nothing.
     */
    public void allExpand(ExpandableListView e_v) {
        int groupCount = e_v.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groupCount; i++)
            e_v.expandGroup(i);
    }

}
