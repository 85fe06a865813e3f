/*
 * Lets the user repost an article into chosen communities with an added remark. launch passes the
 * article as JSON; onPrepareData parses it into entity, fills the header, then initAdapter and
 * initData load the user's communities with a built-in "流言非语" entry at the top, already selected.
 * Item taps toggle entries in itemsSelect and update tattle. A publish tap runs checkForward,
 * which builds content, and then forward, which builds the request from entity, content, tattle
 * and itemsSelect and posts it. On success, other screens are notified over EventBus and this
 * screen closes.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.QueryMineQQRespVo;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.ForwardAdapter;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 *
 *转发
 *
 */
public class ForwardActivity extends BaseActivity {
    @BindView(R.id.tvArticle)
    TextView tvArticle;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;

    private GetAPIManager manager;
    private LoadingDialog loadingDialog;

    private List<Community> list;
    private ForwardAdapter mAdapter;
    private HotArticlesEntity.ContentBean entity;

    /**
     * bodyDetails must be JSON for HotArticlesEntity.ContentBean, and the key spelled
     * "BodyDeTetails" must match the one read in onPrepareData.
     */
    public static final void launch(Context context, String bodyDetails) {
        Intent intent = new Intent(context, ForwardActivity.class);
        intent.putExtra("BodyDeTetails", bodyDetails);
        context.startActivity(intent);
    }


