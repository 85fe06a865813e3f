/*
 * Contract for a single header view and a single footer view, with add, get and remove calls,
 * presence checks and position tests for those slots.
 */
package com.ixvitro.utils.adapter.internal;

import android.view.View;

interface IHeaderFooter {
    void addHeaderView(View headerView);

    View getHeaderView();

    void addFooterView(View footerView);

    View getFooterView();

    boolean hasHeaderView();

    boolean hasFooterView();

    boolean removeHeaderView();

    boolean removeFooterView();

    boolean isHeaderView(int position);

    boolean isFooterView(int position);

}
