/*
 * Turns patient JSON into CheckPatientBean objects, either as one flat list (parseJsonToGroup) or
 * as letter-keyed groups (parseJsonToAll). Each constructor sets only the lists its matching
 * method needs, and the other fields stay null. The lists passed in are the caller's own
 * references, so parsed patients are appended directly into the caller's collections. Every parsed
 * patient starts unchecked.
 */
package com.talralin.ymz.parse;

import android.text.TextUtils;

import com.talralin.ymz.model.CheckPatientBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2GroupsPatientBean extends Parse2Bean {
	/**
	 * 患者信息集合
	 */
	private List<CheckPatientBean> mPatientBeanList;
	private List<List<CheckPatientBean>> mCheckPatientBeanList;
	private List<String> mLetterList;

	/**
	 * Only this constructor sets mPatientBeanList, so only instances built with it can be filled
	 * by parseJsonToGroup.
	 */
	public Parse2GroupsPatientBean(List<CheckPatientBean> mPatientBeanList) {
		if (null != mPatientBeanList) {
			this.mPatientBeanList = mPatientBeanList;
		} else {
			this.mPatientBeanList = new ArrayList<CheckPatientBean>();
		}
	}

	/**
	 * The two lists are kept index-aligned: mLetterList.get(i) is the key for the patient group at
	 * mCheckPatientBeanList.get(i). Only this constructor sets them, so parseJsonToAll needs an
	 * instance built this way.
	 */
	public Parse2GroupsPatientBean(
			List<List<CheckPatientBean>> mCheckPatientBeanList,
			List<String> mLetterList) {
		if (null != mCheckPatientBeanList) {
			this.mCheckPatientBeanList = mCheckPatientBeanList;
		} else {
			this.mCheckPatientBeanList = new ArrayList<List<CheckPatientBean>>();
		}
		if (null != mLetterList) {
			this.mLetterList = mLetterList;
		} else {
			this.mLetterList = new ArrayList<String>();
		}
	}

	/**
	 * Intentionally does nothing; callers use parseJsonToGroup or parseJsonToAll.
	 */
	@Override
	public void parseJson(XCJsonBean respStr) {
	}

	/**
	 * Appends to the existing list without clearing it, so calling this twice adds the same
	 * patients twice.
	 */
	public void parseJsonToGroup(XCJsonBean respStr) {
		if (null != respStr) {
			try {
				List<XCJsonBean> result_list = respStr.getList("data");
				if (result_list != null && result_list.size() > 0) {
					for (int i = 0; i < result_list.size(); i++) {
						CheckPatientBean checkPatientBean = new CheckPatientBean();
						checkPatientBean.setPatientId(result_list.get(i)
								.getString("patientId"));
						checkPatientBean.setPatientName(result_list.get(i)
								.getString("name"));
						checkPatientBean.setPayAmount(result_list.get(i)
								.getString("consultCost"));
						checkPatientBean.setCheck(false);
						checkPatientBean.setPatientAge(result_list.get(i)
								.getString("age"));
						checkPatientBean.setPatientGender(result_list.get(i)
								.getString("gender"));
						checkPatientBean.setPatientImgHead(result_list.get(i)
								.getString("headUrl"));
						mPatientBeanList.add(checkPatientBean);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the number of patients appended across all groups. For example, groups of 3 and 2
	 * patients return 5.
	 */
	public int parseJsonToAll(XCJsonBean respStr) {
		int num = 0;
		if (null != respStr) {
			try {
				List<XCJsonBean> result_list = respStr.getList("data");
				if (result_list != null && result_list.size() > 0) {
					for (int i = 0; i < result_list.size(); i++) {
						String key = result_list.get(i).getString("key");
						List<XCJsonBean> patients = result_list.get(i)
								.getList("voList");
						// A group is skipped entirely when its key is empty or it has no patients,
						// so no letter is added without a matching group.
						if (!TextUtils.isEmpty(key) && patients != null
								&& patients.size() > 0) {
							mLetterList.add(key);
							List<CheckPatientBean> checkPatientBeanList = new ArrayList<CheckPatientBean>();
							for (int j = 0; j < patients.size(); j++) {
								CheckPatientBean checkPatientBean = new CheckPatientBean();
								checkPatientBean.setPatientId(patients.get(j)
										.getString("id"));
								// 判断备注名
								if (TextUtils.isEmpty(patients.get(j)
										.getString("remarkName"))) {
									checkPatientBean.setPatientName(patients
											.get(j).getString("name"));
								} else {
									checkPatientBean.setPatientName(patients
											.get(j).getString("remarkName"));
								}
								checkPatientBean.setPayAmount(patients.get(j)
										.getString("consultCost"));
								checkPatientBean.setCheck(false);
								checkPatientBean.setPatientAge(patients.get(j)
										.getString("age"));
								checkPatientBean.setPatientLetter(patients
										.get(j).getString("abcKey"));
								checkPatientBean.setPatientGender(patients
										.get(j).getString("gender"));
								checkPatientBean.setPatientImgHead(patients
										.get(j).getString("patientIcon"));
								checkPatientBeanList.add(checkPatientBean);
								num++;
							}
							mCheckPatientBeanList.add(checkPatientBeanList);
						}
					}
				}
			} catch (Exception e) {
				// After an exception, num still counts the patients parsed before the failure.
				e.printStackTrace();
			}
		}
		return num;
	}
}
