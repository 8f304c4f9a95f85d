package com.talralin.ymz.util.permission;

/**
 * Supplies the permissions and request code to ask for, and receives the outcome.
 */
public interface PermissionInterface {
    /**
     * 设置请求权限码
     * @return 请求权限码
     */
	int getPermissionsRequestCode();
	
    /**
     * 获取请求权限的字符串数组
     * @return 权限数组
     */
	String[] getPermissions();
	
    /**
     * 权限申请成功回调
     */
    void requestPermissionsSuccess();
    
    /**
     * 权限申请失败回调
     */
    void requestPermissionsFail();
	
}
