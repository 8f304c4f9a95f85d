/*
 * Answers device and network questions for the app through static Android system calls: storage
 * state, connectivity, language, model, OS release, SIM and device identifiers, carrier, and
 * current network type. Two managers are cached in static fields on first use and reused
 * afterwards, while the other methods fetch their managers on each call. Network queries describe
 * the active connection in three encodings: a label string, an int from the TYPE_ constants, and a
 * numeric generation code string.
 */
package com.talralin.ymz.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.Locale;

public class PhoneInfoUtil {
	/**
	 * Filled on the first readSimSerialNum call that has a non-null context, and reused on every
	 * later call.
	 */
	private static TelephonyManager telephonyManager = null;
	/**
	 * Filled lazily by getAccessNetworkType and reused on later calls.
	 */
	private static ConnectivityManager connManager = null;
	// 网络类型
	public static int TYPE_NO = 0;
	/**
	 * Return codes of getNetWorkType; the three wap-style access names cmwap, uniwap and 3gwap all
	 * map to TYPE_MOBILE_CMWAP.
	 */
	public static int TYPE_MOBILE_CMNET = 1;
	public static int TYPE_MOBILE_CMWAP = 2;
	public static int TYPE_WIFI = 3;
	public static int TYPE_MOBILE_CTWAP = 4;
	// 屏幕分辨率
	public static DisplayMetrics dm;

	/**
	 * 检查sdcard是否可用
	 */
	public static boolean isSDCardAvailable() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * 
	 * @Description:判断网络是否可用 ，false 不可以，true则可以
	 */
	public static boolean isNetworkAvailable(Context appContext) {
		boolean result = false;
		ConnectivityManager connectivity = (ConnectivityManager) appContext
				.getApplicationContext().getSystemService(
						Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			// Any connected interface counts, not only the active one, so the first connected
			// entry found returns true.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].isConnected()) {
						return true;
					}
				}
			}
		}
		return result;
	}

	// 获取系统语言
	public static String getSysLanguage() {
		return Locale.getDefault().getLanguage();
	}

	/**
	 * 获取手机型号
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 获取系统版本/安卓系统版本
	 */
	public static String getSysRelease() {
		return Build.VERSION.RELEASE;
	}

	// 得到SIM卡的序列号
	public static String readSimSerialNum(Context con) {
		// A null context yields an empty string instead of a lookup.
		if (con == null) {
			return "";
		} else {
			if (telephonyManager == null) {
				telephonyManager = (TelephonyManager) con
						.getSystemService(Context.TELEPHONY_SERVICE);
			}
			// 国际移动用户识别码（International Mobile Subscriber
			// Identification Number）
			telephonyManager.getSubscriberId();

			String sims = telephonyManager.getSimSerialNumber();
			return sims;
		}
	}

	/**
	 * 得到IMEI码
	 */
	public static String readTelephoneSerialNum(Context con) {
		TelephonyManager telephonyManager = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		return imei;
	}

	// 检查运营商
	public static String getCarrier(Context con) {
		String carrier = "";
		TelephonyManager telManager = (TelephonyManager) con
				.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = telManager.getSubscriberId();
		// An absent or empty subscriber id returns an empty string; a known prefix picks the
		// carrier label, and an unknown prefix also leaves the label empty.
		if (imsi != null && !"".equals(imsi)) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				carrier = "中国移动";
			} else if (imsi.startsWith("46001")) {
				carrier = "中国联通";
			} else if (imsi.startsWith("46003")) {
				carrier = "中国电信";
			}
			return carrier;
		} else {
			return "";
		}
	}

	/**
	 * 获取网络接入方式
	 */
	public static String getAccessNetworkType(Context context) {
		if (connManager == null) {
			connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
		// 无可用网络时没有活动网络信息
		if (activeInfo == null) {
			return "";
		}
		// Only wifi and mobile get labels; any other active type returns an empty string, the same
		// as having no network.
		int netState = activeInfo.getType();
		if (netState == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		} else if (netState == ConnectivityManager.TYPE_MOBILE) {
			return "3G/GPRS";
		}
		return "";
	}

	/**
	 * 当前的网络模式
	 */
	public static int getNetWorkType(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that exists but is not available falls through to TYPE_NO, as does any type
		// other than mobile or wifi.
		if (ni != null && ni.isAvailable()) {
			int currentNetWork = ni.getType();
			if (currentNetWork == ConnectivityManager.TYPE_MOBILE) {
				// Mobile access points are told apart by the extra info name: exact matches for
				// the wap names, a substring match for ctwap, and everything else, including
				// missing extra info, counts as TYPE_MOBILE_CMNET.
				if (ni.getExtraInfo() != null
						&& ni.getExtraInfo().equals("cmwap")) {
					Log.i("", "当前网络为:cmwap网络");
					return TYPE_MOBILE_CMWAP;
				} else if (ni.getExtraInfo() != null
						&& ni.getExtraInfo().equals("uniwap")) {
					Log.i("", "当前网络为:uniwap网络");
					return TYPE_MOBILE_CMWAP;
				} else if (ni.getExtraInfo() != null
						&& ni.getExtraInfo().equals("3gwap")) {
					Log.i("", "当前网络为:3gwap网络");
					return TYPE_MOBILE_CMWAP;
				} else if (ni.getExtraInfo() != null
						&& ni.getExtraInfo().contains("ctwap")) {
					Log.i("", "当前网络为:" + ni.getExtraInfo() + "网络");
					return TYPE_MOBILE_CTWAP;
				} else {
					Log.i("", "当前网络为:net网络");
					return TYPE_MOBILE_CMNET;
				}
			} else if (currentNetWork == ConnectivityManager.TYPE_WIFI) {
				Log.i("", "当前网络为:WIFI网络");
				return TYPE_WIFI;
			}
		}
		Log.i("", "当前网络为:不是我们考虑的网络");
		return TYPE_NO;
	}

	/**
	 * 
	 * @Description:当前网络是否为wifi
	 */
	public static boolean isNetWorkWifi(Context context) {
		// The connectivity check over all interfaces runs first; only after it passes is the
		// active network's type compared with wifi.
		if (!isNetworkAvailable(context)) {
			return false;
		} else {
			ConnectivityManager conManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeInfo = conManager.getActiveNetworkInfo();
			if (activeInfo == null) {
				return false;
			}
			int networkType = activeInfo.getType();
			if (networkType == ConnectivityManager.TYPE_WIFI) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * 
	 * @Description:获取当前的网络类型
	 * @return "null" 无网络、"0" wifi、"1" 2G、"2" 3G、"3" 4G，其他为空字符串
	 */
	public static String getCurrentNetType(Context context) {
		String type = "";
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			type = "null";
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			type = "0";
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			// Mobile subtypes are grouped into 2G, 3G and 4G codes; a subtype not listed here,
			// such as HSPA, leaves the empty string.
			int subType = info.getSubtype();
			if (subType == TelephonyManager.NETWORK_TYPE_CDMA
					|| subType == TelephonyManager.NETWORK_TYPE_GPRS
					|| subType == TelephonyManager.NETWORK_TYPE_EDGE) {
				type = "1"; // 2G
			} else if (subType == TelephonyManager.NETWORK_TYPE_UMTS
					|| subType == TelephonyManager.NETWORK_TYPE_HSDPA
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_A
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_0
					|| subType == TelephonyManager.NETWORK_TYPE_EVDO_B) {
				type = "2";// 3G
			} else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
				type = "3";// 4G
			}
		}
		return type;
	}
}
