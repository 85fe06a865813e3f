// Stand-in for the barragephoto library's AdapterListener: told which barrage item was tapped.
package com.orient.tea.barragephoto.adapter;

public interface AdapterListener<T> {
    void onItemClick(BarrageAdapter.BarrageViewHolder<T> holder, T item);
}
