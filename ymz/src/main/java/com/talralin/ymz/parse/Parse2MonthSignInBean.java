/*
 * Parses one month of sign-in data and keeps the results on this parser object, which then serves
 * as the holder the caller reads through its getters. parseJson reads the first "data" element,
 * splits its hyphen-separated "openDate" and "date" into year and month strings, copies the point,
 * missing-day and description texts, and appends one sign-in entry per element of its "month"
 * list. Any exception stops parsing at that point and is printed, leaving the fields already set.
 */
package com.talralin.ymz.parse;

import android.text.TextUtils;

import com.talralin.ymz.model.PF_SignInBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2MonthSignInBean extends Parse2Bean{

    /**
     * Defaults hold until parseJson succeeds; signPoint starts at "0", matching the fallback used
     * when parsing.
     */
    private String openYear = "";
    private String openMonth = "";
    private String month = "";
    private String year = "";
    private String noSignDays = "";
    private String signPoint = "0";
    private String description = "";
    /**
     * Never cleared by parseJson, so calling it twice on one instance adds the month's entries a
     * second time.
     */
    private List<PF_SignInBean> mSignInBeanList = new ArrayList<>();

    public String getOpenYear() {
        return openYear;
    }

    public void setOpenYear(String openYear) {
        this.openYear = openYear;
    }

    public String getOpenMonth() {
        return openMonth;
    }

    public void setOpenMonth(String onpenMonth) {
        this.openMonth = onpenMonth;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSignPoint() {
        return signPoint;
    }

    public void setSignPoint(String signPoint) {
        this.signPoint = signPoint;
    }

    public String getNoSignDays() {
        return noSignDays;
    }

    public void setNoSignDays(String noSignDays) {
        this.noSignDays = noSignDays;
    }

    public List<PF_SignInBean> getSignInBeanList() {
        return mSignInBeanList;
    }

    /**
     * Replaces the list reference; later parses append to the list given here.
     */
    public void setSignInBeanList(List<PF_SignInBean> signInBeanList) {
        this.mSignInBeanList = signInBeanList;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    @Override
    public void parseJson(XCJsonBean respStr) {
        // A null reply leaves every field at its current value.
        if (respStr == null) return;
        try{
            List<XCJsonBean> data = respStr.getList("data");
            if (data.size() > 0) {
                String openDate = data.get(0).getString("openDate");
                // Only the first two hyphen pieces are used: for "yyyy-mm-dd" the year and month
                // are kept and the day piece is ignored.
                if (!TextUtils.isEmpty(openDate) && openDate.contains("-")) {
                    String[] split = openDate.split("-");
                    setOpenYear(split[0]);
                    setOpenMonth(split[1]);
                }
                String date = data.get(0).getString("date");
                if (!TextUtils.isEmpty(date) && date.contains("-")) {
                    String[] split = date.split("-");
                    setYear(split[0]);
                    setMonth(split[1]);
                }
                // The second argument makes a missing point value fall back to "0".
                setSignPoint(data.get(0).getString("signPoint","0"));
                setNoSignDays(data.get(0).getString("noSignDays"));
                setDescription(data.get(0).getString("description"));

                List<XCJsonBean> beanList = data.get(0).getList("month");
                for (XCJsonBean jsonBean : beanList) {
                    PF_SignInBean bean = new PF_SignInBean();
                    bean.setDate(jsonBean.getString("date"));
                    // The server's "signState" is stored as the entry type, and "dayDesc" as its
                    // today flag.
                    bean.setType(jsonBean.getString("signState"));
                    bean.setShowText(jsonBean.getString("showText"));
                    bean.setIsToday(jsonBean.getString("dayDesc"));
                    mSignInBeanList.add(bean);
                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
