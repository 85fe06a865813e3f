/*
 * Shows a vertical list of image posts and sends the like and follow requests its buttons trigger.
 * Each row holds the author, text, counts and a horizontal pager of the post's images. The adapter
 * holds the caller's list by reference: addAll appends and redraws, and getData returns that same
 * list. onBindViewHolder splits the post's comma-separated file names into pager pages and
 * restores the saved page. It also saves the shown file name under the "Current_picture"
 * preference on each bind and page change. A like goes through addGood, which posts the new count
 * on EventBus and leaves the row's bean unchanged.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.dialog.ImageAricleDialog;
import com.ixvitro.paperplane.popular.activity.ArticleReviewListDialogActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.adapter.PhotoViewAdapter;
import com.ixvitro.paperplane.popular.dialog.AnimDialog;
import com.ixvitro.paperplane.popular.dialog.ShowSharePaperPlaneDialog;
import com.ixvitro.paperplane.popular.dialog.UsePropsDialog;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.HackyViewPager;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 标题: 直接调取阅读文章
 */
public class QueryVideoAricleAdapterNew extends RecyclerView.Adapter {
    /**
     * Must be an Activity whenever a row's chat, share, tool, like or cut button can be tapped,
     * because those handlers cast it to Activity.
     */
    private Context mContext;
    /**
     * Shown by addGood before its request and cancelled in onError or onComplete; one instance
     * serves every row.
     */
    private LoadingDialog loadingDialog;
    private GetAPIManager manager;
    /**
     * The caller's list itself, so changes made through addAll, clear or getData are seen by the
     * caller and by getItemCount.
     */
    private List<HotArticlesEntity.ContentBean> mainVideoBeanList;
    /**
     * Plays the success animation in addGood: 0 for an article like, 1 and 2 for the other two
     * cases.
     */
    private AnimDialog animDialog;


    public QueryVideoAricleAdapterNew(Context context, List<HotArticlesEntity.ContentBean> data) {
        mContext = context;
        mainVideoBeanList = data;
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        animDialog = new AnimDialog();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent the layout root's own size attributes are dropped, so MyViewHolder
        // sets match-parent params on the item itself.
        return new MyViewHolder(View.inflate(mContext, R.layout.item_query_video_article, null));
    }

    /**
     * Appends to the shared list and redraws every row; an empty list still causes the full
     * redraw.
     */
    public void addAll(List<HotArticlesEntity.ContentBean> data) {
        mainVideoBeanList.addAll(data);
        notifyDataSetChanged();
    }

    public List<HotArticlesEntity.ContentBean> getData() {
        return mainVideoBeanList;
    }

