/*
 * Shows one red envelope: its sender, the remark, the current user's share or a status, the total,
 * how many shares are claimed, and the list of claimers. onPrepareData reads the envelope number
 * from the extras, creates the list adapter, then posts the number to the receive endpoint. On
 * success setRedEnvelope fills the header and, for a fully claimed random envelope, flags the
 * largest share; the claimer list is then reversed and handed to the adapter. Tapping a claimer's
 * avatar opens that user's profile.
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

import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.constant.Commen;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeOpen;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeUser;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.dialog.AllDialog;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class RedEnvelopeOpenActivity extends BaseActivity<Void> {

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
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvMyGetMoney)
    TextView tvMyGetMoney;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvPP)
    TextView tvPP;
    @BindView(R.id.tvYear)
    TextView tvYear;
    @BindView(R.id.tvPin)
    TextView tvPin;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Extras key for the envelope number; launch writes it and initArguments reads it.
     */
    public static String PAGE_PARAM_ID = "id";

    private Context mContext;
    /**
     * Envelope number from the extras; it stays null when the intent carries none.
     */
    private String mId;
    private BaseQuickAdapter<RedEnvelopeUser, BaseViewHolder> mAdapter;

    private GetAPIManager manager;
    private int index;
    private int year;

    /**
     * 启动类
     */
    public static final void launch(Context context, String id) {
        // Does nothing when notLoginThenGoLogin returns true; otherwise opens the detail screen
        // for the given envelope number.
        if (UserData.getInstance().notLoginThenGoLogin()) {
            return;
        }
        Intent intent = new Intent(context, RedEnvelopeOpenActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_PARAM_ID, id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    private void initArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mId = bundle.getString(PAGE_PARAM_ID);
        }
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked(View view) {
        finish();
    }

    @Override
    public void onPrepareData() {
        // initView runs before getData so that mAdapter exists by the time the response arrives.
        mContext = this;
        manager = GetAPIManager.getInstance();
        initArguments();
        initView();

        getData();
    }

    private void getData() {
        // Builds a body of the form {"hongbaoNum": id}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hongbaoNum", mId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        manager.rpReceive(jsonObject.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<RedEnvelopeOpen>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<RedEnvelopeOpen> jsonResult) {
                        if (jsonResult.isSuccess()) {
                            // setRedEnvelope flags the largest share on the item object itself, so
                            // the flag is kept when the list is reversed next.
                            setRedEnvelope(jsonResult.getContent());
                            // Reverses the claimer list in place before the adapter shows it.
                            Collections.reverse(jsonResult.getContent().getList()); //逆序
                            mAdapter.setNewData(jsonResult.getContent().getList());
                        } else {
                            ToastUtil.error(jsonResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure shows the same load-failed toast, and the list stays as it
                        // was.
                        ToastUtil.error("加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills the header from the response and, when needed, sets the max flag on one claimer item.
     */
    private void setRedEnvelope(RedEnvelopeOpen item) {

        ToolImage.userAvatar(item.getHongbaoOut().getHeadImg(), ivAvatar);
        tvNickname.setText(item.getHongbaoOut().getNickName() + "的红包");
        tvRemark.setText(item.getHongbaoOut().getRemarke());
        // A null myAmount means the current user has no share, so a status is shown instead.
        // getTimeSpanByNow gives whole days from now to the release time, negative in the past.
        // Released 2.5 days ago gives -2, shown as expired; 1.5 days ago gives -1, shown as all
        // claimed.
        if (item.getMyAmount() == null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long diff = TimeUtils.getTimeSpanByNow(item.getHongbaoOut().getReleaseTime(), sdf, TimeConstants.DAY);
            if (diff < -1) {
                tvMyGetMoney.setText("已过期");
            } else {
                tvMyGetMoney.setText("已抢完");
            }
            // The PP unit is hidden because no amount is shown.
            tvPP.setVisibility(View.GONE);
        } else {
            tvMyGetMoney.setText(Commen.formatPP(item.getMyAmount()));
        }
        tvTotal.setText("共" + Commen.formatPP(item.getTotalAmount()) + "PP");

        // Claimed over total shares; for example, 3 claimers of 5 shares gives "3/5".
        int count = item.getHongbaoOut().getCounter();
        int currentCount = item.getList().size();
        tvNumber.setText(currentCount + "/" + count);

        // Only "0" counts as a common envelope; any other value is treated as random.
        if (item.getHongbaoOut().getCommonOrRandom().equals("0")) { //普
            tvPin.setText("普");
        } else {
            tvPin.setText("拼");
            // Once every share is claimed, a scan finds the first claimer with the strictly
            // largest amount. Ties keep the earlier entry: amounts 1.2, 3.5, 3.5 flag the item at
            // index 1.
            if (count == currentCount) {  //全部领完
                double max = 0;
                int maxIndex = -1;
                for (int i = 0; i < item.getList().size(); i++) {
                    if (item.getList().get(i).getAmount() > max) {
                        max = item.getList().get(i).getAmount();
                        maxIndex = i;
                    }
                }
                item.getList().get(maxIndex).setMax(true);
            }
        }

    }

    private void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);

        // Row binding: the time is shown as MM-dd HH:mm and tvAllMoney is hidden. Both max views
        // are set on every bind because rows are recycled, so a reused row must not keep an
        // earlier row's badge.
        mAdapter = new BaseQuickAdapter<RedEnvelopeUser, BaseViewHolder>(R.layout.item_red_envelope_logs) {
            @Override
            protected void convert(BaseViewHolder helper, RedEnvelopeUser item) {
                ImageView imageView = helper.getView(R.id.ivAvatar);
                imageView.setVisibility(View.VISIBLE);
                ToolImage.userAvatar(item.getHeadImg(), imageView);
                helper.setText(R.id.tvNickname, item.getNickName());
                helper.setText(R.id.tvTime, TimeUtils.date2String(item.getCreateTime(), "MM-dd HH:mm"));

                helper.setVisible(R.id.tvAllMoney, false);
                if (item.isMax()) {
                    helper.setVisible(R.id.tvMax, true);
                    helper.setVisible(R.id.ivMax, true);
                } else {
                    helper.setVisible(R.id.tvMax, false);
                    helper.setVisible(R.id.ivMax, false);
                }
                helper.setText(R.id.tvGetMoney, Commen.formatPP(item.getAmount()) + " PP");
                // A new listener is set on every bind, so a recycled avatar opens the profile of
                // the user now shown in that row.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OthersInfoActivity.launch(mContext, item.getUId());
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onPrepareDefault() {
        // Hides the base activity's tool view and colors the status bar to match the envelope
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
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_red_envelope_open;
    }

    /**
     * Bound to tvRedEnvelopeLog, a view not kept as a field; a tap opens the dialog built by
     * AllDialog.ShowMoreDialog.
     */
    @OnClick({R.id.tvRedEnvelopeLog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRedEnvelopeLog:

                AllDialog.ShowMoreDialog(mContext);

                break;
        }
    }
}
