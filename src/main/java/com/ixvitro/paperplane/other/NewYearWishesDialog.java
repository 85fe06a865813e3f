/*
 * Runs a full-screen New Year greeting. It plays a music track with a progress view and, when the
 * user is logged in and the daily check passes, counts down and runs a 20-second red-envelope
 * rain. Two stored preference values under the year group link the steps: HAPPY_NEW_YEAR picks the
 * longer track only until a rain has finished, and RED_ENVELOPE_RAIN limits the rain to once per
 * day inside a fixed time window. Calls run in this order: initPlayer, then showRedEnvelopeRain
 * (at once or after 17 seconds), then a 1-second wait and a 3-2-1 animation, then statRain, whose
 * last tick calls rainEnd and asks the server for the lottery prize.
 */
package com.ixvitro.paperplane.other;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.ixvitro.base.data.UserData;
import com.ixvitro.constant.SPkey;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.giftrain.RedPacketViewHelper;
import com.ixvitro.paperplane.more.giftrain.model.BoxInfo;
import com.ixvitro.paperplane.more.giftrain.model.BoxPrizeBean;
import com.ixvitro.paperplane.popular.entity.LotteryEntity;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.interactive.InteractivePlayerView;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class NewYearWishesDialog extends Activity {

    @BindView(R.id.ipv)
    InteractivePlayerView ipv;
    @BindView(R.id.rlPlay)
    RelativeLayout rlPlay;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivNumber)
    ImageView ivNumber;
    @BindView(R.id.clRedEnvelopeRain)
    View clRedEnvelopeRain;

    @BindView(R.id.tvGet)
    TextView tvGet;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvPrompt)
    TextView tvPrompt;

    private TimerTask mTimerTask;
    private Timer mTimer;
    /**
     * Replaced in initPlayer by the player for the chosen track, then released and set to null in
     * onDestroy, which is why the replay click checks it for null.
     */
    private MediaPlayer mediaPlayer = null;
    private Context mContext;
    private GetAPIManager manager;
    /**
     * Count of envelopes opened during the rain. openGift raises it, and it is sent as the lottery
     * index when the countdown reaches zero.
     */
    private int clickNumber = 0;
    /**
     * Holds the 21-tick countdown subscription so onDestroy can stop it, so no lottery request
     * fires from this subscription after the screen is gone.
     */
    private Disposable rainDisposable;

    /**
     * 启动新年祝福页面
     */
    public static final void launch(Context context, String data, String id) {
        // The extras go under the keys "json" and "id"; FLAG_ACTIVITY_NEW_TASK lets the caller
        // pass a context that is not an Activity.
        Intent _intent = new Intent(context, NewYearWishesDialog.class);
        _intent.putExtra("json", data);
        _intent.putExtra("id", id);
        _intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(_intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so statRain and the animation callbacks can cast it back to Activity for
        // RedPacketViewHelper, the decor view and resource lookups.
        mContext = this;
        manager = GetAPIManager.getInstance();
        setContentView(R.layout.dialog_new_year_wishes);
        // Binding must follow setContentView, and initPlayer uses ipv and rlPlay, so both steps
        // must come before it.
        ButterKnife.bind(this);
        initPlayer();

    }

    private void initPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.reset();
        mediaPlayer.release();
        // Inside the window and before any rain has finished, the longer track plays and the rain
        // waits 17 seconds. Otherwise the shorter track plays and the rain checks run at once.
        if (checkNewYear()) {
            mediaPlayer = MediaPlayer.create(this, R.raw.newyearmixdown1);
            ipv.setMax(40);
            Observable.timer(17, TimeUnit.SECONDS).compose(new CommonTransformer())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            LogUtils.d(aLong);
                            showRedEnvelopeRain();
                        }
                    });
        } else {
            ipv.setMax(30);
            mediaPlayer = MediaPlayer.create(this, R.raw.newyearmixdown);
            showRedEnvelopeRain();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Progress starts at zero against the range set above: 40 for the long track, 30 for the
        // short one.
        ipv.setProgress(0);
        try {
            mediaPlayer.prepare();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //设置播放的监听方法
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (!ipv.isPlaying()) {
                    ipv.start();
                }
            }
        });
        // On completion the progress view stops and the replay and close controls are shown. A
        // later rlPlay click restarts this same player.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (ipv.isPlaying()) {
                    ipv.stop();
                }
                rlPlay.setVisibility(View.VISIBLE);
                ivClose.setVisibility(View.VISIBLE);
            }
        });
        // Playback and the progress view are started directly here. The isPlaying guard keeps
        // ipv.start from running a second time if onPrepared has already started it.
        mediaPlayer.start();
        if (!ipv.isPlaying()) {
            ipv.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown first means its last tick cannot call rainEnd or the lottery
        // request after the activity is torn down.
        if (rainDisposable != null) {
            rainDisposable.dispose();
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // Releasing frees the native player. The null assignment makes the replay click's null
        // check skip it from here on.
        mediaPlayer.release();
        mediaPlayer = null;
    }

    @OnClick({R.id.ivClose, R.id.rlPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.rlPlay:
                // When playback has completed, start on the same player plays the track again from
                // the beginning. The button then hides until the next completion shows it.
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    rlPlay.setVisibility(View.GONE);
                    if (!ipv.isPlaying()) {
                        ipv.start();
                    }
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the activity's default key handling, such as
        // the back key closing the screen, so ivClose is the visible way out.
        return false;
    }

    private void statRain() {
        // One helper instance serves both the rain launch below and the lottery result, so the
        // prize appears in the same rain view.
        RedPacketViewHelper mRedPacketViewHelper = new RedPacketViewHelper((Activity) mContext);
        // intervalRange(0, 21, 0, 1, SECONDS) emits 0 through 20, the first at once and then one
        // per second. The label therefore counts 20 down to 0 over 20 seconds; for example, tick 5
        // shows 15.
        rainDisposable = Flowable.intervalRange(0, 21, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())//制定上游的线程。这个方法只能调用一次，如果调用多次 也是以第一次为准
                .observeOn(AndroidSchedulers.mainThread())//给这个方法往下游，指定线程。
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long o) throws Exception {
                        tvTime.setText("倒计时: " + (20 - o) + " 秒");
                        // Tick 20 ends the rain. rainEnd stores the flags before the request, so
                        // they are saved even if the request fails. The count of opened envelopes
                        // is then sent to the server as the lottery index.
                        if (o == 20) {
                            rainEnd();
                            LotteryEntity lotteryEntity = new LotteryEntity();
                            lotteryEntity.setIndex(clickNumber);
                            String json = new Gson().toJson(lotteryEntity);
                            manager.lottery(json).compose(new CommonTransformer())
                                    .subscribe(new Observer<JSONResult<Object>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(JSONResult<Object> response) {
                                            // A successful response carries the prize name in its
                                            // message. On a failed response a fixed fallback prize
                                            // name is shown in the rain view, and the server
                                            // message appears as an error toast.
                                            if (response.isSuccess()) {
                                                BoxPrizeBean boxPrizeBean = new BoxPrizeBean();
                                                boxPrizeBean.prizeName = response.getMsg();
                                                mRedPacketViewHelper.setReward(boxPrizeBean);
                                            } else {
                                                BoxPrizeBean boxPrizeBean = new BoxPrizeBean();
                                                boxPrizeBean.prizeName = "20个PP";
                                                mRedPacketViewHelper.setReward(boxPrizeBean);
                                                ToastUtil.error(response.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On a network or parsing error only a toast appears,
                                            // and no prize is set on the helper.
                                            ToastUtil.error(getString(R.string.get_info_error));
                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        }
                    }
                });

        ((Activity) mContext).getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                List<BoxInfo> mGiftRainReward = new ArrayList<>();
                // Sixty BoxInfo entries with ids 0 to 59 and index-based labels feed the helper.
                // Opened envelopes come back through openGift.
                for (int i = 0; i < 60; i++) {
                    BoxInfo boxInfo = new BoxInfo();
                    boxInfo.setAwardId(i);
                    boxInfo.setVoucher("ice " + i);
                    mGiftRainReward.add(boxInfo);
                }
                mRedPacketViewHelper.launchGiftRainRocket(0, mGiftRainReward, new RedPacketViewHelper.GiftRainListener() {
                    @Override
                    public void startLaunch() {
                        LogUtils.d("startLaunch");
                    }

                    @Override
                    public void startRain() {
                        LogUtils.d("startRain");
                    }

                    @Override
                    public void openGift(BoxPrizeBean boxNeedShowView) {
                        LogUtils.d("openGift");
                        // Each opened envelope raises the count and refreshes the on-screen tally.
                        // statRain later sends this count as the lottery index.
                        clickNumber = clickNumber + 1;
                        LogUtils.d(clickNumber);
                        tvGet.setText("接到红包 " + clickNumber + " 个");
                    }

                    @Override
                    public void endRain() {
                        LogUtils.d("endRain");
                        BoxPrizeBean boxPrizeBean = new BoxPrizeBean();
                        boxPrizeBean.amount = 5;
                        boxPrizeBean.prizeName = "喵\uD83D\uDC31";

                    }
                });
            }
        }, 100);

    }

    private void rainEnd() {
        // HAPPY_NEW_YEAR set to true makes checkNewYear return false from now on, so later
        // openings play the short track with no 17-second wait. RED_ENVELOPE_RAIN records the
        // current time, so checkRedEnvelopeRain refuses another rain until the day changes.
        SPUtils.getInstance(SPkey.getYearGroup()).put("HAPPY_NEW_YEAR", true);
        SPUtils.getInstance(SPkey.getYearGroup()).put("RED_ENVELOPE_RAIN", (new Date()).getTime());
    }

    /**
     * 检查是否可以下红包雨
     *
     * @return
     */
    private boolean checkRedEnvelopeRain() {
        String startday = "2020-01-24 20:00:00";
        String endday = "2020-01-31 00:00:00";
        // Both bounds are parsed with the same pattern and compared inclusively with the current
        // time; outside them no rain is offered.
        long start = TimeUtils.string2Millis(startday, "yyyy-MM-dd HH:mm:ss");
        long end = TimeUtils.string2Millis(endday, "yyyy-MM-dd HH:mm:ss");
        long nowM = (new Date()).getTime();
        if (nowM >= start && nowM <= end) {
            long m = SPUtils.getInstance(SPkey.getYearGroup())
                    .getLong("RED_ENVELOPE_RAIN", 0);
            // A stored 0 is the read default and means no rain has finished yet. Any other value
            // allows a rain only if that time is not today.
            if (m == 0) {
                return true;
            } else {
                return !TimeUtils.isToday(m);
            }
        } else {
            return false;
        }
    }

    /**
     * 检查是否可以是新年
     *
     * @return
     */
    private boolean checkNewYear() {
        String startday = "2020-01-24 20:00:00";
        String endday = "2020-01-31 00:00:00";
        long start = TimeUtils.string2Millis(startday, "yyyy-MM-dd HH:mm:ss");
        long end = TimeUtils.string2Millis(endday, "yyyy-MM-dd HH:mm:ss");
        long nowM = (new Date()).getTime();
        // Uses the same window as checkRedEnvelopeRain. The greeting counts as new until rainEnd
        // has stored the flag.
        if (nowM >= start && nowM <= end) {
            return !SPUtils.getInstance(SPkey.getYearGroup())
                    .getBoolean("HAPPY_NEW_YEAR", false);
        } else {
            return false;
        }
    }


    private void showRedEnvelopeRain() {
        // Logged-out users, and users who already had today's rain, get only the music, and the
        // overlay stays hidden.
        if (!UserData.getInstance().isLogin()) {
            return;
        }
        if (!checkRedEnvelopeRain()) {
            return;
        }
        clRedEnvelopeRain.setVisibility(View.VISIBLE);
        // After a 1-second pause, four chained 1-second TakingOff animations run: first on
        // tvTitle, then on ivNumber showing three, two and one. The end of the last one starts
        // statRain, so the rain begins about 5 seconds after the overlay appears.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())//给这个方法往下游，指定线程。
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        YoYo.with(Techniques.TakingOff)
                                .duration(1000)
                                .onEnd(new YoYo.AnimatorCallback() {
                                    @Override
                                    public void call(Animator animator) {
                                        // The counter, timer, prompt and number image are shown
                                        // only once the title has animated away.
                                        tvGet.setVisibility(View.VISIBLE);
                                        tvTime.setVisibility(View.VISIBLE);
                                        tvPrompt.setVisibility(View.VISIBLE);
                                        ivNumber.setVisibility(View.VISIBLE);
                                        ivNumber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.three));
                                        YoYo.with(Techniques.TakingOff)
                                                .duration(1000)
                                                .onEnd(new YoYo.AnimatorCallback() {
                                                    @Override
                                                    public void call(Animator animator) {
                                                        ivNumber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.two));
                                                        YoYo.with(Techniques.TakingOff)
                                                                .duration(1000)
                                                                .onEnd(new YoYo.AnimatorCallback() {
                                                                    @Override
                                                                    public void call(Animator animator) {
                                                                        ivNumber.setImageDrawable(mContext.getResources().getDrawable(R.drawable.one));
                                                                        YoYo.with(Techniques.TakingOff)
                                                                                .duration(1000)
                                                                                .onEnd(new YoYo.AnimatorCallback() {
                                                                                    @Override
                                                                                    public void call(Animator animator) {
                                                                                        statRain();
                                                                                    }
                                                                                })
                                                                                .playOn(ivNumber);
                                                                    }
                                                                })
                                                                .playOn(ivNumber);
                                                    }
                                                })
                                                .playOn(ivNumber);
                                    }
                                })
                                .playOn(tvTitle);
                    }
                });

    }
}
