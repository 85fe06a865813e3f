// Stand-in for the BaseRecyclerViewAdapterHelper library's MultiItemEntity: an item that names its
// view type, which BaseMultiItemQuickAdapter maps to a layout.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
