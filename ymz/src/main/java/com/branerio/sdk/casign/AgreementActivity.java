/*
 * Shows an agreement page in a WebView and reports whether the user agrees. onCreate calls
 * onReady, which starts loadProtocol; on a successful response the JSON becomes a Protocol and
 * setupWebView loads its content URL and wires the buttons. The WebViewClient shows the retry view
 * after a 20 s stall or on load errors, and it sets pageLoaded only when the main frame has not
 * failed. Agree and disagree wait for pageLoaded, then send result 1 or 2 with the protocol id
 * through PinManager. In jump mode, set by startForJump, agree also posts a JumpSignEvent, and
 * disagree and back close the screen without reporting.
 */
package com.branerio.sdk.casign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.branerio.sdk.casign.api.CertApi;
import com.branerio.sdk.casign.base.BaseActivity;
import com.branerio.sdk.casign.listener.SmartDialogClickListener;
import com.branerio.sdk.casign.model.JumpSignEvent;
import com.branerio.sdk.casign.model.Protocol;
import com.branerio.sdk.casign.model.ResponseContent;
import com.branerio.sdk.casign.pin.PinManager;
import com.branerio.sdk.casign.utils.AlertDialogUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONException;

public class AgreementActivity extends BaseActivity {

	private WebView webView;
	Protocol protocol;

	private Timer timer;
	/**
	 * Delay before the first progress check: 20,000 ms.
	 */
	private long timeoutMillis = 20 * 1000;

	private TextView errorView;

	public static void start(Context context) {
		Intent intent = new Intent(context, AgreementActivity.class);
		// For any non-null context this condition is false, so the launch goes through VdsAgent.
		if (!(context instanceof Context)) {
			context.startActivity(intent);
		} else VdsAgent.startActivity(context, intent);
	}

	public static void startForJump(Context context) {
		Intent intent = new Intent(context, AgreementActivity.class).putExtra("jump", true);
		if (!(context instanceof Context)) {
			context.startActivity(intent);
		} else VdsAgent.startActivity(context, intent);
	}

