/*
 * Fills one feed row from an ArticleInfo: author, text or shared-link box, counters, QQ badge,
 * follow and pin buttons, and either a grid of up to nine images or a video cover. bindData sets
 * both the shown and hidden state of its optional views, since a recycled holder keeps whatever
 * the previous row left. Most clickable views get this holder as click listener and the row
 * position as tag, and onClick hands them to the adapter's InnerItemOnclickListener. The avatar,
 * image tiles and long press open screens or a dialog directly instead.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.entity.ArticleInfo;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.dialog.PressDialog;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToolImage;

import java.util.ArrayList;

public class AttentionVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private TextView tvUserName, tvContent, tvTime, tvAttention,tvToppingArticle, tvForwardNum,tvQQName, tvComment, tvCut, tvAwesome,tvTopping,tvShareContent;
    private ImageView ivAvatar, ivGood,ivQQUrl, ivBad,ivHouse, ivPlayer,ivStart, img1, img2, img3, img4, img5, img6, img7, img8, img9,ivMore;
    private RelativeLayout rlPlayer;
    private LinearLayout llUserName, llForwardNum, llItem, llAwesome, llCut,llQQ,llComment,llShareIt;
    /**
     * Square size for the image tiles, computed once per holder and shared by all nine tiles.
     */
    private LinearLayout.LayoutParams params;
    private AttentionVideoAdapter.InnerItemOnclickListener mListener;

    public AttentionVideoViewHolder(View itemView) {
        super(itemView);
        ivPlayer = itemView.findViewById(R.id.ivPlayer);
        rlPlayer = itemView.findViewById(R.id.rlPlayer);
        ivStart =  itemView.findViewById(R.id.ivStart);
        tvUserName = itemView.findViewById(R.id.tvUserName);
        tvContent =  itemView.findViewById(R.id.tvContent);
        tvTime =  itemView.findViewById(R.id.tvTime);
        ivAvatar =  itemView.findViewById(R.id.ivAvatar);
        ivGood =  itemView.findViewById(R.id.ivGood);
        ivBad =  itemView.findViewById(R.id.ivBad);
        tvAttention =  itemView.findViewById(R.id.tvAttention);
        tvToppingArticle =  itemView.findViewById(R.id.tvToppingArticle);
        tvForwardNum =  itemView.findViewById(R.id.tvForwardNum);
        tvComment =  itemView.findViewById(R.id.tvComment);
        tvCut = itemView.findViewById(R.id.tvCut);
        tvAwesome =  itemView.findViewById(R.id.tvAwesome);
        tvTopping = itemView.findViewById(R.id.tvTopping);
        img1 =  itemView.findViewById(R.id.img1);
        img2 =  itemView.findViewById(R.id.img2);
        img3 =  itemView.findViewById(R.id.img3);
        img4 =  itemView.findViewById(R.id.img4);
        img5 =  itemView.findViewById(R.id.img5);
        img6 =  itemView.findViewById(R.id.img6);
        img7 =  itemView.findViewById(R.id.img7);
        img8 =  itemView.findViewById(R.id.img8);
        img9 =  itemView.findViewById(R.id.img9);
        ivMore =  itemView.findViewById(R.id.ivMore);
        llUserName =  itemView.findViewById(R.id.llUserName);
        llForwardNum =  itemView.findViewById(R.id.llForwardNum);
        llItem =  itemView.findViewById(R.id.llItem);
        llAwesome =  itemView.findViewById(R.id.llAwesome);
        llCut = itemView.findViewById(R.id.llCut);
        llQQ = itemView.findViewById(R.id.llQQ);
        ivHouse = itemView.findViewById(R.id.ivHouse);
        ivQQUrl =  itemView.findViewById(R.id.ivQQUrl);
        tvQQName =  itemView.findViewById(R.id.tvQQName);
        llComment =  itemView.findViewById(R.id.llComment);
        llShareIt =  itemView.findViewById(R.id.llShareIt);
        tvShareContent =  itemView.findViewById(R.id.tvShareContent);
        // Each tile is the screen width divided by 3.2; on a 1080 px screen that is 337 px, and
        // three tiles with their 4 px margins take 1035 px.
        int imgWidth = (int) (itemView.getResources().getDisplayMetrics().widthPixels / 3.2);
        params = new LinearLayout.LayoutParams(imgWidth, imgWidth);
        // setMargins takes pixels, so these margins do not scale with screen density.
        params.setMargins(4, 4, 4, 4);
    }

    /**
     * Rebinds every part of the row for one article. position becomes the tag on the clickable
     * views, check hides the follow button for posts by others, and mContext is used for colours,
     * launching screens and, on long press, as an Activity.
     */
    public void bindData(final ArticleInfo video, final Context mContext, int position, boolean check) {
        tvUserName.setText(video.getNickName());
        String content = video.getContent();

        tvContent.setText(content);

        tvTime.setText(DateUtil.date(video.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // Counters are joined to an empty string so setText gets a String; a bare int would be
        // read as a string resource id.
        tvForwardNum.setText("" + video.getForwardNum());
        tvComment.setText("" + video.getDoSay());
        tvCut.setText("" + video.getDoBack());
        tvAwesome.setText("" + video.getDoGood());
        // A null QQ name would render as "null" here, but the llQQ block that holds it is hidden
        // further down in that case.
        tvQQName.setText("" + video.getQqName());


        // Content holding a link: show the text without the link in the share box
        if (content.length()>9 && content.contains("http")&& content.contains(" ")){
            if (content.lastIndexOf(" ")>content.indexOf("http")){
                String link = content.substring(content.indexOf("http"),content.lastIndexOf(" "));
                if (!TextUtils.isEmpty(link)){
                    String str = content.replace(link,"");
                    if (TextUtils.isEmpty(str)){
                        tvShareContent.setText(content);
                    }else {
                        tvShareContent.setText(str);
                    }
                    // The share box takes the place of the plain text view; each other branch
                    // shows tvContent and hides the box.
                    llShareIt.setVisibility(View.VISIBLE);
                    tvContent.setVisibility(View.GONE);

                }else {
                    llShareIt.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }

            }else {
                llShareIt.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
            }
        }else {
            llShareIt.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }


        // Only the first comma-separated entry of the QQ head image is shown, under the QQ image
        // base URL; without one a bundled QQ image is used.
        if (video.getQqHeadImg()!=null&&!TextUtils.isEmpty(video.getQqHeadImg())) {
            String qqImg =  video.getQqHeadImg().split(",")[0];
            ToolImage.displayImageRound(GetAPIManager.API_QQ_Url + qqImg, ivQQUrl, R.mipmap.login_logo);
        }else {
            ToolImage.bigDisplayImage(R.mipmap.qqimage, ivQQUrl);
        }

        // The QQ block shows only when a QQ name is present; its image above is set either way.
        if (video.getQqName()!=null&&!TextUtils.isEmpty(video.getQqName())){
            llQQ.setVisibility(View.VISIBLE);
        }else {
            llQQ.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(video.getUserUrl())){
            ivHouse.setImageResource(R.mipmap.house_auction1);
        }else {
            ivHouse.setImageResource(R.mipmap.house_auction);
        }
        // The avatar URL is used as given, with no base URL in front, unlike the QQ image.
        ToolImage.displayImageRound(video.getHeadImg(),ivAvatar, R.mipmap.login_logo);
        // A follow value of 1 shows the grey followed state, and any other value the green follow
        // prompt. Padding is set after the background because setBackgroundResource can replace
        // the view's padding with the drawable's own.
        if (video.getFollow() == 1) {
            tvAttention.setText("已关注");

            tvAttention.setTextColor(mContext.getResources().getColor(R.color.gray_4d888888));

            tvAttention.setBackgroundResource(R.drawable.bg_fill_while_circle_gray_rectangle2);
            tvAttention.setPadding( 20, 10,  20,  10);
        } else {
            tvAttention.setText("+ 关注");

            tvAttention.setTextColor(mContext.getResources().getColor(R.color.light_green));

            tvAttention.setBackgroundResource(R.drawable.bg_side_light_green_radius_fillet_while_4);
            tvAttention.setPadding( 20, 10,  20,  10);
        }


        // Only a value of 1 selects the first icon of each pair; 0 or any other value selects the
        // second.
        if (video.getIsGood() == 1) {
            ivGood.setImageResource(R.mipmap.home_zan);
        } else {
            ivGood.setImageResource(R.mipmap.home_zana);
        }


        if (video.getIsBack() == 1) {
            ivBad.setImageResource(R.mipmap.home_tu);
        } else {
            ivBad.setImageResource(R.mipmap.home_tua);
        }



        // Full image URLs in display order for the photo viewer. Only non-empty entries are added,
        // so an index here is a tile's rank among the visible tiles.
        final ArrayList<String> imglist = new ArrayList<>();

        // Entry i of the file list always goes to views[i], so an empty entry leaves a hidden gap
        // rather than moving later images forward.
        final ImageView[] views = new ImageView[]{
                img1, img2, img3, img4, img5, img6, img7, img8, img9
        };
        // "1" shows the image grid, "2" the video cover, and any other type neither; each branch
        // hides the parts it does not use.
        if (video.getContentType().equals("1")) {
            ivPlayer.setVisibility(View.GONE);
            ivStart.setVisibility(View.GONE);
            if (video.getFileUrl()!=null&&!TextUtils.isEmpty(video.getFileUrl())){

                // Example: "a,,b" splits into "a", "" and "b", so tiles 0 and 2 show and tile 1 is
                // hidden. String.split drops trailing empty entries, so "a,b," yields two.
                final String fileUrl[] = video.getFileUrl().split(",");
                Log.d("图片路径","图片长度----"+fileUrl.length);

                for (int i = 0, len = fileUrl.length; i < len; i++) {

                    if (fileUrl[i]==null || TextUtils.isEmpty(fileUrl[i])){
                        views[i].setVisibility(View.GONE);
                    }else {
                        // Layout params, scale type and visibility are set on every shown tile,
                        // since a recycled holder may come from a row where they were hidden or
                        // sized differently.
                        views[i].setVisibility(View.VISIBLE);

                        views[i].setLayoutParams(params);

                        views[i].setScaleType(ImageView.ScaleType.FIT_XY);

                        // The tile is given the entry as stored, while the viewer list gets it
                        // with API_Image_Url in front.
                        ToolImage.bigDisplayImage(fileUrl[i], views[i],R.mipmap.zhanwei1_bg);

                        imglist.add(GetAPIManager.API_Image_Url + fileUrl[i]);

                    }
                }
                // Hides the tiles past the last entry; with 4 entries this hides views[4] through
                // views[8].
                for (int k = 0; k < 9 - fileUrl.length; k++) {
                    views[k + fileUrl.length].setVisibility(View.GONE);
                }
                // All nine tiles get a listener, hidden ones included; the tile's place among the
                // non-empty entries is passed to the photo viewer as the start position.
                for (int i = 0; i < views.length; i++) {
                    // Example: for "a,,b", tile 2 counts one non-empty entry before it, so it
                    // opens the viewer at index 1, which is b's URL in imglist.
                    int shown = 0;
                    for (int j = 0; j < i && j < fileUrl.length; j++) {
                        if (!TextUtils.isEmpty(fileUrl[j])) shown++;
                    }
                    // Copied into a final local so the anonymous listener can capture it.
                    final int finalI = shown;

                    views[i].setOnClickListener(new View.OnClickListener() {
                        @Override

                        public void onClick(View v) {
                            Log.d("图片路径是什么","-----------"+imglist);
                            ShowPhotoActivity.launch(mContext, imglist, finalI);
                        }
                    });

                }
            } else {
                for (int i = 0; i < 9; i++)
                    views[i].setVisibility(View.GONE);
            }


        } else if (video.getContentType().equals("2")) {
            // Only a null file list hides the cover. The cover image itself comes from fileImgUrl
            // under the video base URL, with a startup image shown until it loads.
            if (video.getFileUrl() == null) {
                ivPlayer.setVisibility(View.GONE);
                ivStart.setVisibility(View.GONE);
            } else {
                ivStart.setVisibility(View.VISIBLE);
                    ivPlayer.setVisibility(View.VISIBLE);
                Glide.with(itemView.getContext()).load(GetAPIManager.API_Video_Url + video.getFileImgUrl())
                        .placeholder(R.mipmap.startup_page).crossFade().into(ivPlayer);

                final String videoUrl = video.getFileUrl();
            }

            // Video and other rows never use the grid, so all nine tiles are hidden whatever the
            // file list holds.
            for (int i = 0; i < 9; i++)
                views[i].setVisibility(View.GONE);

        }else {
            ivStart.setVisibility(View.GONE);
            ivPlayer.setVisibility(View.GONE);

            for (int i = 0; i < 9; i++)
                views[i].setVisibility(View.GONE);
        }

        // Each of these views shares this holder's onClick and carries the position as its tag.
        // The listener gets the view itself, so it knows both the control and, through the tag,
        // the row.
        llForwardNum.setOnClickListener(this);
        llForwardNum.setTag(position);

        llItem.setOnClickListener(this);
        llItem.setTag(position);

        llAwesome.setOnClickListener(this);
        llAwesome.setTag(position);

        llCut.setOnClickListener(this);
        llCut.setTag(position);


        ivMore.setOnClickListener(this);
        ivMore.setTag(position);

        tvAttention.setOnClickListener(this);
        tvAttention.setTag(position);

        tvTopping.setOnClickListener(this);
        tvTopping.setTag(position);

        ivHouse.setOnClickListener(this);
        ivHouse.setTag(position);

        llShareIt.setOnClickListener(this);
        llShareIt.setTag(position);

        llQQ.setOnClickListener(this);
        llQQ.setTag(position);

        llComment.setOnClickListener(this);
        llComment.setTag(position);

        rlPlayer.setOnClickListener(this);
        rlPlayer.setTag(position);

        // mContext must be an Activity here. Returning true consumes the long press, so llItem's
        // click does not fire on release.
        llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new PressDialog().show((Activity) mContext,video.getContent());
                return true;
            }
        });
        // Own posts never show the follow button; for other authors it is hidden when check is
        // true and shown otherwise.
        if (WalletPlaneUtils.getIsOwn(video.getAuthorId())) {
            tvAttention.setVisibility(View.GONE);
        } else {
            tvAttention.setVisibility(View.VISIBLE);
            if (check) {
                tvAttention.setVisibility(View.GONE);
            } else {
                tvAttention.setVisibility(View.VISIBLE);
            }
        }

        //置顶
        Log.d("是否是自己的ID","最外层"+video.getUp());

        // When up is not set, the pin toggle and pinned label are hidden; "1" means pinned. The
        // author sees the pin toggle, and others see only the pinned label.
        if (video.getUp() != null&&!TextUtils.isEmpty(video.getUp())) {
            Log.d("是否是自己的ID","执行看可见"+video.getUp());

            if (WalletPlaneUtils.getIsOwn(video.getAuthorId())) {
                Log.d("是否是自己的ID","执行看可见");
                tvTopping.setVisibility(View.VISIBLE);
                // For the author, "1" shows the pinned label and a grey "已置顶" button; any other
                // non-empty value shows the green "↑ 置顶" button and hides the label.
                if (video.getUp().equals("1")) {
                    tvToppingArticle.setVisibility(View.VISIBLE);
                    tvTopping.setText("已置顶");

                    tvToppingArticle.setVisibility(View.VISIBLE);


                    tvTopping.setTextColor(mContext.getResources().getColor(R.color.gray_4d888888));

                    tvTopping.setBackgroundResource(R.drawable.bg_fill_while_circle_gray_rectangle2);
                    tvTopping.setPadding(20, 10, 20, 10);
                    Log.d("是否是自己的ID","置顶");
                } else {
                    tvToppingArticle.setVisibility(View.GONE);
                    tvTopping.setText("↑ 置顶");

                    tvTopping.setTextColor(mContext.getResources().getColor(R.color.light_green));

                    tvTopping.setBackgroundResource(R.drawable.bg_side_light_green_radius_fillet_while_4);
                    tvTopping.setPadding(20, 10, 20, 10);

                    tvToppingArticle.setVisibility(View.GONE);
                    Log.d("是否是自己的ID","未置顶");
                }
            } else {
                Log.d("是否是自己的ID","执行了不可见");
                tvTopping.setVisibility(View.GONE);
                if (video.getUp().equals("1")) {
                    tvToppingArticle.setVisibility(View.VISIBLE);
                } else {
                    tvToppingArticle.setVisibility(View.GONE);
                }
            }
        } else {
            tvTopping.setVisibility(View.GONE);
            tvToppingArticle.setVisibility(View.GONE);
        }



        // The avatar opens the author's profile directly, not through the adapter listener; 11 is
        // passed to OthersInfoActivity.launch as given.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OthersInfoActivity.launch(mContext, video.getAuthorId(), 11);
            }
        });

    }

    /**
     * The adapter calls this on each bind, so onClick forwards to the listener the adapter held at
     * the last bind.
     */
    public void setOnInnerItemOnClickListener(AttentionVideoAdapter.InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The view is forwarded unchanged, so its tag still holds the row position set in
        // bindData.
        mListener.itemOnClick(v);
    }

}
