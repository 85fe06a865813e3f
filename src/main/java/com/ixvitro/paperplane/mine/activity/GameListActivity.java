/*
 * Shows a list of games fetched from the server; tapping a row opens GamingPlatformActivity with
 * that row's url and type. onPrepareData creates the adapter and starts the request. A successful
 * reply replaces the adapter's contents on the main thread. The Disposable captured in onSubscribe
 * lets onDestroy cancel a request that is still running.
 */
package com.ixvitro.paperplane.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.GameListAdapter;
import com.ixvitro.paperplane.mine.entity.GameListEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表
 */
public class GameListActivity extends BaseActivity<Void> {

    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * This is the adapter's backing list; the reply is written through the adapter, not directly
     * into this list.
     */
    private List<GameListEntity> list;
    private GameListAdapter mAdapter;
    private GetAPIManager manager;
    /**
     * Set in onSubscribe and null until the request subscribes; onDestroy checks it for null.
     */
    private Disposable mDisposable;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_gaming_platfrom;
    }

    @Override
    public void onPrepareData() {
        list = new ArrayList<>();
        manager = GetAPIManager.getInstance();

        // The adapter must exist before initData starts the request, because onNext writes into
        // it.
        mAdapter = new GameListAdapter(this, list);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        initData();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {


            @Override
            public void onItemClick(View item, int viewType, int position) {
                // The clicked position is used to read the adapter's item, whose url and type are
                // passed on to the game screen.
                GamingPlatformActivity.launch(GameListActivity.this, mAdapter.getItem(position).getUrl(), mAdapter.getItem(position).getType());
            }
        });
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        // INVISIBLE hides the view but keeps its space in the layout.
        tvAttention.setVisibility(View.INVISIBLE);
        tvTitle.setText("游戏列表");
    }

    private void initData() {
        gamingPlatfrom();
    }

    /**
     * 游戏列表
     */
    private void gamingPlatfrom() {
        // The dialog opened here is closed in onComplete or onError.
        showDialog();
        manager.queryGameList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<GameListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(JSONResult<List<GameListEntity>> value) {
                        // On success, clear followed by addAll replaces any earlier rows with the
                        // new content instead of appending to them.
                        if (value.getCode().equals("0")) {
                            mAdapter.clear();
                            mAdapter.addAll(value.getContent());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showRaw(value.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog is closed and a generic load-failed toast is
                        // shown.
                        e.printStackTrace();
                        cancelDialog();
                        ToastUtil.showRaw("加载失败", TastyToast.CONFUSING);
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * ivDown is wired here, but only ivBack is handled, and it closes the screen.
     */
    @OnClick({R.id.ivBack, R.id.ivDown})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops onNext and onComplete from reaching views after
        // the screen is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
