/*
 * Runs the circle list screen and its buttons for creating, searching and join applications.
 * onPrepareDefault fetches the shared singletons, calls initData and sets the application red dot
 * from NotificationData. After that, QuanApplyRedDotEvent drives the dot, and
 * UnreadQuanArticleEvent redraws the list adapter when one exists. A RESULT_CODE_REFRESH result
 * from a started activity calls initData again.
 */
package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.QuanData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.CreateQuanActivity;
import com.ixvitro.paperplane.message.activity.QuanApplyActivity;
import com.ixvitro.paperplane.message.activity.SearchQuanActivity;
import com.ixvitro.paperplane.message.adapter.QuanListAdapter;
import com.ixvitro.paperplane.message.entity.QuanHead;
import com.ixvitro.paperplane.message.event.QuanApplyRedDotEvent;
import com.ixvitro.paperplane.message.event.UnreadQuanArticleEvent;
import com.ixvitro.utils.AppUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 圈圈列表（加入、创建）
 */
public class MessageQuanFragment extends BaseFragment {
    /**
     * Request code 1, used for both the create screen and the search screen. onActivityResult
     * ignores it and checks only the result code.
     */
    public static final int REQUEST_CODE_QuanInfoActivity = 0x001;
    /**
     * Result code 2. Any activity that returns it makes the fragment call initData again.
     */
    public static final int RESULT_CODE_REFRESH = 0x002;

    @BindView(R.id.elvQuan)
    ExpandableListView expandableListView;
    @BindView(R.id.ivMessageRed)
    ImageView ivMessageRed;


    private Context mContext;
    private QuanData mQuanData;
    private QuanListAdapter mQuanListAdapter;
    private GetAPIManager manager;
    private List<Community> myQuanList;
    private List<Community> myAddQuanList;

    public static MessageQuanFragment newInstance(String content) {
        MessageQuanFragment fragment = new MessageQuanFragment();

        Bundle bundle = new Bundle();
        bundle.putString("", content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_message_quan;
    }

    @Override
    public void onPrepareDefault() {
        manager = GetAPIManager.getInstance();
        mContext = getContext();
        mQuanData = QuanData.getInstance();
        initData();
        initRedDot();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, so a refresh result from either CreateQuanActivity or
        // SearchQuanActivity triggers initData.
        if(resultCode == RESULT_CODE_REFRESH) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadQuanArticleEvent event) {
        // 列表适配器尚未创建时不刷新
        if (mQuanListAdapter != null) {
            mQuanListAdapter.notifyDataSetChanged();
        }
    }

    private void initRedDot() {
        // Visibility is set both ways, so the dot also disappears when the shared flag is clear.
        if(NotificationData.getInstance().getQuanApplyUnread()){
            ivMessageRed.setVisibility(View.VISIBLE);
        } else {
            ivMessageRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrepareData() {
    }
    @OnClick({R.id.floatbutton, R.id.llSearch, R.id.rlOhterApply, R.id.tvMyApply, R.id.ivQuanCreate})
    public void onViewClicked(View view) {
        // Clicks on views other than ivBack are dropped when AppUtil.isFastClick reports a rapid
        // repeat.
        if(view.getId() != R.id.ivBack) {
            if (AppUtil.isFastClick()) {
                return;
            }
        }
        switch (view.getId()) {
            // The floating button and the create icon share this branch, and both open
            // CreateQuanActivity for a result.
            case R.id.floatbutton:
            case R.id.ivQuanCreate:
                startActivityForResult(new Intent(mContext, CreateQuanActivity.class),REQUEST_CODE_QuanInfoActivity);
                break;
            case R.id.rlOhterApply:
                // Opening applications from this row also clears the shared circle-application
                // unread flag. The tvMyApply branch opens the same screen without changing that
                // flag.
                QuanApplyActivity.launch(mContext);
                NotificationData.getInstance().setQuanApplyUnread(false);
                break;
            case R.id.tvMyApply:
                QuanApplyActivity.launch(mContext);
                break;
            case R.id.llSearch:
                startActivityForResult(new Intent(mContext, SearchQuanActivity.class),REQUEST_CODE_QuanInfoActivity);
                break;
        }
    }

    private void initData() {
    }
    private void initExpandable(Map<QuanHead, List<Community>> communityMap){
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuanApplyRedDotEvent event) {
        // Type 1 shows the dot, and every other type hides it.
        if(event.getType() == 1){
            ivMessageRed.setVisibility(View.VISIBLE);
        } else {
            ivMessageRed.setVisibility(View.GONE);
        }
    }
}
