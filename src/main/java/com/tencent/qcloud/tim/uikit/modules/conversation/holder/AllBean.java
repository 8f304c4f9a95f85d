/*
 * Plain payload holder with public fields and nested patient, prescription and count beans; it has
 * no methods.
 */
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

public class AllBean {

    public String cases;
    public String illnessDesc;
    public PatientBean patient;

    public PrescriptionBean prescription;
    public String caseNo;
    public String caseType;
    public String orderNo;
    public int isNew;

    public CountDataBean countData;

}
