/*
 * Generic CRUD contract for one table; the unique key selects a single row, while id lookups and
 * deletes can match several rows.
 */
package com.sytetix.android.fw.general.db;

import java.util.List;

/**
 * 一张表的增删改查
 */
public interface XCIDao<T> {

    void insert(T bean);

    /** 按唯一标识 unique 更新，返回更新的行数 */
    int update(T bean, String unique);

    List<T> queryAll();

    int queryCount();

    /** 第 curPage 页（从1起），每页 pageCapacity 条 */
    List<T> queryPage(int curPage, int pageCapacity);

    T query_unique(String unique);

    List<T> query(String id);

    int deleteAll();

    int delete(String id);

    int delete_unique(String unique);
}
