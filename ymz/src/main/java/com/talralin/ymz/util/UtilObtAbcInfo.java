/*
 * Caches each patient's avatar, name and remark name from the stored contact list JSON in three
 * static maps keyed by patient id. Each getter calls update first, and update reparses only when
 * the MD5 of the stored list differs from the one last parsed.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.model.XC_PatientAbcBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonParse;
import com.sytetix.android.fw.general.util.UtilMd5;
import com.sytetix.android.fw.general.util.UtilString;

import java.util.HashMap;
import java.util.List;

/** 从缓存的联系人列表中查找患者信息 */
public class UtilObtAbcInfo {

	/** 联系人列表的MD5值 */
	public static String patientsAbcOldMD5;

	/** 头像 */
	public static HashMap<String, String> headUrls = new HashMap<String, String>();
	/** 姓名 */
	public static HashMap<String, String> patientNames = new HashMap<String, String>();
	/** 备注名 */
	public static HashMap<String, String> remarkNames = new HashMap<String, String>();

	/**
	 * 根据患者的patientId查找患者的头像
	 * @param id 患者id
	 * @return
	 */
	public static String getPatientHeadUrl(String id) {
		// A blank id returns "" without touching the cache, while an id missing from the map
		// returns null.
		if (UtilString.isBlank(id)) {
			return "";
		}
		update();
		return headUrls.get(id);
	}

	/**
	 * 根据患者的patientId查找患者的备注姓名
	 * @param id 患者id
	 * @return
	 */
	public static String getPatientRemarkName(String id) {
		if (UtilString.isBlank(id)) {
			return "";
		}
		update();
		return remarkNames.get(id);
	}

	/**
	 * 根据患者的patientId查找患者的名字
	 * @param id 患者id
	 * @return
	 */
	public static String getPatientsName(String id) {
		if (UtilString.isBlank(id)) {
			return "";
		}
		update();
		return patientNames.get(id);
	}

	/** 联系人列表有变化时重新解析缓存 */
	public static void update() {
		// 先看是否重复了
		String abcInfo = UtilSP.getContactsList();
		String abcInfoMD5 = UtilMd5.MD5Encode(abcInfo);
		// A reparse happens when no hash is recorded yet or when the stored list's hash has
		// changed.
		if (UtilString.isBlank(patientsAbcOldMD5)
				|| !patientsAbcOldMD5.equals(abcInfoMD5)) {

			// A blank stored list leaves both the hash and the maps as they were, so old entries
			// keep being served.
			if (!UtilString.isBlank(abcInfo)) {
				patientsAbcOldMD5 = abcInfoMD5;

				XCJsonBean bean = XCJsonParse.getJsonParseData(abcInfo);

				if (bean != null) {
					XC_PatientAbcBean abcBean = new XC_PatientAbcBean();

					// The JSON holds data, a list of groups, and each group has a voList of
					// patient entries.
					List<XCJsonBean> data = bean.getList(abcBean.data);
					if (data != null && data.size() > 0) {
						for (XCJsonBean item : data) {
							List<XCJsonBean> vo = item.getList(abcBean.voList);
							if (vo != null && vo.size() > 0) {
								for (XCJsonBean model : vo) {
									// 关联的id
									String id = model.getString(abcBean.id);
									// 备注名
									String remarkName = model
											.getString(abcBean.remarkName);
									/** 姓名 */
									String name = model.getString(abcBean.name);
									/** 头像 */
									String patientIcon = model
											.getString(abcBean.patientIcon);

									// Entries are overwritten per id, but ids that disappear from
									// the list are never removed from the maps.
									headUrls.put(id, patientIcon);
									remarkNames.put(id, remarkName);
									patientNames.put(id, name);
								}
							}

						}
					}
				}

			}
		}

	}
}
