/*
 * Lets a doctor add one weekly consultation slot by choosing a weekday and a start and end time in
 * two popup pickers, then posting them to the server. The week and time dialogs are built once in
 * onCreate. Picker callbacks write the chosen values into the shared string fields, and the
 * confirm buttons copy those fields into the screen's text views. The title-bar save action checks
 * the fields and the per-weekday limit, then calls addCloudTime. On a successful response the
 * chosen week and times go back to the caller in the result intent and the activity finishes.
 */
package com.talralin.ymz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.model.ItemLimit;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.view.ConfirmDialog;
import com.talralin.ymz.view.PickerView;
import com.sytetix.android.fw.general.base.XCBaseActivity;
import com.sytetix.android.fw.general.fragment.XCTitleCommonFragment;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.Header;

public class SX_AddNewOutofTimeActivity extends XCBaseActivity {
	XCTitleCommonFragment xcTitleCommonFragment;
	RelativeLayout sx_id_choose_date_rl,
			sx_id_begin_time_rl, sx_id_end_time_rl;
	TextView sx_id_choose_date_show, sx_id_choose_begin_time_show,
			sx_id_choose_end_time_show, sx_id_choose_week_name_text,
			sx_id_choose_date_name_text,sx_id_confirm_button,sx_id_confirm_week_button;
	PickerView sx_id_minute_pv, sx_id_second_pv,sx_id_week_choose_pv;
	Intent mIntent;
	ConfirmDialog mChooseDateDialog,mChooseWeekDialog;
	/**
	 * Hours and minutes are kept as two-digit strings such as "09"; a value stays empty until a
	 * picker dialog is opened for it, and save refuses while any of the five is empty.
	 */
	String mBeginHour="",mBeginMinute="",mEndHour="",mEndMinute="",mChooseWeek="";
	/**
	 * Existing slot counts per weekday, passed in by the caller; may be null or empty, in which
	 * case the six-slot limit is not checked.
	 */
	List<ItemLimit> mItemLimits;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.sx_l_activity_add_new__out_of_time);
		super.onCreate(savedInstanceState);
		mItemLimits=getIntent().getParcelableArrayListExtra("ItemLimit");
		mIntent=new Intent();
		xcTitleCommonFragment=new XCTitleCommonFragment();
		xcTitleCommonFragment.setTitleLeft(true, "");
		xcTitleCommonFragment.setTitleCenter(true, "新增出诊时间");
		xcTitleCommonFragment.setTitleRight2(true, 0, "保存");
		addFragment(R.id.xc_id_model_titlebar, xcTitleCommonFragment);
		xcTitleCommonFragment.setOnRight2TextViewClickListener(new XCTitleCommonFragment.Right2TextViewClickListener() {

			@Override
			public void onRight2TextViewClick() {
				 // The time checks run in order: missing value, end hour before start hour, then
				 // same hour with an end minute not after the start minute.
				 if("".equals(mEndHour)||"".equals(mBeginHour)||"".equals(mEndMinute)||"".equals(mBeginMinute)||"".equals(mChooseWeek))
				{
					shortToast("时间选择有误，请重新选择");
				}else if (Integer.valueOf(mEndHour)<Integer.valueOf(mBeginHour)) {
					shortToast("时间选择有误，请重新选择");
				}else if (Integer.valueOf(mEndHour)==Integer.valueOf(mBeginHour)&&(Integer.valueOf(mEndMinute)<Integer.valueOf(mBeginMinute)||Integer.valueOf(mEndMinute)==Integer.valueOf(mBeginMinute))) {
					shortToast("时间选择有误，请重新选择");
				}else {
					// Maps the weekday name to the server's weekIndex, Monday "1" through Sunday
					// "7"; a name matching none of these leaves week empty.
					String week="";
					 if (mChooseWeek.equals("周一")) {
						 week="1";
					}else if (mChooseWeek.equals("周二")) {
						week="2";
					}else if (mChooseWeek.equals("周三")) {
						week="3";
					}else if (mChooseWeek.equals("周四")) {
						week="4";
					}else if (mChooseWeek.equals("周五")) {
						week="5";
					}else  if (mChooseWeek.equals("周六")) {
						week="6";
					}else if (mChooseWeek.equals("周日")) {
						week="7";
					}
					  
					 // a weekday holds at most 6 time slots
					 if (mItemLimits!=null&&mItemLimits.size()>0) {
						
					
					 // ItemLimit entries are matched by weekday name, not by the numeric index, so
					 // a day that already has a count of 6 or more aborts the save before any
					 // request is sent.
					 for (ItemLimit i : mItemLimits) {
						if (i.getWeekIndex().equals(mChooseWeek)) {
							if (i.getCount()>=6) {
								shortToast("添加出诊时间已达上限");
								return;
							}
						}
					}}
					 // For example, 09 and 30 to 10 and 00 gives "09:30-10:00" as the posted
					 // workTime.
					 String chooseTime =mBeginHour+":"+mBeginMinute+"-"+mEndHour+":"+mEndMinute;
					  addCloudTime(spGet("doctorId", ""),spGet("token", ""),week,chooseTime);
				}
				 
			}
		});
		int srceenW = getWindowManager().getDefaultDisplay().getWidth();
		// Both dialogs take the full screen width and a fixed height of 260.
		mChooseDateDialog = new ConfirmDialog(this, srceenW, 260,
				R.layout.sx_l_date_choose_dialog, R.style.xc_s_dialog);

		mChooseDateDialog.setCanceledOnTouchOutside(false);
		sx_id_choose_date_name_text = (TextView) mChooseDateDialog
				.findViewById(R.id.sx_id_choose_date_name_text);
		sx_id_minute_pv = (PickerView) mChooseDateDialog
				.findViewById(R.id.sx_id_minute_pv);
		 
		
		sx_id_second_pv = (PickerView) mChooseDateDialog
				.findViewById(R.id.sx_id_second_pv);
		sx_id_confirm_button=(TextView) mChooseDateDialog.findViewById(R.id.sx_id_confirm_button);
		sx_id_confirm_button.setOnClickListener(this);

		sx_id_minute_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				printi("http", "text------->" + text);
				// One time dialog serves both start and end, so its current title text decides
				// whether a scrolled value updates the start or the end fields; showDatePickDialog
				// must set the title before the user scrolls.
				if (sx_id_choose_date_name_text.getText().equals("开始时间")) {
					mBeginHour=text;
				}else {
					mEndHour = text;
				}
			}
		});
		sx_id_second_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				printi("http", "text------->" + text);
				if (sx_id_choose_date_name_text.getText().equals("开始时间")) {
					mBeginMinute=text;
				}else {
					mEndMinute = text;
				}
			}
		});
		
		    mChooseWeekDialog = new ConfirmDialog(this, srceenW, 260,
				R.layout.sx_l_week_choose_dialog, R.style.xc_s_dialog);

		    
		mChooseWeekDialog.setCanceledOnTouchOutside(false);
		sx_id_choose_week_name_text = (TextView) mChooseWeekDialog
				.findViewById(R.id.sx_id_choose_week_name_text);
		sx_id_week_choose_pv = (PickerView) mChooseWeekDialog
				.findViewById(R.id.sx_id_week_choose_pv);
		sx_id_confirm_week_button=(TextView) mChooseWeekDialog.findViewById(R.id.sx_id_confirm_week_button);
		sx_id_confirm_week_button.setOnClickListener(this);

		sx_id_week_choose_pv.setOnSelectListener(new PickerView.onSelectListener() {

			@Override
			public void onSelect(String text) {
				mChooseWeek=text;
				printi("http", "text------->" + text);
			}
		});
		 
		 
	}

	@Override
	public void initWidgets() {
		sx_id_choose_date_rl = (RelativeLayout) getViewById(R.id.sx_id_choose_date_rl);
		sx_id_choose_date_show = (TextView) getViewById(R.id.sx_id_choose_date_show);
		 
		sx_id_begin_time_rl = (RelativeLayout) getViewById(R.id.sx_id_begin_time_rl);
		sx_id_choose_begin_time_show = (TextView) getViewById(R.id.sx_id_choose_begin_time_show);

		sx_id_end_time_rl = (RelativeLayout) getViewById(R.id.sx_id_end_time_rl);
		sx_id_choose_end_time_show = (TextView) getViewById(R.id.sx_id_choose_end_time_show);

	}
	
	@Override
	public void listeners() {
		sx_id_choose_date_rl.setOnClickListener(this);
		sx_id_begin_time_rl.setOnClickListener(this);
		sx_id_end_time_rl.setOnClickListener(this);

	}

	@Override
	public void onNetRefresh() {

	}
	
	/**
	 * Fills the first picker with "00" to "23" and the second with "00" to "59", then preselects
	 * the current time. The matching fields are preloaded too, so confirming without scrolling
	 * stores the current time.
	 */
	private void showDatePickDialog(String titleName) {
		sx_id_choose_date_name_text.setText(titleName);
		List<String> minutes = new ArrayList<String>();
		List<String> seconds = new ArrayList<String>();	
		
		for (int i = 0; i < 24; i++) {
			minutes.add(i < 10 ? "0" + i : "" + i);
		}
		for (int i = 0; i < 60; i++) {
			seconds.add(i < 10 ? "0" + i : "" + i);
		}
		sx_id_minute_pv.setData(minutes);
		sx_id_second_pv.setData(seconds);

		
		Time t=new Time();

		t.setToNow(); // 取得系统时间。
		int hour = t.hour; // 0-23
		int minute = t.minute;
		if (titleName.equals("开始时间")) {
			mBeginHour = hour < 10 ? "0" + hour : "" + hour;
			mBeginMinute	= minute < 10 ? "0" + minute : "" + minute;
		}else if(titleName.equals("结束时间")){
			mEndHour=hour < 10 ? "0" + hour : "" + hour;
			mEndMinute=minute < 10 ? "0" + minute : "" + minute;
		}
		// Because both lists start at "00", the index equals the value; for example, 14:05 selects
		// index 14 and index 5.
		sx_id_minute_pv.setSelected(hour);
		sx_id_second_pv.setSelected(minute);
	 
		if (mChooseDateDialog != null) {
			mChooseDateDialog.show();
		}
	}
	
	private void showWeekPickDialog(String title) {
		// Sunday comes first, to line up with Calendar.DAY_OF_WEEK, which runs from 1 for Sunday
		// to 7 for Saturday.
		String[] weeks={"周日","周一","周二","周三","周四","周五","周六"};
		List<String> weekList=new ArrayList<String>();	
		for (int i = 0; i < weeks.length; i++) {
			weekList.add(weeks[i]);
		}
		Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		
		sx_id_choose_week_name_text.setText(title);
		// Example: on a Sunday week is 1, so mChooseWeek becomes the Sunday name, the picker
		// selects index 0, and a save posts weekIndex "7".
		int week = c.get(Calendar.DAY_OF_WEEK);
		switch (week) {
		case 1:
			mChooseWeek="周日";
			break;
		case 2:
			mChooseWeek="周一";

			break;
		case 3:
			mChooseWeek="周二";

			break;
		case 4:
			mChooseWeek="周三";
			break;
		case 5:
			mChooseWeek="周四";
			break;
		case 6:
			mChooseWeek="周五";
			break;
		case 7:
			mChooseWeek="周六";
			break;
			default:
				break;
		}
		printi("http", "week------->" + week);
		sx_id_week_choose_pv.setData(weekList);
		sx_id_week_choose_pv.setSelected(week-1);
	 
	 
		if (mChooseWeekDialog != null) {
			mChooseWeekDialog.show();		
		}
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		 // Confirm buttons only close their dialog and show the stored values; the values
		 // themselves were already written by the picker callbacks.
		 case  R.id.sx_id_confirm_button:
			 if (mChooseDateDialog != null) {
				 mChooseDateDialog.dismiss();
			 }
			 if (sx_id_choose_date_name_text.getText().equals("开始时间")) {
				 sx_id_choose_begin_time_show.setText(mBeginHour+":"+mBeginMinute);
		    }else if (sx_id_choose_date_name_text.getText().equals("结束时间")) {
			 sx_id_choose_end_time_show.setText(mEndHour+":"+mEndMinute);
			} 
			 break;
		case R.id.sx_id_choose_date_rl:
			 showWeekPickDialog("选择日期");
			break;
		case R.id.sx_id_begin_time_rl:
			 showDatePickDialog("开始时间");
			break;
		case R.id.sx_id_end_time_rl:
			showDatePickDialog("结束时间");
			break;
		case  R.id.sx_id_confirm_week_button:
		    if (mChooseWeekDialog != null) {
		    	mChooseWeekDialog.dismiss();
		    }
		    sx_id_choose_date_show.setText(mChooseWeek);
		    break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the doctor id and token read from preferences along with the weekday index and the
	 * time range; the caller has already validated them.
	 */
	private void addCloudTime(String doctorId,String token,String weekIndex,String workTime) {
		RequestParams params = new RequestParams();
		params.put("doctorId",doctorId);
		params.put("token",token);
		params.put("weekIndex",weekIndex);
		params.put("workTime",workTime);
	
		XCHttpAsyn.postAsyn(true, true, this, AppConfig
				.getUrl(AppConfig.workTime_addCloudTime), params,
				new XCHttpResponseHandler(null) {

					@Override
					public void onSuccess(int code, Header[] headers, byte[] responseBody) {
						super.onSuccess(code, headers, responseBody);
						printi("songxin","arg2=========>" + new String(responseBody));
						
						// Only a true result_boolean ends the screen; otherwise the user stays
						// here with the choices kept.
						if (result_boolean) {
							mIntent.setClass(SX_AddNewOutofTimeActivity.this, SX_OutOfTimeActivity.class);
							mIntent.putExtra("WEEK", mChooseWeek);
							mIntent.putExtra("BEGIN_TIME", mBeginHour+":"+mBeginMinute);
							mIntent.putExtra("END_TIME", mEndHour+":"+mEndMinute);
							setResult(0, mIntent);
							myFinish();
							shortToast("添加成功");
							
						}
						

					}
				});
	}
}
