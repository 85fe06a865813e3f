/*
 * Loads one native ad through the ad SDK, shows its image in splashContainer and, when a countdown
 * ends, reveals the claim button. onPrepareData starts the load, and either onADLoaded or onNoAD
 * answers it. startCountDown runs only after an ad is bound, so with no ad the claim button stays
 * hidden. Tapping it calls addAdvertCoin, and the rewarding flag keeps more than one request from
 * being in flight at once. onDestroy disposes the timer and the ad.
 */
package com.ixvitro.paperplane.mine.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.ADIncomeEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.LoadingView;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 看广告领 PP：拉取一条广告放进 splashContainer，看满 AD_SECONDS 秒后"领取奖励"才可点，
 * 领取时请求 addAdvertCoin 记入广告收益，成功后带 RESULT_OK 返回"我的"页。
 * 拉不到广告时只提示，不发放奖励
 */
public class ClickOnAnADVideNewActivity extends BaseActivity<Void> implements NativeADUnifiedListener {

    /**
     * take(AD_SECONDS + 1) below turns this into 16 ticks: 15 countdown values plus a final one
     * that shows the button.
     */
    private static final int AD_SECONDS = 15;

    @BindView(R.id.splash_holder)
    ImageView splashHolder;
    @BindView(R.id.splash_container)
    FrameLayout splashContainer;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvRule)
    TextView tvRule;
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tvOKs)
    TextView tvOKs;
    @BindView(R.id.rlRuleContent)
    RelativeLayout rlRuleContent;
    /**
     * 倒计时和状态提示
     */
    @BindView(R.id.iv)
    TextView iv;
    @BindView(R.id.loadingView)
    LoadingView loadingView;

    /**
     * Created in onPrepareData with this activity as its listener, so load results arrive in
     * onADLoaded or onNoAD.
     */
    private NativeUnifiedAD mAdManager;
    /**
     * The single ad on screen; null if none loaded, which is why onDestroy checks it before
     * destroying it.
     */
    private NativeUnifiedADData mAd;
    private Disposable countDown;
    /**
     * True while a claim request is running. onError and onComplete reset it so another attempt is
     * possible.
     */
    private boolean rewarding = false;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_click_on_ad_video;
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
        // Starting state: the rule panel and the claim button are hidden, and the spinner shows
        // until the SDK answers.
        rlRuleContent.setVisibility(View.GONE);
        tvOKs.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        iv.setText("广告加载中…");
        mAdManager = new NativeUnifiedAD(this, "YOUR_APP_ID", "YOUR_POS_ID", this);
        // Asks for one ad; onADLoaded uses only the first item in any case.
        mAdManager.loadData(1);
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        // Hidden before the checks, so the spinner goes away whether an ad arrived or not.
        loadingView.setVisibility(View.GONE);
        // If the page is already closing, nothing is attached and no countdown starts.
        if (ads == null || ads.isEmpty() || isFinishing()) {
            return;
        }
        mAd = ads.get(0);
        // The poster sits inside the SDK's NativeAdContainer, which bindAdToView needs in order to
        // track the ad.
        NativeAdContainer container = new NativeAdContainer(this);
        ImageView poster = new ImageView(this);
        poster.setScaleType(ImageView.ScaleType.CENTER_CROP);
        container.addView(poster, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clears earlier content so only this ad is shown.
        splashContainer.removeAllViews();
        splashContainer.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        splashHolder.setVisibility(View.GONE);
        ToolImage.bigDisplayImage(mAd.getImgUrl(), poster);
        List<View> clickViews = new ArrayList<>();
        // Only the poster is registered as clickable for the ad.
        clickViews.add(poster);
        mAd.bindAdToView(this, container, null, clickViews);
        // The countdown starts only here, so the reward cannot be claimed unless an ad was
        // actually shown.
        startCountDown();
    }

    @Override
    public void onNoAD(AdError adError) {
        loadingView.setVisibility(View.GONE);
        iv.setText("暂时没有可观看的广告，请稍后再来");
    }

    /**
     * 每秒更新剩余秒数，看满后显示"领取奖励"
     */
    private void startCountDown() {
        // interval(0, 1) emits 0 at once and then once a second; take(16) stops after value 15.
        // Trace: tick 0 gives left 15 ("15秒后可领取奖励"), tick 14 gives left 1, tick 15 gives left 0,
        // which shows the done text and the claim button, and then the stream completes.
        countDown = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(AD_SECONDS + 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long second) throws Exception {
                        long left = AD_SECONDS - second;
                        if (left > 0) {
                            iv.setText(left + "秒后可领取奖励");
                        } else {
                            iv.setText("已看完广告");
                            tvOKs.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 领取看广告的 PP 奖励
     */
    private void addAdvertCoin() {
        // Drops taps while a request is in flight, so a quick double tap sends only one claim.
        if (rewarding) {
            return;
        }
        rewarding = true;
        showDialog();
        // Sends an empty JSON object as the request body.
        GetAPIManager.getInstance().addAdvertCoin("{}")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ADIncomeEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ADIncomeEntity entity) {
                        // Code "0" is success. Any other code shows the server's message and
                        // leaves the page open for a retry.
                        if ("0".equals(entity.getCode())) {
                            ToastUtil.showRaw("领取成功");
                            // RESULT_OK tells the calling page that the reward was granted.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Resets here as well as in onComplete, because an Observer gets either
                        // onError or onComplete, not both.
                        rewarding = false;
                        cancelDialog();
                        ToastUtil.showRaw(getString(R.string.get_info_error));
                    }

                    @Override
                    public void onComplete() {
                        rewarding = false;
                        cancelDialog();
                    }
                });
    }

    @OnClick({R.id.tvBack, R.id.tvRule, R.id.tvOK, R.id.tvOKs, R.id.ivClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvRule:
                rlRuleContent.setVisibility(View.VISIBLE);
                break;
            case R.id.tvOK:
            // tvOK and ivClose both close the rule panel.
            case R.id.ivClose:
                rlRuleContent.setVisibility(View.GONE);
                break;
            case R.id.tvOKs:
                addAdvertCoin();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the interval, so no tick reaches the views after the activity is gone.
        if (countDown != null) {
            countDown.dispose();
        }
        if (mAd != null) {
            mAd.destroy();
        }
        super.onDestroy();
    }
}
