/*
 * Only getters are given, so both values come from the answer and are never changed on the device.
 */
package com.zenrilix.doctorapp.network.bean.resp;

/** The group chat of the doctor with the assistant (nurse), and the assistant's name. */
public class RespNurseGroupBean {
    private String groupId;
    private String nurseName;

    public String getGroupId() {
        return groupId;
    }

    public String getNurseName() {
        return nurseName;
    }
}
