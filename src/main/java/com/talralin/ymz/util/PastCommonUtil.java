/*
 * Stores the pastList array of a server JSON bean in shared preferences as one JSON string under
 * the key pastList, and later rebuilds it into PastBean objects; getPastBeanList reads only what
 * savePasList wrote under that key.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.model.PastBean;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PastCommonUtil {

	public static final String PAST_LIST = "pastList";

	public static void savePasList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean.getList(PAST_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(PAST_LIST, jsonArray.toString());
	}

	public static List<PastBean> getPastBeanList() {
		List<PastBean> pastBeanList = new ArrayList<PastBean>();

		try {
			// With nothing stored, the empty default string fails to parse, so the catch returns
			// an empty list; a bad entry also ends parsing, keeping only the beans added before
			// it.
			JSONArray jsonArray = new JSONArray(UtilSP.get(PAST_LIST, ""));

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject ob = new JSONObject(jsonArray.getString(i));

				PastBean pastBean = new PastBean();

				// Keys are looked up in lowercase, here itemlist and name, so the stored JSON must
				// use those lowercase names.
				JSONArray jsonArrayPast = ob.getJSONArray("itemList".toLowerCase());

				List<String> listStr = new ArrayList<String>();
				for (int j = 0; j < jsonArrayPast.length(); j++) {
					listStr.add(jsonArrayPast.getString(j));
				}
				
				pastBean.setItemList(listStr);
				pastBean.setName(ob.getString("name".toLowerCase()));

				pastBeanList.add(pastBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return pastBeanList;
	}
}
