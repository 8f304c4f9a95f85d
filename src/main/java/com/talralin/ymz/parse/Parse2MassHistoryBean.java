/*
 * Converts a paged JSON response of group-sent message history into a list of MassHistoryBean
 * objects. As a side effect, it stores the response's paging values on this parser instance. It
 * reads the first element of "data", copies its paging strings into the fields, and then maps each
 * entry of that element's "result" array to one bean. The getters only reflect a response after
 * parse has reached the first "data" element.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.MassHistoryBean;
import com.talralin.ymz.util.UtilCollection;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 群发历史记录的解析
 * 
 */
public class Parse2MassHistoryBean {

	/**
	 * Paging values hold the strings read during the last parse that found a non-blank "data"
	 * list. They start empty and are not reset when a later parse finds no data, so stale values
	 * can survive such a call.
	 */
	private String pageNo = "";
	private String pageSize = "";
	private String totalCount = "";
	private String totalPages = "";

	public String getPageNo() {
		return pageNo;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}

	/**
	 * Returns an empty list when result_bean is null or "data"/"result" is blank, and null when
	 * any exception is thrown. Callers must treat null as failure and an empty list as no history.
	 */
	public List<MassHistoryBean> parse(XCJsonBean result_bean) {
		List<MassHistoryBean> list;
		try {
			list = new ArrayList<MassHistoryBean>();
			if (result_bean != null) {
				List<XCJsonBean> list1 = result_bean.getList("data");
				if (!UtilCollection.isBlank(list1)) {
					// Only the first "data" element is read; further elements are ignored.
					XCJsonBean data_bean = list1.get(0);
					setPageNo(data_bean.getString("pageNo"));
					setPageSize(data_bean.getString("pageSize"));
					setTotalCount(data_bean.getString("totalCount"));
					setTotalPages(data_bean.getString("totalPages"));

					List<XCJsonBean> list_target = data_bean
							.getList("result");
					if (!UtilCollection.isBlank(list_target)) {

						for (XCJsonBean bean : list_target) {
							MassHistoryBean massHistoryBean = new MassHistoryBean();
							massHistoryBean.setMsgId(bean.getString("id"));
							massHistoryBean.setMsgContent(bean
									.getString("content"));
							massHistoryBean.setMsgTime(bean
									.getString("createdAt"));
							massHistoryBean.setDate(bean.getString("date"));
							massHistoryBean.setDepartment(bean.getString("department"));
							massHistoryBean.setHospital(bean.getString("hospital"));
							massHistoryBean.setTitle(bean.getString("title"));
							massHistoryBean.setName(bean.getString("name"));
							massHistoryBean.setReceiveType(bean.getString("receiveType"));
							massHistoryBean.setRecipients(bean.getString("recipients"));
							
							// 患者id
							massHistoryBean.setPatientIds(bean.getString("patientIds"));
							// 分组id
							massHistoryBean.setGroupIds(bean.getString("groupIds"));
							
							// 健康教育记录
							massHistoryBean.setEduId(bean.getString("eduId"));
							massHistoryBean.setEduTitle(bean.getString("eduTitle"));
							massHistoryBean.setEduUrl(bean.getString("eduUrl"));
							
							list.add(massHistoryBean);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Discards any beans already added before the failure, so a partial result is never
			// returned.
			list = null;
		}
		return list;
	}

}
