/*
 * Splits a group chat id into a patient part and a specialist doctor part at the first '@' after
 * the prefix. It then compares the doctor part with the logged-in user to find the current
 * doctor's role. Every parser checks the id with isGroupId first and returns "" for anything else.
 */
package com.zenrilix.doctorapp.ui.collaboration;

import android.text.TextUtils;

import com.zenrilix.common.storage.UserDao;

/**
 * Reads the group chats shared by a patient and doctors. Their id has the form
 * GROUP&lt;patientId&gt;@&lt;doctorId&gt; (as ChatFragmentHandLer builds it): the patient and the
 * specialist doctor whose group it is. A doctor of the group who is not that doctor takes part as
 * the platform doctor.
 */
public final class CollaborationUiMapper {

    private static final String PREFIX = "GROUP";

    private CollaborationUiMapper() {
    }

    /** True for an id of the form GROUP&lt;patientId&gt;@&lt;doctorId&gt; with both parts present. */
    public static boolean isGroupId(String id) {
        if (TextUtils.isEmpty(id) || !id.startsWith(PREFIX)) {
            return false;
        }
        int at = id.indexOf('@');
        // The '@' must come after the prefix, so the patient part is not empty, and before the
        // last character, so the doctor part is not empty. For "GROUP12@34", at is 7, which is
        // above 5 and below 9, so the id passes. "GROUP@34" and "GROUP12@" fail. Because the first
        // '@' splits the id, any later '@' stays in the doctor part.
        return at > PREFIX.length() && at < id.length() - 1;
    }

    /** The patient's id in a group id, or "" for another id. */
    public static String parsePatientIdFromGroupId(String id) {
        return isGroupId(id) ? id.substring(PREFIX.length(), id.indexOf('@')) : "";
    }

    /** The specialist doctor's id in a group id, or "" for another id. */
    public static String parseSpecialistDoctorIdFromGroupId(String id) {
        return isGroupId(id) ? id.substring(id.indexOf('@') + 1) : "";
    }

    /** True when the logged-in doctor takes part in the group as its platform doctor. */
    public static boolean isCurrentDoctorPlatformRole(String id) {
        return isGroupId(id) && !parseSpecialistDoctorIdFromGroupId(id).equals(UserDao.getLoginUserId());
    }
}
