/*
 * A screen for choosing a circle, in one of two modes set by the "ChooseACircle" extra. launch
 * passes the mode; onPrepareData reads it and sets up the list and click handler, then initMineQQ
 * fetches the user's circles and appends either the created or the joined ones. Mode 0 lets the
 * user toggle several items and posts the collected list when the confirm text is tapped. Any
 * other mode posts the tapped circle at once. Both post a CHOOSE_A_CIRCLE EventBus event and
 * finish.
 */
package com.ixvitro.paperplane.release.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * 选择圈圈页面
 */
public class ChooseACircleActivity extends BaseActivity<Void> {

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
    /**
     * 0 我创建的圈圈（可多选）  其它 我加入的圈圈
     */
    private int mark = 0;
    private boolean checkSimi = false;
    private String tattle;
    private ChooseACircledapter mAdapter;
    private List<Community> list;
    private GetAPIManager manager;
    /**
     * Holds the items chosen in mode 0, in tap order; the list is serialized as it stands when the
     * confirm text is tapped.
     */
    private List<Community> itemsSelect = new ArrayList();

    /**
     * Starts the screen with the mode under "ChooseACircle"; the caller receives the choice
     * through EventBus, not through an activity result.
     */
    public static final void launch(Context context, int mark, String communityList, boolean checkSimi) {
        Intent intent = new Intent(context, ChooseACircleActivity.class);
        intent.putExtra("ChooseACircle", mark);
        intent.putExtra("communityList", communityList);
        intent.putExtra("checkSimi", checkSimi);
        context.startActivity(intent);
    }

    /**
     * 主体数据的初始化加载
     */
    @Override
    public void onPrepareData() {
        /**
         * 获取GetAPIManager实例
         */
        manager = GetAPIManager.getInstance();
        list = new ArrayList<>();
        tvTitle.setText("选择圈圈");
        mark = getIntent().getIntExtra("ChooseACircle", 0);
        getIntent().getStringExtra("communityList");
        checkSimi = getIntent().getBooleanExtra("checkSimi", false);
        // Only mode 0 shows the confirm text, since the other mode finishes on the first tap.
        if (mark == 0) {
            tvPublish.setVisibility(View.VISIBLE);
            tvPublish.setText("确定");
        } else {
            tvPublish.setVisibility(View.GONE);
        }
        // INVISIBLE keeps tvAttention's space in the layout, unlike the GONE used for tvPublish
        // above.
        tvAttention.setVisibility(View.INVISIBLE);
        mAdapter = new ChooseACircledapter(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                if (mark == 0) {
                    // A second tap on the same item unchecks it and removes it. contains and
                    // remove find the item through Community's equals.
                    if (!itemsSelect.contains(mAdapter.getItem(position))) {
                        mAdapter.getItem(position).setCheckboxMark(true);
                        itemsSelect.add(mAdapter.getItem(position));
                    } else {
                        mAdapter.getItem(position).setCheckboxMark(false);
                        itemsSelect.remove(mAdapter.getItem(position));
                    }
                    // The whole list is redrawn so the changed checkbox shows.
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Single mode posts event CHOOSE_A_CIRCLE with the tapped circle's id and
                    // name, then closes.
                    mAdapter.getItem(position).setCheckboxMark(true);
                    mAdapter.notifyDataSetHasChanged();
                    EventbusEntity event = new EventbusEntity(EventbusEntity.CHOOSE_A_CIRCLE);
                    event.setQqId(mAdapter.getItem(position).getQqId());
                    event.setQqName(mAdapter.getItem(position).getCommunityName());
                    event.setMarkType(mark);
                    EventBus.getDefault().post(event);
                    finish();
                }
            }
        });
        // The request is made after the adapter is attached, so the results appended in onNext
        // appear in the list.
        initMineQQ();
    }

    /**
     * 主体数据初始化失败时，会进入此方法
     */
    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }


    @Override
    protected int defineLayoutId() {
        return R.layout.activity_choose_a_circle;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * 获取我的圈圈
     */
    private void initMineQQ() {
        // The dialog shown here is closed in onComplete or onError. A reply whose code is not "0"
        // adds nothing and shows no message.
        showDialog();
        manager.mineQQ().observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<QueryMineQQRespVo>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<QueryMineQQRespVo> result) {
                if (result.getCode().equals("0")) {   //请求成功
                    int markPosition = (mark==0&&!checkSimi)?0:1;
                    // In mode 0 a fixed entry with qqId -1 and the name 流言飞语 is placed at position
                    // 0 before the user's circles, so the list starts with it even when the user
                    // has created none.
                    if (mark == 0) {
                        Community community = new Community();
                        community.setQqId(-1);
                        community.setSelect(true);
                        community.setCommunityName("流言飞语");
                        mAdapter.add(0, community);
                    }
                    // Mode 0 appends the created circles (getMine) and other modes append the
                    // joined ones (getJoin); a null or empty list only shows a toast.
                    if (mark == 0) {// 0为我的圈圈
                        if (result.getContent().getMine() != null && result.getContent().getMine().size() > 0) {
                            mAdapter.addAll(result.getContent().getMine());
                        } else {
                            ToastUtil.showRaw("您还未创建自己的圈圈，请先进行创建");
                        }
                    } else {// 1为别的圈圈
                        if (result.getContent().getJoin() != null && result.getContent().getJoin().size() > 0) {
                            mAdapter.addAll(result.getContent().getJoin());
                        } else {
                            ToastUtil.showRaw("您还未加入其它人的圈圈，请先进行加入");
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error shows a toast and closes the dialog, and the list stays as it was.
                ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                cancelDialog();
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });

    }

    @OnClick({R.id.ivBack, R.id.tvPublish, R.id.tvTitle})
    public void onViewClicked(View view) {
        // tvTitle is bound to this handler but does nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvTitle:
                break;
            case R.id.tvPublish:
                // Uses the same event type CHOOSE_A_CIRCLE as the single mode, but qqName carries
                // the selection as a JSON array and qqId is not set. Receivers tell the two cases
                // apart by markType. An empty selection posts "[]".
                EventbusEntity event = new EventbusEntity(EventbusEntity.CHOOSE_A_CIRCLE);
                // With two items ticked, qqName holds a JSON array of both Community objects,
                // including the qqId -1 entry if it was ticked.
                event.setQqName(GsonUtils.toJson(itemsSelect));
                event.setMarkType(mark);
                EventBus.getDefault().post(event);
                finish();
                break;
        }
    }

}
