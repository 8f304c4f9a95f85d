/*
 * Mutable data holder for one certificate record: issuer and subject names, validity bounds,
 * serial numbers, signing and encryption certificate strings, a public key and the owning person.
 * It holds no logic besides accessors and toString. Every setter stores its argument unchanged,
 * with no null, format or range check, so callers decide what a valid record looks like. No two
 * fields are kept consistent with each other, so changing one never updates another. toString
 * prints every field in declaration order, with unset strings shown as null.
 */
package com.branerio.sdk.casign.model;

public class GdcaCertModel {

  /**
   * All string fields start as null until set.
   */
  private String applyMsg;
  private String busytype;
  private String certIssuerName;
  private String certName;
  private String certNo;
  /**
   * The validity bounds are kept as raw strings and never parsed or compared here, so their order
   * and format are whatever the caller supplies.
   */
  private String certNotAfter;
  private String certNotBefore;
  private String certSerialNumber;
  private String certSigAlgName;
  /**
   * A primitive int, so an unset status reads as 0 and can't be told apart from a real 0.
   */
  private int certStatus;
  private String certSubjectName;
  private String certType;
  private String certVerson;
  private String circle;
  private String creditNumber;
  /**
   * The certificate strings and their serial fields are stored separately, so a serial is not
   * checked against its certificate.
   */
  private String encryptCert;
  private String encryptCertSerial;
  /**
   * startDate and endDate are a second pair of date strings, unrelated to certNotBefore and
   * certNotAfter in this class.
   */
  private String endDate;
  /**
   * Primitive long, so an id that was never set reads as 0.
   */
  private long id;
  private String keytype;
  private String medium;
  private String mobileName;
  /**
   * Also a primitive long that defaults to 0, which matches no person unless 0 is a real id.
   */
  private long personId;
  private String personName;
  /**
   * Held as an opaque string; no key is decoded or checked here.
   */
  private String publicKey;
  private String signCert;
  private String signCertSerial;
  private String startDate;
  private String uuid;

  public String getApplyMsg() {
    return applyMsg;
  }

  public void setApplyMsg(String applyMsg) {
    this.applyMsg = applyMsg;
  }

  public String getBusytype() {
    return busytype;
  }

  public void setBusytype(String busytype) {
    this.busytype = busytype;
  }

  public String getCertIssuerName() {
    return certIssuerName;
  }

  public void setCertIssuerName(String certIssuerName) {
    this.certIssuerName = certIssuerName;
  }

  public String getCertName() {
    return certName;
  }

  public void setCertName(String certName) {
    this.certName = certName;
  }

  public String getCertNo() {
    return certNo;
  }

  public void setCertNo(String certNo) {
    this.certNo = certNo;
  }

  public String getCertNotAfter() {
    return certNotAfter;
  }

  public void setCertNotAfter(String certNotAfter) {
    this.certNotAfter = certNotAfter;
  }

  public String getCertNotBefore() {
    return certNotBefore;
  }

  public void setCertNotBefore(String certNotBefore) {
    this.certNotBefore = certNotBefore;
  }

  public String getCertSerialNumber() {
    return certSerialNumber;
  }

  public void setCertSerialNumber(String certSerialNumber) {
    this.certSerialNumber = certSerialNumber;
  }

  public String getCertSigAlgName() {
    return certSigAlgName;
  }

  public void setCertSigAlgName(String certSigAlgName) {
    this.certSigAlgName = certSigAlgName;
  }

  /**
   * Returns 0 when setCertStatus was never called.
   */
  public int getCertStatus() {
    return certStatus;
  }

  public void setCertStatus(int certStatus) {
    this.certStatus = certStatus;
  }

  public String getCertSubjectName() {
    return certSubjectName;
  }

  public void setCertSubjectName(String certSubjectName) {
    this.certSubjectName = certSubjectName;
  }

  public String getCertType() {
    return certType;
  }

  public void setCertType(String certType) {
    this.certType = certType;
  }

  public String getCertVerson() {
    return certVerson;
  }

