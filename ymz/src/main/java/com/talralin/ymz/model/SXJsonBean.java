/*
 * Carries a patient's id, age, name, gender, icon and creation time between Android components by
 * implementing Parcelable. writeToParcel writes the six strings in a fixed order, and the Parcel
 * constructor reads them back in that same order; CREATOR links the two for the framework. The
 * fields start as null, and null strings survive the round trip because Parcel writes and reads a
 * null string as null.
 */
package com.talralin.ymz.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 加入分组的患者：XC_AddPatientActivity、XC_PatientSearchResultActivity 以 "Patient" 广播
 * REFRESH_PATIENT_COUNT 带给 SX_GroupManagementActivity
 */
public class SXJsonBean implements Parcelable {

    private String id;
    private String age;
    private String name;
    private String gender;
    private String patientIcon;
    private String createTime;

    public SXJsonBean() {
    }

    /**
     * Reads must follow exactly the order used in writeToParcel; swapping two reads would silently
     * put, for example, the name into age.
     */
    protected SXJsonBean(Parcel in) {
        id = in.readString();
        age = in.readString();
        name = in.readString();
        gender = in.readString();
        patientIcon = in.readString();
        createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding a write here and a read at the matching position in the
        // Parcel constructor.
        dest.writeString(id);
        dest.writeString(age);
        dest.writeString(name);
        dest.writeString(gender);
        dest.writeString(patientIcon);
        dest.writeString(createTime);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Creator<SXJsonBean> CREATOR = new Creator<SXJsonBean>() {
        @Override
        public SXJsonBean createFromParcel(Parcel in) {
            return new SXJsonBean(in);
        }

        @Override
        public SXJsonBean[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the framework then fills.
            return new SXJsonBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPatientIcon() {
        return patientIcon;
    }

    public void setPatientIcon(String patientIcon) {
        this.patientIcon = patientIcon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
