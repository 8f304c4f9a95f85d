/*
 * Supplies AppLoginDataSaver wherever the login module needs a LoginDataSaver.
 */
package com.zenrilix.doctorapp.login

import com.bqf.login.di.LoginDataSaver

object LoginDataSaverModule {
    fun provideLoginDataSaver(): LoginDataSaver {
        // 在这里返回我们自己的实现
        return AppLoginDataSaver()
    }
}
