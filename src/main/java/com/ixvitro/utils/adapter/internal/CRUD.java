/*
 * List-style editing contract for adapter data, mirroring java.util.List operations: positional
 * and appended inserts, replacement by index or by item, bulk add, remove and retain, membership
 * checks, clearing and wholesale replacement. Only signatures are declared, so index ranges,
 * duplicate handling and any view refresh are up to implementers.
 */
package com.ixvitro.utils.adapter.internal;

import java.util.List;

public interface CRUD<T> {

    /**
     * * 将item添加到指定位置
     * * 或者说 将元素插入到某个元素前面
     */
    void insert(int index, T item);

    /**
     * 设置一个元素到指定位置
     * 或者说用新元素替换其位置处的旧元素
     */
    void set(int index,T item);

    /**
     * 将一个元素替换成另一个元素
     */
    void set(T oldItem,T newItem);

    /**
     * 将item添加到列表的最后
     */
    void add(T item);

    /**
     * 将item添加到指定的位置
     */
    void add(int index, T item);

    /**
     * 将list中的所有元素全部添加到当前列表的最后面
     */
    void addAll(List<T> item);

    /**
     * 将list中的所有元素插入到指定的位置
     * 即 将原来位置上的元素后移，然后将别的位置上的元素插入
     */
    void addAll(int index, List<T> item);

    /**
     * 从适配器中移除元素
     */
    void remove(T item);

    /**
     * 从适配器中移除元素
     */
    void remove(int index);

    /**
     * 移除所有交集数据
     */
    void removeAll(List<T> dataLst);

    /**
     * 只保留交集数据
     */
    void retainAll(List<T> dataLst);

    /**
     * 判断是否存在此条数据
     */
    boolean contains(T object);

    /**
     * 判断交集数据是否都存在
     */
    boolean containsAll(List<T> dataLst);

    /**
     * 清空数据
     */
    void clear();

    /**
     * 使用一个集合替换当前集合
     */
    void replaceAll(List<T> lst);
}
