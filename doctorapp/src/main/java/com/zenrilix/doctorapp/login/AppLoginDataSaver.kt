/*
 * Passes the signed-in user id, signature, token and mobile number straight to UserDao, from which
 * BackendTask later reads the token.
 */
package com.zenrilix.doctorapp.login

import com.bqf.login.di.LoginDataSaver
import com.zenrilix.common.storage.UserDao

/** Keeps the session that the login module signed in with as the app's own (UserDao). */
class AppLoginDataSaver : LoginDataSaver {
    override fun saveLoginData(userId: String?, userSig: String?, token: String?, mobile: String?) {
        UserDao.saveLoginUser(userId, userSig, token, mobile)
    }
}
