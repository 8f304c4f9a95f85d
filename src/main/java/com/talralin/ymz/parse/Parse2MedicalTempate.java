/*
 * Fills MedicalTemplateBean objects from JSON, either one at a time or by appending one bean per
 * source object to a caller-supplied list.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.MedicalTemplateBean;
import com.sytetix.android.fw.general.application.XCApplication;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

/**
 * 病历模板的数据解析
 * 
 */
public class Parse2MedicalTempate {

	/**
	 * Fields are set in order, so if a read throws, the fields set before it stay filled. The
	 * exception is printed and a debug toast is shown instead of being rethrown.
	 */
	public void parse(MedicalTemplateBean medicalTemplateBean, XCJsonBean xcJsonBean) {
		try {
			
			medicalTemplateBean.setType(xcJsonBean.getInt("type"));
			medicalTemplateBean.setName(xcJsonBean.getString("name"));
			medicalTemplateBean.setInstitutions(xcJsonBean.getString("institutions"));
			medicalTemplateBean.setId(xcJsonBean.getInt("id"));

		} catch (Exception e) {
			e.printStackTrace();
			XCApplication.base_log.debugShortToast("数据解析异常");
		}
	}

	/**
	 * 解析病历模板列表
	 * @param list 解析结果存放的列表
	 * @param xcJsonBeans 模板数据源
	 */
	public void parseMedicalTemplateList(List<MedicalTemplateBean> list, List<XCJsonBean> xcJsonBeans ){

		// Appends to the caller's list without clearing it. A bean is added even if its parse
		// failed, and a null xcJsonBeans is not guarded.
		for (XCJsonBean xcJsonBean : xcJsonBeans) {
			MedicalTemplateBean medicalTemplateBean = new MedicalTemplateBean();
			parse(medicalTemplateBean,xcJsonBean);
			list.add(medicalTemplateBean);
		}

	}

}
