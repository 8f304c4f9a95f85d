/*
 * Fills a VideoFinishBean from the first element of a response's data array. The amount is turned
 * into a display string by StringUtils.getMoneyString, and the other fields are copied as strings.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.VideoFinishBean;
import com.talralin.ymz.util.StringUtils;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2VideoFinishBean extends Parse2Bean {

    private VideoFinishBean videoFinishBean;

    public Parse2VideoFinishBean(VideoFinishBean videoFinishBean) {
        // A null argument is replaced by a new bean that the caller holds no reference to.
        this.videoFinishBean = videoFinishBean == null ? new VideoFinishBean() : videoFinishBean;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        if (respStr != null) {
            try {
                List<XCJsonBean> data = respStr.getList("data");
                if (data.size() > 0) {
                    // amount must be a whole-number string. Long.valueOf throws
                    // NumberFormatException on null, decimals or other text, and the catch then
                    // skips every field after it.
                    videoFinishBean.setAmount(StringUtils.getMoneyString(Long.valueOf(data.get(0).getString("amount"))));
                    videoFinishBean.setFirstisit(data.get(0).getString("firstisit"));
                    videoFinishBean.setTimeOfAdvent(data.get(0).getString("timeOfAdvent"));
                    // The response key openMs is stored through setOpenSecond as received, with no
                    // conversion here.
                    videoFinishBean.setOpenSecond(data.get(0).getString("openMs"));
                    videoFinishBean.setVideoDurationId(data.get(0).getString("videoDurationId"));
                    videoFinishBean.setValid(data.get(0).getString("valid"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
