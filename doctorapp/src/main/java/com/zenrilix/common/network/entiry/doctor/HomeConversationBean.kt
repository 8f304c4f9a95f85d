/*
 * DataDTO pairs the doctor's and patient's ids (Long?, null until set) with the conversation's id,
 * type and names. It nests a UserProfileDTO whose userID is text.
 */
package com.zenrilix.common.network.entiry.doctor

/** The IM conversation between a doctor and a patient, as the server converts it. */
class HomeConversationBean {
    class DataDTO {
        var patientId: Long? = null
        var doctorId: Long? = null
        var conversationID: String? = null
        var type: String? = null
        var inquiryConversationName: String? = null
        var conversationName: String? = null
        var userProfile: UserProfileDTO? = null

        class UserProfileDTO {
            var userID: String? = null
        }
    }
}
