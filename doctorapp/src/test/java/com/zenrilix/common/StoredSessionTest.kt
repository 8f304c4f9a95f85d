/*
 * Checks what UserDao, DoctorDao and PatientDao give back after saves and clears, read straight
 * from the stores. Each test saves its own values first and asserts only on what it wrote or on
 * the defaults.
 */
package com.zenrilix.common

import com.zenrilix.common.base.BaseApplication
import com.zenrilix.common.network.entiry.BasicResponse
import com.zenrilix.common.network.entiry.doctor.DoctorData
import com.zenrilix.common.storage.DoctorDao
import com.zenrilix.common.storage.PatientDao
import com.zenrilix.common.storage.UserDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The session and profile the stores keep between screens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class StoredSessionTest {

    @Test
    fun loginSessionIsReadUnderBothNamesAndGoneAfterClear() {
        // saveLoginUser takes user id, sig, token and phone in that order, and the id reads back
        // through both getLoginUserId and getUserId.
        UserDao.saveLoginUser("1001", "sig", "tok", "13800000000")
        assertEquals("1001", UserDao.getLoginUserId())
        assertEquals("1001", UserDao.getUserId())
        assertEquals("sig", UserDao.getLoginUserSig())
        assertEquals("tok", UserDao.getLoginToken())

        UserDao.setToken("tok2")
        assertEquals("tok2", UserDao.getToken())

        UserDao.clear()
        // After clear, the token and sig read as empty strings rather than null.
        assertEquals("", UserDao.getToken())
        assertEquals("", UserDao.getUserSig())
    }

    @Test
    fun profileFromServerKeepsTheCertificationDraftsButUpdateCacheReplacesThem() {
        val draft = DoctorData(realName = "李医生")
        draft.headPortraitCache = DoctorData.HeadPortraitData(
            mutableMapOf("1001" to DoctorData.HeadPortrait("k", "o", "t"))
        )
        DoctorDao.saveDoctorDataUpdateCache(draft)

        // saveDoctorData, given the server's profile, keeps the headPortraitCache saved before,
        // even though its own data has none.
        DoctorDao.saveDoctorData(DoctorData(realName = "李医生", certificateState = 2))
        val stored = DoctorDao.getDoctorData()
        assertEquals(2, stored.certificateState)
        assertEquals("k", stored.headPortraitCache!!.headPortraitMap["1001"]!!.key)

        stored.headPortraitCache = null
        // saveDoctorDataUpdateCache writes the cache as given, so null removes it.
        DoctorDao.saveDoctorDataUpdateCache(stored)
        assertEquals(null, DoctorDao.getDoctorData().headPortraitCache)
    }

    @Test
    fun enquiryIsEmptyUntilStored() {
        // Before any save, the enquiry is an empty object, never null, with authentication false.
        assertNotNull(PatientDao.getEnquiryInfo())
        assertFalse(PatientDao.getEnquiryInfo().authentication)
        PatientDao.saveEnquiryInfo(BasicResponse.EnquiryInfo().apply {
            orderNo = "O1"; patientId = "77"; authentication = true
        })
        assertEquals("77", PatientDao.getEnquiryInfo().patientId)
        assertEquals(true, PatientDao.getEnquiryInfo().authentication)
    }
}
