/*
 * Runs a matching screen. The user picks a gender with two image toggles, the choice is kept in
 * chat-group preferences under MATCH_GENDER, and confirm posts it to startmatch. When that call
 * succeeds, match asks the match endpoint three times, five seconds apart, with the same gender.
 * Two more buttons open the list and settings screens. gender is the one value shared by the
 * toggles, the confirm handler and the polling.
 */
package com.ixvitro.paperplane.message.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.constant.SPkey;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class AnonymousMatchActivity extends BaseActivity<Void> {

    private Context mContext;
    private GetAPIManager manager;
    @BindView(R.id.ivFemale)
    ImageView ivFemale;
    @BindView(R.id.ivMale)
    ImageView ivMale;

    /**
     * 1 stands for male and 0 for female, as setMale and setFemale set it. initGender replaces
     * this default with the stored value.
     */
    private int gender = 1;

    /**
     * Same login gate as the list screen: nothing starts while the user still has to log in.
     */
    public static final void launch(Context context){
        if(UserData.getInstance().notLoginThenGoLogin()){
            return;
        }
        Intent intent = new Intent(context, AnonymousMatchActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_anonymous_match;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    private void initArguments(){
        boolean isLogin = UserData.getInstance().isLogin();
        if(isLogin){
            Bundle bundle = getIntent().getExtras();
        }
    }

    /**
     * mContext and manager must be set before any click handler uses them. initView touches ivMale
     * and ivFemale, so it relies on ButterKnife.bind having bound them already.
     */
    @Override
    public void onPrepareData() {
        this.mContext = this;
        this.manager = GetAPIManager.getInstance();
        initArguments();
        initView();
    }

    private void initView() {
        initGender();
    }

    /**
     * A missing MATCH_GENDER entry reads as 1. Any value other than 1, not only 0, takes the
     * female branch. Both branches write the value back, so after the first open the key exists.
     */
    private void initGender() {
        gender = SPUtils.getInstance(SPkey.getChatGroup()).getInt("MATCH_GENDER", 1);
        if(gender == 1){
            setMale();
        } else {
            setFemale();
        }
    }

    private void initFragment() {
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @OnClick(R.id.ivBack)
    public void onBack(){
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers against this activity's content view.
        // ivMale and ivFemale stay null until this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivFemale, R.id.ivMale, R.id.ivAnonymousList, R.id.ivAnonymousSet, R.id.fb_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAnonymousList:
                AnonymousListActivity.launch(mContext);
                break;
            case R.id.ivAnonymousSet:
                AnonymousSetActivity.launch(mContext);
                break;
            case R.id.ivFemale:
                setFemale();
                break;
            case R.id.ivMale:
                setMale();
                break;
            // Sends {"sex": gender}. JSONObject.put with an int throws only for a null name, so
            // the catch exists to satisfy the checked exception.
            case R.id.fb_confirm:

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("sex", gender);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                manager.startmatch(jsonObject.toString()).subscribe(new Observer<JSONResult<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(JSONResult<String> jsonResult) {
                                // Polling starts only on a successful result. A failed result
                                // leaves the screen unchanged.
                                if (jsonResult.isSuccess()){
                                    match();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                });
                break;
        }
    }

    /**
     * intervalRange(0, 3, 0, 5, SECONDS) emits 0, 1 and 2 at 0 s, 5 s and 10 s on RxJava's
     * computation scheduler, so match is requested three times. flatMap subscribes to each request
     * as its tick arrives and merges the replies, so they can come back out of order. gender is
     * read at each tick, so a toggle between ticks changes the later requests.
     */
    private void match() {
        Observable.intervalRange(0, 3, 0,5, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<JSONResult<String>>>() {
                    @Override
                    public Observable<JSONResult<String>> apply(Long aLong) throws Exception {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("sex", gender);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        return manager.match(jsonObject.toString());
                    }
                })
                .subscribe(new Observer<JSONResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<String> jsonResult) {
                        // Each reply is logged, whether or not it succeeded.
                        LogUtils.d(jsonResult.toJSONString());
                        if (jsonResult.isSuccess()){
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
     * Shows the selection by swapping backgrounds: the chosen image gets anonymous_bja and the
     * other gets anonymous_bjb. The gender is persisted at once, so the choice survives even if
     * confirm is never tapped.
     */
    public void setMale() {
        gender = 1;
        ivMale.setBackground(getResources().getDrawable(R.drawable.anonymous_bja));
        ivFemale.setBackground(getResources().getDrawable(R.drawable.anonymous_bjb));
        SPUtils.getInstance(SPkey.getChatGroup()).put("MATCH_GENDER", gender);
    }

    public void setFemale() {
        gender = 0;
        ivMale.setBackground(getResources().getDrawable(R.drawable.anonymous_bjb));
        ivFemale.setBackground(getResources().getDrawable(R.drawable.anonymous_bja));
        SPUtils.getInstance(SPkey.getChatGroup()).put("MATCH_GENDER", gender);
    }
}
