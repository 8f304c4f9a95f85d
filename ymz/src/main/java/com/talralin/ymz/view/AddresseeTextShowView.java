/*
 * Lays out message recipients as pill-shaped TextViews in a horizontal LinearLayout. Type 2 shows
 * groups, type 3 shows groups after a plain "除去" label, and type 4 shows patients after a plain
 * "指定" label; any other type, or a null list, adds nothing. Each label is inserted at its index,
 * measured with no size limit, and its width is added to a running sum. Once the container's
 * measured width minus that sum drops below POINT_WEIGHT, the overflowing label is replaced by a
 * "···" view and the loop stops. Existing children are not cleared, and the container must already
 * be measured: at width 0 only "···" is added.
 */
package com.talralin.ymz.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralin.ymz.R;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.PatientGroupBean;

import java.util.ArrayList;
import java.util.List;

public class AddresseeTextShowView {
    /**
     * Minimum leftover pixels the container must keep after a label; below this the label is
     * replaced with the ellipsis.
     */
    private final static int POINT_WEIGHT = 100;

    /**
     * 添加收信人的文本显示
     *
     * @param context            上下文
     * @param addresseeList      收信人集合
     * @param ll_addressee       布局
     * @param currentType        当前收信人是哪种类型的
     */
    public static void settingAddresseeTextShow(Context context,List<?> addresseeList,
                                                LinearLayout ll_addressee, int currentType) {
        // The unchecked cast means the list must hold PatientGroupBean for types 2 and 3 and
        // XC_ChatModel for type 4; otherwise a ClassCastException is thrown when an element is
        // read.
        if(2 == currentType && addresseeList != null){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins and padding are in pixels, while setTextSize(14) is in scaled pixels.
            lp.setMargins(10, 2, 10, 2);
            List<PatientGroupBean> patientGroupBeenList =(List<PatientGroupBean>) addresseeList;
            List<Integer> recordWeight=new ArrayList<>();
            //1.开始制造集合
            for (int i = 0; i < addresseeList.size(); i++) {
                TextView textView = new TextView(context);
                textView.setPadding(15, 3, 15, 3);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources().getColor(R.color.c_7b7b7b));
                textView.setBackgroundResource(R.drawable.sx_dd_bg_f6f6f6_r22);
                //获取集合
                textView.setText(patientGroupBeenList.get(i).getGroupName());
                ll_addressee.addView(textView, i, lp);
                //计算出本次控件的宽度
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                textView.measure(w, h);
                // The measured width excludes the 10-pixel side margins from lp, so the sum
                // undercounts the space each label really takes.
                recordWeight.add(textView.getMeasuredWidth());
                //求出recordWeight的总体宽度
                int totalWeight=0;
                // The sum includes the label just added, so the check asks whether this label
                // still leaves room.
                for(int record:recordWeight){
                    totalWeight=totalWeight+record;
                }
                // Example: a container 600 wide with labels 200, 250 and 120 wide gives sums 200,
                // 450 and 570. Only the last leaves less than 100 (30), so that third label is
                // removed and "···" is appended.
                if (ll_addressee.getMeasuredWidth() - totalWeight < POINT_WEIGHT) {
                    //移除这个控件
                    ll_addressee.removeView(textView);
                    TextView b = new TextView(context);
                    b.setTextSize(14);
                    b.setTextColor(context.getResources().getColor(R.color.c_7b7b7b));
                    b.setText("···");
                    ll_addressee.addView(b, lp);
                    //再次计算
                    b.measure(w, h);
                    int pointHeight=b.getMeasuredWidth();
                    // Continuing the example: if "···" measures 30, then 30 < 50, so the child
                    // before the ellipsis, the second label in an empty container, is removed too.
                    if (ll_addressee.getMeasuredWidth() - totalWeight < pointHeight+20) {
                        // With only the ellipsis present the index would be -1, so nothing is
                        // removed.
                        if (ll_addressee.getChildCount() - 2 >= 0) {
                            ll_addressee.removeViewAt(ll_addressee.getChildCount() - 2);
                        }

                    }
                    // Stops at the first overflow, so later recipients are never added.
                    break;
                }
            }
        }else if(3 == currentType && addresseeList != null){
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 2, 10, 2);
            //用于显示的收信人集合
            List<PatientGroupBean> patientGroupBeenList =(List<PatientGroupBean>) addresseeList;
            List<Integer> recordWeight=new ArrayList<>();
            List<PatientGroupBean> currentPatientGroupBean=new ArrayList<>();

