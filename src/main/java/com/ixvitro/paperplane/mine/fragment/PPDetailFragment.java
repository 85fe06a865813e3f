/*
 * Pages through the user's coin records, showing either every record or only the records of one
 * type chosen in a spinner. Three fields hold the query state: index is the page, type is the
 * filter (-1 means all), and mIsClear says whether the next response replaces the list or is
 * appended to it. A spinner choice or a pull-to-refresh resets index to 0 and sets mIsClear, while
 * load-more increments index. Each of these then calls queryAllCoinWater or queryCoinWaterByType,
 * depending on type. Responses append to the adapter and switch off load-more once a page holds
 * fewer than 20 records.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.PPDetailAdapter;
import com.ixvitro.paperplane.mine.entity.CoinWater;
import com.ixvitro.paperplane.mine.entity.CoinWaterVo;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.nicespinner.NiceSpinner;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PPDetailFragment extends BaseFragment {
    @BindView(R.id.tvPP)
    TextView tvPP;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.pullLoadMoreRecyclerView)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private GetAPIManager manager;
    /**
     * Zero-based page number sent with each request; load-more raises it by one, and refresh or a
     * new filter sets it back to 0.
     */
    private int index = 0;
    private PPDetailAdapter mAdapter;
    private List<CoinWater> list;
    private List<String> dataset;
    /**
     * When true, the next successful response empties the adapter before adding its records, then
     * resets this flag to false.
     */
    private boolean mIsClear = false;
    private boolean mIsDropDown = true;
    /**
     * The record-type filter sent to the server; -1 means no filter and selects queryAllCoinWater.
     */
    private int type = -1;

    @Override
    public void onPrepareDefault() {
        LogUtils.d("---数据多少--");
        manager = GetAPIManager.getInstance();
        list = new ArrayList<>();
        mAdapter = new PPDetailAdapter(getActivity(), list);

        pullLoadMoreRecyclerView.setLinearLayout();
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
        pullLoadMoreRecyclerView.setPullRefreshEnable(true);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());

        initData();
        setNiceSpinner();
        queryAllCoinWater();
        // The typed query runs here only if type was already changed from -1 by the time this code
        // runs.
        if (type != -1) {
            queryCoinWaterByType();
        }
    }

    private void setNiceSpinner() {
        dataset = new LinkedList<>();
        // Labels keep their nameList order, so spinner position i shows nameList[i].
        for (int i = 0; i < nameList.length; i++) {
            dataset.add(i, nameList[i]);
        }
        niceSpinner.attachDataSource(dataset);
        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first label removes the filter and reloads every record type from page 0.
                if (dataset.get(position).equals("全部")) {
                    mIsClear = true;
                    type = -1;
                    index = 0;
                    queryAllCoinWater();
                } else {
                    mIsClear = true;
                    index = 0;
                    // map the selected label to the server-side record type
                    switch (dataset.get(position)) {
                        // The mapping goes by label, not by position. For example "广告" sits at
                        // position 15 in nameList but maps to type 18. No label maps to 9.
                        case "赞":
                            type = 0;
                            break;
                        case "吐槽":
                            type = 1;
                            break;
                        case "斩":
                            type = 2;
                            break;
                        case "善":
                            type = 3;
                            break;
                        case "转发":
                            type = 4;
                            break;
                        case "评论":
                            type = 5;
                            break;
                        case "发布文章":
                            type = 6;
                            break;
                        case "打赏":
                            type = 7;
                            break;
                        case "圈圈":
                            type = 8;
                            break;
                        case "任务完成":
                            type = 10;
                            break;
                        case "文章提取":
                            type = 11;
                            break;
                        case "道具购买":
                            type = 12;
                            break;
                        case "充值PP":
                            type = 13;
                            break;
                        case "提现PP":
                            type = 14;
                            break;
                        case "第三方充值":
                            type = 15;
                            break;
                        case "第三方退款":
                            type = 16;
                            break;
                        case "商城收益":
                            type = 17;
                            break;
                        case "广告":
                            type = 18;
                            break;
                        case "喇叭消耗":
                            type = 19;
                            break;
                        case "收益池":
                            type = 20;
                            break;
                        case "红包支出":
                            type = 21;
                            break;
                        case "红包收入":
                            type = 22;
                            break;
                        case "红包退款":
                            type = 23;
                            break;
                        case "个性名片":
                            type = 24;
                            break;
                        case "系统赠送":
                            type = 25;
                            break;
                    }
                    // Both branches have already reset index and set mIsClear, so the new filter
                    // replaces the list instead of appending to it.
                    queryCoinWaterByType();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void queryAllCoinWater() {
        RequestingEntity request = new RequestingEntity();
        request.setIndex(index);
        String data = GsonUtils.toJson(request);
        showDialog();
        manager.queryAllCoinWater(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<CoinWaterVo>>() {
            @Override
            public void onError(Throwable e) {
                cancelDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                // Undoes the increment made by load-more: a failure while loading page 3 sets
                // index back to 2, so the next load-more asks for page 3 again. At 0 nothing is
                // undone.
                if (index > 0) {
                    index -= 1;
                }
                ToastUtil.showRaw(String.valueOf(e.getMessage()), TastyToast.ERROR);
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<CoinWaterVo> data) {
                if (data.getCode().equals("0")) {
                    // Only the all-records response carries today's coin total, so a typed query
                    // leaves tvPP unchanged.
                    tvPP.setText(data.getContent().getTodayCoin() + "PP");
                    if (mIsClear) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mIsClear = false;
                    }
                    mAdapter.addAll(data.getContent().getCoins());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    // A page size of 20 is assumed. A page of 7 records turns load-more off, while
                    // a full page of 20 keeps it on, and if no records follow, the next load-more
                    // returns an empty page that turns it off.
                    if (data.getContent().getCoins().size() < 20) {
                        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                    } else {
                        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                    }
                } else {
                    ToastUtil.showRaw(data.getMsg(), TastyToast.ERROR);
                }
            }
        });
    }

    private void queryCoinWaterByType() {
        RequestingEntity request = new RequestingEntity();
        request.setIndex(index);
        request.setType(type);
        String data = GsonUtils.toJson(request);
        showDialog();
        manager.queryCoinWaterByType(data).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<List<CoinWater>>>() {
            @Override
            public void onError(Throwable e) {
                cancelDialog();
                pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                if (index > 0) {
                    index -= 1;
                }
                ToastUtil.showRaw(String.valueOf(e.getMessage()), TastyToast.ERROR);
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<List<CoinWater>> data) {
                if (data.getCode().equals("0")) {
                    if (mIsClear) {
                        mAdapter.clear();
                        mAdapter.notifyDataSetChanged();
                        mIsClear = false;
                    }
                    // For this endpoint the content is the record list itself, not a wrapper
                    // object.
                    mAdapter.addAll(data.getContent());
                    pullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                    if (data.getContent().size() < 20) {
                        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
                    } else {
                        pullLoadMoreRecyclerView.setPushRefreshEnable(true);
                    }
                } else {
                    ToastUtil.showRaw(data.getMsg(), TastyToast.ERROR);
                }
            }
        });
    }

    /**
     * The labels shown in the spinner, in display order. The first entry is the all-records
     * option, and each of the others must match a case in the switch above.
     */
    private String[] nameList = {
            "全部",
            "赞",
            "吐槽",
            "斩",
            "善",
            "转发",
            "评论",
            "发布文章",
            "打赏",
            "圈圈",
            "任务完成",
            "文章提取",
            "道具购买",
            "充值PP",
            "提现PP",
            "广告",
            "第三方充值",
            "第三方退款",
            "商城收益",
            "收益池",
            "喇叭消耗",
            "红包支出",
            "红包收入",
            "红包退款",
            "个性名片",
            "系统赠送"
    };

    @Override
    public void onPrepareData() {

    }

    private void initData() {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_pp_derail;
    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // A refresh restarts from page 0 and replaces the list, using whichever query matches
            // the current filter.
            index = 0;
            mIsClear = true;
            if (type == -1) {
                queryAllCoinWater();
            } else {
                queryCoinWaterByType();
            }
        }

        @Override
        public void onLoadMore() {
            // The page is advanced before the request is sent, and the error handlers step it back
            // if the request fails.
            index += 1;
            if (type == -1) {
                queryAllCoinWater();
            } else {
                queryCoinWaterByType();
            }
        }
    }
}
