/*
 * Carries a logout flag plus a login time, device model and login address. There is no constructor
 * logic, so logout starts false and the strings start null until set.
 */
package com.talralin.ymz.model;

import java.io.Serializable;

/**
 * 是否立即被踢下线设备信息
 */
public class CheckLoginDevice implements Serializable{
    private boolean logout;

    private String loginTime;

    private String model;

    private String loginAddr;

    public void setLogout(boolean logout){
        this.logout = logout;
    }
    public void setLoginTime(String loginTime){
        this.loginTime = loginTime;
    }
    public void setModel(String model){
        this.model = model;
    }
    public void setLoginAddr(String loginAddr){
        this.loginAddr = loginAddr;
    }
    public boolean isLogout(){
        return this.logout;
    }
    public String getLoginTime(){
        return this.loginTime;
    }
    public String getModel(){
        return this.model;
    }
    public String getLoginAddr(){
        return this.loginAddr;
    }
}
