/*
 * Strips null entries from a list in place, or returns a new empty list for null input.
 */
package com.sytetix.android.fw.general.util;

import java.util.ArrayList;
import java.util.List;

public class ListUtil {

	public static <E> List<E> filterNullElements(List<E> list) {

		if (list == null) {
			list = new ArrayList<E>();
		} else {
			List<E> nullList = new ArrayList<E>();
			nullList.add(null);
			list.removeAll(nullList);
		}
		return list;
	}
}
