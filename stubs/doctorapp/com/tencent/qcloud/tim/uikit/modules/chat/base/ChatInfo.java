package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

/**
 * Stand-in for the project's copy of TUIKit's ChatInfo: what a chat screen is opened with. type 1 is a
 * one-to-one chat, 2 a group; the business, scene, text and collaboration fields are the project's own.
 */
public class ChatInfo implements Serializable {
    /**
     * type starts at 0 here, which is neither a one-to-one chat nor a group. TUIKit's ChatInfo
     * starts it at the one-to-one type and also carries a top-chat flag, which this stub lacks.
     */
    private int type;
    private String id;
    private String chatName;
    private int businessType;
    private int scene;
    private String textMsg;
    private boolean collaborationGroup;
    private String collaborationPatientId;
    private String collaborationSpecialistDoctorId;
    private boolean collaborationPlatformDoctor;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public boolean isCollaborationGroup() {
        return collaborationGroup;
    }

    public void setCollaborationGroup(boolean collaborationGroup) {
        this.collaborationGroup = collaborationGroup;
    }

    public String getCollaborationPatientId() {
        return collaborationPatientId;
    }

    public void setCollaborationPatientId(String collaborationPatientId) {
        this.collaborationPatientId = collaborationPatientId;
    }

    public String getCollaborationSpecialistDoctorId() {
        return collaborationSpecialistDoctorId;
    }

    public void setCollaborationSpecialistDoctorId(String collaborationSpecialistDoctorId) {
        this.collaborationSpecialistDoctorId = collaborationSpecialistDoctorId;
    }

    public boolean isCollaborationPlatformDoctor() {
        return collaborationPlatformDoctor;
    }

    public void setCollaborationPlatformDoctor(boolean collaborationPlatformDoctor) {
        this.collaborationPlatformDoctor = collaborationPlatformDoctor;
    }
}
