/*
 * Shows the latest article comments from the barrage endpoint in a pull-to-refresh list.
 * onPrepareData builds the adapter with an empty list, wires item taps and refresh, then loads
 * once, and each later pull calls the same getReview. Results arrive on the main thread and
 * replace the whole list, and the spinner stops when the stream completes or fails. Tapping a row
 * opens ArticleReviewListActivity for that comment's article and author.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.ArticleComment;
import com.ixvitro.paperplane.popular.entity.BarrageEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新评论（热门页弹幕的完整列表）：下拉刷新，点击一条进入该文章的评论区
 */
public class ReviewNewActivity extends BaseActivity<Void> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in onPrepareData and read by the item listener and by getReview's callbacks, so
     * neither may run before it is set.
     */
    private ReviewAdapter mAdapter;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_review_new;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    public void onPrepareData() {
        tvTitle.setText("最新评论");
        // Starting with an empty list lets the screen draw before the first response arrives; each
        // load replaces the adapter's data rather than appending to it.
        mAdapter = new ReviewAdapter(new ArrayList<BarrageEntity.UserArticlecommentBean>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter, so it indexes the same list that convert drew;
                // a row whose ArticleComment is null draws nothing and does nothing on tap.
                ArticleComment comment = mAdapter.getData().get(position).getArticleComment();
                if (comment != null) {
                    ArticleReviewListActivity.launch(ReviewNewActivity.this, comment.getArticleId(), comment.getAuthorId());
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReview();
            }
        });
        // The first load runs without the refresh spinner; the callbacks' setRefreshing(false)
        // simply leaves it off.
        getReview();
    }

    /**
     * Fetches the comments and swaps them into the adapter on the main thread. A failed result
     * shows its message and keeps the old rows, and a null comment list becomes an empty one, so
     * replaceData never gets null. onNext does not stop the spinner; onComplete or onError does,
     * so a pull keeps spinning until the stream ends.
     */
    private void getReview() {
        GetAPIManager.getInstance().getBarrage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<BarrageEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONResult<BarrageEntity> result) {
                        if (result.isSuccess() && result.getContent() != null) {
                            List<BarrageEntity.UserArticlecommentBean> list = result.getContent().getUserArticlecomment();
                            mAdapter.replaceData(list == null ? new ArrayList<BarrageEntity.UserArticlecommentBean>() : list);
                        } else {
                            ToastUtil.showRaw(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        swipeLayout.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * The back icon closes this screen.
     */
    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * 一条评论：头像、昵称和内容（图片评论显示"[图片]"，语音评论显示"[语音]"）
     */
    private static class ReviewAdapter extends BaseQuickAdapter<BarrageEntity.UserArticlecommentBean, BaseViewHolder> {

        ReviewAdapter(@Nullable List<BarrageEntity.UserArticlecommentBean> data) {
            super(R.layout.item_review_new, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BarrageEntity.UserArticlecommentBean item) {
            ArticleComment comment = item.getArticleComment();
            if (comment == null) {
                return;
            }
            ImageView ivHead = helper.getView(R.id.ivHead);
            ToolImage.userAvatar(comment.getUserImg(), ivHead);
            helper.setText(R.id.tvName, comment.getUserName());
            // Chooses the preview text. No attachment shows the comment text, an attachment whose
            // name contains .jpg or .gif shows [图片], and any other attachment shows [语音]. For
            // example, fileImg "a/b.gif" gives [图片] and "a/b.mp3" gives [语音].
            String content;
            if (comment.getFileImg() == null) {
                content = comment.getContent();
            } else if (comment.getFileImg().contains(".jpg") || comment.getFileImg().contains(".gif")) {
                content = "[图片]";
            } else {
                content = "[语音]";
            }
            helper.setText(R.id.tvContent, content);
        }
    }
}
