/*
 * Converts the "data" array of a JSON response into a list of SQ_ExamineAModel, each holding its
 * child SQ_ExamineBModel entries read from "childs". parse2InspectModelList walks the array and
 * hands each element to parse2InspectModelA, which builds the parent and then its children in one
 * pass. Any exception during the list parse yields an empty list rather than a partial one.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.SQ_ExamineAModel;
import com.talralin.ymz.model.SQ_ExamineBModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2InspectBean {

	public List<SQ_ExamineAModel> parse2InspectModelList(XCJsonBean jsonBean){
		List<SQ_ExamineAModel> list = new ArrayList<SQ_ExamineAModel>();
		try {
			List<XCJsonBean> temps = jsonBean.getList("data");
			// Elements are added in array order, so the result keeps the server's ordering.
			for (XCJsonBean temp : temps) {
				SQ_ExamineAModel modelA = parse2InspectModelA(temp);
				list.add(modelA); // 保存A
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A fresh empty list replaces whatever was already collected, so callers get all
			// entries or none, never a truncated list.
			list = new ArrayList<SQ_ExamineAModel>();
		}
		return list;
	}
	
	/**
	 * No try/catch here, so a failure reading one element propagates to the caller; inside
	 * parse2InspectModelList that aborts the whole list.
	 */
	public SQ_ExamineAModel parse2InspectModelA(XCJsonBean jsonBean){
		SQ_ExamineAModel modelA = new SQ_ExamineAModel();
		modelA.setName(jsonBean.getString("name"));
		modelA.setImage(jsonBean.getString("uncheckImg"));
		modelA.setImageChoosed(jsonBean.getString("checkedImg"));
		modelA.setId(jsonBean.getString("id"));
		modelA.setState(jsonBean.getString("state"));
		List<SQ_ExamineBModel> modelBList = new ArrayList<SQ_ExamineBModel>();
		List<XCJsonBean> temps = jsonBean.getList("childs");
		for (XCJsonBean temp : temps) {
			SQ_ExamineBModel modelB = new SQ_ExamineBModel();
			modelB.setName(temp.getString("name"));
			// The parent link comes from each child's own "parentId" field, not from the id of the
			// modelA being built.
			modelB.setParentId(temp.getString("parentId"));
			modelB.setId(temp.getString("id"));
			modelB.setState(temp.getString("state"));
			modelBList.add(modelB); // 保存B
		}
		modelA.setListB(modelBList);
		return modelA;
	}
}
