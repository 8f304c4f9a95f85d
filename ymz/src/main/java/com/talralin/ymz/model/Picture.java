/*
 * Holds an image's picUuid and url; both start null, since the empty constructor sets nothing.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

public class Picture implements Serializable{

	private String picUuid;
	private String url;

	public Picture() {
	}

	public String getPicUuid() {
		return picUuid;
	}

	public void setPicUuid(String picUuid) {
		this.picUuid = picUuid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
