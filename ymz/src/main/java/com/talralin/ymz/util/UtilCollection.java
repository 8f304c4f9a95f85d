/*
 * Null-safe emptiness checks: a null list or map and one of size zero both count as blank.
 */
package com.talralin.ymz.util;

import java.util.List;
import java.util.Map;

public class UtilCollection {

	/**
	 * 用于判断集合是否为空
	 */
	public static boolean isBlank(List list) {

		return list == null || list.size() == 0;
	}

	/**
	 * 用于判断map是否为空
	 */
	public static boolean isBlank(Map map) {

		return map == null || map.size() == 0;
	}
}
