/*
 * Copies the first entry of a response's data list into an AuthDataInfo, including the nested
 * medicalLicense fields. The object given to the constructor, or a new one when that is null, is
 * filled in place by parseJson and nothing is returned. Any exception is printed and swallowed, so
 * fields set before the failure stay set.
 */
package com.talralin.ymz.parse;

import com.talralin.ymz.model.AuthDataInfo;
import com.sytetix.android.fw.general.jsonxml.XCJsonBean;

import java.util.List;

public class Parse2AuthData extends Parse2Bean {

    private AuthDataInfo authDataInfo;

    public Parse2AuthData(AuthDataInfo authDataInfo) {
        this.authDataInfo = authDataInfo == null ? new AuthDataInfo() : authDataInfo;
    }

    @Override
    public void parseJson(XCJsonBean respStr) {
        if (null != respStr) {
            try {
                List<XCJsonBean> data = respStr.getList("data");
                // Only index 0 is read, so later entries are ignored, and an empty list leaves the
                // target untouched.
                if (data.size() > 0) {
                    authDataInfo.setAvatar(data.get(0).getString("avatar"));
                    authDataInfo.setBankStatus(data.get(0).getString("bankStatus"));
                    authDataInfo.setDepartment(data.get(0).getString("department"));
                    authDataInfo.setDoctorId(data.get(0).getString("doctorId"));
                    authDataInfo.setEmcard(data.get(0).getString("emcard"));
                    authDataInfo.setFailReason(data.get(0).getString("failReason"));
                    authDataInfo.setName(data.get(0).getString("name"));
                    authDataInfo.setStatus(data.get(0).getString("status"));
                    authDataInfo.setTitle(data.get(0).getString("title"));
                    authDataInfo.setUploadStatus(data.get(0).getString("uploadStatus"));

                    // If reading the licence object or its keys throws, the catch below skips the
                    // licence fields, but the top-level fields above are already written.
                    XCJsonBean xcJsonBean = data.get(0).getModel("medicalLicense");
                    authDataInfo.getMedicalLicense().setLicenseNumber(xcJsonBean.getString("licenseNumber"));
                    authDataInfo.getMedicalLicense().setVersionType(xcJsonBean.getString("versionType"));
                    authDataInfo.getMedicalLicense().setUrls(xcJsonBean.getStringList("urls"));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


}
