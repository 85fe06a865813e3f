/*
 * Binds each article row: the nickname, a cover image from the first file URL, and a swipeable
 * pager with one page per comma-separated URL, plus a "current/total" index label. The pages and
 * the pager adapter are rebuilt on every bind. Swipes only update the shared mCurrentItem field.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.PhotoViewAdapter;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.view.HackyViewPager;

import java.util.ArrayList;
import java.util.List;

public class QueryAricleAdapter extends SuperAdapter<HotArticlesEntity.ContentBean> {
    /**
     * Page shown in the last bound or swiped row's image pager. One value is shared by all rows.
     */
    private int mCurrentItem = 0;//当前界面位置

    public QueryAricleAdapter(Context mContext, List<HotArticlesEntity.ContentBean> list) {
        super(mContext, list, R.layout.item_query_article);
        this.mContext = mContext;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int position, HotArticlesEntity.ContentBean item) {
        HackyViewPager imageViewPager = (HackyViewPager) holder.getView(R.id.imageViewPager) ;
        TextView tvIndex = (TextView) holder.getView(R.id.tv_index) ;
        ImageView ivImage = (ImageView) holder.getView(R.id.ivImage) ;

        holder.setText(R.id.tvContent,""+item.getNickName()) ;
        // A value of "a,b,c" gives three URLs and therefore three pager pages. A value with no
        // comma gives a single page.
        final String[] urls = item.getFileUrl().split(",");

        // The cover gets the raw first entry, while the pager pages below prefix each entry with
        // API_Image_Url.
        ToolImage.bigDisplayImage(urls[0] ,ivImage);
        final List<View> listviews = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        for (int i = 0; i < urls.length; i++) {
            // Pages are inflated with a null parent because PhotoViewAdapter attaches them itself.
            // Glide shows a placeholder, skips animation and caches the source image on disk.
            View view = inflater.inflate(R.layout.item_gif, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.gifview);
            Glide.with(imageView.getContext())
                    .load(GetAPIManager.API_Image_Url + urls[i])
                    .placeholder(R.mipmap.zhanwei1_bg)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade()
                    .into(imageView);
            listviews.add(view);
        }


        // ViewPager.setAdapter resets the current page to 0 when it replaces an earlier adapter,
        // so a recycled row starts again from its first image.
        PhotoViewAdapter adapter = new PhotoViewAdapter(listviews);
        imageViewPager.setAdapter(adapter);
        mCurrentItem = imageViewPager.getCurrentItem();
        // This guard keeps the label in range when the stored page is beyond the new list, e.g.
        // page index 4 with 3 URLs shows "1/3", while page 0 with 3 URLs shows "1/3" through the
        // else branch.
        if((mCurrentItem+1)>urls.length){
            tvIndex.setText(1+"/"+urls.length);
        }else{
            tvIndex.setText((mCurrentItem+1)+"/"+urls.length);
        }
        // setOnPageChangeListener holds a single listener, so rebinding replaces the earlier one
        // instead of adding to it. tvIndex is only written during bind, not on a swipe.
        imageViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
