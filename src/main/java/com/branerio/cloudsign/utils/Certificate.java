package com.branerio.cloudsign.utils;

import java.io.File;
import java.util.Date;

/**
 * 证书解析类，通过本地库解析证书。
 */
public class Certificate
{
	/**
	 * The native library must be loaded before any native load call runs, so it is loaded once
	 * when the class initializes.
	 */
	static
	{
		System.loadLibrary("pkisdk");
	}

	public Certificate(File file) {
		load(file);
	}

	private boolean load(File file) {
		return load(file.getAbsolutePath());
	}

	private native boolean load(String file);

	private native boolean load(byte[] data);

	public String getSubject() {
		return subject;
	}

	public String getIssuer() {
		return issuer;
	}

	public Date getValidityStart() {
		// Validity values are in seconds and Date needs milliseconds, e.g. 1500 s becomes 1 500
		// 000 ms.
		return new Date(validityStart * 1000);
	}

	public Date getValidityEnd() {
		return new Date(validityEnd * 1000);
	}

	public String getTrustId() {
		return trustId;
	}

	private String subject;
	private String issuer;
	private long validityStart;
	private long validityEnd;
	private String trustId;
}
