/*
 * Holds one page of medical-record list data plus the paging values returned with it, and turns a
 * JSON response into that shape. parseJson takes the first entry of the response's "data" list,
 * copies its paging strings onto the target model, then converts each entry of its "result" list
 * into an SX_MedicalRecordsInfo with its pictures. Records accumulate in the list held by the
 * instance parseJson is called on: a refresh clears it, a later page appends to it, and that same
 * list is then set on the target, so both share one list. Each record is flagged as starting a new
 * month or not by comparing its month with the record before it, including the last record of an
 * earlier page.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.Picture;
import com.talralin.ymz.model.SX_MedicalRecordsInfo;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 解析病历json串
 */
public class Parse2MedicalRecordsModel implements Serializable {
	/**
	 * 病历信息 实体类
	 */
	private List<SX_MedicalRecordsInfo> sx_medicalRecordsInfos = new ArrayList<SX_MedicalRecordsInfo>();
	/**
	 * 页码
	 */
	private String pageNo ="";
	/**
	 * 页的大小
	 */
	private String pageSize ="";
	/**
	 * Sort field and direction strings copied as-is from the response keys "orderBy" and "order";
	 * nothing in this class reads them.
	 */
	private String orderBy ="";
	private String order ="";
	/**
	 * 总数
	 */
	private String totalCount ="";
	/**
	 * Copied as-is from the "first" and "orderBySetted" response keys and stored with no
	 * interpretation here.
	 */
	private String first ="";
	private String orderBySetted ="";
	/**
	 * 总页数
	 */
	private String totalPages ="";
	/**
	 * 是否有下一页 1是true、0 否false
	 */
	private String hasNext ="";
	/**
	 * 下一页 的页码
	 */
	private String nextPage ="";
	/**
	 * 是否有上一页 1是true、0 否false
	 */
	private String hasPre ="";
	/**
	 * 上一页 的页码
	 */
	private String prePage ="";
	/**
	 * Returns the live list, the same one parseJson clears or appends to, so changes made by the
	 * caller carry into later parses.
	 */
	public List<SX_MedicalRecordsInfo> getSx_medicalRecordsInfos() {
		return sx_medicalRecordsInfos;
	}

	/**
	 * Replaces the list reference; later parseJson calls on this instance clear or append to
	 * whatever list is set here.
	 */
	public void setSx_medicalRecordsInfos(
			List<SX_MedicalRecordsInfo> sx_medicalRecordsInfos) {
		this.sx_medicalRecordsInfos = sx_medicalRecordsInfos;
	}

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

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getOrder() {
		return order;
	}

