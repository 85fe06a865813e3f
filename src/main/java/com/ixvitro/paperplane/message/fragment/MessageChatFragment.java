package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.data.PersonChatData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.db.entity.ChatUnreadListEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.ChatUnreadAdapter;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.message.event.ChatListUpdateEvent;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.adapter.OnItemLongClickListener;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageChatFragment extends BaseFragment {
    //=========定义view/组件======
    @BindView(R.id.rvMessage)
    PullLoadMoreRecyclerView rvMessage;
    private ChatUnreadAdapter mAdapter;
    //=========定义变量===========
    public final static String PARAM_KEY_TYPE = "PARAM_KEY_TYPE";
    private Context mContext;
    /**
     * Set from arguments. It picks which PersonChatData instance is used and which
     * ChatListUpdateEvent this fragment accepts.
     */
    private int pageType = -1;
    private PersonChatData mChatData;

    public static MessageChatFragment newInstance(int type) {
        MessageChatFragment fragment = new MessageChatFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the cache on every resume, so the list reflects changes made while another
        // screen was shown.
        update();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPrepareDefault() {
        mContext = getContext();
        initArguments();
        mChatData = PersonChatData.getInstance(pageType);
        initList();
        update();
    }


    private void initArguments() {
        // Requires arguments set by newInstance. Without them getArguments returns null and this
        // line throws.
        pageType = getArguments().getInt(PARAM_KEY_TYPE);
    }

    @Override
    public void onPrepareData() {

    }

    private void update() {
        // Replaces the adapter contents with the cached unread list instead of appending, so
        // repeated calls never duplicate rows.
        mAdapter.clear();
        mAdapter.addAll(mChatData.getCacheUnreadList());
    }

    /**
     * Runs on the main thread because it changes adapter data. Events for other page types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatListUpdateEvent event) {
        if (event.getPageType() == pageType) {
            update();
        }
    }

    private void initList() {
        rvMessage.setLinearLayout();
        rvMessage.setEmptyLayout(R.layout.empty_no_message);
        mAdapter = new ChatUnreadAdapter(getContext(), mChatData.getCacheUnreadList());
        rvMessage.setAdapter(mAdapter);
        rvMessage.setPullRefreshEnable(false);
        rvMessage.setPushRefreshEnable(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.divider));
        rvMessage.getRecyclerView().addItemDecoration(itemDecoration);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                // Drops rapid repeat taps so that ChatActivity is not launched twice for one user.
                if (AppUtil.isFastClick())//禁止快速点击用户
                    return;
                ChatActivity.launch(mContext, pageType, mAdapter.getList().get(position).getUser());
            }
        });
        mAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int viewType, int position) {
                show(position);
            }
        });
    }

    /**
     * The position is captured when the dialog opens. Each option looks up the row at that index
     * when it is tapped.
     */
    public void show(final int position) {
        final CustomDialog dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_chat_list, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        dialog.setCancelable(true);
        TextView tvDelItem = (TextView) dialog.findViewById(R.id.tvDelItem);
        TextView tvDelItemAndLog = (TextView) dialog.findViewById(R.id.tvDelItemAndLog);
        TextView tvClearList = (TextView) dialog.findViewById(R.id.tvClearList);
        TextView tvClearListAndLog = (TextView) dialog.findViewById(R.id.tvClearListAndLog);
        tvDelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatData.delItem(mAdapter.getList().get(position));
                dialog.dismiss();
            }
        });
        tvDelItemAndLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(mAdapter.getList().get(position).getUid());
                mChatData.clearChatLogAndDelItem(mAdapter.getList().get(position));
                dialog.dismiss();
            }
        });
        tvClearList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChatData.clearChatList();
                dialog.dismiss();
            }
        });
        tvClearListAndLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears all chat logs and then empties the list. The other options act on just
                // the selected row or on the list alone.
                mChatData.clearChatLogAll();
                mChatData.clearChatList();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_message_chat;
    }
}
