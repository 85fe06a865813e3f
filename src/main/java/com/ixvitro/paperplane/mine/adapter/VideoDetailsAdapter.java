/*
 * Shows one full-size video player per list entry, setting its source and cover on each bind. The
 * adapter holds the caller's list object itself, so clear and addAll change the caller's data.
 * Neither of them notifies the RecyclerView, so callers must do that afterwards.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.videoplay.SampleVideo;
import com.ixvitro.utils.videoplay.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailsAdapter extends RecyclerView.Adapter {


    private List<HotArticlesEntity.ContentBean> mainVideoBeanList;
    private Context mContext;

    public VideoDetailsAdapter(Context context, List<HotArticlesEntity.ContentBean> list) {
        mContext = context;
        mainVideoBeanList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout's root parameters, which is why MyViewHolder
        // sets MATCH_PARENT on the item view.
        View view = View.inflate(mContext, R.layout.item_query_video_article, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        MyViewHolder myViewHolder = (MyViewHolder) holder;
        HotArticlesEntity.ContentBean bean = mainVideoBeanList.get(position);

        // The source URL is the API video base plus the entry's file path. It is wrapped as the
        // only switchable source, so the player offers a single option.
        String url =  GetAPIManager.API_Video_Url + bean.getFileUrl();
        SwitchVideoModel switchVideoModel = new SwitchVideoModel("普通", url);
        List<SwitchVideoModel> list = new ArrayList<>();
        list.add(switchVideoModel);

        myViewHolder.videoPlayer.setUp(list, true, "视频");

        //增加封面
        ImageView imageView = new ImageView(mContext);

        // A new cover ImageView is created on every bind, replacing whatever cover a recycled
        // player held.
        ToolImage.bigDisplayImage(bean.getFileImgUrl(), imageView);
        myViewHolder.videoPlayer.setThumbImageView(imageView);
        // The title is hidden, the back button is shown and touch gestures are enabled on the
        // player.
        myViewHolder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        myViewHolder.videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        myViewHolder.videoPlayer.setIsTouchWiget(true);


    }

    private void setVideoSize(MyViewHolder holder, int w, int h) {

    }

    /**
     * Empties the list without notifying the RecyclerView; call notifyDataSetChanged afterwards so
     * it does not bind positions that no longer exist.
     */
    public void clear() {
        mainVideoBeanList.clear();
    }

    public void addAll(List<HotArticlesEntity.ContentBean> list) {
        mainVideoBeanList.addAll(list);
    }

    @Override
    public int getItemCount() {
        // The count reads the list directly, so it changes as soon as clear or addAll run.
        return mainVideoBeanList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public SampleVideo videoPlayer;

        public MyViewHolder(View itemView) {
            super(itemView);
            videoPlayer = (SampleVideo) itemView.findViewById(R.id.videoPlayer);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
