/*
 * Hosts one fragment in R.id.fragment, chosen by the markName string passed to launch, which also
 * becomes the title. onPrepareData maps each known literal to an ArticlesFragment or UserFragment
 * type and replaces whatever the container held. Only the "动态" case makes the segment tabs visible
 * and hides llDown, and each tab selection then swaps in a new ArticlesFragment. Leaving by the
 * back key or by ivBack returns RESULT_OK to the caller, and an event-bus update of type
 * ATE_LOOKING_FOR_YOUR finishes the screen.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.fragment.UserFragment;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyListActivity extends BaseActivity<Void> {
    @BindView(R.id.tvTitle)
    TextView            tvTitle;
    @BindView(R.id.tvAttention)
    TextView            tvAttention;
    @BindView(R.id.fragment)
    FrameLayout         fragment;
    @BindView(R.id.llDown)
    LinearLayout        llDown;
    /**
     * Both ArticlesFragment fields keep the latest instance placed in the container; the tab
     * listener overwrites mMyArticlesFragment on every switch.
     */
    ArticlesFragment              mMyArticlesFragment;
    ArticlesFragment              mCollectionArticlesFragment;
    @BindView(R.id.tl_1)
    SegmentTabLayout tl1;


    private String markName = "";
    /**
     * Labels for tl1's two tabs, in order, so position 0 is the first label.
     */
    private String[] mTitles = {"动态","斩"};
    /**
     * myFollowFragment is used by both the "关注" and "选取" cases, each with a different UserFragment
     * type.
     */
    UserFragment    myFollowFragment;
    UserFragment    myFansFragment;

    /**
     * The name must match one of the literals checked in onPrepareData. Any other value shows
     * myFansFragment, built with UserFragment.newInstance(UserFragment.USER_TYPE_MY_FANS).
     */
    public static final void launch(Context context, String name) {
        Intent intent = new Intent(context, MyListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("markName", name);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_attention;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareData() {
        tvAttention.setVisibility(View.GONE);
        // markName comes from the extra written by launch and serves as both the title text and
        // the selector below.
        markName = getIntent().getStringExtra("markName");
        tvTitle.setText(markName);
        if(markName.equals("关注")){
             myFollowFragment = UserFragment.newInstance(UserFragment.USER_TYPE_MY_FOLLOW);
            // commitAllowingStateLoss lets the replace run even after state has been saved, at the
            // cost that the change can be lost if the activity is restored.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, myFollowFragment).commitAllowingStateLoss();
        }else if(markName.equals("动态")){
            tl1.setVisibility(View.VISIBLE);
            llDown.setVisibility(View.GONE);
            mMyArticlesFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_MY);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, mMyArticlesFragment).commitAllowingStateLoss();
        }else if(markName.equals("收藏")){
            mCollectionArticlesFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_MY_COLLECTION);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, mCollectionArticlesFragment).commitAllowingStateLoss();
        }else if(markName.equals("选取")){
            // Unlike the fans fallback, this case stores its fragment in myFollowFragment.
            myFollowFragment = UserFragment.newInstance(UserFragment.ATE_LOOKING_FOR_YOUR);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, myFollowFragment).commitAllowingStateLoss();
        }
        else{
            myFansFragment = UserFragment.newInstance(UserFragment.USER_TYPE_MY_FANS);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment, myFansFragment).commitAllowingStateLoss();
        }
        // Tab data and the listener are set for every markName, though tl1 is made visible only in
        // the "动态" branch.
        tl1.setTabData(mTitles);
        tl1.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each tab switch builds a fresh fragment. Tab 0 uses ARTICLE_TYPE_MY, the same as the
                // initial one, and the other tab uses ARTICLE_TYPE_MY_CUT.
                if(position==0){
                    mMyArticlesFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_MY);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment, mMyArticlesFragment).commitAllowingStateLoss();
                }else{
                    mMyArticlesFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_MY_CUT);
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment, mMyArticlesFragment).commitAllowingStateLoss();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);

    }


    /**
     * Runs on the main thread, and an ATE_LOOKING_FOR_YOUR update closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity event) {
        // Other update types are ignored.
        if (event.getUpdateType()==EventbusEntity.ATE_LOOKING_FOR_YOUR) {
            finish();

        }
    }
    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the ivBack click handler to this activity's content
        // view.
        ButterKnife.bind(this);

    }
 @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Matches onBackPressed, so both ways out report RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
