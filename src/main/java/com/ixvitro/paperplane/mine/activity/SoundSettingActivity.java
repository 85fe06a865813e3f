/*
 * A sound-settings screen. It shows a non-refreshable list with one entry, the prompt_sound
 * string, through SettingAdapter. Back closes it, and an avatar tap opens an upload-photo dialog.
 * Clicks other than back also go through AppUtil.isFastClick as well as the debouncing listener in
 * SoundSettingActivity_ViewBinding.
 */
package com.ixvitro.paperplane.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.SettingAdapter;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音设置
 */
public class SoundSettingActivity extends BaseActivity {
    public final static String KEY_USER = "user";
    public final static String KEY_IMAGE = "image";
    @BindView(R.id.recycleview)
    PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private Context mContext;
    private SuperAdapter mAdapter;
    private Uri resultUri;
    private UploadPhotoDialog upload;//上传头像
    private Bitmap avatar;
    private User mUser;
    private GetAPIManager manager;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_sound_setting;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The screen is started
     * for a result with request code 1.
     */
    public static final void launch(Context context) {
        Intent intent = new Intent(context, SoundSettingActivity.class);
        ((Activity) context).startActivityForResult(intent, 1);
    }

    @Override
    public void onPrepareData() {
        // The activity itself is kept as the context that initList and onViewClicked use.
        mContext = this;
        manager = GetAPIManager.getInstance();
        upload = new UploadPhotoDialog();
        initList();
    }

    private void initList() {
        List<String> list = new ArrayList<>();
        // The layout manager is set before the adapter, and pull and push refresh are both turned
        // off, so the list stays fixed.
        pullLoadMoreRecyclerView.setLinearLayout();
        mAdapter = new SettingAdapter(mContext, list);
        pullLoadMoreRecyclerView.setAdapter(mAdapter);
        pullLoadMoreRecyclerView.setPushRefreshEnable(false);
        pullLoadMoreRecyclerView.setPullRefreshEnable(false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        // The vertical divider uses the app's divider drawable instead of the default one.
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        pullLoadMoreRecyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        // The single row is the prompt_sound string. It is added to the list and then handed to
        // the adapter through addAll.
        list.add(getString(R.string.prompt_sound));
        mAdapter.addAll(list);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }


    @OnClick(R.id.ivBack)
    public void onBackClicked(View view) {
        finish();
    }

    @OnClick({R.id.btnCommit, R.id.ivAvatar})
    public void onViewClicked(View view) {
        // Any click except ivBack is dropped when AppUtil.isFastClick reports true.
        if (view.getId() != R.id.ivBack) {
            if (AppUtil.isFastClick()) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.btnCommit:
                break;
            case R.id.ivAvatar:
                // A new UploadPhotoDialog is shown for each avatar tap, titled with the
                // upload_picture string.
                new UploadPhotoDialog().show(((Activity) mContext), getString(R.string.upload_picture), true);
                break;
        }
    }


}
