/*
 * Screen for attaching a prize draw to an article, or for showing a draw that is already attached.
 * launch puts the uid and article ids into the intent, and initData reads them back and calls
 * queryRaffle. If the server answers with code "0" and content, initDataLottery turns the screen
 * into a read-only detail view and sets checkMark, which stops the type dialog and the date picker
 * from opening. Otherwise the user picks a type (delivered as an EventBus event), a draw time and
 * a winner count, and tapping tvOk runs saveRaffle. saveRaffle checks the inputs, posts a Raffle
 * as JSON and closes the screen on success.
 */
package com.ixvitro.paperplane.release.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.RankEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Raffle;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.release.dialog.LotteryTypeDialog;
import com.ixvitro.paperplane.release.entity.LotteryEntity;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.datapicker.MDatePickerDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotterySettingActivity extends BaseActivity<Void> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvLottery)
    TextView tvLottery;
    @BindView(R.id.tvDrawTime)
    TextView tvDrawTime;
    @BindView(R.id.tvNumberOfDraws)
    EditText tvNumberOfDraws;
    @BindView(R.id.tvOk)
    TextView tvOk;

    /**
     * Both ids default to -1, the same fallback initData uses when the intent lacks the extra, and
     * saveRaffle refuses to submit while either is still -1.
     */
    private int uid = -1;
    private int article = -1;
    /**
     * Draw type sent with the Raffle: 0 selects the like-and-comment label and any other value
     * selects the label that adds follow. It stays 0 unless an event sets it.
     */
    private int lotteryType = 0;
    /**
     * Set once an existing draw has been loaded; while it is true, taps on tvLottery and
     * tvDrawTime do nothing, so the detail view cannot be edited.
     */
    private boolean checkMark = false;
    /**
     * Assigned in initData and used by saveRaffle; queryRaffle fetches the singleton directly
     * instead.
     */
    private GetAPIManager manager;

    /**
     * uid is stored under "uid" and article under "article"; initData reads back the same two keys.
     */
    public static final void launch(Context packageContext, int uid, int article) {
        Intent intent = new Intent(packageContext, LotterySettingActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("article", article);
        packageContext.startActivity(intent);
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_lottery_setting;
    }

    @Override
    public void onPrepareData() {
        initData();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * Must run before any save, because it fills uid and article, which saveRaffle checks; it then
     * starts the lookup for an existing draw.
     */
    private void initData() {
        tvTitle.setText("抽奖设置");
        uid = getIntent().getIntExtra("uid", -1);
        article = getIntent().getIntExtra("article", -1);
        manager = GetAPIManager.getInstance();
        queryRaffle();
    }

    /**
     * Delivered on the main thread, so it can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity event) {
        // Only events with update type LOTTERY_SETTING_TYPE are handled here; all others are
        // ignored.
        if (event.getUpdateType() == EventbusEntity.LOTTERY_SETTING_TYPE) {//抽奖方式
            if (event.getLottery() == 0) {
                tvLottery.setText("（点赞、评论）进行抽奖");
            } else {
                tvLottery.setText("（点赞、评论、关注）进行抽奖");
            }
            // Recolours the label black once a type has been chosen.
            tvLottery.setTextColor(getResources().getColor(R.color.black));
            // The value is stored exactly as the event carried it, so a later saveRaffle sends
            // that same number.
            lotteryType = event.getLottery();
        }
    }

    /**
     * 查询一篇文章是否设置了抽奖
     */
    private void queryRaffle() {
        RequestingEntity mRequestingEntity = new RequestingEntity();
        mRequestingEntity.setArtId(article);
        String toJson = GsonUtils.toJson(mRequestingEntity);
        GetAPIManager.getInstance().queryRaffle(toJson)
                .compose(new CommonTransformer<LotteryEntity>()).subscribe(new Observer<JSONResult<LotteryEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<LotteryEntity> jsonResult) {
                // The result is used only when the code is the string "0" and the content is
                // non-null. Any other code, an empty body or an error leaves the screen in its
                // editable setup state without a message.
                if (jsonResult.getCode().equals("0")) {
                    if (jsonResult.getContent() != null) {
                        initDataLottery(jsonResult.getContent());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 显示已设置的抽奖详情
     */
    private void initDataLottery(LotteryEntity lottery) {
        // Hiding the submit button and disabling both inputs, together with checkMark, makes every
        // field read-only.
        tvOk.setVisibility(View.GONE);
        tvTitle.setText("抽奖详情");
        checkMark = true;
        tvNumberOfDraws.setText("" + lottery.getNum());
        etContent.setText("" + lottery.getPrize());
        tvNumberOfDraws.setEnabled(false);
        etContent.setEnabled(false);
        if (lottery.getType() == 0) {
            tvLottery.setText("（点赞、评论）进行抽奖");
        } else {
            tvLottery.setText("（点赞、评论、关注）进行抽奖");
        }
        // The end time is shown as the server returned it, without reformatting.
        tvDrawTime.setText("" + lottery.getEndTime());
    }

    private void saveRaffle() {
        // All five inputs must be present: both ids must be set, and the prize, count and
        // draw-time fields must be non-empty. Otherwise the else branch shows a single
        // missing-data toast.
        if (!(article == -1 || uid == -1 || TextUtils.isEmpty(etContent.getText().toString())
                || TextUtils.isEmpty(tvNumberOfDraws.getText().toString()) || TextUtils.isEmpty(tvDrawTime.getText().toString()))) {
            // A draw-time field that still holds this prompt text counts as unset, even though it
            // passes the emptiness check above.
            if (tvDrawTime.getText().toString().equals("请设置开奖时间")) {
                ToastUtil.showRaw("请选择开奖时间", TastyToast.CONFUSING);
                return;
            }
            int num;
            // Integer.valueOf rejects non-digits and values beyond int range. For example, "12a"
            // or "3000000000" ends here with a format toast, before any dialog opens.
            try {
                num = Integer.valueOf(tvNumberOfDraws.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtil.showRaw("抽奖人数格式不正确，请重新输入", TastyToast.CONFUSING);
                return;
            }
            // The progress dialog opens only after validation passes; onError and onComplete both
            // close it.
            showDialog();
            Raffle raffle = new Raffle();
            raffle.setArtId(article);
            raffle.setuId(uid);
            raffle.setPrize(etContent.getText().toString());
            raffle.setNum(num);
            // The time is sent as the displayed text, which has the yyyy-MM-dd HH form when it was
            // written by the date picker callback.
            raffle.setEndTime(tvDrawTime.getText().toString());
            raffle.setType(lotteryType);
            String toJson = GsonUtils.toJson(raffle);
            manager.saveRaffle(toJson)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONResult<RankEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(JSONResult<RankEntity> jsonResult) {
                            // On code "0" the server message is shown and the screen finishes. Any
                            // other code keeps the screen open and shows the message as a warning
                            // toast.
                            if (jsonResult.getCode().equals("0")) {
                                ToastUtil.showRaw(jsonResult.getMsg());
                                finish();
                            } else {
                                ToastUtil.showRaw(jsonResult.getMsg(), TastyToast.CONFUSING);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            cancelDialog();
                        }

                        @Override
                        public void onComplete() {
                            cancelDialog();
                        }
                    });
        } else {
            ToastUtil.showRaw("缺少数据,请将抽奖内容填完整", TastyToast.CONFUSING);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvLottery, R.id.tvOk, R.id.tvDrawTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvLottery:
                if (!checkMark) {
                    new LotteryTypeDialog().show(this);
                }
                break;
            case R.id.tvOk:
                saveRaffle();
                break;
            case R.id.tvDrawTime:
                if (!checkMark) {
                    MDatePickerDialog datePicker = new MDatePickerDialog.Builder(this)
                            .setCanceledTouchOutside(true)
                            .setSupportTime(true)/*启用时间选择*/
                            .setTwelveHour(false)/*24小时制*/
                            .setCanceledTouchOutside(false)
                            .setOnDateResultListener(new MDatePickerDialog.OnDateResultListener() {
                                @Override
                                public void onDateResult(long mill) {
                                    // The picked time is formatted in GMT+8 to the hour, so
                                    // minutes are dropped from both what is shown and what is
                                    // later sent.
                                    TimeZone tz = TimeZone.getTimeZone("GMT+8:00");
                                    SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
                                    sdf.setTimeZone(tz);
                                    sdf.applyPattern("yyyy-MM-dd HH");
                                    long newTime = DateUtil.timestamp(false);
                                    LogUtils.d("输出时间是多少oldTime---" + mill + "newTime===" + newTime);
                                    // The gap mill - newTime must exceed 3,500,000, which read as
                                    // milliseconds is about 58 minutes. A pick 30 minutes ahead
                                    // gives 1,800,000, so it is rejected with a toast and the
                                    // field stays unchanged.
                                    if (mill - newTime > 3500000) {
                                        tvDrawTime.setText(sdf.format(new Date(mill)));
                                        tvDrawTime.setTextColor(getResources().getColor(R.color.black));
                                    } else {
                                        ToastUtil.showRaw("设置的时间小于当前时间一小时，请进行调整");
                                    }
                                }
                            }).build();
                    datePicker.show();
                }
                break;
        }
    }

}
