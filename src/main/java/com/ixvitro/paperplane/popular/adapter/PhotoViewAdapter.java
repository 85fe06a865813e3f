/*
 * Pages through a fixed list of views that are already built, one per page. A view is added to the
 * pager when its page is created and removed when the page is destroyed.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {

    private List<View> mImages;

    public PhotoViewAdapter(List<View> images) {
        mImages = images;
    }


    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself is the page key, which isViewFromObject compares by identity. A view
        // already attached to another parent cannot be added here.
        container.addView(mImages.get(position));
        return mImages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mImages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