    @Override
    protected int defineLayoutId() {
        return R.layout.activity_forward;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    public void onPrepareData() {

        // Reuses the shared title bar: the attention button is hidden and the publish button
        // becomes the send action.
        tvTitle.setText("转发");
        tvAttention.setVisibility(View.GONE);
        tvPublish.setVisibility(View.VISIBLE);
        tvPublish.setText("发送");

        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();

        // A missing or empty extra leaves entity null, and checkForward then ignores every send
        // tap.
        String stringExtra = getIntent().getStringExtra("BodyDeTetails");
        if (!TextUtils.isEmpty(stringExtra)) {
            Gson gson = new Gson();
            entity = gson.fromJson(stringExtra, HotArticlesEntity.ContentBean.class);
            if (entity != null) {
                // Blank or null fields leave the layout's default text and image in place.
                if (entity.getContent() != null && !TextUtils.isEmpty(entity.getContent()))
                    tvArticle.setText(entity.getContent());

                if (entity.getNickName() != null && !TextUtils.isEmpty(entity.getNickName()))
                    tvUsername.setText("@ " + entity.getNickName());

                if (entity.getHeadImg() != null && !TextUtils.isEmpty(entity.getHeadImg()))
                    ToolImage.displayImageRound(entity.getHeadImg(), ivPhoto, R.mipmap.login_logo);
            }
        }

        // Must come after manager is set, because initAdapter starts initData, which calls the
        // manager.
        initAdapter();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * The adapter is built on list; the list is then filled through the adapter in initData.
     */
    private void initAdapter() {
        list = new ArrayList<>();
        mAdapter = new ForwardAdapter(this, list);
        recyclerView.setLinearLayout();
        recyclerView.setAdapter(mAdapter);

        // Pull to refresh and load more are turned off, so the list is filled only by the initData
        // call below.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setPullRefreshEnable(false);
        recyclerView.setIsRefresh(false);
        recyclerView.setRefreshing(false);
        recyclerView.setPullLoadMoreCompleted();
        initData();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Selection is toggled by membership in itemsSelect, and the item's flag is kept
                // in step. Only the "流言非语" entry changes tattle: selecting it sets "1" and
                // deselecting it sets "0".
                if (!itemsSelect.contains(mAdapter.getItem(position))) {
                    mAdapter.getItem(position).setSelect(true);
                    itemsSelect.add(mAdapter.getItem(position));
                    if (mAdapter.getItem(position).getCommunityName().equals("流言非语")) {
                        tattle = "1";
                    }
                } else {
                    mAdapter.getItem(position).setSelect(false);
                    itemsSelect.remove(mAdapter.getItem(position));
                    if (mAdapter.getItem(position).getCommunityName().equals("流言非语")){
                        tattle = "0";
                    }
                }
                // The whole list is redrawn so the changed selection flag shows.
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each result clears the adapter and adds a built-in entry first, with qqId -1, selected and
     * added to itemsSelect. The user's communities follow when the response code is "0" and the
     * list is non-empty. On error, only a toast is shown and the list is left unchanged.
     */
    private void initData() {

        manager.mineQQ().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<QueryMineQQRespVo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(JSONResult<QueryMineQQRespVo> qqRespVoJSONResult) {
                mAdapter.clear();
                Community communitiesMine = new Community();
                communitiesMine.setQqId(-1);
                communitiesMine.setSelect(true);
                communitiesMine.setCommunityName("流言非语");
                mAdapter.add(communitiesMine);
                itemsSelect.add(communitiesMine);

                // With any code other than "0", the list holds only the built-in entry.
                if (qqRespVoJSONResult.getCode().equals("0")) {
                    if (qqRespVoJSONResult.getContent().getMine() != null && qqRespVoJSONResult.getContent().getMine().size() > 0) {
                        mAdapter.addAll(qqRespVoJSONResult.getContent().getMine());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Starts at "1" to match the built-in entry, which is selected from the start.
     */
    private String tattle = "1";

    /**
     * Communities chosen for the repost, in the order they were selected; read by forward to build
     * the target ids.
     */
    private List<Community> itemsSelect = new ArrayList<>();

    //转发
    private void forward() {
        // With nothing selected, the user is told to pick a destination and no request is sent.
        if (itemsSelect.size() < 1) {
            ToastUtil.showRaw("请选择将文章转发到哪");
            return;
        }
        // Each id is put in front of the string so far. For example, ids -1, 12 and 30 in
        // selection order give "30,12,-1,", and the substring then drops the trailing comma to
        // give "30,12,-1".
        String qqIds = "";
        for (Community communities : itemsSelect) {
            qqIds = communities.getQqId() + "," + qqIds;
        }
        // The size check above guarantees at least one id, so there is always a trailing comma to
        // remove.
        qqIds = qqIds.substring(0, qqIds.length() - 1);
        loadingDialog.show(this, "正在上传");

        // entity1 carries the original article's id. art holds the new post: content from
        // checkForward, the joined ids, tattle, status "0", and the media and user URLs copied
        // from the original.
        RequestingEntity entity1 = new RequestingEntity();

        RequestingEntity.art art = new RequestingEntity.art();
        art.setContent(content);
        art.setContentType(entity.getContentType());
        art.setQqId(qqIds);
        art.setTattle(tattle);
        art.setStatus("0");
        art.setUserUrl(entity.getUserUrl());

        art.setFileUrl(entity.getFileUrl());
        art.setFileImgUrl(entity.getFileImgUrl());

        entity1.setId(entity.getId());
        entity1.setArt(art);

        List<Object> ls = new ArrayList<>();

        ls.add(entity.getUser());
        // The original author's user object is wrapped as {"ls":[...]} and stored as a string, so
        // in the final body it appears as an escaped JSON string.
        entity1.setLs("{\"ls\":" + GsonUtils.getGson().toJson(ls) + "}");

        Gson gson = new Gson();
        String json = gson.toJson(entity1);


        manager.forward(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is closed on both error and completion, so it does not stay
                // on screen after a failed send.
                loadingDialog.cancel();
                ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();
            }

            @Override
            public void onNext(ResponesePictureEntity responesePictureEntity) {

                // Status 0 means success. A JUMP_GOSSIP event is posted to other subscribers and this
                // screen closes. Any other status only shows the server's message.
                if (responesePictureEntity.getStatus() == 0) {
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                    EventbusEntity eventbusEntity1 = new EventbusEntity(EventbusEntity.JUMP_GOSSIP);
                    EventBus.getDefault().post(eventbusEntity1);
                    finish();
                } else {
                    ToastUtil.showRaw(responesePictureEntity.getMsg());
                }
            }
        });
    }

    //检查转发参数
    private void checkForward() {

        // With no parsed article there is nothing to repost, so the tap is ignored without a
        // message.
        if (entity == null) {
            return;
        }

        // Joins the user's remark, "@", the author name and "、" with the original text; for
        // example, remark "great", author "nick" and text "hi" give "great@nick、hi". A null name
        // or text adds nothing.
        content = tvContent.getText().toString() + "@" + (entity.getNickName() == null ? "" : entity.getNickName()) + "、" + (entity.getContent() == null ? "" : entity.getContent());

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showRaw("说说分享心得");
            return;
        }

        // The original must have both a content type and a tattle value. The request itself sends
        // the tattle chosen on this screen, not the article's.
        if (TextUtils.isEmpty(entity.getContentType()) || TextUtils.isEmpty(entity.getTattle())) {
            ToastUtil.showRaw("参数不齐全");
            return;
        }

        forward();
    }
    /**
     * Set by checkForward just before forward reads it for the request body.
     */
    private String content = "";

    @OnClick({R.id.ivBack, R.id.tvPublish, R.id.llArticle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvPublish:
                // Rapid repeated taps are dropped, so one burst of taps sends at most one request.
                if (!AppUtil.isFastClick()) {
                    checkForward();
                }
                break;
        }
    }
}
