/*
 * Reads a certificate file fully into memory, parses it as X.509 and caches its subject, issuer
 * and validity bounds for the getters. The constructor runs load(File), then load(String), then
 * load(byte[]), and each step returns false on any exception. That result is dropped, so a missing
 * or unparsable file leaves subject and issuer null and both validity dates at the epoch.
 */
package com.branerio.cloudsign.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * 证书解析类。The native pkisdk library that parsed it is not here: Java's X.509 parsing reads the
 * subject, issuer and validity; the trust id, which is no X.509 field, stays null.
 */
public class Certificate
{
	public Certificate(File file) {
		// The boolean from load is ignored, so callers can only detect failure through null getter
		// results.
		load(file);
	}

	private boolean load(File file) {
		return load(file.getAbsolutePath());
	}

	private boolean load(String file) {
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			// read returns -1 at end of stream, which ends the loop and leaves every byte read in
			// out.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			return load(out.toByteArray());
		} catch (Exception e) {
			return false;
		}
	}

	private boolean load(byte[] data) {
		try {
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
					.generateCertificate(new ByteArrayInputStream(data));
			// getName() yields the distinguished name in RFC 2253 string form.
			subject = cert.getSubjectX500Principal().getName();
			issuer = cert.getIssuerX500Principal().getName();
			// Stored as whole seconds: 1,500,000,123,456 ms becomes 1,500,000,123, so the getters
			// lose the millisecond part.
			validityStart = cert.getNotBefore().getTime() / 1000;
			validityEnd = cert.getNotAfter().getTime() / 1000;
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	public String getSubject() {
		return subject;
	}

	public String getIssuer() {
		return issuer;
	}

	public Date getValidityStart() {
		// Multiplies the stored seconds back to milliseconds; 1,500,000,123 gives
		// 1,500,000,123,000.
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
