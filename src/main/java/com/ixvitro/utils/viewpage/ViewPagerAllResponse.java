package com.ixvitro.utils.viewpage;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvitro.utils.view.HackyViewPager;

/**
 * The article pager, which also takes the touches its parent forwards from outside its bounds.
 * Those events can name pointers the pager never saw go down; like HackyViewPager it drops them
 * rather than throwing.
 */
public class ViewPagerAllResponse extends HackyViewPager {

    public ViewPagerAllResponse(Context context) {
        super(context);
    }

    public ViewPagerAllResponse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
