/*
 * Shows the user's own circles and joined circles from one mineQQ request, then sends back the
 * picks when the user confirms. onPrepareData sets up both lists, their tap handlers and the
 * checkbox, and only then calls initMineQQ to fill the adapters. Picks build up in itemsSelect and
 * itemsSelectOne while the screen is open. onViewClicked merges them into one list, adds an extra
 * entry if checkSimi is set, and posts the list as JSON before closing.
 */
package com.ixvitro.paperplane.release.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.QueryMineQQRespVo;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.release.adapter.ChooseACircledapter;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lets the user pick circles. The first list allows any number of the user's own circles, and the
 * second allows at most one joined circle. Confirming posts event CHOOSE_A_CIRCLE with the picks
 * as JSON and closes the screen.
 */
public class ChooseACircleNewActivity extends BaseActivity<Void> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvPublish)
    TextView tvPublish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.cbVisibleNew)
    CheckBox cbVisibleNew;
    /**
     * mAdapter backs recyclerView, where any number of rows can be picked; mAdapter1 backs
     * recyclerView1, where one row at a time can be picked.
     */
    private ChooseACircledapter mAdapter, mAdapter1;
    private List<Community> list;
    private GetAPIManager manager;
    /**
     * Read once in onPrepareData: 0 shows the confirm button and any other value hides it; it
     * starts at 0.
     */
    private int mark = 0;
    /**
     * Follows cbVisibleNew; when true at confirm time, an entry with qqId -1 is appended to the
     * result.
     */
    private boolean checkSimi = false;
    /**
     * itemsSelect holds own-circle picks in tap order; itemsSelectOne holds at most one joined
     * circle, because each tap there clears it first.
     */
    private List<Community> itemsSelect = new ArrayList<>(), itemsSelectOne = new ArrayList<>();

    /**
     * Uses startActivity, not a result request, so the picks come back only through the EventBus
     * event.
     */
    public static final void launch(Context mContext) {
        Intent intent = new Intent(mContext, ChooseACircleNewActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_choose_a_circle;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        list = new ArrayList<>();
        tvTitle.setText("选择圈圈");
        if (mark == 0) {
            tvPublish.setVisibility(View.VISIBLE);
            tvPublish.setText("确定");
        } else {
            tvPublish.setVisibility(View.GONE);
        }
        tvAttention.setVisibility(View.INVISIBLE);
        // Both adapters start on the same empty list object and are filled later by addAll in
        // initMineQQ.
        mAdapter = new ChooseACircledapter(this, list);
        mAdapter1 = new ChooseACircledapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setAdapter(mAdapter1);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Toggle: the row's checkbox mark and its place in itemsSelect change together, so
                // tapping rows 0, 2, then 0 again leaves only row 2 marked and picked.
                if (!itemsSelect.contains(mAdapter.getItem(position))) {
                    mAdapter.getItem(position).setCheckboxMark(true);
                    itemsSelect.add(mAdapter.getItem(position));
                } else {
                    mAdapter.getItem(position).setCheckboxMark(false);
                    itemsSelect.remove(mAdapter.getItem(position));
                }
                mAdapter.notifyDataSetChanged();

            }
        });
        mAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                int size;
                // Single choice: the old pick is dropped and every row is unmarked before the
                // tapped row is marked, so tapping the picked row again keeps it picked.
                itemsSelectOne.clear();
                size = mAdapter1.getList().size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        mAdapter1.getItem(i).setCheckboxMark(false);
                    }
                }

                mAdapter1.getItem(position).setCheckboxMark(true);
                itemsSelectOne.add(mAdapter1.getItem(position));
                mAdapter1.notifyDataSetChanged();
            }
        });
        cbVisibleNew.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                checkSimi = b;
            }
        });
        // Called last because the response handler writes into the adapters and listeners set up
        // above.
        initMineQQ();
    }

    @Override
    public void onPrepareDefault() {
        //屏蔽掉顶部标题栏
        setToolViewVisibility(false);
    }


    private void initMineQQ() {
        // The dialog is closed in onError or onComplete; onNext never closes it, even when it
        // returns early.
        showDialog();
        manager.mineQQ().observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<JSONResult<QueryMineQQRespVo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(JSONResult<QueryMineQQRespVo> jsonResult) {
                        // Any code other than "0" drops the response without touching either list
                        // or showing a message.
                        if (!jsonResult.getCode().equals("0")) {
                            return;
                        }
                        // Each list is checked on its own, so an empty own list shows a prompt
                        // while the joined list still loads, and the reverse.
                        if (jsonResult.getContent().getMine() == null || jsonResult.getContent().getMine().size() <= 0) {
                            ToastUtil.showRaw("您还未创建自己的圈圈，请先进行创建");
                        } else {
                            mAdapter.addAll(jsonResult.getContent().getMine());
                        }
                        if (jsonResult.getContent().getJoin() == null || jsonResult.getContent().getJoin().size() <= 0) {
                            ToastUtil.showRaw("您还未加入其它人的圈圈，请先进行加入");
                        } else {
                            mAdapter1.addAll(jsonResult.getContent().getJoin());
                        }
                        // Both lists are refreshed even when one of them received nothing.
                        mAdapter.notifyDataSetChanged();
                        mAdapter1.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                        cancelDialog();
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.tvTitle, R.id.tvPublish})
    public void onViewClicked(View view) {
        // tvTitle is routed here but has no action.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitle:
                break;
            case R.id.tvPublish:
                // The joined pick goes after the own picks, so own picks A and C, joined pick B
                // and the box checked give the order A, C, B, then the qqId -1 entry.
                itemsSelect.addAll(itemsSelectOne);
                if (checkSimi) {
                    Community community = new Community();
                    community.setQqId(-1);
                    community.setSelect(true);
                    community.setCommunityName("流言飞语");
                    itemsSelect.add(community);
                }
                // Event CHOOSE_A_CIRCLE carries the whole selection as a JSON array in the qqName
                // field.
                // Receivers must parse it as a list of Community.
                EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.CHOOSE_A_CIRCLE);
                eventbusEntity.setQqName(GsonUtils.toJson(itemsSelect));
                EventBus.getDefault().post(eventbusEntity);
                finish();
                break;
        }
    }
}
