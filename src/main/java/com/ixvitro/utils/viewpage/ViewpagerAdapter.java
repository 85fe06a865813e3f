/*
 * Builds one scrolling page per article for a ViewPager. Each page is a comment list whose header
 * shows the author, the text, any images or video and the share buttons, and whose footer links to
 * the full comment list. instantiateItem inflates the page, fills the header through headerView,
 * then seeds a new CommentAdapter with the comments embedded in the article and tags the page with
 * its position and that adapter. Several fields (pullLoadMoreRecyclerView, header, tvAllComment,
 * rlPlayer, ppLevel, mAdapter, contentBean) are overwritten on every instantiateItem call, so they
 * always point at the page built last. The share buttons send a webpage message through the WeChat
 * SDK and report the share to the server four seconds later. Long-pressing an image scans it for a
 * QR code and routes by what the code holds.
 */
package com.ixvitro.utils.viewpage;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdsmdg.tastytoast.TastyToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.ArticleReviewListActivity;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.adapter.CommentAdapter;
import com.ixvitro.paperplane.popular.dialog.PressDialog;
import com.ixvitro.paperplane.popular.dialog.ShowSharePaperPlaneDialog;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.ContractConvertTradeBody;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.MainVideoBean;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.entity.UserArticle;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.video.IntentUtil;
import com.ixvitro.utils.view.LinkMovementClickMethod;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.view.QQLevelBar;
import com.ixvitro.utils.view.Util;
import com.ixvitro.utils.walletutils.EncryptUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * The list passed to the constructor is stored as is, so addList and clear change the caller's
 * list too. getDataList returns that same object.
 */
public class ViewpagerAdapter extends PagerAdapter {

    private LayoutInflater mInflater;

    /**
     * Square size for each image cell: the screen width divided by 3.2 and truncated. For example,
     * a 1080 px wide screen gives (int)(1080 / 3.2) = 337 px on each side. The same instance is
     * shared by every image on every page.
     */
    private LinearLayout.LayoutParams params;

    private Context mContext;

    private ViewPager mVp;

    /**
     * markType is the constructor's type argument. A non-zero value makes each new page scroll its
     * comment list to position 10.
     */
    private int lastPostion = -1, postion = -1, markType=0;

    private ArrayList<HotArticlesEntity.ContentBean> mList;

    private GetAPIManager manager;

    private boolean checkB = true;

    /**
     * Level bar in the header of the page built last. instantiateItem assigns it before calling
     * headerView, which sets the level on it.
     */
    private QQLevelBar ppLevel;

    /**
     * Video cover container in the header of the page built last. headerView shows it or hides it
     * and attaches the play click to it.
     */
    private RelativeLayout rlPlayer;

    /**
     * The article that headerView or updateHead touched last. Each of those calls overwrites it,
     * so it is only meaningful right after one of them.
     */
    HotArticlesEntity.ContentBean contentBean;

    /**
     * Set by each instantiateItem call. ViewPager also builds neighbouring pages off screen, so
     * this can be the adapter of a page that is not the one on screen.
     */
    private CommentAdapter mAdapter;//评论列表适配器


    /**
     * Keeps the context, pager, list and type. It then precomputes the image cell size and creates
     * the LoadingDialog, the empty video list and the WeChat API object. Only long-press and
     * dialog handlers cast mContext to Activity, so the context passed in must be an Activity for
     * those to work.
     */
    public ViewpagerAdapter(Context context, ViewPager vp, ArrayList<HotArticlesEntity.ContentBean> list, int type) {
        mContext = context;
        mVp = vp;
        mList = list;
        markType=type;

        int width = (int)(ScreenUtil.getScreenWidth()/3.2);
        params=new LinearLayout.LayoutParams(width,width);

        // Each cell gets a 4 px margin on every side, so a row of three 337 px cells takes 3 ×
        // (337 + 8) = 1035 px of width.
        params.setMargins(4, 4, 4, 4);

        mInflater = LayoutInflater.from(context);
        manager=GetAPIManager.getInstance();

        loadingDialog = new LoadingDialog();

        mainVideoBeanList=new ArrayList<>();
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
    }

    public List<HotArticlesEntity.ContentBean> getDataList(){
        return mList;
    }

