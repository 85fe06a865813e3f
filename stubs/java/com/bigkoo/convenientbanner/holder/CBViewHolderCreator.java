// Stand-in for the ConvenientBanner library's CBViewHolderCreator: names the page layout and makes
// the Holder for an inflated page.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
