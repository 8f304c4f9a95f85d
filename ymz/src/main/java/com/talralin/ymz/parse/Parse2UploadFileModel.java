/*
 * Builds an XC_UploadFileModel whose HTTP path is the first string of the response's data array. A
 * null response or an empty array yields a model with no path set, never null.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.XC_UploadFileModel;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2UploadFileModel {

    public static XC_UploadFileModel parse(XCJsonBean bean) {

        XC_UploadFileModel model = new XC_UploadFileModel();
        if (bean != null) {
            List<String> beans = bean.getStringList("data");
            // Strings after the first are ignored.
            if (beans != null && beans.size() > 0) {
                String http_path = beans.get(0);
                model.setHttpPath(http_path);
            }
        }
        return model;
    }
}
