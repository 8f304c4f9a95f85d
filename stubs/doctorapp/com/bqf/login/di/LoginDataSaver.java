package com.bqf.login.di;

/**
 * Stand-in for LoginDataSaver of the separate login module com.bqf.login (not served, not in the tree):
 * the type that the app's LoginDataSaverModule provides its own saver as; the module hands it the
 * session that a login returned.
 */
public interface LoginDataSaver {
    void saveLoginData(String userId, String userSig, String token, String mobile);
}