            // A label with no background is put ahead of the real groups. It is measured and
            // counted like any other label, so it can itself overflow.
            PatientGroupBean patientGroupBean= new PatientGroupBean();
            patientGroupBean.setGroupName("除去");
            currentPatientGroupBean.add(patientGroupBean);
            currentPatientGroupBean.addAll(patientGroupBeenList);
            //1.开始制造集合
            for (int i = 0; i < currentPatientGroupBean.size(); i++) {
                TextView textView = new TextView(context);
                textView.setPadding(15, 3, 15, 3);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources().getColor(R.color.c_7b7b7b));
                //判断是否是第一个
                if(i!=0){
                    // Only the leading label skips the pill background.
                    textView.setBackgroundResource(R.drawable.sx_dd_bg_f6f6f6_r22);
                }
                //获取集合
                textView.setText(currentPatientGroupBean.get(i).getGroupName());
                ll_addressee.addView(textView, i, lp);
                //计算出本次控件的宽度
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                textView.measure(w, h);
                recordWeight.add(textView.getMeasuredWidth());
                //求出recordWeight的总体宽度
                int totalWeight=0;
                for(int record:recordWeight){
                    totalWeight=totalWeight+record;
                }
                Log.e("http","差值---->"+(ll_addressee.getMeasuredWidth()-totalWeight));
                // Same overflow rule as type 2, with the label's width now counted in the sum.
                if (ll_addressee.getMeasuredWidth() - totalWeight < POINT_WEIGHT) {

                    //移除这个控件
                    ll_addressee.removeView(textView);
                    TextView b = new TextView(context);
                    b.setTextSize(14);
                    b.setTextColor(context.getResources().getColor(R.color.c_7b7b7b));
                    b.setText("···");
                    ll_addressee.addView(b, lp);
                    //再次计算
                    b.measure(w, h);
                    int pointHeight=b.getMeasuredWidth();
                    if (ll_addressee.getMeasuredWidth() - totalWeight < pointHeight+20) {
                        if (ll_addressee.getChildCount() - 2 >= 0) {
                            ll_addressee.removeViewAt(ll_addressee.getChildCount() - 2);
                        }

                    }
                    break;
                }
            }
        }else if(4 == currentType && addresseeList != null){
            //指定患者显示
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(10, 2, 10, 2);
            //用于显示的收信人集合
            List<XC_ChatModel> currentChoosePatientBean=new ArrayList<>();
            // The "指定" entry is a blank model whose patient name is set, while the label text
            // comes from getPatientDisplayName.
            XC_ChatModel xc_chatModel=new XC_ChatModel();
            xc_chatModel.getUserPatient().setPatientName("指定");
            currentChoosePatientBean.add(xc_chatModel);
            currentChoosePatientBean.addAll((List<XC_ChatModel>)addresseeList);
            List<Integer> recordWeight=new ArrayList<>();
            //开始制造集合
            for (int i = 0; i < currentChoosePatientBean.size(); i++) {
                TextView textView = new TextView(context);
                textView.setPadding(15, 3, 15, 3);
                textView.setTextSize(14);
                textView.setTextColor(context.getResources().getColor(R.color.c_7b7b7b));
                //判断是否是第一个
                if(i!=0){
                    textView.setBackgroundResource(R.drawable.sx_dd_bg_f6f6f6_r22);
                }
                //获取集合
                textView.setText(currentChoosePatientBean.get(i).getUserPatient().getPatientDisplayName());
                ll_addressee.addView(textView, i, lp);
                //计算出本次控件的宽度
                int w = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                textView.measure(w, h);
                recordWeight.add(textView.getMeasuredWidth());
                //求出recordWeight的总体宽度
                int totalWeight=0;
                for(int record:recordWeight){
                    totalWeight=totalWeight+record;
                }
                // Identical replacement and second-removal steps to type 2, applied to the patient
                // labels.
                if (ll_addressee.getMeasuredWidth() - totalWeight < POINT_WEIGHT) {
                    //移除这个控件
                    ll_addressee.removeView(textView);
                    TextView b = new TextView(context);
                    b.setTextSize(14);
                    b.setTextColor(context.getResources().getColor(R.color.c_7b7b7b));
                    b.setText("···");
                    ll_addressee.addView(b, lp);
                    //再次计算
                    b.measure(w, h);
                    int pointHeight=b.getMeasuredWidth();
                    if (ll_addressee.getMeasuredWidth() - totalWeight < pointHeight+20) {
                        if (ll_addressee.getChildCount() - 2 >= 0) {
                            ll_addressee.removeViewAt(ll_addressee.getChildCount() - 2);
                        }

                    }
                    break;
                }
            }

        }
    }
}