    /**
     * Empties the list without a notify call, so rows already on screen stay until the adapter is
     * next notified, for example by addAll.
     */
    public void clear() {
        mainVideoBeanList.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // The click handlers and page listener below capture this bean and the split array, so
        // each row's callbacks act on the post bound at this moment.
        final HotArticlesEntity.ContentBean mainVideoBean = mainVideoBeanList.get(position);
        viewHolder.tvName.setText(mainVideoBean.getNickName());
        viewHolder.tvContent.setText(mainVideoBean.getContent());
        viewHolder.tvTime.setText(mainVideoBean.getCreateTime());
        // Counts are made into strings first, because TextView.setText(int) would read a number as
        // a string resource id.
        viewHolder.tvLove.setText("" + mainVideoBean.getDoGood());
        viewHolder.tvCut.setText("" + mainVideoBean.getDoCut());
        viewHolder.tvChat.setText("" + mainVideoBean.getDoSay());
        viewHolder.tvLike.setText("" + DataUtil.doubleTrans(mainVideoBean.getReward()));
        // An isGood of 1 shows the filled heart; any other value shows the outline.
        if (mainVideoBean.getIsGood() == 1) {
            viewHolder.ivLove.setImageResource(R.mipmap.love_new1);
        } else {
            viewHolder.ivLove.setImageResource(R.mipmap.love_new);
        }
        // mutate() gives this view its own copy of the background, so the alpha of 150 out of 255
        // does not carry over to other views sharing that drawable.
        viewHolder.llBottom.getBackground().mutate().setAlpha(150);
        // fileUrl is a comma-separated list of image file names, one pager page each; for example
        // "a.jpg,b.jpg,c.jpg" gives three pages.
        final String[] split = mainVideoBean.getFileUrl().split(",");
        ToolImage.displayImageRound(mainVideoBean.getHeadImg(), viewHolder.ivUserImage, R.mipmap.logo_pp);
        List<View> list = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Each page is a new item_gif view; Glide loads the server image base URL plus the file
        // name and shows a placeholder until it arrives.
        for (int i = 0; i < split.length; i++) {
            View localView = mInflater.inflate(R.layout.item_gif, null);
            ImageView imageView = (ImageView) localView.findViewById(R.id.gifview);
            Glide.with(imageView.getContext()).load(GetAPIManager.API_Image_Url + split[i]).placeholder(R.mipmap.zhanwei1_bg).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().into(imageView);
            list.add(localView);
        }
        final PhotoViewAdapter pagerAdapter;
        pagerAdapter = new PhotoViewAdapter(list);
        // The holder may be reused from another row, and its old listener still refers to that
        // row's file names, so it is removed before the new adapter and position are set.
        if (viewHolder.pageChangeListener != null) {
            viewHolder.mHackyViewPager.removeOnPageChangeListener(viewHolder.pageChangeListener);
        }
        viewHolder.mHackyViewPager.setAdapter(pagerAdapter);
        int current = mainVideoBean.getCurrentPosition();
        // A saved position at or past the image count is replaced by index 1, or by index 0 when
        // there is only one image. For example, with 3
        // images and a saved position of 5, item 1 is shown and the counter reads "2/3".
        if (current + 1 > split.length) {
            current = split.length > 1 ? 1 : 0;
        }
        // The preference keeps a single value, so after several rows bind it names the image of
        // whichever row or page wrote last.
        SPUtils.getInstance().put("Current_picture", split[current]);
        viewHolder.mHackyViewPager.setCurrentItem(current);
        // The counter is 1-based: index 0 reads "1", followed by "/" and the image count.
        viewHolder.tvCurren.setText("" + (current + 1));
        viewHolder.tvAll.setText("/" + split.length);
        viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleReviewListDialogActivity.launch((Activity) mContext, mainVideoBean.getId(), mainVideoBean.getAuthorId());
            }
        });
        viewHolder.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowSharePaperPlaneDialog().show((Activity) mContext, new Gson().toJson(mainVideoBean), position, 0);
            }

        });
        // Likes the post through addGood with type 0, which refuses locally when the post is
        // already liked or stepped on; a tap is dropped when AppUtil.isFastClick reports true.
        viewHolder.ivLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isFastClick()) {
                    return;
                }
                addGood(mainVideoBean, mainVideoBean.getId(), 0, position, 0, 0);
            }
        });
        // The like and cut icons both open UsePropsDialog, with type "2" here and "1" for the cut
        // icon.
        viewHolder.ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isFastClick()) {
                    return;
                }
                GeneralDialog("2", mainVideoBean.getId(), position);
            }
        });
        // Follows the post's author by id; the result is only a toast, and the row is not redrawn.
        viewHolder.ivAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isFastClick()) {
                    return;
                }
                follow(mainVideoBean.getAuthorId());
            }
        });
        viewHolder.ivCut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtil.isFastClick()) {
                    return;
                }
                GeneralDialog("1", mainVideoBean.getId(), position);
            }
        });
        viewHolder.ivUserImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OthersInfoActivity.launch(mContext, mainVideoBean.getAuthorId(), 11);
            }
        });
        viewHolder.ivTool.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new ImageAricleDialog().show((Activity) mContext, mainVideoBean.getId());
            }
        });
        // Tapping the bottom bar opens the detail screen with the whole bean passed as JSON.
        viewHolder.llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mainVideoBean == null) {
                    ToastUtil.showRaw("数据异常", TastyToast.CONFUSING);
                    return;
                }
                BodyDetailsMainNewActivity.launch(mContext, GsonUtils.toJson(mainVideoBean), 0, -2, 0, "", 0, 0, 0);

            }
        });
        // Replaced on every bind and stored in the holder so the next bind can remove it; each
        // page change updates the counter and the saved file name.
        viewHolder.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Guards the array index; the counter below is updated for any page index.
                if (i < split.length) {
                    SPUtils.getInstance().put("Current_picture", split[i]);
                }
                viewHolder.tvCurren.setText("" + (i + 1));
                viewHolder.tvAll.setText("/" + split.length);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewHolder.mHackyViewPager.addOnPageChangeListener(viewHolder.pageChangeListener);

    }

    @Override
    public int getItemCount() {
        return mainVideoBeanList.size();
    }


    /**
     * Looks up the row's views once per inflation; pageChangeListener is the only field written
     * after construction, by onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        public HackyViewPager mHackyViewPager;
        public TextView tvCurren;
        public TextView tvAll;
        public TextView tvName;
        public LinearLayout llBottom;
        public ImageView ivUserImage;
        public ImageView ivChat;
        public ImageView ivLove;
        public ImageView ivTool;
        public ImageView ivShare;
        public TextView tvTime;
        public TextView tvLove;
        public TextView tvCut;
        public TextView tvChat;
        public TextView tvLike;
        public ImageView ivLike;
        public ImageView ivCut;
        public ImageView ivAttention;
        public ViewPager.OnPageChangeListener pageChangeListener;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tvContent);
            mHackyViewPager = (HackyViewPager) itemView.findViewById(R.id.imageViewPager);
            tvCurren = (TextView) itemView.findViewById(R.id.tvCurren);
            tvAll = (TextView) itemView.findViewById(R.id.tvAll);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            llBottom = (LinearLayout) itemView.findViewById(R.id.llBottom);
            ivUserImage = (ImageView) itemView.findViewById(R.id.ivUserImage);
            ivChat = (ImageView) itemView.findViewById(R.id.ivChat);
            ivLove = (ImageView) itemView.findViewById(R.id.ivLove);
            ivTool = (ImageView) itemView.findViewById(R.id.ivTool);
            ivShare = (ImageView) itemView.findViewById(R.id.ivShare);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvLove = (TextView) itemView.findViewById(R.id.tvLove);
            tvCut = (TextView) itemView.findViewById(R.id.tvCut);
            tvChat = (TextView) itemView.findViewById(R.id.tvChat);
            tvLike = (TextView) itemView.findViewById(R.id.tvLike);
            ivLike = (ImageView) itemView.findViewById(R.id.ivLike);
            ivCut = (ImageView) itemView.findViewById(R.id.ivCut);
            ivAttention = (ImageView) itemView.findViewById(R.id.ivAttention);
            // Makes each row fill the RecyclerView in both directions, since a root inflated
            // without a parent has no layout params of its own.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Sends a like-style request for a post or a comment. With goodfortype 0 the body carries
     * valId as id plus type. Otherwise it carries valId as artId, type as cengId, pos as cengUId
     * and commentType as type. The only call in this adapter passes type 0 and goodfortype 0,
     * which sends an article like.
     */
    private void addGood(final HotArticlesEntity.ContentBean hotArticlesEntity, int valId, final int type, final int pos, int goodfortype, int commentType) {
        String json = "";
        if (goodfortype == 0) {
            // The local flags reject a second like or step before the loading dialog is shown, so
            // an early return leaves no dialog open.
            if (type == 0 || type == 1) {//如果是文章点赞和文章踩，需要判断
                if (hotArticlesEntity.getIsGood() == 1) {
                    ToastUtil.showRaw("已对它点赞过了~");
                    return;
                } else if (hotArticlesEntity.getIsBack() == 1) {
                    ToastUtil.showRaw("已对它踩过了~");
                    return;
                }
            }
            RequestingEntity requestingEntity = new RequestingEntity();
            requestingEntity.setId(valId);
            requestingEntity.setType(type);
            json = new Gson().toJson(requestingEntity);
        } else {
            RequestingEntity requestingEntity = new RequestingEntity();
            requestingEntity.setArtId(valId);
            requestingEntity.setCengId(type);
            requestingEntity.setCengUId(pos);
            requestingEntity.setType(commentType);
            json = new Gson().toJson(requestingEntity);
        }
        // Cancelled in onComplete after a result and in onError on failure; onNext leaves it open.
        loadingDialog.show(mContext, "正在请求");
        // Results are delivered on the main thread, so onNext can show dialogs and toasts
        // directly.
        manager.fabulous(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<ResponesePictureEntity>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponesePictureEntity responsePlaneEntity) {
                // Status 0 means the server accepted the request; any other status shows the
                // server's message.
                if (responsePlaneEntity.getStatus() == 0) {
                    if (goodfortype == 0) {

                        // The adapter's own bean is not updated here. The new count and row
                        // position go out as IMAGE_ARTICLE_UPDATE_DATA for a subscriber to apply.
                        EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.IMAGE_ARTICLE_UPDATE_DATA);
                        LogUtils.d("数据是度搜好EventbusEntity" + pos);
                        switch (type) {
                            case 0://文章点赞
                                // The posted count is the bean's count plus one; for example 7
                                // likes gives 8, while the bean itself stays at 7.
                                int good = hotArticlesEntity.getDoGood() + 1;
                                animDialog.show((Activity) mContext, 0);
                                eventbusEntity.setType(0);
                                eventbusEntity.setGoodBadNum(good);
                                eventbusEntity.setPosition(pos);
                                EventBus.getDefault().post(eventbusEntity);
                                break;
                            case 1://文章踩
                                int bad = hotArticlesEntity.getDoBack() + 1;
                                eventbusEntity.setType(1);
                                eventbusEntity.setGoodBadNum(bad);
                                eventbusEntity.setPosition(pos);
                                EventBus.getDefault().post(eventbusEntity);
                                break;
                            case 2://十飞刀
                                ToastUtil.showRaw("你成功斩了对方10PP");
                                animDialog.show((Activity) mContext, 1);
                                // Unlike the like and step cases, the cut count is posted at the
                                // bean's current value, without adding one.
                                eventbusEntity.setCut(hotArticlesEntity.getDoCut());
                                eventbusEntity.setType(2);
                                eventbusEntity.setPosition(pos);
                                EventBus.getDefault().post(eventbusEntity);
                                break;
                            // This case only toasts and animates; no event is posted.
                            case 3://五善
                                ToastUtil.showRaw("你成功善了对方5PP");
                                animDialog.show((Activity) mContext, 2);
                                break;
                        }
                    } else {
                        switch (type) {
                            case 0:
                        }
                    }
                } else {
                    ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                }
            }


            @Override
            public void onError(Throwable e) {
                // A failed request dismisses the loading dialog and shows a message.
                loadingDialog.cancel();
                ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }
        });
    }

    /**
     * 打开Dialog
     */
    private void GeneralDialog(String type, int videoid, int position) {
        // type is passed through as a string: "1" from the cut icon and "2" from the like icon in
        // this adapter.
        new UsePropsDialog().show((Activity) mContext, type, videoid, position);
    }

    /**
     * Sends a follow request for the author, with type 0. Success and failure both toast the
     * server message, and a network error shows a message.
     */
    private void follow(int authodId) {
        // The author id goes out as uId with type 0, and the request body is this entity as JSON.
        AttentionEntity attentionEntity = new AttentionEntity();
        attentionEntity.setuId(authodId);
        attentionEntity.setType(0);
        String json = new Gson().toJson(attentionEntity);
        manager.person(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        // Success here is the string code "0" on ResponsePlaneEntity, unlike
                        // addGood, which checks a numeric status on ResponesePictureEntity.
                        if (responsePlaneEntity.getCode().equals("0")) {
                            //代表请求成功了
                            ToastUtil.showRaw(responsePlaneEntity.getMsg());
                        } else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a fixed message; nothing else changes.
                        ToastUtil.showRaw("请求失败", TastyToast.CONFUSING);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
