/*
 * Each public field holds its own name as its value, so an instance supplies key strings for
 * reading or writing entries by name. The fields are not final, so reassigning one changes the key
 * only for that instance.
 */
package com.talralin.ymz.model;

public class XC_ChatBean {
    /********* 固有字段 ************/
    public String code = "code";
    public String msg = "msg";
    public String data = "data";
    public String pageNo = "pageNo";
    public String pageSize = "pageSize";
    public String orderBy = "orderBy";
    public String result = "result";


    /********* 业务字段 ************/
    public String id = "id";
    public String type = "type";
    public String from = "from";
    public String name = "name";
    public String headImg = "headImg";
    public String to = "to";
    public String relation = "relation";
    public String content = "content";
    public String sendTime = "sendTime";
    public String totalCount = "totalCount";
    public String totalPage = "totalPage";

    //文件
    public String baseUrl = "baseUrl";
    public String path = "path";

    public String timeLength = "timeLength";
    public String size = "size";


    // 结构体
    public String items = "items";

    /***** 规格***************/
    public String spec = "spec";
    /***** 组合***************/
    public String combin = "combin";
    /**
     * The keys from productId to usage sit under the combin heading, apart from spec, bakup and
     * orgin.
     */
    public String productId = "productId";
    public String skuId = "skuId";
    public String productName = "productName";
    public String quantity = "quantity";
    public String usage = "usage";
    /***** 备注***************/
    public String bakup = "bakup";
    /***** 来源***************/
    public String orgin = "orgin";
    /**
     * Spellings such as orgin, bakup and combin are the actual key text, so correcting them would
     * change which entries match.
     */
    public String keys = "keys";
}
