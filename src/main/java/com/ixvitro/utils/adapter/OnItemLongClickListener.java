/*
 * Long-press counterpart of OnItemClickListener, taking the same three arguments.
 */
package com.ixvitro.utils.adapter;

import android.view.View;

public interface OnItemLongClickListener {
    public void onItemLongClick(View view, int id, int position);
}