	/**
	 * Message 1 comes from the load timer; it hides the progress dialog and shows the retry view.
	 */
	private Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					if (errorView != null) {
						dismiss();
						errorView.setVisibility(View.VISIBLE);
					}
					break;
			}
		}
	};

	/**
	 * Guards the agree and disagree buttons until the protocol page has finished without a
	 * main-frame error.
	 */
	private boolean pageLoaded = false;

	/**
	 * Set when the protocol page itself fails to load, until a retry; onPageFinished then keeps the
	 * retry view and leaves pageLoaded false.
	 */
	private boolean pageFailed = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		onReady();
	}

	@Override
	public void onReady() {

		setupBackButton();

		webView = (WebView) findViewById(R.id.web);
		errorView = (TextView) findViewById(R.id.tv_error);
		errorView.setVisibility(View.INVISIBLE);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Retry reloads the fetched protocol URL when protocol is set, and otherwise
				// fetches the protocol again.
				errorView.setVisibility(View.INVISIBLE);
				try {
					pageLoaded = false;
					pageFailed = false;
					if (protocol != null) {
						if (webView != null)
							webView.loadUrl(protocol.getContentUrl());
					}
					else {
						loadProtocol();
					}
				} catch (Exception e) {
				}
			}
		});
		loadProtocol();
	}

	private void setupBackButton() {
		findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In normal mode, leaving reports code 10003 to PinManager before closing, the
				// same as onBackPressed.
				if (!getIntent().getBooleanExtra("jump", false)) {
					PinManager.getInstance().sendResult(10003, null, 0);
				}
				finish();

			}
		});
	}

	@Override
	public void onBackPressed() {
		if (!getIntent().getBooleanExtra("jump", false)) {
			PinManager.getInstance().sendResult(10003, null, 0);
		}
		super.onBackPressed();
	}


	private void setupWebView(String url) {
		webView.setInitialScale(100);

		WebSettings webSetting = webView.getSettings();
		webSetting.setJavaScriptEnabled(true);//启用JavaScript

		webSetting.setBuiltInZoomControls(true);//启用内置缩放装置
		webSetting.setUseWideViewPort(true);//将图片调整到适合webview的大小
		webSetting.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		webSetting.setSupportZoom(true);  //支持缩放，默认为true。
		webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
		webSetting.setAppCacheEnabled(true);//开启H5(APPCache)缓存功能
		String cacheDirPath = getApplicationContext().getCacheDir()
				.getPath();//设置缓存路径
		webSetting.setAppCachePath(cacheDirPath);
		webSetting.setAppCacheMaxSize(5 * 1024 * 1024);//设置缓存大小5M

		// On SDK 11 and above a setting hides the zoom buttons; older versions swap the zoom
		// controller by reflection.
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			webSetting.setDisplayZoomControls(false);
		} else {
			// 低版本通过反射隐藏缩放按钮
			disableZoomControls(webView);
		}
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);

				showProgress(mContext);

				// The first check runs after timeoutMillis, then every 1 ms, until it is cancelled
				// here or in onPageFinished. A timer of an earlier start is cancelled first.
				if (timer != null) {
					timer.cancel();
				}
				timer = new Timer();
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						// The WebView is read on the UI thread, so the check is posted there from
						// the timer thread.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {// UI thread
								if (webView.getProgress() < 100) {
									Message msg = new Message();
									msg.what = 1;
									progressHandler.sendMessage(msg);
									// The timer is cancelled after the first stalled check, so the
									// retry view is shown once per page start.
									timer.cancel();
									timer.purge();
								}
							}
						});
					}
				};
				// timer.schedule(timerTask, timeoutMillis, 1) waits timeoutMillis, then repeats
				// every 1 ms.
				timer.schedule(timerTask, timeoutMillis, 1);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dismiss();
				if (timer != null) {
					timer.cancel();
					timer.purge();
				}
				if (errorView != null && !pageFailed) {
					errorView.setVisibility(View.INVISIBLE);
				}
				// After a main-frame error this stays false, so the buttons keep asking the user
				// to wait until a retry succeeds.
				pageLoaded = !pageFailed;
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (!(view instanceof WebView)) {
					view.loadUrl(url);
				}
				else {
					// Returning true stops the WebView's own handling, so every navigation is
					// loaded here through VdsAgent in the same view.
					VdsAgent.loadUrl((WebView) view, url);
				}
				return true;
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Any resource error shows the retry view, but only a main-frame error marks the
				// page as failed.
				errorView.setVisibility(View.VISIBLE);
				if (request.isForMainFrame()) {
					pageFailed = true;
				}
			}
		});

		// The buttons are wired only here, after a protocol was parsed, so protocol is set
		// whenever they submit.
		findViewById(R.id.bt_agree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!pageLoaded) {
					showAlertDialog(mContext, "协议正在加载中", getString(R.string.button_ok));
					return;
				}
				if (getIntent().getBooleanExtra("jump", false)) {
					org.greenrobot.eventbus.EventBus.getDefault().post(new JumpSignEvent());
				}
				submitResult(1);
			}
		});

		findViewById(R.id.bt_disagree).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!pageLoaded) {
					showAlertDialog(mContext, "协议正在加载中", getString(R.string.button_ok));
					return;
				}
				// In jump mode, disagreeing just closes the screen, with no result sent.
				if (getIntent().getBooleanExtra("jump", false)) {
					finish();
					return;
				}
				submitResult(2);
			}
		});
	}

	private void disableZoomControls(View anyWebViewsRoot) {
		try {
			// Replaces the WebView's private zoom controller with one whose controls are hidden;
			// on any reflection error the trace is printed and the default controls stay.
			Field field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					anyWebViewsRoot);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(anyWebViewsRoot, mZoomButtonsController);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}


	private void loadProtocol() {
		CertApi certApi = new CertApi(mContext);
		try {
			certApi.getProtocol(new ApiCallback() {
				@Override
				public void onFinish() {
					dismiss();
				}

				@Override
				public void onStart() {
					showProgress(mContext);
				}

				@Override
				public void onError(int code, Call call, Exception exception) {
					// With protocol still null, tapping the retry view calls loadProtocol again.
					errorView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onFailure(int code, String response) {
					errorView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onTimeout(final boolean success, String response) {
					try {
						AlertDialogUtils.showAlertDialog(null,
								mContext.getResources().getString(R.string.timeout_msg),
								mContext.getResources().getString(R.string.button_cancel),
								mContext.getResources().getString(R.string.retry),
								new SmartDialogClickListener() {
						@Override
							public void cancel() {
								return;
							}

							@Override
							public void onConfirm() {
								// Retry only refetches when the timeout reported success;
								// otherwise confirming just closes the dialog.
								if (success) {
									loadProtocol();
								}
								return;
							}
						});
					} catch (Exception e) {
					}
				}

				@Override
				public void onSuccess(ResponseContent responseContent)
						throws JSONException {
					// A response that is not a success leaves protocol null and the page unloaded,
					// and no retry view is shown.
					if (responseContent.isSuccess()) {
						Gson gson = new Gson();
						protocol = gson.fromJson(responseContent.getContent(), Protocol.class);
						setupWebView(protocol.getContentUrl());
					}
				}
			});
		} catch (Exception e) {
		}
	}

	private void submitResult(int action) {
		// Sends result code 1 with the action as a string, "1" for agree and "2" for disagree,
		// plus the protocol id.
		PinManager.getInstance().sendResult(1, "" + action, protocol.getId());
		finish();
	}
}
