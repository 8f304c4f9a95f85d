/*
 * Stores the session as four plain strings in the user store. Every getter returns an empty string
 * when nothing is saved, and clear wipes all four values, the mobile number included.
 */
package com.zenrilix.common.storage

/**
 * The logged-in doctor's session: the access token, the user id and the IM user signature, and
 * the mobile number the doctor logged in with. The getLogin... names read the same values.
 */
object UserDao {
    private const val KEY_TOKEN = "token"
    private const val KEY_USER_ID = "userId"
    private const val KEY_USER_SIG = "userSig"
    private const val KEY_MOBILE = "mobileNum"

    private val store = Store(Constants.SP_USER)

    @JvmStatic
    fun getToken(): String = store.getString(KEY_TOKEN)

    /**
     * A null token removes the entry, after which getToken returns an empty string.
     */
    @JvmStatic
    fun setToken(token: String?) = store.putString(KEY_TOKEN, token)

    @JvmStatic
    fun getUserId(): String = store.getString(KEY_USER_ID)

    @JvmStatic
    fun getUserSig(): String = store.getString(KEY_USER_SIG)

    @JvmStatic
    fun getLoginToken(): String = getToken()

    @JvmStatic
    fun getLoginUserId(): String = getUserId()

    @JvmStatic
    fun getLoginUserSig(): String = getUserSig()

    @JvmStatic
    fun getLoginMobileNum(): String = store.getString(KEY_MOBILE)

    /** Stores the session that a login returned. */
    @JvmStatic
    fun saveLoginUser(userId: String?, userSig: String?, token: String?, mobileNum: String?) {
        // Each value is written with its own apply, one after another. A null argument removes
        // that key instead of storing it.
        store.putString(KEY_USER_ID, userId)
        store.putString(KEY_USER_SIG, userSig)
        store.putString(KEY_TOKEN, token)
        store.putString(KEY_MOBILE, mobileNum)
    }

    /** Forgets the session, as a logout does. */
    @JvmStatic
    fun clear() = store.clear()
}
