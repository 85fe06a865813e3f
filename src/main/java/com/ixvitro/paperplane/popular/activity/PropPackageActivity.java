/*
 * Lists the props the user owns in the selected category. getProps requests the props whose type
 * equals the field position, shows a loading dialog, and refills the adapter. The "filter" text
 * opens PropPackageDialog with the current position. onEvent receives the choice as a PROP_BACKAGE
 * event, stores it in position and reloads.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.PropPackageAdapter;
import com.ixvitro.paperplane.popular.dialog.PropPackageDialog;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的道具包：列出拥有的道具及数量。右上角"筛选"打开 PropPackageDialog，
 * 选中的分类（0 全部，1 斩，2 赏，3 社交）经 EventbusEntity 18 带回，按该类型重新请求
 */
public class PropPackageActivity extends BaseActivity<Void> {

    /**
     * Bound by PropPackageActivity_ViewBinding, and null again after unbind.
     */
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts with no data and is filled only by getProps.
     */
    private PropPackageAdapter mAdapter;
    /**
     * 当前分类，同时作为请求的道具类型
     */
    private int position = 0;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_prop_package;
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
        tvTitle.setText("道具包");
        // The right-hand title text is used as the filter button that onViewClicked handles.
        tvAttention.setText("筛选");
        mAdapter = new PropPackageAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        getProps();
    }

    private void getProps() {
        // Each request shows the loading dialog. onError or onComplete closes it, since the stream
        // ends with one of the two.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        // The category index doubles as the requested prop type, and it starts at 0.
        entity.setType(position);
        GetAPIManager.getInstance().getAll(GsonUtils.toJson(entity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<PropPackageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONResult<List<PropPackageEntity>> result) {
                        // On code "0" the list is cleared before adding, so a null content leaves
                        // it empty and triggers the "no props" toast. Any other code shows the
                        // server message and keeps the previous list.
                        if ("0".equals(result.getCode())) {
                            mAdapter.clear();
                            if (result.getContent() != null) {
                                mAdapter.addAll(result.getContent());
                            }
                            if (mAdapter.getItemCount() == 0) {
                                ToastUtil.showRaw("暂无道具");
                            }
                        } else {
                            ToastUtil.showRaw(result.getMsg(), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure empties the list, so items from the previous category are not
                        // shown under the new filter.
                        mAdapter.clear();
                        ToastUtil.showRaw("加载失败，请稍后重试");
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventbusEntity entity) {
        // The same bus carries other update types, so only the prop-package type changes the
        // filter.
        if (entity.getUpdateType() == EventbusEntity.PROP_BACKAGE) {
            position = entity.getPosition();
            getProps();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvAttention})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAttention:
                // The current category is passed so the dialog can show which one is selected.
                new PropPackageDialog().show(this, position);
                break;
        }
    }
}
