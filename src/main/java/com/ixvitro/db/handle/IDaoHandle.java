package com.ixvitro.db.handle;

import java.util.List;

/**
 * 这是greendao数据库操作体系的总基类
 *
 * @param <T> 对应的数据Model类 如 Book
 */
public interface IDaoHandle<T> {

    /**
     * 脏数据处理
     *
     */
    void inspectDirtyData();

    /**
     * @param entity 新增单个记录或者更新单个记录
     */
    void insert(T entity);

    /**
     * 新增或替换
     */
    void insertOrReplace(T entity);

    /**
     * 更新单个记录
     */
    void update(T entity);

    /**
     * 查询一个对象列表
     */
    List<T> query();

    /**
     * 删除所有记录
     */
    void deleteAll();

    /**
     * 删除某个实体对象数据
     */
    void delete(T entity);

}
