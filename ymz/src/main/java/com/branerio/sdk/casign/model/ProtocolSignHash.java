/*
 * Plain holder tying a file id and a sign hash string to a certificate, named both by numeric
 * certId and by certUuid, along with its own uuid. Accessors pass values through with no checks.
 */
package com.branerio.sdk.casign.model;

public class ProtocolSignHash {

  /**
   * Primitive long, so it reads as 0 until set.
   */
  private long certId;

  private String certUuid;

  private String fileid;

  /**
   * Stored as given; no format or length is checked.
   */
  private String signHash;

  private String uuid;

  public long getCertId() {
    return certId;
  }

  public void setCertId(long certId) {
    this.certId = certId;
  }

  public String getCertUuid() {
    return certUuid;
  }

  public void setCertUuid(String certUuid) {
    this.certUuid = certUuid;
  }

  public String getFileid() {
    return fileid;
  }

  public void setFileid(String fileid) {
    this.fileid = fileid;
  }

  public String getSignHash() {
    return signHash;
  }

  public void setSignHash(String signHash) {
    this.signHash = signHash;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }
}
