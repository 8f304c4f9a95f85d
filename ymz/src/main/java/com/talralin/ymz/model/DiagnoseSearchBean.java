/*
 * Holds one page of diagnosis search results with paging data such as page number, size, totals
 * and next or previous flags. All fields are boxed types with no initial values, so any may be
 * null and unboxing one throws; toString prints every field.
 */
package com.talralin.ymz.model;

import java.util.List;

public class DiagnoseSearchBean {

	public Integer first;
	public Boolean hasNext;
	public Boolean hasPre;
	public Integer nextPage;
	public String order;
	public String orderBy;
	public Boolean orderBySetted;
	public Integer pageNo;
	public Integer pageSize;
	public Integer prePage;
	public List<DiagnoseBean> result;
	public Integer totalCount;
	public Integer totalPages;

	@Override
	public String toString() {
		return "DiagnoseSearchBean{" +
				"first=" + first +
				", hasNext=" + hasNext +
				", hasPre=" + hasPre +
				", nextPage=" + nextPage +
				", order='" + order + '\'' +
				", orderBy='" + orderBy + '\'' +
				", orderBySetted=" + orderBySetted +
				", pageNo=" + pageNo +
				", pageSize=" + pageSize +
				", prePage=" + prePage +
				", result=" + result +
				", totalCount=" + totalCount +
				", totalPages=" + totalPages +
				'}';
	}
}
