/*
 * Wraps grouped diagnoses with three tip strings. The constructor starts the tips and the list
 * empty, so none of them is null.
 */
package com.talralin.ymz.model;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseCommonBeanData {

	public DiagnoseCommonBeanData() {
		list = new ArrayList<>();
		diagnoseDeleteTip = "";
		objectionPopupTip = "";
		standard = "";
	}

	public String diagnoseDeleteTip;

	public String objectionPopupTip;

	public String standard;

	public List<DiagnoseCommonBean> list;
}