	public void setOrder(String order) {
		this.order = order;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getOrderBySetted() {
		return orderBySetted;
	}

	public void setOrderBySetted(String orderBySetted) {
		this.orderBySetted = orderBySetted;
	}

	public String getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(String totalPages) {
		this.totalPages = totalPages;
	}

	public String getHasNext() {
		return hasNext;
	}

	public void setHasNext(String hasNext) {
		this.hasNext = hasNext;
	}

	public String getNextPage() {
		return nextPage;
	}

	public void setNextPage(String nextPage) {
		this.nextPage = nextPage;
	}

	public String getHasPre() {
		return hasPre;
	}

	public void setHasPre(String hasPre) {
		this.hasPre = hasPre;
	}

	public String getPrePage() {
		return prePage;
	}

	public void setPrePage(String prePage) {
		this.prePage = prePage;
	}


        /**
         * Fills parse2MedicalRecordsModel from respStr; isRefreshHead true starts the record list
         * afresh, false appends the new page after the records already held. Any exception thrown
         * while reading is caught and printed; paging values and records set before it stay, and
         * the list is not set on the target.
         */
        public void parseJson(XCJsonBean respStr, Parse2MedicalRecordsModel parse2MedicalRecordsModel, boolean isRefreshHead) {
            try {
			// Only the first element of "data" is read; an empty list throws here, and the catch
			// ends the parse with nothing changed.
			XCJsonBean m_i = (XCJsonBean) respStr.getList("data").get(0);
			// A null target is replaced by a fresh instance that exists only within this call.
			if (parse2MedicalRecordsModel==null) {
				parse2MedicalRecordsModel = new Parse2MedicalRecordsModel();
			}
                    parse2MedicalRecordsModel.setPageNo(m_i.getString("pageNo"));
                    parse2MedicalRecordsModel.setPageSize(m_i.getString("pageSize"));
                    parse2MedicalRecordsModel.setOrderBy(m_i.getString("orderBy"));
                    parse2MedicalRecordsModel.setOrder(m_i.getString("order"));
                    parse2MedicalRecordsModel.setTotalCount(m_i.getString("totalCount"));
                    parse2MedicalRecordsModel.setFirst(m_i.getString("first"));
                    parse2MedicalRecordsModel.setOrderBySetted(m_i.getString("orderBySetted"));
                    parse2MedicalRecordsModel.setTotalPages(m_i.getString("totalPages"));
                    parse2MedicalRecordsModel.setHasNext(m_i.getString("hasNext"));
                    parse2MedicalRecordsModel.setNextPage(m_i.getString("nextPage"));
                    parse2MedicalRecordsModel.setHasPre(m_i.getString("hasPre"));
                    parse2MedicalRecordsModel.setPrePage(m_i.getString("prePage"));
                List<XCJsonBean> result = m_i.getList("result");
                // This works on this instance's own list, not the target's: with isRefreshHead the
                // old records are dropped, otherwise they are kept so the new page lands after
                // them.
                if (isRefreshHead) {
                    if (sx_medicalRecordsInfos==null) {
                        sx_medicalRecordsInfos = new ArrayList<>();
                    }else{
                        sx_medicalRecordsInfos.clear();
                    }
                }else{
                    if (sx_medicalRecordsInfos==null) {
                        sx_medicalRecordsInfos = new ArrayList<>();
                    }
                }
                    for (int ii = 0; ii < result.size(); ii++) {
                        SX_MedicalRecordsInfo sx_info = new SX_MedicalRecordsInfo();
                        sx_info.setId(result.get(ii).getString("id"));
                        sx_info.setPatientId(result.get(ii).getString("patientId"));
                        /**
                         * doctor 与 doctorId 好像 重复了
                         */
                        sx_info.setDoctor(result.get(ii).getString("doctorId"));
                        sx_info.setRecord_content(result.get(ii).getString("recordContent"));
                        sx_info.setHostital(result.get(ii).getString("hospital"));
                        sx_info.setDepartment(result.get(ii).getString("department"));
                        // Runs after the doctorId call above, so the doctorName value is the one
                        // kept.
                        sx_info.setDoctor(result.get(ii).getString("doctorName"));
                        String[] date = result.get(ii).getString("createdAt").split("-");
                        // The first record of a refresh always starts a new month, since nothing
                        // precedes it.
                        if (ii==0) {
                            if (isRefreshHead) {
                                sx_info.setNewMonth(true);
                            }else {
                                // Appending needs at least one existing record: on an empty list
                                // get(-1) throws and the catch ends parsing. The stored label has
                                // the form Y年M月, built further down.
                                String pre_month = sx_medicalRecordsInfos.get(sx_medicalRecordsInfos.size() - 1).getYear_and_month();
                                // Splitting Y年M月 on 年 gives [Y, M月]; splitting M月 on 月 gives [M]
                                // alone, because String.split drops the trailing empty string,
                                // hence the length 1 check.
                                String[] pre_months = pre_month.split("年");
                                String[] _pre_month = null;
                                if (pre_months.length==2) {
                                    _pre_month = pre_months[1].split("月");
                                }
                                if (_pre_month!=null&&_pre_month.length==1) {
                                    if (date.length == 3) {
                                        // Equal month text continues the previous group, while a
                                        // different one opens a new group; when either label or
                                        // date is malformed, setNewMonth is not called at all.
                                        if (_pre_month[0].equals(date[1])) {
                                            sx_info.setNewMonth(false);
                                        } else {
                                            sx_info.setNewMonth(true);
                                        }
                                    }
                                }
                            }
                        }else{
                            int i = ii-1;
                            if (i>=0) {
                                // Later records compare with the previous entry of this same page,
                                // again by the month part only.
                                String[] old_date = result.get(ii-1).getString("createdAt").split("-");
                                if (date.length == 3&&old_date.length==3) {
                                    if (date[1].equals(old_date[1])) {
                                        sx_info.setNewMonth(false);
                                    } else {
                                        sx_info.setNewMonth(true);
                                    }
                                }
                            }
                        }
                        // With a three-part date such as parts A, B and C, the record gets the
                        // label A年B月 and the day C日; the next page's first record is compared
                        // against this label.
                        if (date.length==3) {
                            sx_info.setYear_and_month(date[0] + "年" + date[1] + "月");
                            sx_info.setDay(date[2] + "日");
                        }
                        sx_info.setTime(result.get(ii).getString("createdTimeShort"));
                        // Every record gets a list, empty when the "pictures" array has no
                        // entries, holding one Picture per entry with its picUuid and url.
                        List<XCJsonBean> picture_a = result.get(ii).getList("pictures");
                        List<Picture> pics = new ArrayList<Picture>();
                        if (picture_a.size() > 0) {
                            for (XCJsonBean j : picture_a) {
                                Picture picture = new Picture();
                                picture.setPicUuid(j.getString("picUuid"));
                                picture.setUrl(j.getString("url"));
                                pics.add(picture);
                            }
                        }
                        sx_info.setPictures(pics);
                        sx_info.setSource(result.get(ii).getString("source"));
                        sx_info.setUuid(result.get(ii).getString("uuid"));
                        sx_info.setRecommandId(result.get(ii).getString("recommandId"));
                        sx_medicalRecordsInfos.add(sx_info);
                    }
                    // Hands the shared list to the target; it is the same object this instance
                    // holds, not a copy, and this step is skipped when an exception occurred
                    // above.
                    parse2MedicalRecordsModel.setSx_medicalRecordsInfos(sx_medicalRecordsInfos);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
}
