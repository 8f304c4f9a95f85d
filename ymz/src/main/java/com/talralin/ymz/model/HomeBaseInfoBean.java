/*
 * Carries the doctor's home screen details, audit status, counts and two banner lists. The
 * constructor sets every string to empty except auditStatus "0", showGoodsCommission "0" and
 * isPublic "1", and both lists to empty ArrayLists. Two getters rewrite their own field when it is
 * blank, so reading can change stored state.
 */
package com.talralin.ymz.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeBaseInfoBean implements Serializable {

	private String doctorId ;

	private String doctorName ;

	private String departmentId ;

	private String headerImageUrl;

	private String auditStatus ;  //状态
	private String recomTrialTimes ;//推荐末梢人数
	private String applyingPoint ; //申请中佣金积分
	private String commentCount ; //评论个数

	private String showGoodsCommission = "0";//是否显示商品价和返现佣金开关
	private String isPublic = "1";//是否对外显示

	private ArrayList<BannerInfoBean_V2> bannerArrayList ;
	private ArrayList<BannerInfoBean_V2> layerArrayList ;

	public HomeBaseInfoBean() {
		doctorId = "";
		doctorName = "";
		departmentId = "";
		headerImageUrl = "";
		auditStatus = "0";
		recomTrialTimes = "";
		applyingPoint = "";
		commentCount = "";
		showGoodsCommission = "0";
		this.isPublic = "1";
		bannerArrayList = new ArrayList<>();
		layerArrayList = new ArrayList<>();
	}

	public String getDepartmentId() {
		return departmentId;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public ArrayList<BannerInfoBean_V2> getLayerArrayList() {
		return layerArrayList;
	}

	public void setLayerArrayList(ArrayList<BannerInfoBean_V2> layerArrayList) {
		// Stores the passed list itself, so null is accepted and later changes by the caller show
		// here. setBannerArrayList works the same way.
		this.layerArrayList = layerArrayList;
	}

	public String getShowGoodsCommission() {
		return showGoodsCommission;
	}

	public void setShowGoodsCommission(String showGoodsCommission) {
		this.showGoodsCommission = showGoodsCommission;
	}

	public String getRecomTrialTimes() {
		return recomTrialTimes;
	}

	public String getApplyingPoint() {
		// Null, empty or whitespace-only values are replaced by "0" and saved back to the field,
		// so after " " is read once the field holds "0". A non-blank value such as " 12 " is
		// returned untrimmed.
		if(this.applyingPoint == null || this.applyingPoint.trim().length() == 0) this.applyingPoint = "0";
		return applyingPoint;
	}

	public void setApplyingPoint(String applyingPoint) {
		this.applyingPoint = applyingPoint;
	}

	public String getCommentCount() {
		// Same rule as getApplyingPoint: null or blank becomes "0" and is stored, so anything
		// reading the field afterwards sees "0" rather than "".
		if(this.commentCount == null || this.commentCount.trim().length() == 0) this.commentCount = "0";
		return commentCount;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setRecomTrialTimes(String recomTrialTimes) {
		this.recomTrialTimes = recomTrialTimes;
	}

	public String getDoctorId() {
		return doctorId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}


	public String getHeaderImageUrl() {
		return headerImageUrl;
	}

	public void setHeaderImageUrl(String headerImageUrl) {
		this.headerImageUrl = headerImageUrl;
	}

	public String getAuditStatus() {
		return auditStatus;
	}

	public void setAuditStatus(String auditStatus) {
		this.auditStatus = auditStatus;
	}

	public ArrayList<BannerInfoBean_V2> getBannerArrayList() {
		return bannerArrayList;
	}

	public void setBannerArrayList(
			ArrayList<BannerInfoBean_V2> bannerArrayList) {
		this.bannerArrayList = bannerArrayList;
	}

	public String getIsPublic() {
		return isPublic;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}
}
