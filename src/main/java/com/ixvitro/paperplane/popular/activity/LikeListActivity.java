/*
 * Shows the users who liked one article, first from a JSON list passed in the intent and then,
 * when a numeric article id is also passed, from the server's full list, which replaces it.
 * Tapping a row opens that user's profile. launch packs the two extras that onPrepareData reads.
 * onPrepareData builds the adapter and then starts getGoodsUser, which keeps its subscription in
 * mDisposable so onDestroy can cancel it.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.adapter.LikeListAdapter;
import com.ixvitro.paperplane.popular.entity.GoodUserListEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.utils.adapter.OnItemClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 文章的点赞列表：先显示列表页带过来的点赞用户，再按文章 id 向服务器取完整的点赞用户；
 * 点击用户进入其主页
 */
public class LikeListActivity extends BaseActivity<Void> {

    /**
     * Set by LikeListActivity_ViewBinding when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LikeListAdapter mAdapter;
    /**
     * Holds only the subscription of the single getGoodsUser call. It stays null when no valid
     * article id was passed, which is why onDestroy checks it.
     */
    private Disposable mDisposable;

    /**
     * @param uds       点赞用户（HotArticlesEntity.ContentBean.UdsBean 列表）的 json
     * @param articleId 文章 id
     */
    public static final void launch(Context context, String uds, String articleId) {
        // The extra keys "uds" and "articleId" must match the keys onPrepareData reads.
        Intent intent = new Intent(context, LikeListActivity.class);
        intent.putExtra("uds", uds);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_like_list;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        // The base toolbar is hidden because this layout has its own title bar with tvTitle and a
        // back icon.
        setToolViewVisibility(false);
    }

    @Override
    public void onPrepareData() {
        tvTitle.setText("点赞列表");
        // A malformed "uds" extra is only logged, so uds stays null and is passed to the adapter
        // as it is.
        List<HotArticlesEntity.ContentBean.UdsBean> uds = null;
        try {
            uds = new Gson().fromJson(getIntent().getStringExtra("uds"),
                    new TypeToken<List<HotArticlesEntity.ContentBean.UdsBean>>() {
                    }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        mAdapter = new LikeListAdapter(this, uds);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id, int position) {
                // The row position is resolved through the adapter at click time, so after the
                // server list replaces the passed one, the tap opens a user from the new list.
                OthersInfoActivity.launch(LikeListActivity.this, mAdapter.getItem(position).getGoodUserId(), OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
            }
        });
        String articleId = getIntent().getStringExtra("articleId");
        // isEmpty covers a missing or empty extra, and isDigitsOnly rejects signs and letters.
        // When either check fails, no request is made and the list passed in the intent stays on
        // screen.
        if (!TextUtils.isEmpty(articleId) && TextUtils.isDigitsOnly(articleId)) {
            getGoodsUser(Integer.parseInt(articleId));
        }
    }

    /**
     * 取文章的全部点赞用户，成功后替换列表
     */
    private void getGoodsUser(int articleId) {
        // The request body is a RequestingEntity serialised to JSON, with only the article id set.
        RequestingEntity entity = new RequestingEntity();
        entity.setArticleId(articleId);
        // Results are observed on the main thread because onNext changes the adapter.
        GetAPIManager.getInstance().goodsUser(GsonUtils.toJson(entity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GoodUserListEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(GoodUserListEntity result) {
                        // The list is replaced only on code "0" with non-null content. Any other
                        // response keeps the preloaded list, and an empty content list clears it.
                        if ("0".equals(result.getCode()) && result.getContent() != null) {
                            mAdapter.clear();
                            mAdapter.addAll(result.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the list from the intent remains.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // mDisposable is null when no request was started. Disposing it stops a late response from
        // reaching the adapter after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        finish();
    }
}
