/*
 * Fixes the view type count at one; subclasses still supply type and layout lookups.
 */
package com.ixvitro.utils.adapter;

public abstract class SimpleMulItemViewType<T> implements IMulItemViewType<T> {

    @Override
    public int getViewTypeCount() {
        return 1;
    }


}
