/*
 * Holds string keys for a QR card response, each public field's value equal to its own name. They
 * cover the doctor's name, title, department, hospital and icon, plus separate QR and link keys
 * for patient and doctor referrals.
 */
package com.talralin.ymz.model;

public class XL_OrcodeBean {
    public String code = "code";
    public String msg = "msg";
    public String data = "data";

    public String name = "name";
    public String title = "title";
    public String department = "department";
    public String hospital = "hospital";
    public String iconUrl = "iconUrl";
    public String spreadPatient = "spreadPatient";
    public String qrUrl = "qrUrl";
    public String spreadDoctor = "spreadDoctor";
    public String spreadCode = "spreadCode";
    public String spreadDoctor_qrUrl = "spreadDoctor_qrUrl";
    public String spreadPatient_qrUrl = "spreadPatient_qrUrl";
    public String spreadDrUrl = "spreadDrUrl";
    public String spreadPtUrl = "spreadPtUrl";
}
