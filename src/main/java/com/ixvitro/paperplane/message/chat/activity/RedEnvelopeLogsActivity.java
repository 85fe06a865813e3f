/*
 * Shows the logged-in user's red envelope history for the current calendar year, either the
 * envelopes received or the ones sent, chosen by the type passed to launch. onPrepareData reads
 * that type, builds the header and the list, then requests the first page; the list's load-more
 * listener advances a shared page index and calls getData again. Received entries are copied into
 * the sent-entry type so that one adapter serves both modes. The index field is both the page
 * counter and an end marker: -1 means a later page came back empty, so further load-more requests
 * end at once.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeLogReq;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeReceiveLogs;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeReceiveLogsItem;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeSendLogs;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeSendLogsItem;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RedEnvelopeLogsActivity extends BaseActivity<Void> {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Extras key under which launch stores the log type and initArguments reads it back.
     */
    public static final String PAGE_PARAM_LOG_TYPE = "LOG_TYPE";
    /**
     * getData and initView test only for TYPE_GET; every other value, TYPE_SEND included, takes
     * the sent-envelope branch.
     */
    public static final int TYPE_GET = 1;
    public static final int TYPE_SEND = 2;

    private Context mContext;
    /**
     * Read from the extras with getInt, so a missing key gives 0, which is handled like TYPE_SEND.
     */
    private int mType;
    /**
     * Created in initRecyclerView; received entries are converted to this item type before they
     * reach it.
     */
    private BaseQuickAdapter<RedEnvelopeSendLogsItem, BaseViewHolder> mAdapter;

    private GetAPIManager manager;
    /**
     * Every request subscription is added here so onDestroy can cancel the ones still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Zero-based page sent to the server. 0 means the first page, which replaces the list; values
     * above 0 append; -1 means no more pages.
     */
    private int index;
    /**
     * Set by initYear to the device's current year; it bounds the query window in getData.
     */
    private int year;

    /**
     * 启动类
     */
    public static final void launch(Context context, int type) {
        if (UserData.getInstance().notLoginThenGoLogin()) {
            return;
        }
        Intent intent = new Intent(context, RedEnvelopeLogsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PAGE_PARAM_LOG_TYPE, type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * initView, which creates mAdapter and sets the year, runs only when extras are present, so
     * callers must go through launch.
     */
    private void initArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mType = bundle.getInt(PAGE_PARAM_LOG_TYPE);
            initView();
        }
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onPrepareData() {
        // mContext and manager are set first because initView reads mContext and getData reads
        // manager. getData must follow initArguments, which sets year and mAdapter.
        mContext = this;
        manager = GetAPIManager.getInstance();
        initArguments();
        getData();
    }

    /**
     * Queries one page for the whole of the chosen year. For year Y the window starts at Y-01-01
     * 00:00:00 and ends at (Y+1)-01-01 00:00:00.
     */
    private void getData() {
        RedEnvelopeLogReq req = new RedEnvelopeLogReq();
        req.setStart(year + "-01-01 00:00:00");
        req.setEnd((year + 1) + "-01-01 00:00:00");
        req.setIndex(index);
        if (mType == TYPE_GET) {
            // The request body is the request object serialized to JSON by Gson.
            manager.rpQueryreceives(new Gson().toJson(req))
                    .compose(new CommonTransformer<JSONResult<RedEnvelopeReceiveLogs>>())
                    .subscribe(new Observer<JSONResult<RedEnvelopeReceiveLogs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(JSONResult<RedEnvelopeReceiveLogs> jsonResult) {
                            if (jsonResult.isSuccess()) {
                                // The total is shown exactly as the server sends it, through
                                // string concatenation.
                                tvTotalMoney.setText(jsonResult.getContent().getTotal() + "");
                                // Each received entry is copied field by field into the shared
                                // item type: inType becomes commonOrRandom, remake becomes remarke
                                // and createTime becomes releaseTime.
                                List<RedEnvelopeSendLogsItem> list = new ArrayList<>();
                                if (jsonResult.getContent().getHbis().size() > 0) {
                                    for (RedEnvelopeReceiveLogsItem item : jsonResult.getContent().getHbis()) {
                                        RedEnvelopeSendLogsItem sendItem = new RedEnvelopeSendLogsItem();
                                        sendItem.setHeadImg(item.getHeadImg());
                                        sendItem.setUId(item.getUId());
                                        sendItem.setNickName(item.getNickName());
                                        sendItem.setAmount(item.getAmount());
                                        sendItem.setCommonOrRandom(item.getInType());
                                        sendItem.setRemarke(item.getRemake());
                                        sendItem.setReleaseTime(item.getCreateTime());
                                        sendItem.setHongbaoNum(item.getHongbaoNum());
                                        list.add(sendItem);
                                    }
                                }
                                // Page 0 replaces the list, even with an empty one, which shows
                                // the empty view. A later page first ends the loading footer, then
                                // appends its items or, when it is empty, sets index to -1 so the
                                // next load-more calls loadMoreEnd.
                                if (index == 0) {
                                    mAdapter.setNewData(list);
                                } else {
                                    mAdapter.loadMoreComplete();
                                    if (jsonResult.getContent().getHbis().size() > 0)
                                        mAdapter.addData(list);
                                    else if (jsonResult.getContent().getHbis().size() == 0)
                                        index = -1;
                                }
                            } else {
                                // A failed later page rolls index back so a retry asks for the
                                // same page. For example, page 3 fails, index returns to 2, and
                                // the next load-more raises it to 3 again. Failures on page 0 only
                                // show the message.
                                if (index != 0) {
                                    index--;
                                    mAdapter.loadMoreFail();
                                }
                                ToastUtil.error(jsonResult.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A transport or conversion error gets the same page rollback as a
                            // failed result, but shows no toast.
                            if (index != 0) {
                                index--;
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {   //发出的
            // Sent entries already have the adapter's item type, so they are passed through
            // unchanged.
            manager.rpQuerysends(new Gson().toJson(req))
                    .compose(new CommonTransformer<JSONResult<RedEnvelopeSendLogs>>())
                    .subscribe(new Observer<JSONResult<RedEnvelopeSendLogs>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mDisposables.add(d);
                        }

                        @Override
                        public void onNext(JSONResult<RedEnvelopeSendLogs> jsonResult) {
                            if (jsonResult.isSuccess()) {
                                tvTotalMoney.setText(jsonResult.getContent().getTotal() + "");
                                // Same page rules as the received branch: page 0 replaces the
                                // list, later pages append, and an empty later page sets the end
                                // marker.
                                if (index == 0)
                                    mAdapter.setNewData(jsonResult.getContent().getHbis());
                                else {
                                    mAdapter.loadMoreComplete();
                                    if (jsonResult.getContent().getHbis().size() > 0)
                                        mAdapter.addData(jsonResult.getContent().getHbis());
                                    else if (jsonResult.getContent().getHbis().size() == 0)
                                        index = -1;
                                }
                            } else {
                                // Rolls the page back so the next load-more retries the page that
                                // failed.
                                if (index != 0) {
                                    index--;
                                    mAdapter.loadMoreFail();
                                }
                                ToastUtil.error(jsonResult.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (index != 0) {
                                index--;
                                mAdapter.loadMoreFail();
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Fills the header from the stored user. The title and the nickname suffix depend on the mode.
     * initYear must run before initRecyclerView returns control to onPrepareData, because getData
     * reads year.
     */
    private void initView() {
        User user = UserData.getInstance().getUser();
        ToolImage.userAvatar(user.getHeadImg(), ivAvatar);
        if (mType == TYPE_GET) {
            tvTopTitle.setText(mContext.getString(R.string.get_red_envelope_log));
            tvNickname.setText(user.getNickName() + mContext.getString(R.string.all_get));
        } else {
            tvTopTitle.setText(mContext.getString(R.string.send_red_envelope_log));
            tvNickname.setText(user.getNickName() + mContext.getString(R.string.all_send));
        }

        initYear();

        initRecyclerView();

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);

        // Row binding: tvAllMoney is always hidden. In received mode a row shows the sender's
        // avatar and nickname with no padding. In sent mode the avatar gets 8dp padding and the
        // row is named by envelope kind, random or common, instead of by a person.
        mAdapter = new BaseQuickAdapter<RedEnvelopeSendLogsItem, BaseViewHolder>(R.layout.item_red_envelope_logs) {
            @Override
            protected void convert(BaseViewHolder helper, RedEnvelopeSendLogsItem item) {
                ImageView imageView = helper.getView(R.id.ivAvatar);
                helper.setVisible(R.id.tvAllMoney, false);
                if (mType == TYPE_GET) {
                    imageView.setPadding(0, 0, 0, 0);
                    imageView.setVisibility(View.VISIBLE);
                    ToolImage.userAvatar(item.getHeadImg(), imageView);
                    helper.setText(R.id.tvNickname, item.getNickName());
                } else {
                    int padding = ConvertUtils.dp2px(8);
                    imageView.setPadding(padding, padding, padding, padding);
                    if (item.isRandom()) {  //拼
                        helper.setText(R.id.tvNickname, mContext.getString(R.string.random_red_envelope));
                    } else {
                        helper.setText(R.id.tvNickname, mContext.getString(R.string.common_red_envelope));
                    }
                }
                helper.setText(R.id.tvTime, item.getReleaseTime());
                helper.setText(R.id.tvGetMoney, item.getAmount() + " PP");

                // tvPin is shown on every row with the random marker or the common marker,
                // following isRandom.
                helper.setVisible(R.id.tvPin, true);
                if (item.isRandom()) {  //拼
                    helper.setText(R.id.tvPin, "拼");
                } else {
                    helper.setText(R.id.tvPin, "普");
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            RedEnvelopeSendLogsItem item = mAdapter.getData().get(position);
            RedEnvelopeOpenActivity.launch(mContext, item.getHongbaoNum());
        });
        // An index of -1, set when a later page came back empty, ends paging. Otherwise the next
        // page is requested, and getData's callbacks undo the increment if that request fails.
        mAdapter.setOnLoadMoreListener(() -> {
            LogUtils.d(index);
            if (index == -1) {
                mAdapter.loadMoreEnd();   //没有更多数据
            } else {
                LogUtils.d("onLoadMoreRequested");
                index++;
                getData();
            }
        }, recyclerView);
        //空布局
        mAdapter.setEmptyView(R.layout.item_empty);


    }

    private void initYear() {
        // Taken from the device clock, so the list always opens on the current year.
        year = Calendar.getInstance().get(Calendar.YEAR);
        tvYear.setText(year + " 年");
    }

    @Override
    public void onPrepareDefault() {
        // Hides the base activity's tool view and colors the status bar to match the red envelope
        // header.
        setToolViewVisibility(false);
        ImmersionBar.with(this)
                .statusBarColor(R.color.red_envelope)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still running before the activity is torn down, so their callbacks do
        // not update views that are gone.
        mDisposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_red_envelope_log;
    }

    @OnClick({R.id.tvYear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvYear:
                break;
        }
    }
}
