/*
 * Holds one popular-science article entry as strings and can be serialized. The static ParseJson
 * builds one instance per JSON object. It fills six of the seven fields; eduText is not read from
 * JSON, so it stays null unless set elsewhere.
 */
package com.talralin.ymz.parse;

import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * 科普宣传
 */
public class Parse2PublicityBean implements Serializable{
    /**
     * 科普宣传id
     */
    private String eduId;
    /**
     * 科普宣传标题
     */
    private String eduTitle;
    /**
     * 科普来源
     */
    private String eduOrigin;
    /**
     * 科普链接
     */
    private String eduUrl;
    /**
     * 转阅量
     */
    private String readCount;
    /**
     * 内容
     */
    private String eduText;

    /**
     * Reader count, read from the readersNumber key alongside readCount.
     */
    private String readersNumber;

    /**
     * The no-argument constructor is what ParseJson uses before filling fields through the
     * setters.
     */
    public Parse2PublicityBean(){}

    public String getEduId() {
        return eduId;
    }

    public void setEduId(String eduId) {
        this.eduId = eduId;
    }

    public String getEduTitle() {
        return eduTitle;
    }

    public void setEduTitle(String eduTitle) {
        this.eduTitle = eduTitle;
    }

    public String getEduOrigin() {
        return eduOrigin;
    }

    public void setEduOrigin(String eduOrigin) {
        this.eduOrigin = eduOrigin;
    }

    public String getEduUrl() {
        return eduUrl;
    }

    public void setEduUrl(String eduUrl) {
        this.eduUrl = eduUrl;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getEduText() {
        return eduText;
    }

    public void setEduText(String eduText) {
        this.eduText = eduText;
    }

    public String getReadersNumber() {
        return readersNumber;
    }

    public void setReadersNumber(String readersNumber) {
        this.readersNumber = readersNumber;
    }

    /**
     * Lists all seven fields, eduText included, in declaration order.
     */
    @Override
    public String toString() {
        return "Parse2PublicityBean{" +
                "eduId='" + eduId + '\'' +
                ", eduTitle='" + eduTitle + '\'' +
                ", eduOrigin='" + eduOrigin + '\'' +
                ", eduUrl='" + eduUrl + '\'' +
                ", readCount='" + readCount + '\'' +
                ", eduText='" + eduText + '\'' +
                ", readersNumber='" + readersNumber + '\'' +
                '}';
    }

    /**
     * Appends to datalist without clearing it, keeping the order of beanList. A null or empty
     * beanList adds nothing, and datalist is then never touched.
     */
    public static void ParseJson(List<XCJsonBean> beanList,List<Parse2PublicityBean> datalist){
       if( beanList !=null &&beanList.size()>0){
           for(int i=0;i<beanList.size();i++){
               Parse2PublicityBean bean =new Parse2PublicityBean();
               bean.setEduId(beanList.get(i).getString("eduId"));
               bean.setEduTitle(beanList.get(i).getString("eduTitle"));
               bean.setEduOrigin(beanList.get(i).getString("eduOrigin"));
               bean.setEduUrl(beanList.get(i).getString("eduUrl"));
               bean.setReadCount(beanList.get(i).getString("readCount"));
               bean.setReadersNumber(beanList.get(i).getString("readersNumber"));
               datalist.add(bean);
           }
       }
    }
}
