/*
 * Creates a chat dao by reflection from a class name, so callers depend only on XCIDao and not on
 * a concrete dao class.
 */
package com.sytetix.android.fw.general.db;

import android.content.Context;

import java.lang.reflect.Constructor;

/**
 * 按类名创建 dao
 */
public class XCDaoFactory {

    /**
     * 聊天记录的 dao：daoClassName 须有构造方法 (Context, String patientId, String doctorId)，
     * 每对医生、患者一个库
     */
    @SuppressWarnings("unchecked")
    public static <T> XCIDao<T> getDaoInstanceForChat(Context context, String daoClassName, String patientId, String doctorId) {
        try {
            Class<?> clazz = Class.forName(daoClassName);
            // getConstructor finds only public constructors, so the class needs a public (Context,
            // String, String) constructor.
            Constructor<?> c = clazz.getConstructor(Context.class, String.class, String.class);
            return (XCIDao<T>) c.newInstance(context, patientId, doctorId);
        } catch (Exception e) {
            // Any failure, whether a missing class, no matching constructor or a throwing
            // constructor, is rethrown as IllegalArgumentException with the original cause.
            throw new IllegalArgumentException("cannot create dao " + daoClassName, e);
        }
    }
}
