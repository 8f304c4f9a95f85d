/*
 * Declares what an account provider must supply: login state, user id, name and token, refreshing
 * user info and logging out. Its constants are key strings.
 */
package com.sytetix.android.fw.general.account;

import com.sytetix.android.fw.general.base.XCBaseActivity;

public interface XCIAccountInfo {

    String USER_NAME = "user_name";

    /**
     * Same "doctorId" value as UtilUser.USER_ID, which UtilUser reads from XCApplication.base_sp.
     */
    String USER_ID = "doctorId";

    String USER_TOKEN = "token";

    String IS_LOGIN = "is_login";

    /**
     * 获取最新用户信息
     */
    void refreshUserInfo();

    /**
     * 退出账户
     */
    void loginOut(Class<? extends XCBaseActivity> clazz);

    boolean isLogin();

    String getUserId_2();

    String getUserName();

    String getUserToken();

}
