/*
 * Caches the medicine usage options from one server JSON bean in shared preferences and rebuilds
 * them into typed beans later. saveMedicineUsageData fans out to ten list savers and also stores
 * three plain string values, each under the key it was read from, so saving and loading share the
 * same key constants. Each getter parses its stored JSON string and maps each element into a bean
 * or a string. Any error is swallowed, and the getter returns what it had parsed so far, which is
 * an empty list before anything has been saved.
 */
package com.talralin.ymz.util;

import com.talralin.ymz.model.medicine.MedicineCustomCycleUnitBean;
import com.talralin.ymz.model.medicine.MedicineCustomDataUnitBean;
import com.talralin.ymz.model.medicine.MedicineCycleBean;
import com.talralin.ymz.model.medicine.MedicineCycleUnitBean;
import com.talralin.ymz.model.medicine.MedicineDateAndMethodBean;
import com.talralin.ymz.model.medicine.MedicineDateUnitBean;
import com.talralin.ymz.model.medicine.MedicineDosageBean;
import com.talralin.ymz.util.SP.UtilSP;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MedicineUsageUtil {
	// 自定义周期单位
	public static String MEDICINE_CUSTOMCYCLEUNIT_LIST = "medicineCustomCycleUnitList";
	// 自定义用量单位
	public static String MEDICINE_CUSTOMDATAUNIT_LIST = "medicineCustomDataUnitList";
	// 按周期日期单位
	public static String MEDICINE_CYCLEDATEUNIT_LIST = "medicineCycleDateUnitList";
	// 周期
	public static String MEDICINE_CYCLE_LIST = "medicineCycleList";
	// 时间和方法
	public static String MEDICINE_DATEANDMETHOD_LIST = "medicineDateAndMethodList";
	// 用量单位
	public static String MEDICINE_DATEUNIT_LIST = "medicineDateUnitList";
	// 用法用量
	public static String MEDICINE_DOSAGE_LIST = "medicineDosageList";
	// 可选服用时间
	public static String MEDICINE_TAKEDATE_LIST = "medicineTakeDateList";
	// 可选服用方法
	public static String MEDICINE_TAKEMETHOD_LIST = "medicineTakeMethodList";
	// 剂量单位
	public static String MEDICINE_UNIT_LIST = "medicineUnitList";

	// 用法
	public static String MEDICINE_DIRECTION = "medicineDirection";
	// 服药时间
	public static String MEDICINE_EATTIME = "medicineEatTime";
	// 剂量单位
	public static String MEDICINE_UNIT = "medicineUnit";

	/**
	 * Each sub-save overwrites its stored value wholesale, so calling this again replaces all ten
	 * lists and three strings instead of merging with earlier data.
	 */
	public static void saveMedicineUsageData(XCJsonBean xcJsonBean) {

		saveMedicineCustomCycleUnitList(xcJsonBean);
		saveMedicineCustomDataUnitList(xcJsonBean);
		saveMedicineCycleDateUnitList(xcJsonBean);
		saveMedicineCycleList(xcJsonBean);
		saveMedicineDateAndMethodList(xcJsonBean);
		saveMedicineDateUnitList(xcJsonBean);
		saveMedicineDosageList(xcJsonBean);
		saveMedicineTakeDateList(xcJsonBean);
		saveMedicineTakeMethodList(xcJsonBean);
		saveMedicineUnitList(xcJsonBean);

		// The three single values are copied as strings under the same keys they have in the
		// server bean, with no parsing on the way in.
		UtilSP.put(MEDICINE_DIRECTION,
				xcJsonBean.getString(MEDICINE_DIRECTION));
		UtilSP.put(MEDICINE_EATTIME, xcJsonBean.getString(MEDICINE_EATTIME));
		UtilSP.put(MEDICINE_UNIT, xcJsonBean.getString(MEDICINE_UNIT));
	}

	/**
	 * Turns each list element into JSON and stores the whole array as one string; an empty list
	 * stores an empty JSON array, which reads back as an empty list.
	 */
	public static void saveMedicineCustomCycleUnitList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean
				.getList(MEDICINE_CUSTOMCYCLEUNIT_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(MEDICINE_CUSTOMCYCLEUNIT_LIST, jsonArray.toString());
	}

	/**
	 * Rebuilds custom cycle units by reading lowercase keys such as basenumber, so the saved JSON
	 * must use those lowercase names for the lookups to match.
	 */
	public static List<MedicineCustomCycleUnitBean> getMedicineCustomCycleUnitBeanList() {
		List<MedicineCustomCycleUnitBean> medicineCustomCycleUnitBeanList = new ArrayList<MedicineCustomCycleUnitBean>();

		try {
			// If nothing has been saved, the empty default fails to parse and the catch yields an
			// empty list.
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_CUSTOMCYCLEUNIT_LIST,
					""));

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject ob = new JSONObject(jsonArray.getString(i));

				MedicineCustomCycleUnitBean medicineCustomCycleUnitBean = new MedicineCustomCycleUnitBean();
				// String.valueOf turns any JSON value into text, so a number 7 becomes "7"; a
				// missing key makes get throw, which ends the loop and returns only the earlier
				// elements.
				medicineCustomCycleUnitBean.setBaseNumber(String.valueOf(ob
						.get("baseNumber".toLowerCase())));
				medicineCustomCycleUnitBean
						.setCustomCycleDateUnit(String.valueOf(ob
								.get("customCycleDateUnit".toLowerCase())));
				medicineCustomCycleUnitBeanList.add(medicineCustomCycleUnitBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineCustomCycleUnitBeanList;
	}

	/**
	 * Same pattern as the cycle-unit saver, applied to the custom dosage unit list.
	 */
	public static void saveMedicineCustomDataUnitList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean
				.getList(MEDICINE_CUSTOMDATAUNIT_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(MEDICINE_CUSTOMDATAUNIT_LIST, jsonArray.toString());
	}

	/**
	 * Reads the lowercase keys customdateunit, customdenominator and custommolecule for each
	 * element; all three must exist, or parsing stops at that element.
	 */
	public static List<MedicineCustomDataUnitBean> getMedicineCustomDataUnitBeanList() {
		List<MedicineCustomDataUnitBean> medicineCustomDataUnitBeanList = new ArrayList<MedicineCustomDataUnitBean>();

		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_CUSTOMDATAUNIT_LIST,
					""));

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject ob = new JSONObject(jsonArray.getString(i));

				MedicineCustomDataUnitBean medicineCustomDataUnitBean = new MedicineCustomDataUnitBean();

				medicineCustomDataUnitBean.setCustomDateUnit(String
						.valueOf(ob.get("customDateUnit".toLowerCase())));
				medicineCustomDataUnitBean.setCustomDenominator(String
						.valueOf(ob.get("customDenominator".toLowerCase())));
				medicineCustomDataUnitBean.setCustomMolecule(String.valueOf(ob
						.get("customMolecule".toLowerCase())));

				medicineCustomDataUnitBeanList.add(medicineCustomDataUnitBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineCustomDataUnitBeanList;
	}

	/**
	 * Stores the per-cycle date unit list; getMedicineCycleUnitBeanList reads it back from this
	 * same key despite its different method name.
	 */
	public static void saveMedicineCycleDateUnitList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean.getList(MEDICINE_CYCLEDATEUNIT_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(MEDICINE_CYCLEDATEUNIT_LIST, jsonArray.toString());
	}

	/**
	 * Each element needs the basenumber and cycledateunit keys; a JSON null value becomes the
	 * string "null" through String.valueOf.
	 */
	public static List<MedicineCycleUnitBean> getMedicineCycleUnitBeanList() {
		List<MedicineCycleUnitBean> medicineCycleUnitBeanList = new ArrayList<MedicineCycleUnitBean>();

		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_CYCLEDATEUNIT_LIST,
					""));

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject ob = new JSONObject(jsonArray.getString(i));

				MedicineCycleUnitBean medicineCycleUnitBean = new MedicineCycleUnitBean();
				medicineCycleUnitBean.setBaseNumber(String.valueOf(ob
						.get("baseNumber".toLowerCase())));
				medicineCycleUnitBean.setCycleDateUnit(String.valueOf(ob
						.get("cycleDateUnit".toLowerCase())));

				medicineCycleUnitBeanList.add(medicineCycleUnitBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineCycleUnitBeanList;
	}

	public static void saveMedicineCycleList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean.getList(MEDICINE_CYCLE_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(MEDICINE_CYCLE_LIST, jsonArray.toString());
	}

	/**
	 * Builds one MedicineCycleBean per stored element from cycledateunit, cyclestr and datenumber;
	 * all three values arrive as text whatever their JSON type.
	 */
	public static List<MedicineCycleBean> getMedicineCycleBeanList() {
		List<MedicineCycleBean> medicineCycleBeanList = new ArrayList<MedicineCycleBean>();

		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_CYCLE_LIST, ""));

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject ob = new JSONObject(jsonArray.getString(i));

				MedicineCycleBean medicineCycleBean = new MedicineCycleBean();
				medicineCycleBean.setCycleDateUnit(String.valueOf(ob.get("cycleDateUnit".toLowerCase())));
				medicineCycleBean.setCycleStr(String.valueOf(ob.get("cycleStr".toLowerCase())));
				medicineCycleBean.setDateNumber(String.valueOf(ob.get("dateNumber".toLowerCase())));

				medicineCycleBeanList.add(medicineCycleBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineCycleBeanList;
	}

	public static void saveMedicineDateAndMethodList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean.getList(MEDICINE_DATEANDMETHOD_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(MEDICINE_DATEANDMETHOD_LIST, jsonArray.toString());
	}

	/**
	 * Maps each stored element's takedate and takemethod values into one bean, keeping the stored
	 * order.
	 */
	public static List<MedicineDateAndMethodBean> getMedicineDateAndMethodBeanList() {
		List<MedicineDateAndMethodBean> medicineDateAndMethodBeanList = new ArrayList<MedicineDateAndMethodBean>();

		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_DATEANDMETHOD_LIST, ""));
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject ob = new JSONObject(jsonArray.getString(i));

				MedicineDateAndMethodBean medicineDateAndMethodBean = new MedicineDateAndMethodBean();
				medicineDateAndMethodBean.setTakeDate(String.valueOf(ob.get("takeDate".toLowerCase())));
				medicineDateAndMethodBean.setTakeMethod(String.valueOf(ob.get("takeMethod".toLowerCase())));
				medicineDateAndMethodBeanList.add(medicineDateAndMethodBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineDateAndMethodBeanList;
	}

	public static void saveMedicineDateUnitList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean.getList(MEDICINE_DATEUNIT_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(MEDICINE_DATEUNIT_LIST, jsonArray.toString());
	}

	/**
	 * Each dosage unit carries a dateunit plus molecule and denominator parts, all kept as text; a
	 * stored pair with molecule 1 and denominator 2 gives the bean "1" and "2".
	 */
	public static List<MedicineDateUnitBean> getMedicineDateUnitList() {
		List<MedicineDateUnitBean> medicineDateUnitBeanList = new ArrayList<MedicineDateUnitBean>();

		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_DATEUNIT_LIST, ""));

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject ob = new JSONObject(jsonArray.getString(i));
				MedicineDateUnitBean medicineDateUnitBean = new MedicineDateUnitBean();
				medicineDateUnitBean.setDateUnit(String.valueOf(ob.get("dateUnit".toLowerCase())));
				medicineDateUnitBean.setDenominator(String.valueOf(ob.get("denominator".toLowerCase())));
				medicineDateUnitBean.setMolecule(String.valueOf(ob.get("molecule".toLowerCase())));
				medicineDateUnitBeanList.add(medicineDateUnitBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineDateUnitBeanList;
	}

	public static void saveMedicineDosageList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (XCJsonBean bean : xcJsonBean.getList(MEDICINE_DOSAGE_LIST)) {
			jsonArray.put(bean.toJson());
		}
		UtilSP.put(MEDICINE_DOSAGE_LIST, jsonArray.toString());
	}

	/**
	 * Reads four lowercase keys per element, dataunit, datenumber, dosagestr and frequency; a
	 * single missing key drops that element and every later one.
	 */
	public static List<MedicineDosageBean> getMedicineDosageBeanList() {
		List<MedicineDosageBean> medicineDosageBeanList = new ArrayList<MedicineDosageBean>();

		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_DOSAGE_LIST, ""));

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject ob = new JSONObject(jsonArray.getString(i));

				MedicineDosageBean medicineDosageBean = new MedicineDosageBean();
				medicineDosageBean.setDataUnit(String.valueOf(ob.get("dataUnit".toLowerCase())));
				medicineDosageBean.setDateNumber(String.valueOf(ob.get("dateNumber".toLowerCase())));
				medicineDosageBean.setDosageStr(String.valueOf(ob.get("dosageStr".toLowerCase())));
				medicineDosageBean.setFrequency(String.valueOf(ob.get("frequency".toLowerCase())));

				medicineDosageBeanList.add(medicineDosageBean);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineDosageBeanList;
	}

	/**
	 * Unlike the bean lists, this one holds plain strings, so each string is put into the array
	 * directly rather than through toJson.
	 */
	public static void saveMedicineTakeDateList(XCJsonBean xcJsonBean) {
		JSONArray jsonArray = new JSONArray();
		for (String string : xcJsonBean.getStringList(MEDICINE_TAKEDATE_LIST)) {
			jsonArray.put(string);
		}
		UtilSP.put(MEDICINE_TAKEDATE_LIST, jsonArray.toString());
	}

	public static List<String> getMedicineTakeDateList() {

		List<String> medicineTakeDateList = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_TAKEDATE_LIST, ""));

			for (int i = 0; i < jsonArray.length(); i++) {
				// getString returns each element as text, so a stored number comes back in its
				// string form.
				String ob = jsonArray.getString(i);

				medicineTakeDateList.add(ob);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineTakeDateList;
	}

	/**
	 * Same string-list pattern as the take-date saver, applied to the selectable take methods.
	 */
	public static void saveMedicineTakeMethodList(XCJsonBean xcJsonBean) {

		JSONArray jsonArray = new JSONArray();
		for (String string : xcJsonBean.getStringList(MEDICINE_TAKEMETHOD_LIST)) {
			jsonArray.put(string);
		}
		UtilSP.put(MEDICINE_TAKEMETHOD_LIST, jsonArray.toString());
	}

	/**
	 * Returns the saved method strings in stored order, or an empty list when nothing parses.
	 */
	public static List<String> getMedicineTakeMethodList() {
		List<String> medicineTakeMethodList = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_TAKEMETHOD_LIST, ""));

			for (int i = 0; i < jsonArray.length(); i++) {

				String ob = jsonArray.getString(i);

				medicineTakeMethodList.add(ob);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineTakeMethodList;
	}

	/**
	 * Stores the dosage unit choices as a plain string array under medicineUnitList, separate from
	 * the single medicineUnit value that saveMedicineUsageData saves.
	 */
	public static void saveMedicineUnitList(XCJsonBean xcJsonBean) {

		JSONArray jsonArray = new JSONArray();
		for (String string : xcJsonBean.getStringList(MEDICINE_UNIT_LIST)) {
			jsonArray.put(string);
		}
		UtilSP.put(MEDICINE_UNIT_LIST, jsonArray.toString());
	}

	/**
	 * Reads the unit strings back; an error midway keeps only the units parsed before it.
	 */
	public static List<String> getMedicineUnitList() {
		List<String> medicineUnitList = new ArrayList<String>();
		try {
			JSONArray jsonArray = new JSONArray(UtilSP.get(MEDICINE_UNIT_LIST, ""));

			for (int i = 0; i < jsonArray.length(); i++) {

				String ob = jsonArray.getString(i);

				medicineUnitList.add(ob);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return medicineUnitList;
	}
}
