package com.ixvitro.paperplane.message.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.ixvitro.constant.Commen;
import com.ixvitro.db.entity.ArticleEntity;
import com.ixvitro.db.entity.NotificationEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.dialog.CommentDialog;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class NotificationAdapter extends SuperAdapter<NotificationEntity> {

    private Context mContext;
    private List mList;
    private int mViewTag;

    public NotificationAdapter(Context context, List<NotificationEntity> mList, int type){
        super(context,mList,R.layout.item_notification);
        this.mContext = context;
        this.mList = mList;
        this.mViewTag = type;
        manager = GetAPIManager.getInstance();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final NotificationEntity item) {
        //用户
        ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
        final UserEntity user = item.getUser();
        if (user!=null) {
            ToolImage.displayImageRound(user.getHeadImg(), imageView,R.mipmap.defualt_user_avatar);
            holder.setText(R.id.tvUserName,user.getNickName());

            //跳转个人详情
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OthersInfoActivity.launch(mContext, user.getId().intValue(),1);
                }
            });
        }
        //时间
        holder.setText(R.id.tvTime, TimeUtils.date2String(item.getCreateTime(),"MM-dd HH:mm"));
        //文章
        final ArticleEntity articleEntity = item.getArticle();
        if (mViewTag!=10&&articleEntity!=null){
            holder.setVisibility(R.id.llArticle,View.VISIBLE);
            holder.setText(R.id.tvContent,articleEntity.getContent());
            //内容
            holder.setOnClickListener(R.id.llArticle, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("数据是什么啦啦啦"+ GsonUtils.toJson(articleEntity));
                    HotArticlesEntity.ContentBean contentBean = new HotArticlesEntity.ContentBean();
                    contentBean.setAuthorId(articleEntity.getUId());
                    contentBean.setContent(articleEntity.getContent());
                    contentBean.setContentType(articleEntity.getContentType());
                    contentBean.setCreateTime(Commen.dateFormat(articleEntity.getCreateTime()));
                    contentBean.setFileUrl(articleEntity.getFileUrl());
                    contentBean.setId(articleEntity.getId().intValue());
                    contentBean.setQqId(articleEntity.getQqId());
                    contentBean.setTattle(articleEntity.getTattle());
                    BodyDetailsMainNewActivity.launch(mContext, GsonUtils.toJson(contentBean),0,-3,0,"",0,0,0);
                }
            });
        }else {
            holder.getView(R.id.llArticle).setVisibility(View.GONE);
        }
        //按通知类型设置提示文字
        switch (item.getType()){
            case 1:
                //非内容消息
                holder.setText(R.id.tvLabel, mContext.getString(R.string.good_my_article));
                break;
            case 2:
                holder.setText(R.id.tvLabel, mContext.getString(R.string.bad_my_article));
                break;
            case 3:
                holder.setText(R.id.tvLabel, mContext.getString(R.string.zhan_my_article));
                break;
            case 4:
                holder.setText(R.id.tvLabel, mContext.getString(R.string.shan_my_article));
                break;
            case 5:
                holder.setText(R.id.tvLabel, mContext.getString(R.string.shang_my_article));
                holder.setText(R.id.tvData,item.getAuthorGetCoin()+"PP");
                break;
            case 6:
            case 7:
                if (item.getType()==6){
                    holder.setText(R.id.tvLabel, mContext.getString(R.string.comment_my_article));
                }else {
                    holder.setText(R.id.tvLabel, mContext.getString(R.string.reply_my_comment));
                }
                holder.setText(R.id.tvData,item.getContent());
                //评论控制
                holder.setVisibility(R.id.etComment,View.GONE);
                holder.setOnClickListener(R.id.etComment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commentDialog = new CommentDialog();
                        commentDialog.show((Activity) mContext, new CommentDialog.OnClickListenerSend() {
                            @Override
                            public void onItemClick(String et) {
                                if (sendCommentComment) {
                                    if (TextUtils.isEmpty(et)) {
                                        ToastUtil.showRaw("请进行评论~");
                                    } else {
                                        CommentDataList.CommentVoBean.AcBean cb = new CommentDataList.CommentVoBean.AcBean();
                                        cb.setArticleId(item.getArticleId().intValue());
                                        cb.setUserId(item.getUId().intValue());
                                        cb.setCId(item.getCengId());
                                        articleCommentComment(et, cb);
                                    }
                                }
                            }
                        });
                    }
                });
                break;
            case 8:

                holder.setText(R.id.tvLabel, mContext.getString(R.string.good_my_comment));
                break;

            case 9:
                holder.setText(R.id.tvLabel, mContext.getString(R.string.bad_my_comment));
                break;

            case 10:
                holder.setText(R.id.tvLabel, mContext.getString(R.string.follow_me));
                break;
            case 12:
                //非内容消息
                holder.setText(R.id.tvLabel, mContext.getString(R.string.mention_me));
                break;
        }

    }

    private CommentDialog commentDialog;
    private boolean sendCommentComment = true;
    private boolean sendCommentCheck = true;
    private GetAPIManager manager;

    private void articleCommentComment(String et, CommentDataList.CommentVoBean.AcBean cb) {
        commentDialog = new CommentDialog();
        sendCommentComment = false;
        ArticleComment ac = new ArticleComment();
        ac.setArticleId(cb.getArticleId());
        ac.setContent(et);
        ac.setcType("1");
        ac.setcId(cb.getCId());
        ac.setReplyedId(cb.getUserId());
        Gson gson = new Gson();
        final String json = gson.toJson(ac);
        manager.comment(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onError(Throwable e) {
                commentDialog.cancel();
                sendCommentComment = true;
            }

            @Override
            public void onComplete() {
                commentDialog.cancel();
                sendCommentComment = true;
            }

            @Override
            public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                if (responsePlaneEntity.getStatus().equals("0")) {
                    ToastUtil.success(responsePlaneEntity.getMsg());
                    ToastUtil.success("回复完成");
                    commentDialog.cancel();
                } else {
                    sendCommentComment = true;
                    ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);
                }

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });

    }

    private void articleComment(String et, int articleId, int authorId) {
        sendCommentCheck = false;
        ArticleComment ac = new ArticleComment();
        ac.setArticleId(articleId);
        ac.setContent(et);
        ac.setAuthorId(authorId);
        ac.setcType("0");
        Gson gson = new Gson();
        final String json = gson.toJson(ac);
        manager.articleComment(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onError(Throwable e) {
                commentDialog.cancel();
                sendCommentCheck = true;
            }

            @Override
            public void onComplete() {
                commentDialog.cancel();
                sendCommentCheck = true;
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                    commentDialog.cancel();
                } else {
                    sendCommentCheck = true;
                    ToastUtil.showRaw(responesePictureEntity.getMsg(), TastyToast.CONFUSING);
                }

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }
}
