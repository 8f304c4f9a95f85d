/*
 * Reads the doctor's home-page profile from the first element of "data". It copies the values onto
 * the given HomeBaseInfoBean and also saves most of them locally through UtilSP and
 * GlobalConfigSP. It then rebuilds the banner and layer lists on that bean. saveLateTitle keeps
 * the stored latest notice only if it is at least as new as the incoming one. Parse failures are
 * printed and shown as a short debug toast instead of being thrown.
 */
package com.talralin.ymz.parse;

import android.text.TextUtils;

import com.talralin.ymz.model.BannerInfoBean_V2;
import com.talralin.ymz.model.HomeBaseInfoBean;
import com.talralin.ymz.model.SystemMessageBean;
import com.talralin.ymz.util.SP.GlobalConfigSP;
import com.talralin.ymz.util.SP.UtilSP;
import com.talralin.ymz.util.SystemMessageUtil;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.List;

import org.json.JSONObject;

public class Parse2HomeInfoBean {

	public static void parse(XCJsonBean result_bean,
			HomeBaseInfoBean homeBaseInfoBean) {

		try {
			List<XCJsonBean> jsonBeans = result_bean.getList("data");

			// When "data" is empty, neither the bean nor the stored preferences change.
			if (jsonBeans.size() > 0) {
				XCJsonBean tempObj = jsonBeans.get(0);

				String doctorId = tempObj.getString("doctorId");
				String doctorName = tempObj.getString("name");
				String departmentId = tempObj.getString("departmentId");
				String headUrl = tempObj.getString("headerImageUrl");
				String auditStatus = tempObj.getString("status");
				String doctorStatus = tempObj.getString("recordStatus");
				String recomTrialTimes = tempObj.getString("recomTrialTimes");
				String showGoodsCommission = tempObj
						.getString("showGoodsCommission");
				String showCommission = tempObj.getString("showCommission");
				String recomSafe = tempObj.getString("recomSafe");
				String applyingPoint = tempObj.getString("applyingPoint");
				String commentCount = tempObj.getString("commentCount");
				String isPublic = tempObj.getString("ispublic");
				String lastCertificationPhone = tempObj
						.getString("lastCertificationPhone");
				String examine = tempObj.getString("examine");
				String recordRecom = tempObj.getString("recordRecom");
				String requiredFlag = tempObj.getString("requiredFlag");
				String departmentName = tempObj.getString("departmentName");
				String firstDepartmentName = tempObj
						.getString("firstDepartmentName");
				String hospitalName = tempObj.getString("hospitalName");

				XCJsonBean lateTitle = tempObj.getModel("lateTitle");
				// saveLateTitle catches its own exceptions, so a bad lateTitle does not stop the
				// remaining fields from being applied.
				saveLateTitle(lateTitle);

				homeBaseInfoBean.setDoctorId(doctorId);
				homeBaseInfoBean.setDoctorName(doctorName);
				homeBaseInfoBean.setDepartmentId(departmentId);
				homeBaseInfoBean.setHeaderImageUrl(headUrl);
				homeBaseInfoBean.setAuditStatus(auditStatus);
				homeBaseInfoBean.setRecomTrialTimes(recomTrialTimes);
				homeBaseInfoBean.setShowGoodsCommission(showGoodsCommission);
				homeBaseInfoBean.setApplyingPoint(applyingPoint);
				homeBaseInfoBean.setCommentCount(commentCount);
				homeBaseInfoBean.setIsPublic(isPublic);

				/**
				 * 备份保存一份本地
				 */
				if (!TextUtils.isEmpty(headUrl)) {
					UtilSP.putUserHeader(headUrl);
				}
				UtilSP.setUserName(doctorName);
				UtilSP.setDepartmentId(departmentId);
				UtilSP.setAuthStatus(auditStatus);
				// Some values, such as doctorStatus, showCommission, recomSafe,
				// lastCertificationPhone, examine and requiredFlag, are only saved locally and
				// never set on homeBaseInfoBean.
				UtilSP.setDoctorStatus(doctorStatus);
				UtilSP.putLinkMedicineSuccessTimes(recomTrialTimes);
				UtilSP.setShowGoodsCommission(showGoodsCommission);
				UtilSP.setShowCommission(showCommission);//是否显示提成、盈利
				UtilSP.putDoctorSunshine(isPublic);
				UtilSP.setLastCertificationPhone(lastCertificationPhone);
				UtilSP.setExamine(examine);
				UtilSP.setRecordRecom(recordRecom);
				UtilSP.setDepartmentName(departmentName);
				UtilSP.setFirstDepartmentName(firstDepartmentName);
				UtilSP.setHospitalName(hospitalName);
				UtilSP.setCommentCount(commentCount);
				UtilSP.setRecomSafe(recomSafe);
				GlobalConfigSP.setRequiredFlag(requiredFlag);
				
				List<XCJsonBean> banner = tempObj.getList("banner");
				// The existing banner list is cleared in place before refilling, so the bean
				// reflects only this response.
				homeBaseInfoBean.getBannerArrayList().clear();
				for (int i = 0; i < banner.size(); i++) {
					XCJsonBean temp = banner.get(i);
					BannerInfoBean_V2 bannerInfoBeanObj = new BannerInfoBean_V2();
					bannerInfoBeanObj.setImageUrl(temp.getString("imageUrl"));
					bannerInfoBeanObj.setTargetUrl(temp.getString("targetUrl"));
					bannerInfoBeanObj.setVersionCode(temp
							.getString("versionCode"));
					// Entries without an image URL are dropped. For example, three banners with
					// one empty imageUrl leave two in the list.
					if (!TextUtils.isEmpty(bannerInfoBeanObj.getImageUrl()))
						homeBaseInfoBean.getBannerArrayList().add(
								bannerInfoBeanObj);
				}
				
				List<XCJsonBean> layer = tempObj.getList("layer");
				// Layer entries follow the same clear-then-refill and empty-image filtering rules
				// as banners.
				homeBaseInfoBean.getLayerArrayList().clear();
				for (int i = 0; i < layer.size(); i++) {
					XCJsonBean temp = layer.get(i);
					BannerInfoBean_V2 layerInfoBeanObj = new BannerInfoBean_V2();
					layerInfoBeanObj.setImageUrl(temp.getString("imageUrl"));
					layerInfoBeanObj.setTargetUrl(temp.getString("targetUrl"));
					layerInfoBeanObj.setVersionCode(temp
							.getString("versionCode"));
					if (!TextUtils.isEmpty(layerInfoBeanObj.getImageUrl()))
						homeBaseInfoBean.getLayerArrayList().add(
								layerInfoBeanObj);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			XCApplication.base_log.debugShortToast("Parse2HomeInfoBean 解析异常了");
		}
	}

	private static void saveLateTitle(XCJsonBean lateTitle) {
		try {
			// The six fields are copied into a new JSON object, and its string form is what is
			// saved when the incoming notice is newer.
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("name", lateTitle.getString("name"));
			jsonObject.put("linkurl", lateTitle.getString("linkurl"));
			jsonObject.put("logo", lateTitle.getString("logo"));
			jsonObject.put("noticetype", lateTitle.getString("noticetype"));
			jsonObject.put("title", lateTitle.getString("title"));
			jsonObject.put("sendtime", lateTitle.getString("sendtime"));

			SystemMessageBean systemMessageBean = SystemMessageUtil
					.getSystemMessageBean(UtilSP.getLateTitle());
			// The incoming notice replaces the stored one when nothing is stored or its sendtime
			// is strictly greater. For example, stored 100 and incoming 200 replaces it, while
			// equal times keep the stored notice.
			if (systemMessageBean == null
					|| UtilString.toLong(systemMessageBean.getSendTime()) < UtilString
							.toLong(lateTitle.getString("sendtime"))) {
				UtilSP.setLateTitle(jsonObject.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			XCApplication.base_log.debugShortToast("Parse2HomeInfoBean 解析异常了");
		}
	}
}
