/*
 * Lets an adapter say whether it carries a RecyclerView layout manager.
 */
package com.ixvitro.utils.adapter.internal;

import android.support.v7.widget.RecyclerView;

interface ILayoutManager {
    boolean hasLayoutManager();
    RecyclerView.LayoutManager getLayoutManager();
}
