/*
 * Provides an abstract Fragment base that inflates its layout once and reuses it when the view is
 * recreated, binds ButterKnife views, and then runs subclass hooks in a fixed order: views, click
 * wiring, defaults, tool view. Data loads lazily: setUserVisibleHint runs onPrepareData the first
 * time the fragment becomes visible, or, if no view exists yet, flags it so onCreateView runs it.
 * The host must be a BaseActivity, which is told on attach and detach. makeDefaultActivityToolView
 * pushes this fragment's tool view settings to that activity, and the fragment stays registered on
 * EventBus while its view exists.
 */
package com.ixvitro.base.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.interfaces.IPrepareEvent;
import com.ixvitro.base.refresh.IFragmentToolView;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.KeyBoardUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment<Carrier> extends Fragment implements IPrepareEvent, IFragmentToolView, View.OnClickListener {
    /**
     * Uses the runtime subclass name, so each subclass logs under its own simple name.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * This view is kept after onDestroyView, so a later onCreateView returns the same view and
     * skips inflation, binding and the hooks.
     */
    private ViewGroup mRootView;

    //头部布局
    protected ViewGroup mToolView;
    //是否显示mToolView
    private boolean toolViewVisible = false;
    //mToolView透明度，0-255
    private int toolViewAlpha = 255;
    //mToolView背景
    private Drawable toolViewDrawable;

    /**
     * Becomes true after onPrepareData runs; while it stays true, becoming visible again does not
     * reload, and setDataValid(false) makes the next visibility reload.
     */
    private boolean isDataValid;
    /**
     * Set when the fragment becomes visible before its root view exists, so the load waits until
     * onCreateView.
     */
    private boolean isWaitForRefreshData;
    private LoadingDialog loadDialog;
    /**
     * Assigned in onAttach and cleared in onDetach, so it is null outside that span.
     */
    private BaseActivity mAttachActivity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 没有就去新建，已经有了就不用重新新建
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(defineLayoutId(), null);
            // Binding runs before the hooks so that bound fields are already set when those hooks
            // use them.
            ButterKnife.bind(this, mRootView);
            onPrepareViews(inflater);
            onPrepareClickMotion();
            onPrepareDefault();
            //toolView
            onPrepareToolView(inflater);

            // Completes a load that setUserVisibleHint deferred, then clears the flag so it runs
            // only once.
            if (isWaitForRefreshData) {
                isWaitForRefreshData = false;
                onPrepareData();
                setDataValid(true);
            }
        }
        // This runs on every onCreateView, even when the cached view is reused, and onDestroyView
        // unregisters to match.
        EventBus.getDefault().register(this);

        return mRootView;
    }

    protected ViewGroup getRootView() {
        return mRootView;
    }

    private void onPrepareToolView(LayoutInflater inflater) {
        // -1 is the default meaning no custom tool view; the method is called twice, so an
        // override should return the same id each time.
        if (defineToolViewLayout() != -1) {
            mToolView = (ViewGroup) inflater.inflate(defineToolViewLayout(), null);
        }
        //设置mToolView背景
        defineToolViewDrawable();
        makeDefaultActivityToolView();
        loadDialog = new LoadingDialog();
    }

    @Override
    public void makeDefaultActivityToolView() {
        BaseActivity activity = getAttachActivity();

        // Only the fragment whose user-visible hint is true touches the activity's tool view; e.g.
        // one visible fragment with toolViewVisible false hides it, and hidden fragments change
        // nothing.
        if (getUserVisibleHint() && !isToolViewVisible()) {
            activity.setToolViewVisibility(false);
        }
        if (getUserVisibleHint() && isToolViewVisible()) {
            activity.setToolViewVisibility(true);
            //设置颜色
            if (getToolViewDrawable() != null) {
                activity.setToolViewBgDrawable(getToolViewDrawable());
            }
            //设置透明度
            activity.setToolViewBgAlpha(getToolViewAlpha());
            // 设置自定义布局
            if (mToolView != null)
                activity.loadToolViewCustomView(mToolView, true);
        }
    }

    @Override
    public void onDestroyView() {
        cancelDialog();
        // Clearing the reference makes the next showDialog build a new dialog from the current
        // context.
        mDialog = null;
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must extend BaseActivity, or this cast throws ClassCastException.
        mAttachActivity = (BaseActivity) context;
        mAttachActivity.attachFragment(this);
    }

    @Override
    public void onDetach() {
        mAttachActivity.detachFragment();
        mAttachActivity = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isToolViewVisible() {
        return toolViewVisible;
    }

    public void setToolViewVisible(boolean toolViewVisible) {
        this.toolViewVisible = toolViewVisible;
    }

    public int getToolViewAlpha() {
        return toolViewAlpha;
    }

    public void setToolViewAlpha(int toolViewAlpha) {
        this.toolViewAlpha = toolViewAlpha;
    }

    public Drawable getToolViewDrawable() {
        return toolViewDrawable;
    }

    public void setToolViewDrawable(Drawable toolViewDrawable) {
        this.toolViewDrawable = toolViewDrawable;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // E.g. the first visibility with a view present loads at once; without a view, it only
        // sets isWaitForRefreshData.
        if (isVisibleToUser && !isDataValid) {
            if (mRootView == null) {
                isWaitForRefreshData = true;
            } else {
                onPrepareData();
                setDataValid(true);
            }
        }

        // The null check skips tool view setup when the hint arrives before onAttach or after
        // onDetach.
        if (isVisibleToUser && getAttachActivity() != null) {
            makeDefaultActivityToolView();
        }
    }


    /**
     * 获取Fragment绑定的Activity的引用
     */
    protected BaseActivity getAttachActivity() {
        return mAttachActivity;
    }

    /**
     * 总的控件绑定事件，
     */
    @Override
    public void onClick(View view) {
        // Repeated taps on the same view, keyed by its hash code, only show a toast and never
        // reach itemClick.
        if (KeyBoardUtil.isFastDoubleClick(view.hashCode())) {
            ToastUtil.show("手速太快，我跟不上！");
        } else {
            this.itemClick(view);
        }
    }

    public void setDataValid(boolean isDataValid) {
        this.isDataValid = isDataValid;
    }

    @Override
    public void defineToolViewDrawable() {
        //设置默认的颜色
    }

    @Override
    public int defineToolViewLayout() {
        //默认不设置
        return -1;
    }

    @Override
    public void onPrepareClickMotion() {

    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {

    }

    /**
     * The empty body writes nothing to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * 界面初始化时的布局xml资源文件
     */
    protected abstract int defineLayoutId();


    /**
     * 类中点击事件接口
     */
    public void itemClick(View view) {

    }

    public void gotoActivity(Class<? extends Activity> clazz) {
        gotoActivity(clazz, false);
    }

    public void gotoActivity(Class<? extends Activity> clazz, boolean finish) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
        if (finish) {
            // The activity finishes only after startActivity has been called, so the new screen is
            // already requested.
            getActivity().finish();
        }
    }

    public void gotoActivity(Class<? extends Activity> clazz, Bundle bundle, boolean finish) {
        Intent intent = new Intent(getActivity(), clazz);
        // A null bundle is allowed and simply adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finish) {
            getActivity().finish();
        }
    }

    private ProgressDialog mDialog = null;

    private void createDialog() {
        mDialog = new ProgressDialog(getContext(), R.style.LodingDialog);
        mDialog.setCanceledOnTouchOutside(false);
        // Back can cancel the dialog, but touching outside it cannot.
        mDialog.setCancelable(true);
    }

    /**
     * 展示Dialog：默认
     */
    protected void showDialog() {

        // Any dialog already showing is dismissed first, and the same instance is then reused.
        cancelDialog();
        if (mDialog == null) {
            createDialog();
        }
        // If show throws, the error is logged and the content view is still set.
        try {
            mDialog.show();
        } catch (Exception e) {
            Log.e("报错：", e.getMessage());
        }
        // The custom layout is set after show and replaces the dialog's default content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        mDialog.setContentView(view);
    }

    protected void showDialog(String msg) {
        cancelDialog();
        if (mDialog == null) {
            createDialog();
        }
        try {
            mDialog.show();
        } catch (Exception e) {
            Log.e("报错：", e.getMessage());
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_progress, null);
        TextView content = (TextView) view.findViewById(R.id.txv_dialog_progress_content);
        mDialog.setContentView(view);
        // The message is set on the view that is now the dialog's content.
        content.setText(msg);
    }

    /**
     * 取消Dialog
     */
    protected void cancelDialog() {
        // Dismissing keeps the instance, so showDialog can reuse it.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGlobal(Carrier carrier) {
    }
}
