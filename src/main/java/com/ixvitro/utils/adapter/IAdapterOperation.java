/*
 * Generic editing contract for adapter data: insert or append items or lists, remove by position,
 * by item or all, read one or all, and replace everything.
 */
package com.ixvitro.utils.adapter;

import java.util.List;

public interface IAdapterOperation<T> {
    void addDataItem(int pos, T object);

    void addDataItem(T object);

    public void appendData(List<T> list);

    public void removeAllData();

    public void removeData(int pos);

    public void removeData(T object);

    public T getDataItem(int pos);

    public List<T> getAllData();

    public void refreshAdapterData(List<T> lists);

}