    /**
     * Hands back the live element, so changes to it show once the pager is notified. An index
     * outside 0 to getCount() - 1 throws from List.get.
     */
    public HotArticlesEntity.ContentBean getData(int position){
        LogUtils.d("数据是多少---"+"多少"+position);
        return mList.get(position);
    }

    /**
     * Replaces the contents and rebuilds every page. The argument must not be the list returned by
     * getDataList, because mList.clear() would empty it before addAll copies from it.
     */
    public void addList(List<HotArticlesEntity.ContentBean> list){
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the data without notifying the pager. The caller must call notifyDataSetChanged
     * afterwards to keep getCount and the pages in step.
     */
    public void clear(){
        mList.clear();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Returning POSITION_NONE makes ViewPager destroy and rebuild every page on
     * notifyDataSetChanged. That is how addList and updateHead get new header text onto pages that
     * are already showing.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


    /**
     * Each page's key object is the inflated view that instantiateItem returns, so identity
     * comparison is enough.
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Removing the view also drops the CommentAdapter stored in its tag. mAdapter can still point
     * at it if it was the page built last.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void updateCommen(List<CommentDataList.CommentVoBean> list) {
    }

    private LoadingDialog loadingDialog;

    /**
     * Needs at least one instantiated page, because mAdapter is null until then. Targets the
     * comment list of the page on screen, or of the page built last if that page is not found.
     */
    public void setAdapterAddData(CommentDataList.CommentVoBean bean) {
        // Starts from mAdapter as the fallback. The loop then looks among the pager's attached
        // children for the one whose position tag equals the current item. Integer.valueOf boxes
        // the index so it compares by value against the Integer tag set in instantiateItem, and a
        // child without a tag simply fails the match. For example, with current item 2 and
        // children tagged 1, 2 and 3, the adapter stored on child 2 is used.
        CommentAdapter adapter = mAdapter;
        for (int i = 0; i < mVp.getChildCount(); i++) {
            View page = mVp.getChildAt(i);
            if (Integer.valueOf(mVp.getCurrentItem()).equals(page.getTag())
                    && page.getTag(R.id.pullLoadMoreRecyclerView) instanceof CommentAdapter) {
                adapter = (CommentAdapter) page.getTag(R.id.pullLoadMoreRecyclerView);
            }
        }
        // The bean is appended to that adapter's list and the whole list is redrawn.
        adapter.add(bean);
        adapter.notifyDataSetChanged();
    }
    /**
     * Acts only on mAdapter, the page built last. At least one page must have been instantiated,
     * or mAdapter is null.
     */
    public void adapterClear(){
        mAdapter.clear();
    }

    /**
     * Appends to mAdapter, the adapter of the page built last, and redraws it. It has the same
     * precondition as adapterClear.
     */
    public void setAdapterAddAllData(List<CommentDataList.CommentVoBean> list) {
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the comments embedded in the article data, not what any CommentAdapter currently
     * holds. The result can be null when the article has no comment list.
     */
    public List<CommentDataList.CommentVoBean> getAdapterList(int position){
       return mList.get(position).getCommentVo();
    }


    /**
     * Reassigned per page in instantiateItem and used only while that page is being set up.
     */
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    /**
     * headerView looks up llShareIt through this field instead of its view parameter, so the field
     * must hold the header being bound when headerView runs.
     */
    private View header;//头部

    /**
     * Comes from the footer view. headerView writes the total comment count into it, so it must be
     * assigned before headerView is called.
     */
    private TextView tvAllComment;//查看全部评论

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // This local shadows the contentBean field. headerView sets the field separately.
        final HotArticlesEntity.ContentBean contentBean = mList.get(position);
        View view = mInflater.inflate(R.layout.vp_adapter_layout, null);

        // The next assignments fill the shared fields that headerView reads. Their order relative
        // to the headerView call matters.
        pullLoadMoreRecyclerView = view.findViewById(R.id.pullLoadMoreRecyclerView);
        header = mInflater.inflate(R.layout.activity_details_header, null);

        View footView = mInflater.inflate(R.layout.foot_item_view, null);

        rlPlayer = header.findViewById(R.id.rlPlayer);

        ppLevel = (QQLevelBar) header.findViewById(R.id.ppLevel);

        tvAllComment = footView.findViewById(R.id.tvAllComment);

        headerView(header,position);

        // Each page gets its own adapter over a fresh empty list. The article's comments are
        // copied in further down.
        ArrayList<CommentDataList.CommentVoBean> list = new ArrayList<>();
        mAdapter = new CommentAdapter(mContext, list);

        pullLoadMoreRecyclerView.setLinearLayout();
        // The scroll is requested before the header and adapter are attached.
        if(markType!=0){
            pullLoadMoreRecyclerView.getRecyclerView().scrollToPosition(10);
        }
        pullLoadMoreRecyclerView.addHeaderView(header);
        // The footer link is added only when more than nine comments are embedded. Ten comments
        // add it; nine do not.
        if(mList.get(position).getCommentVo()!=null&&mList.get(position).getCommentVo().size()>9){
            pullLoadMoreRecyclerView.addFootView(footView);
        }
        pullLoadMoreRecyclerView.setAdapter(mAdapter);

        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);

        // The handler reads mList at click time, so it uses whatever article sits at this position
        // when tapped.
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArticleReviewListActivity.launch(mContext, mList.get(position).getId(), mList.get(position).getAuthorId());
            }
        });

        // A null comment list leaves the adapter empty and only logs. An empty list is skipped, so
        // no redraw is requested.
        if (mList.get(position).getCommentVo() != null) {
            Log.d("适配器有没有获得数据", "---------"+"数据长度"+"---------"+mList.get(position).getCommentVo().size());
            if (mList.get(position).getCommentVo().size() > 0) {
                mAdapter.addAll(mList.get(position).getCommentVo());
                mAdapter.notifyDataSetChanged();
            }
        } else {
            Log.d("适配器有没有获得数据", "---------"+"没有获得到数据"+"---------");
        }

        // Two tags: the plain tag holds the position that setAdapterAddData matches against the
        // current item, and the tag keyed by the recycler id holds this page's CommentAdapter.
        view.setTag(position);
        view.setTag(R.id.pullLoadMoreRecyclerView, mAdapter);
        // The same view goes into the container and back to ViewPager as the key that
        // isViewFromObject compares.
        container.addView(view);
        return view;
    }

    /**
     * Always writes into the first item and rebuilds the pages so the first one shows it. The list
     * must not be empty, and article.getUser() must not be null.
     */
    public void updateHead(UserArticle article) {
        Log.d("数据是多少10", "content" + GsonUtils.toJson(article));
        // Also overwrites the shared contentBean field, which headerView will overwrite again
        // during the rebuild.
        contentBean = mList.get(0);
        Log.d("数据是多少10", "contentBean  " + GsonUtils.toJson(contentBean));
        contentBean.setNickName(article.getUser().getNickName());
        contentBean.setHeadImg(article.getUser().getHeadImg());
        contentBean.setAuthorId(article.getUser().getId());
        contentBean.setDoSay(article.getDoSay());
        contentBean.setForwardNum(article.getForwardNum());
        // Because getItemPosition returns POSITION_NONE, this rebuilds the pages and headerView
        // shows the new name, avatar and counts on the first one.
        notifyDataSetChanged();
    }

    /**
     * 文章头部
     *
     * @param view
     */
    private void headerView(View view,final int position) {
        // Binds the header from the article at position. A null entry skips all binding and leaves
        // the header as inflated.
        contentBean = mList.get(position);

        if (contentBean != null) {
            /**
             * 头部
             */
            ImageView ivAvatar = view.findViewById(R.id.ivAvatar);
            TextView tvUserName = view.findViewById(R.id.tvUserName);
            TextView tvTime = view.findViewById(R.id.tvTime);
            final TextView tvContent = view.findViewById(R.id.tvContent);
            TextView tvWeixin = view.findViewById(R.id.tvWeixin);
            TextView tvPengyouquan = view.findViewById(R.id.tvPengyouquan);
            TextView tvCopy = view.findViewById(R.id.tvCopy);
            TextView tvComment = view.findViewById(R.id.tvComment);
            TextView tv_Forward = view.findViewById(R.id.tvForward);
            final ImageView more = view.findViewById(R.id.ivMore);
            final ImageView ivHouse = view.findViewById(R.id.ivHouse);
            ImageView ivPlayer = view.findViewById(R.id.ivPlayer);
            // Looked up from the header field, which at this point is the same header that was
            // passed in as view.
            LinearLayout llShareIt = header.findViewById(R.id.llShareIt);

            /**
             * 图片
             */
            final ImageView img1 = view.findViewById(R.id.img1);
            final ImageView img2 = view.findViewById(R.id.img2);
            final ImageView img3 = view.findViewById(R.id.img3);
            final ImageView img4 = view.findViewById(R.id.img4);
            final ImageView img5 = view.findViewById(R.id.img5);
            final ImageView img6 = view.findViewById(R.id.img6);
            final ImageView img7 = view.findViewById(R.id.img7);
            final ImageView img8 = view.findViewById(R.id.img8);
            final ImageView img9 = view.findViewById(R.id.img9);
            final TextView tvShareContent = view.findViewById(R.id.tvShareContent);


            // Nine slots in a fixed order. Slot i shows the i-th comma-separated entry of fileUrl.
            final ImageView[] img = {img1, img2, img3, img4, img5, img6, img7, img8, img9};

            ToolImage.displayImageRound(contentBean.getHeadImg(), ivAvatar, R.mipmap.login_logo);
            tvUserName.setText(contentBean.getNickName());
            // The footer text carries the same doSay count as the comment button. For example,
            // doSay 25 gives "查看全部 25 条评论".
            tvAllComment.setText("查看全部 " + contentBean.getDoSay() + " 条评论");
            tvTime.setText(contentBean.getCreateTime());
            tvContent.setText(contentBean.getContent());
            tvComment.setText("评论  " + contentBean.getDoSay());
            tv_Forward.setText("转发  " + contentBean.getForwardNum());
            tvContent.setMovementMethod(new LinkMovementClickMethod());

            // The level is set only when the article carries a user object. Otherwise the bar
            // keeps its inflated state.
            if (contentBean.getUser() != null) {
                ppLevel.setLevel(contentBean.getUser().getLv());
                ppLevel.setStep(3);
            }


            if (contentBean.getContent() != null) {
                String content = contentBean.getContent();
                if (content.length() > 9) {//至少是10位数的
                    if (content.contains("http")&&content.contains(" ")) {//有https链接
                        final String finalResult;
                        if (content.lastIndexOf(" ") > content.indexOf("http")) {
                            finalResult = content.substring(content.indexOf("http"), content.lastIndexOf(" "));//截去http或https
                            if (!TextUtils.isEmpty(finalResult)) {
                                // String.replace removes every occurrence of the link text, not
                                // only the first.
                                String newString = content.replace(finalResult, "");
                                //不为空
                                if (TextUtils.isEmpty(newString)) {
                                    tvShareContent.setText(contentBean.getContent());
                                } else {
                                    tvShareContent.setText(newString);
                                }
                                llShareIt.setVisibility(View.VISIBLE);
                                tvContent.setVisibility(View.GONE);
                                llShareIt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse(finalResult);
                                        intent.setData(content_url);
                                        mContext.startActivity(intent);
                                    }
                                });
                            } else {
                                llShareIt.setVisibility(View.GONE);
                                tvContent.setVisibility(View.VISIBLE);
                            }
                        }else{
                            llShareIt.setVisibility(View.GONE);
                            tvContent.setVisibility(View.VISIBLE);
                        }
                    } else {
                        llShareIt.setVisibility(View.GONE);
                        tvContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    llShareIt.setVisibility(View.GONE);
                    tvContent.setVisibility(View.VISIBLE);
                }
            }

            // Opens PressDialog with the article text. Returning false leaves the long press
            // unconsumed, so other long-press handling on the TextView still runs.
            tvContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    PressDialog pressDialog = new PressDialog();
                    pressDialog.show((Activity) mContext, mList.get(position).getContent());
                    return false;
                }
            });

            // The house icon variant depends on whether the article has a userUrl. The click
            // handler below uses the same test to choose between a hint toast and an event.
            if (TextUtils.isEmpty(mList.get(position).getUserUrl())) {
                ivHouse.setImageResource(R.mipmap.house_auction1);
            } else {
                ivHouse.setImageResource(R.mipmap.house_auction);
            }

            // mTargetScene is a shared field, so it must be set before share reads it.
            // requestShare is scheduled right after sendReq returns, whether or not the user
            // finishes sharing.
            tvWeixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTargetScene = SendMessageToWX.Req.WXSceneSession;
                    share(mList.get(position).getId(), mList.get(position).getContent());
                    requestShare();
                }
            });

            // Copies the article's web address, a fixed base plus the article id, as plain text
            // under the label "Label".
            tvCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showRaw("复制链接");
                    String replace = mList.get(position).getId() + "";
                    String url = "http://www.plane-site.example/article/" + replace;
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData clip = ClipData.newPlainText("Label", url);
                    cm.setPrimaryClip(clip);
                }
            });

            // Same as the session button but targets the timeline scene.
            tvPengyouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                    share(mList.get(position).getId(), mList.get(position).getContent());

                    requestShare();
                }
            });


            // The dialog receives the article serialized to JSON, its page position and 0.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowSharePaperPlaneDialog showSharePaperPlaneDialog = new ShowSharePaperPlaneDialog();
                    showSharePaperPlaneDialog.show((Activity) mContext, new Gson().toJson(mList.get(position)), position, 0);
                }
            });

            // Opens the profile of the article's author, passing the constant 11 as the second
            // argument.
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OthersInfoActivity.launch(mContext, mList.get(position).getAuthorId(),
                            11);
                }
            });

            ivHouse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(mList.get(position).getUserUrl())) {
                        ToastUtil.showRaw("此主人还未设置小屋，设置小屋可前往“我的”页面 小屋设置");
                    } else {
                        // With a house set, it posts an INCREASE_2PP event carrying the article id
                        // and the house URL and name. Any EventBus subscriber registered for
                        // EventbusEntity receives it.
                        EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.INCREASE_2PP);
                        eventbusEntity.setArtId(mList.get(position).getId());
                        eventbusEntity.setUserUrlName(mList.get(position).getUserUrlName());
                        eventbusEntity.setUserUrl(mList.get(position).getUserUrl());
                        EventBus.getDefault().post(eventbusEntity);
                    }
                }
            });
            // The tap first loads the cover image to learn its size, then starts the player. See
            // getWidthHeight.
            rlPlayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getWidthHeight(position, v);
                }
            });

            /***
             * 图片列表，添加时始终按九张图片的位置给，索引并记录之。
             * 当有2张图片时，依次设置索引为0，1的的图片
             * 点击时，按所在九张图片索引获取图片url进行预览
             *
             */
            final ArrayList<String> imglist = new ArrayList<>();
            // contentType "1" shows images, "2" shows the video cover, and any other value hides
            // both. A null contentType leaves every media view as inflated.
            if (contentBean.getContentType() != null) {
                if (contentBean.getContentType().equals("1")) {//图片
                    rlPlayer.setVisibility(View.GONE);
                    if (contentBean.getFileUrl() != null && !TextUtils.isEmpty(contentBean.getFileUrl())) {
                        // fileUrl holds comma-separated image paths. For example, "a.jpg,,b.jpg"
                        // splits into three entries, so slot 1 is hidden while slots 0 and 2 are
                        // shown, and imglist gets the two prefixed paths. String.split drops
                        // trailing empty entries, so "a.jpg," yields one entry. There are nine
                        // slots, so fileUrl must hold at most nine entries.
                        final String[] split = contentBean.getFileUrl().split(",");
                        for (int i = 0; i < split.length; i++) {
                            if (split[i] != null && !TextUtils.isEmpty(split[i])) {
                                img[i].setVisibility(View.VISIBLE);
                                img[i].setLayoutParams(params);
                                img[i].setScaleType(ImageView.ScaleType.FIT_XY);
                                ToolImage.bigDisplayImage(split[i], img[i], R.mipmap.zhanwei1_bg);
                                imglist.add(GetAPIManager.API_Image_Url + split[i]);

                            } else {
                                img[i].setVisibility(View.GONE);
                            }
                        }
                        // Hides the slots past the last split entry. With three entries, slots 3
                        // through 8 are hidden.
                        for (int i = 0; i < 9 - split.length; i++) {
                            img[i + split.length].setVisibility(View.GONE);
                        }

                        // Every slot gets a preview listener that opens ShowPhotoActivity on
                        // imglist, starting at that slot's index.
                        for (int i = 0; i < img.length; i++) {
                            final int finalI = i;
                            img[i].setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShowPhotoActivity.launch(mContext, imglist, finalI);
                                }
                            });
                        }

                        // Each long-press scans the raw path at the same index of split. Only
                        // visible slots can receive the press, and each visible slot has a split
                        // entry at its index. Returning true consumes the event.
                        img1.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[0]);
                                return true;
                            }
                        });
                        img2.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[1]);
                                return true;
                            }
                        });
                        img3.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[2]);
                                return true;
                            }
                        });
                        img4.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[3]);
                                return true;
                            }
                        });
                        img5.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[4]);
                                return true;
                            }
                        });
                        img6.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[5]);
                                return true;
                            }
                        });
                        img7.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[6]);
                                return true;
                            }
                        });
                        img8.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[7]);
                                return true;
                            }
                        });
                        img9.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                saomao(split[8]);
                                return true;
                            }
                        });
                    }
                } else if (contentBean.getContentType().equals("2")) {//视频
                    // Video: the cover is drawn and all image slots are hidden. A cover path
                    // starting with "http" is loaded as is; any other path gets the video base
                    // prefix. A null cover path leaves ivPlayer unchanged.
                    rlPlayer.setVisibility(View.VISIBLE);

                    Log.d("视频链接是多少", GetAPIManager.API_Video_Url + mList.get(position).getFileImgUrl() + "-----");
                    /**
                     * 某些图片链接未http开头，需要判断
                     */
                    if (mList.get(position).getFileImgUrl() != null) {
                        if (mList.get(position).getFileImgUrl().startsWith("http")) {
                            ToolImage.bigDisplayImage(mContext, mList.get(position).getFileImgUrl(), ivPlayer);
                        } else {
                            ToolImage.bigDisplayImage(mContext, GetAPIManager.API_Video_Url + mList.get(position).getFileImgUrl(), ivPlayer);
                        }
                    }
                    for (int i = 0; i < 9; i++) {
                        img[i].setVisibility(View.GONE);
                    }
                } else {
                    rlPlayer.setVisibility(View.GONE);
                    for (int i = 0; i < 9; i++) {
                        img[i].setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * 获取视频的宽高
     */
    private void getWidthHeight(final int position, final View view) {
        Log.d("视频链接是多少2", GetAPIManager.API_Video_Url + mList.get(position).getFileImgUrl() + "-----");
        final String imgPath = mList.get(position).getFileImgUrl();
        // Uses the same prefix rule as the header. A null path falls to the prefixed form.
        final String imgUrl = imgPath != null && imgPath.startsWith("http") ? imgPath : GetAPIManager.API_Video_Url + imgPath;
        // Glide 3 loads asynchronously. A SimpleTarget built without a size asks for the original
        // size, so the width and height below are the cover's own pixel size. If the load fails,
        // onResourceReady is never called and nothing plays.
        Glide.with(mContext)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        int imageWidth = bitmap.getWidth();
                        int imageHeight = bitmap.getHeight();
                        Log.d("宽高是多少", "width" + imageWidth + "-------height-----" + imageHeight);
                        // The list is cleared first so it only ever holds the one video being
                        // played. The player call below is given the raw file and cover paths
                        // rather than this list.
                        mainVideoBeanList.clear();
                        mainVideoBeanList.add(new MainVideoBean(R.mipmap.zhanwei1_bg,
                                GetAPIManager.API_Video_Url + mList.get(position).getFileUrl(),
                                "", "", imgUrl, imageWidth, imageHeight));
                        IntentUtil.goToVideoPlayer((Activity) mContext, view, mList.get(position).getFileUrl(), mList.get(position).getFileImgUrl());
                    }
                });
    }


    /**
     * Edge length in pixels of the square share thumbnail.
     */
    private static final int THUMB_SIZE = 150;

    private IWXAPI api;

    /**
     * Defaults to the chat session scene. The share buttons overwrite it just before calling
     * share.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;


    /**
     * Builds a webpage message that points at the article's address. Its title is the article
     * content, its description is fixed, and its thumbnail is the app logo. The message is sent
     * through the API object created in the constructor with the scene currently in mTargetScene.
     */
    private void share(int articleId, String title) {
        WXWebpageObject webpage = new WXWebpageObject();
        Log.d("内部ID是多少", "---------" + articleId);
        webpage.webpageUrl = "http://www.plane-site.example/article/" + articleId;

        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = "一款区块链资讯、交流社交留言软件";

        // The logo resource is decoded and scaled to THUMB_SIZE on both sides, and the decoded
        // original is recycled.
        Bitmap thumb = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.login_logo);
        Bitmap bitmap = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        thumb.recycle();

        msg.thumbData = Util.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is the type followed by the current time in milliseconds. For
        // example, "webpage" at 12345 ms gives "webpage12345".
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;

        api.sendReq(req);

    }

    private String buildTransaction(final String type) {
        // A null type gives only the millisecond count.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    private ArrayList<MainVideoBean> mainVideoBeanList;//用于将单个视频传入


    /**
     * The timer emits once after four seconds, and the completeShare call is then made from the
     * main thread. Neither disposable is stored, so nothing cancels the request once it is
     * scheduled, and the response and any error produce no visible effect.
     */
    private void requestShare() {
        Observable.timer(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        GetAPIManager.getInstance().completeShare()
                                .compose(new CommonTransformer<JSONResult<Object>>())
                                .subscribe(new Observer<JSONResult<Object>>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(JSONResult<Object> jsonResult) {
                                        jsonResult.isSuccess();
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
    }

    /**
     * Loads the image at the image base plus the given path and passes the bitmap to
     * BitmapUtil.capTure. The returned text is then routed: an empty result shows a toast, http
     * and https text is routed as a link, and anything else is tried as encrypted or JSON data.
     */
    private void saomao(String s) {
        Glide.with(mContext).load(GetAPIManager.API_Image_Url + s).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String result = BitmapUtil.capTure(resource);
                if (TextUtils.isEmpty(result)) {
                    ToastUtil.showRaw("未识别到二维码", TastyToast.CONFUSING);
                } else {
                    if (result.startsWith("http://") || result.startsWith("https://")) {
                        // Two known link prefixes lead into the app. Text after the profile prefix
                        // must parse as an integer user id, and text after the community prefix
                        // must parse as an integer community id. For example, the prefix followed
                        // by "42" opens id 42, while "42?x=1" throws NumberFormatException and
                        // shows the error toast. Any other link opens through ACTION_VIEW.
                        if(result.contains("http://planet.example/otherusers")){//用户
                            String replace = result.replace("http://planet.example/otherusers/", "");
                            Integer userId;
                            try {
                                userId = Integer.valueOf(replace);
                            } catch (NumberFormatException e) {
                                ToastUtil.showRaw("数据不对,请重新扫描", TastyToast.ERROR);
                                return;
                            }
                            OthersInfoActivity.launch(mContext, userId,12);
                        }else if(result.contains("http://planet.example/thecircledetails")){//社群
                            String replace = result.replace("http://planet.example/thecircledetails/", "");
                            Integer qqId;
                            try {
                                qqId = Integer.valueOf(replace);
                            } catch (NumberFormatException e) {
                                ToastUtil.showRaw("数据不对,请重新扫描", TastyToast.ERROR);
                                return;
                            }
                            // The community page is launched with an object that has only its qqId
                            // set.
                            Community community=new Community();
                            community.setQqId(qqId);
                            QuanInfoNewActivity.launch(mContext, community);
                        }else{
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(result);
                            intent.setData(content_url);
                            mContext.startActivity(intent);
                        }
                    } else {
                        // Non-link text is first decrypted with EncryptUtil.decryptAES and a fixed
                        // key string. A non-empty result only shows a toast pointing the user to
                        // another app.
                        String decryptData = EncryptUtil.decryptAES(result, "DBK");
                        if (!TextUtils.isEmpty(decryptData) && decryptData != null) {
                            ToastUtil.show("请前往DBK进行扫描");
                        } else {
                            // Otherwise the text is parsed as a ContractConvertTradeBody. A JSON
                            // syntax error shows the error toast and leaves the body null, so the
                            // next check also shows the raw text.
                            ContractConvertTradeBody contractConvertTradeBody = null;
                            try {
                                contractConvertTradeBody = GsonUtils.getGson().fromJson(result, ContractConvertTradeBody.class);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                ToastUtil.showRaw("数据不对,请重新扫描", TastyToast.ERROR);
                            }
                            if (TextUtils.isEmpty(result) || result == null || contractConvertTradeBody == null) {
                                ToastUtils.showLong("二维码为：" + result);
                            } else {
                                // A parsed body hands the raw scanned text to
                                // WalletPlaneUtils.startAppByPackageID_Main, along with a fixed
                                // package name, the download link from Global, a dialog class name
                                // and the constant 81.
                                WalletPlaneUtils.startAppByPackageID_Main(mContext,
                                        "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK,
                                        "com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog", result,81);

                            }
                        }
                    }
                }
            }
        });
    }
}
