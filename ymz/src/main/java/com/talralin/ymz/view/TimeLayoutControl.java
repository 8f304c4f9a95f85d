/*
 * Runs the remaining-time display for a chat session on a TimeLayout. setSessionInfo stores the
 * session and makes a tap on the layout open the session-end screen. startReqTimer hides the
 * layout and, when there is a session ID, asks the server for its time and the session status. A
 * success either starts a CountDownTimer that writes the remaining time into the layout, or builds
 * a session-end message for the end listener. Any unsuccessful result retries every two seconds
 * until the activity is destroyed, and stopTimer cancels the running countdown.
 */
package com.talralin.ymz.view;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.loopj.android.http.RequestParams;
import com.talralin.ymz.R;
import com.talralin.ymz.activity.XC_ChatDetailActivity;
import com.talralin.ymz.db.im.chatmodel.XC_ChatModel;
import com.talralin.ymz.model.XC_ServerTimeModel;
import com.talralin.ymz.parse.Parse2ServerTimeModel;
import com.talralin.ymz.util.AppConfig;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.ToJumpHelp;
import com.talralin.ymz.util.UtilPackMsg;
import com.sytetix.android.fw.general.http.XCHttpAsyn;
import com.sytetix.android.fw.general.http.XCHttpResponseHandler;
import com.sytetix.android.fw.general.util.UtilDate;
import com.sytetix.android.fw.general.util.UtilString;
import com.sytetix.android.fw.general.util.UtilViewShow;

import org.apache.http.Header;

public class TimeLayoutControl {

	private Handler          handler;
	private CountDownTimer   timer;
	private TimeLayout       timeLayout;
	/**
	 * The default object gives startReqTimer a model to call before setSessionInfo is called.
	 */
	private XC_ChatModel     sessionInfo = new XC_ChatModel();
	private XC_ChatDetailActivity act;

	public TimeLayoutControl(XC_ChatDetailActivity activity, TimeLayout timeLayout) {
		// Uses the main looper, so the delayed animation and retries run on the UI thread and can
		// touch views.
		this.handler = new Handler(Looper.getMainLooper());
		this.act = activity;
		this.timeLayout = timeLayout;

	}

	public void setSessionInfo(XC_ChatModel sessionInfo) {
		this.sessionInfo = sessionInfo;
		setListener();
	}

	public void setListener() {
		timeLayout.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
			@Override
			public void onClickListenerPlus(View v) {
				ToJumpHelp.toJumpSessionEndActivity(act, sessionInfo);
				act.overridePendingTransition(R.anim.pop_up, R.anim.pop_down);
			}
		});
	}


	public void startReqTimer() {
		UtilViewShow.setVisible(false, timeLayout);
		if (!UtilString.isBlank(sessionInfo.getSessionId()))
			requestServierTime();
	}

	public void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public void setTimeLayoutEndListener(TimeLayoutEndListener timeLayoutEndListener) {
		this.timeLayoutEndListener = timeLayoutEndListener;
	}

	/**
	 * May stay null. It is checked before the session-end message is handed over.
	 */
	TimeLayoutEndListener timeLayoutEndListener;

	/**
	 * 向服务器 请求sever的时间和服务器是否已经超过规定时间
	 */
	private void requestServierTime() {

		// Ends the retry chain once the activity is destroyed, so no request is posted for a
		// closed screen.
		if (((XC_ChatDetailActivity)act).isDestroy) return;
		final long mOneDaySecond = UtilString.toLong(GlobalConfigSP.getSessionTimeOut());

		RequestParams params = new RequestParams();
		params.put("sessionId", sessionInfo.getSessionId());

		XCHttpAsyn.postAsyn(false, act,

				AppConfig.getChatUrl(AppConfig.serverTimeAndStatus),

				params, new XCHttpResponseHandler() {

					@Override
					public void onSuccess(int finalI, Header[] headers, byte[] arg2) {
						super.onSuccess(finalI, headers, arg2);

						if (result_boolean) {
							final XC_ServerTimeModel serverTimeModel = Parse2ServerTimeModel.parse(result_bean);
							// Cancels any earlier countdown before a new one may start, so
							// repeated requests never leave two timers updating the layout.
							stopTimer();

							if (!UtilString.isBlank(serverTimeModel.getSysTime()) && !UtilString.isBlank(serverTimeModel.getStatus())) {
								long mSerserTime = UtilString.toLong(serverTimeModel.getSysTime());
								long mTimeLong = UtilString.toLong(sessionInfo.getSessionBeginTime());
								long mResidueDay = mSerserTime - mTimeLong;
								// Remaining = timeout - (serverTime - beginTime). The value is
								// passed to CountDownTimer as milliseconds. For example, a timeout
								// of 86400000, begin 1000 and server time 61000 give 86400000 -
								// 60000 = 86340000.
								mResidueDay = mOneDaySecond - mResidueDay;
								// A countdown needs status "-1" and time left. Any other status,
								// or no time left, takes the session-end branch.
								if ("-1".equals(serverTimeModel.getStatus()) && mResidueDay > 0) {/**进入倒计时**/
									UtilViewShow.setVisible(true, timeLayout);

									// The slide animation starts 11 seconds after the layout
									// appears. stopTimer does not cancel this post.
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {

											timeLayout.startAnim();
										}
									}, 11 * 1000);

									// The tick interval is 1000, so the text updates about once a
									// second. onFinish hides the layout rather than ending the
									// session.
									timer = new CountDownTimer(mResidueDay, 1000) {
										public void onTick(long millisUntilFinished) {
											timeLayout.setTime(
													"距离结束还剩\n" + UtilDate.formatTime(millisUntilFinished));
										}

										public void onFinish() {
											UtilViewShow.setVisible(false, timeLayout);
										}
									};
									timer.start();

								} else {/** 直接进入点评 **/

									final XC_ChatModel sessionEndModle = UtilPackMsg.getSessionEndMsg(timeLayout.getContext(),
											sessionInfo.getUserDoctor().getDoctorSelfId(), sessionInfo.getUserPatient().getPatientId(),
											sessionInfo.getSessionId(), sessionInfo.getSessionBeginTime(), sessionInfo.getPayMode(),
											(mOneDaySecond + mTimeLong) + "");

									if (timeLayoutEndListener != null)
										timeLayoutEndListener.getSessionModle(sessionEndModle);
								}
							}
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// onFinish runs after both success and failure, so this retries any
						// response whose result flag is false.
						if (!result_boolean) {
							if (!((XC_ChatDetailActivity)act).isDestroy)
								handler.postDelayed(new Runnable() {

									@Override
									public void run() {
										requestServierTime();
									}
								}, 2 * 1000);
						}
					}

					@Override
					public void fail() {

					}
				});
	}

	public interface TimeLayoutEndListener {
		public void getSessionModle(XC_ChatModel sessionEndModle);
	}

}
