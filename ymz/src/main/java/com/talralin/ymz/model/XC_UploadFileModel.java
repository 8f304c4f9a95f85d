/*
 * Holds one httpPath string, empty by default, with a getter and a setter.
 */
package com.talralin.ymz.model;

public class XC_UploadFileModel {
	private String httpPath = "";

	public String getHttpPath() {
		return httpPath;
	}

	public void setHttpPath(String httpPath) {
		this.httpPath = httpPath;
	}

}