  /**
   * The field and accessor names keep the spelling certVerson, so any code that maps fields by
   * name must use it as written.
   */
  public void setCertVerson(String certVerson) {
    this.certVerson = certVerson;
  }

  public String getCircle() {
    return circle;
  }

  public void setCircle(String circle) {
    this.circle = circle;
  }

  public String getCreditNumber() {
    return creditNumber;
  }

  public void setCreditNumber(String creditNumber) {
    this.creditNumber = creditNumber;
  }

  public String getEncryptCert() {
    return encryptCert;
  }

  public void setEncryptCert(String encryptCert) {
    this.encryptCert = encryptCert;
  }

  public String getEncryptCertSerial() {
    return encryptCertSerial;
  }

  public void setEncryptCertSerial(String encryptCertSerial) {
    this.encryptCertSerial = encryptCertSerial;
  }

  public String getEndDate() {
    return endDate;
  }

  public void setEndDate(String endDate) {
    this.endDate = endDate;
  }

  /**
   * Returns 0 for a record whose id was never assigned.
   */
  public long getId() {
    return id;
  }

  public void setId(long id) {
    this.id = id;
  }

  public String getKeytype() {
    return keytype;
  }

  public void setKeytype(String keytype) {
    this.keytype = keytype;
  }

  public String getMedium() {
    return medium;
  }

  public void setMedium(String medium) {
    this.medium = medium;
  }

  public String getMobileName() {
    return mobileName;
  }

  public void setMobileName(String mobileName) {
    this.mobileName = mobileName;
  }

  public long getPersonId() {
    return personId;
  }

  public void setPersonId(long personId) {
    this.personId = personId;
  }

  public String getPersonName() {
    return personName;
  }

  public void setPersonName(String personName) {
    this.personName = personName;
  }

  public String getPublicKey() {
    return publicKey;
  }

  public void setPublicKey(String publicKey) {
    this.publicKey = publicKey;
  }

  public String getSignCert() {
    return signCert;
  }

  public void setSignCert(String signCert) {
    this.signCert = signCert;
  }

  public String getSignCertSerial() {
    return signCertSerial;
  }

  public void setSignCertSerial(String signCertSerial) {
    this.signCertSerial = signCertSerial;
  }

  public String getStartDate() {
    return startDate;
  }

  public void setStartDate(String startDate) {
    this.startDate = startDate;
  }

  public String getUuid() {
    return uuid;
  }

  public void setUuid(String uuid) {
    this.uuid = uuid;
  }

  @Override
  public String toString() {
    // Strings are quoted with single quotes and numbers printed bare, so a null string shows as
    // 'null' in quotes.
    return "GdcaCertModel{" +
        "applyMsg='" + applyMsg + '\'' +
        ", busytype='" + busytype + '\'' +
        ", certIssuerName='" + certIssuerName + '\'' +
        ", certName='" + certName + '\'' +
        ", certNo='" + certNo + '\'' +
        ", certNotAfter='" + certNotAfter + '\'' +
        ", certNotBefore='" + certNotBefore + '\'' +
        ", certSerialNumber='" + certSerialNumber + '\'' +
        ", certSigAlgName='" + certSigAlgName + '\'' +
        ", certStatus=" + certStatus +
        ", certSubjectName='" + certSubjectName + '\'' +
        ", certType='" + certType + '\'' +
        ", certVerson='" + certVerson + '\'' +
        ", circle='" + circle + '\'' +
        ", creditNumber='" + creditNumber + '\'' +
        ", encryptCert='" + encryptCert + '\'' +
        ", encryptCertSerial='" + encryptCertSerial + '\'' +
        ", endDate='" + endDate + '\'' +
        ", id=" + id +
        ", keytype='" + keytype + '\'' +
        ", medium='" + medium + '\'' +
        ", mobileName='" + mobileName + '\'' +
        ", personId=" + personId +
        ", personName='" + personName + '\'' +
        ", publicKey='" + publicKey + '\'' +
        ", signCert='" + signCert + '\'' +
        ", signCertSerial='" + signCertSerial + '\'' +
        ", startDate='" + startDate + '\'' +
        ", uuid='" + uuid + '\'' +
        '}';
  }
}
