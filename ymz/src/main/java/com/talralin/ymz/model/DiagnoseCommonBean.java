/*
 * Groups diagnosis entries under one key; toString prints the key and the list.
 */
package com.talralin.ymz.model;

import java.util.List;

public class DiagnoseCommonBean {

	public String key;
	public List<DiagnoseBean> voList;

	@Override
	public String toString() {
		return "DiagnoseCommonBean{" +
				"key='" + key + '\'' +
				", voList=" + voList +
				'}';
	}
}
