/*
 * Parses a sign-in response into a streak count, total points, sign points and a list of per-day
 * PF_SignInBean entries, all kept in fields that are read through getters after parseJson runs.
 * The three counters start at "0" and keep their previous values when data is empty.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.PF_SignInBean;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.ArrayList;
import java.util.List;

public class Parse2SignInBean extends Parse2Bean {
    private String continuousDays = "0";
    private String totalScore = "0";
    private String signPoint = "0";

    private List<PF_SignInBean> signInBeen;

    /**
     * A non-null list from the caller is kept and filled in place, so the caller sees the parsed
     * days without calling a getter. A null list gets a fresh list instead.
     */
    public Parse2SignInBean(List<PF_SignInBean> list) {
        if (list != null) {
            signInBeen = list;
        } else {
            signInBeen = new ArrayList<>();
        }
    }

    public String getSignPoint() {
        return signPoint;
    }

    public void setSignPoint(String signPoint) {
        this.signPoint = signPoint;
    }

    public List<PF_SignInBean> getSignInBeen() {
        return signInBeen;
    }

    public void setSignInBeen(List<PF_SignInBean> signInBeen) {
        this.signInBeen = signInBeen;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getContinuousDays() {
        return continuousDays;
    }

    public void setContinuousDays(String continuousDays) {
        this.continuousDays = continuousDays;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {


        if (respStr != null) {
            try {
                // Clearing first makes repeated calls replace the days rather than append. After a
                // failure, only the days added before it remain.
                signInBeen.clear();
                List<XCJsonBean> data = respStr.getList("data");
                if (data.size() > 0) {
                    continuousDays = data.get(0).getString("signDays");
                    totalScore = data.get(0).getString("totalPoint");
                    signPoint = data.get(0).getString("signPoint");

                    List<XCJsonBean> signinData = data.get(0).getList("week");
                    for (XCJsonBean xcJsonBean : signinData) {
                        PF_SignInBean bean = new PF_SignInBean();
                        bean.setDate(xcJsonBean.getString("date"));
                        bean.setShowText(xcJsonBean.getString("showText"));
                        // signState is stored as the type, and on the next line dayDesc is stored
                        // as isToday.
                        bean.setType(xcJsonBean.getString("signState"));
                        bean.setIsToday(xcJsonBean.getString("dayDesc"));
                        signInBeen.add(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
