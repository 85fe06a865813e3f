/*
 * Shows one group's screen: a details header, the group's article list fragment, and entry points
 * to manage the group, post an article or open its details. launch requires a signed-in user and
 * passes the Community as a serializable extra. onPrepareData reads that extra, clears the group's
 * unread count in QuanData, and then builds the views. The header and the article fragment use
 * roleCommunity, the copy QuanData returns for the group's QqId, while the title and navigation
 * use the passed mCommunity. Results from the info screen may close this screen or replace
 * mCommunity, and any return from the release screen refreshes the article fragment.
 */
package com.ixvitro.paperplane.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.QuanData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.ChatDialog;
import com.ixvitro.paperplane.message.chat.ChatFragment;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.release.activity.ReleaseActivity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToolImage;

/**
 * 圈内文章
 */
public class QuanArticleActivity extends BaseActivity<Void> {

    /**
     * Request codes for child screens. QuanInfoActivity answers with its own RESULT_CODE_* values,
     * handled in onActivityResult.
     */
    public static final int REQUEST_CODE_QuanInfoActivity = 1;
    public static final int REQUEST_CODE_ReleaseActivity = 2;

    private FragmentTransaction fragmentTransaction;
    private ChatFragment mChatFragment;
    private ChatDialog mChatDialog;
    /**
     * Group passed in through the "community" extra; it is replaced when the info screen reports
     * an edit.
     */
    private Community mCommunity;
    private Context mContext;
    private ArticlesFragment fragment;
    /**
     * QuanData's stored copy of the same group, looked up by QqId in initMyRole; it feeds the
     * header and the article fragment.
     */
    private Community roleCommunity;

    @BindView(R.id.tvQuanName)
    TextView tvQuanName;
    @BindView(R.id.tvManager)
    TextView tvManager;
    @BindView(R.id.ivQQHead)
    ImageView ivQQHead;
    @BindView(R.id.tvQQName)
    TextView tvQQName;
    @BindView(R.id.tvQQNum)
    TextView tvQQNum;
    @BindView(R.id.tvQQContent)
    TextView tvQQContent;

    public static final void launch(Context context, Community community) {
        // When notLoginThenGoLogin returns true, the screen is not started at all.
        if (UserData.getInstance().notLoginThenGoLogin()) {
            return;
        }
        Intent intent = new Intent(context, QuanArticleActivity.class);
        Bundle bundle = new Bundle();
        // Stored under the key "community"; initArguments reads the same key back.
        bundle.putSerializable("community", community);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onPrepareData() {
        mContext = this;
        initArguments();
        // Clears this group's unread count before any view is built.
        QuanData.getInstance().setUnreadZero(mCommunity);
        initView();
    }

    private void initView() {
        // initMyRole must run before initFragment and initViewQuanDetails, because both read
        // roleCommunity.
        initTitle();
        initMyRole();
        initFragment();
        initChat();
        initViewQuanDetails();
    }

    private void initViewQuanDetails() {
        // The image path from roleCommunity is appended to GetAPIManager.API_QQ_Url, and
        // R.mipmap.defualt_quan_avatar is passed as the default image id.
        ToolImage.displayImageRound("" + GetAPIManager.API_QQ_Url + roleCommunity.getCommunityImg(), ivQQHead, R.mipmap.defualt_quan_avatar);
        tvQQName.setText(roleCommunity.getCommunityName() + "");
        // Example: a user count of 12 shows as "共12人".
        tvQQNum.setText("共" + roleCommunity.getUserNum() + "人");
        // An empty description shows placeholder text in gray; a non-empty one keeps the layout's
        // text color.
        if (roleCommunity.getContent().isEmpty()) {
            tvQQContent.setText("圈主比较懒,暂无简介！！！");
            tvQQContent.setTextColor(getResources().getColor(R.color.gray));
        } else {
            tvQQContent.setText(roleCommunity.getContent());
        }
    }

    private void initMyRole() {
        roleCommunity = QuanData.getInstance().getCommunity(mCommunity.getQqId());
    }

    private void initChat() {
        mChatFragment = ChatFragment.newInstance(mContext, mCommunity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("onActivityResult");
        LogUtils.d(requestCode);
        // A delete or exit passes REQUEST_CODE_ReleaseActivity up and closes this screen. An edit
        // takes the renamed group into mCommunity and stays open.
        if (requestCode == REQUEST_CODE_QuanInfoActivity) {
            switch (resultCode) {
                case QuanInfoActivity.RESULT_CODE_delete_quan:
                    setResult(REQUEST_CODE_ReleaseActivity);
                    finish();
                    break;
                case QuanInfoActivity.RESULT_CODE_edit_quan:
                    //改变群名
                    Bundle extras = data.getExtras();
                    // mCommunity changes only when extras are present; the header and fragment,
                    // which were built earlier, are not rebuilt here.
                    if (extras != null) {
                        mCommunity = (Community) extras.getSerializable("community");
                    }
                    setResult(REQUEST_CODE_ReleaseActivity);
                    break;
                case QuanInfoActivity.RESULT_CODE_exit_quan:
                    setResult(REQUEST_CODE_ReleaseActivity);
                    finish();
                    break;
            }
        } else if (requestCode == REQUEST_CODE_ReleaseActivity) {
            fragment.upDate();
        }
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    private void initTitle() {
        if (UserData.getInstance().isLogin()) {
            // The owner id is compared with the signed-in user's uid: the owner sees the manager
            // label and anyone else sees the instruction label. Signed-out users keep the layout's
            // default text.
            if (mCommunity.getOwnerUserId() == UserData.getInstance().getUid()) {
                tvManager.setText(getResources().getString(R.string.manager));
            }
            else {
                tvManager.setText(getResources().getString(R.string.instruction));
            }
        }
    }

    private void initArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
        } else {
            mCommunity = (Community) bundle.getSerializable("community");
            String[] s = mCommunity.getCommunityName().split(",");
        }
    }

    /**
     * 初始化文章fragment
     */
    private void initFragment() {
        // Asks for ARTICLE_TYPE_QUAN articles of this group's QqId and hands roleCommunity to the
        // fragment as well.
        fragment = ArticlesFragment.newInstanceForQuanTop(ArticlesFragment.ARTICLE_TYPE_QUAN, mCommunity.getQqId(), roleCommunity);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment already sits in R.id.articleFragment for this one.
        ft.replace(R.id.articleFragment, fragment);
        ft.commit();
    }

    @OnClick({R.id.ivBack, R.id.ivQuanMore, R.id.llRelease, R.id.tvManager})
    public void onViewClicked(View view) {
        // Clicks other than back are dropped when AppUtil.isFastClick returns true; back is never
        // throttled.
        if (view.getId() != R.id.ivBack) {
            if (AppUtil.isFastClick()) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // tvManager and llRelease open child screens with request codes, so their results come
            // back through onActivityResult.
            case R.id.tvManager:
                //进入圈子资料页面
                QuanInfoActivity.launch(mContext, mCommunity, REQUEST_CODE_QuanInfoActivity);
                break;
            case R.id.llRelease:
                //发布文章
                ReleaseActivity.launch(mContext, mCommunity.getQqId(), REQUEST_CODE_ReleaseActivity);
                break;
            // Opens the details screen with roleCommunity rather than mCommunity and with no
            // request code, so no result comes back from it.
            case R.id.ivQuanMore:
                //圈子详情
                QuanInfoNewActivity.launch(mContext, roleCommunity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the ids listed in @OnClick on onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_quan_article;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }
}
