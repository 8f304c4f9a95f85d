/*
 * Keeps the card's patient as strings, age and month included, so a caller parses them if it needs
 * numbers.
 */
package com.zenrilix.doctorapp.im.helper.bean;

import java.io.Serializable;

/** The patient of a message card: name, age in years and months, sex ("1" male, "2" female). */
public class PatientBean implements Serializable {
    private String name;
    private String age;
    private String month;
    private String sex;

    public String getName() {
        return name;
    }

    public String getAge() {
        return age;
    }

    public String getMonth() {
        return month;
    }

    public String getSex() {
        return sex;
    }
}
