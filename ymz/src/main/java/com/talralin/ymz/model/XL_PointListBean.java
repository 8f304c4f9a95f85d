package com.talralin.ymz.model;

public class XL_PointListBean {
	/**
	 * JSON key names; from pageNo to type they mix paging keys and point record keys.
	 */
	public String code = "code";
	public String msg = "msg";
	public String data = "data";
	public String pageNo = "pageNo";//当前页
	public String pageSize = "pageSize";//每页总数
	public String orderBy = "orderBy";//排序字段名
	public String order = "order";//排序类型
	public String result = "result";//总记录数
	public String list = "list";//List对象
	public String id = "id";//记录编号
	public String pointLog = "pointLog";//积分日志Bean
	public String integralNum = "integralNum";//积分记录数量（个数）
	public String createTime = "createTime";//生成时间
	/**
	 * Values: 0 pending review, 1 paid, 2 refunded.
	 */
	public String status = "status";//提现状态  0:待审核  1:已打款   2:已退款
	public String remark = "remark";//备注
	public String stage = "stage";//期数
	public String totalCount = "totalCount";//获取总数
	public String orderBySetted = "orderBySetted";//是否设定排序属性
	public String hasNext = "hasNext";//是否有下一页
	public String nextPage = "nextPage";//下一页页码
	public String hasPre = "hasPre";//是否有前一页
	public String prePage = "prePage";//前一页页码
	public String first = "first";//页首记录序号
	public String totalPages = "totalPages";//总页码数
	public String type = "type";
}
