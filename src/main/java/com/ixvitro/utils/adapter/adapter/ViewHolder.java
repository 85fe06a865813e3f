/*
 * Caches child view lookups per item view in a SparseArray stored as that view's tag, so
 * findViewById runs once per found id.
 */
package com.ixvitro.utils.adapter.adapter;

import android.util.SparseArray;
import android.view.View;

public class ViewHolder {

    public static <T extends View> T get(View view, int id) {
        // The root's tag is taken by this cache; any other tag object makes this cast throw.
        SparseArray<View> array = (SparseArray<View>) view.getTag();
        if (array == null) {
            array = new SparseArray<View>();
            view.setTag(array);
        }
        View child = array.get(id);
        if (child == null) {//缓冲没有时才查找
            child = view.findViewById(id);
            array.put(id, child);
        }
        return (T) child;
    }

}
