/*
 * Pages vertically through a list of MainVideoBean passed as a serializable extra, with one
 * GSYVideoPlayer per page. A PagerSnapHelper makes each fling stop on exactly one page, and the
 * list opens at the intent's play position. VideoAdapter sets up a player with URL and cover on
 * each bind and releases it when RecyclerView recycles the holder.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.MainVideoBean;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.video.IntentUtil;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情：上下翻页浏览 IntentUtil.gotoVideoDetailsActivity 传来的视频，一页一个播放器，
 * 打开时停在点击的那一个
 */
public class PPVideoActivity extends BaseActivity<Void> {

    /**
     * Filled by PPVideoActivity_ViewBinding before onPrepareData runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_pp_video;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        // Gives a black status bar with light icons, and fitsSystemWindows keeps the players below
        // the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.black).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onPrepareData() {
        // The extra must be an ArrayList because of the cast. A missing extra gives null, which is
        // replaced by an empty list so the adapter always has one.
        List<MainVideoBean> list = (ArrayList<MainVideoBean>) getIntent().getSerializableExtra(IntentUtil.INTENT_DATA_LIST);
        if (list == null) {
            list = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(IntentUtil.INTENT_PLAY_POSITION, 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The snap helper makes every fling settle on a whole page instead of stopping between two
        // videos.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(new VideoAdapter(list));
        // Position 0 needs no scroll, and an index outside the list is ignored. For example,
        // position 5 with three items opens on the first video.
        if (position > 0 && position < list.size()) {
            layoutManager.scrollToPosition(position);
        }
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {

        private final List<MainVideoBean> list;

        VideoAdapter(List<MainVideoBean> list) {
            this.list = list;
        }

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pp_video, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            MainVideoBean bean = list.get(position);
            // A fresh cover view is made on each bind because the player's thumbnail is replaced
            // with it every time a holder is reused.
            ImageView cover = new ImageView(PPVideoActivity.this);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ToolImage.bigDisplayImage(bean.getCoverUrl(), cover, bean.getPlaceholderRes());
            // In GSYVideoPlayer's setUp the true flag turns on caching while playing. The empty
            // title is never seen because the title view is hidden.
            holder.videoPlayer.setUp(bean.getVideoUrl(), true, "");
            holder.videoPlayer.setThumbImageView(cover);
            holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
            holder.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
            // The back button on any page finishes the whole activity, not just that page.
            holder.videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        @Override
        public void onViewRecycled(VideoHolder holder) {
            // Releasing on recycle stops a player that has scrolled away before its holder is
            // bound to another video.
            holder.videoPlayer.release();
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Static, so it holds no reference to the activity, only the player found in the item layout.
     */
    static class VideoHolder extends RecyclerView.ViewHolder {
        final StandardGSYVideoPlayer videoPlayer;

        VideoHolder(View itemView) {
            super(itemView);
            videoPlayer = itemView.findViewById(R.id.videoPlayer);
        }
    }
}
