/*
 * Provides a base screen that lays a custom tool bar over the subclass layout and pushes the
 * content down to clear it. It also tints the status bar, throttles clicks, and hides the soft
 * keyboard when blank space is tapped. onCreate sets the layout, which fires onContentChanged and
 * the prepare hooks. It then registers with EventBus and builds the tool bar, so the tool bar
 * fields are null until generateUserToolBar runs. Root margins and padding are captured once, so
 * later visibility changes are computed from the original values. A static field shared by every
 * instance records the last resumed screen, and each screen reuses one progress dialog.
 */
package com.ixvitro.base.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.SystemBarTintManager;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.base.interfaces.IPrepareEvent;
import com.ixvitro.base.interfaces.IToolViewBehavior;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.DensityUtil;
import com.ixvitro.utils.KeyBoardUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.language.MyContextWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : activity基类，集成式沉浸式状态栏
 * </pre>
 */
public abstract class BaseActivity<Carrier> extends AppCompatActivity implements IToolViewBehavior, IPrepareEvent, View.OnClickListener {

    /**
     * Simple class name of the concrete subclass; onCreate also uses it as the default tool bar
     * title until the subclass sets another.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Static, so it is shared by all screens: it holds the toString() of whichever instance
     * resumed last, and isTopActivity compares against it.
     */
    private static String mTopActivity;
    private SystemBarTintManager systemBarMgr;
    private ViewGroup mToolLeftLayout;
    private ViewGroup mToolCenterLayout;
    private ViewGroup mToolRightLayout;
    private ViewGroup mToolContainer;
    private ImageView mToolViewBg;
    private ImageButton mToolNavBackBtn;
    private OnClickListenerLeft onClickListenerLeft;
    private OnClickListenerRight onClickListenerRight;
    private TextView mToolNavBackDesc;
    private ImageView mToolLogo;
    private TextView mToolTitle, mToolSubTitle;
    private View mToolView;
    private BaseFragment mAttachFragment;
    private boolean isToolViewVisible = true;
    /**
     * Guards the one-time capture of the root view's original margins and padding, so repeated
     * layout adjustments never add the bar height twice.
     */
    private boolean isFirstTimeDefineRootMargin = true;
    protected Rect originMargin = new Rect(), originPadding = new Rect();
    private String language = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView makes the framework call onContentChanged, so the prepare hooks run here,
        // before the tool bar exists; tool view setters must not be called from those hooks.
        setContentView(defineLayoutId());
        // Registration is paired with the unregister in onDestroy; both subscriber methods below
        // receive events only between these two calls.
        EventBus.getDefault().register(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must follow setContentView because it reads the inflated layout as child 0 of the
        // content frame.
        generateUserToolBar();
        // Runs after the bar is built because mToolTitle is only assigned inside
        // generateUserToolBar.
        setToolViewTitle(TAG);
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        onPrepareDefault();
    }

    /**
     * 语言变化事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event){
        // Any other string posted on the bus is ignored; the language event rebuilds the screen so
        // attachBaseContext wraps a fresh context.
        switch (event){
            case "EVENT_REFRESH_LANGUAGE":
                recreate();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Overwrites the shared value, so after screen B resumes over A, A's isTopActivity returns
        // false until A resumes again.
        mTopActivity = toString();
        KeyBoardUtil.closeKeyboard(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtil.closeKeyboard(this);
    }

    /**
     * 内容视图设置完成
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Binding happens here rather than in onCreate so views are bound before onPrepareViews,
        // onPrepareClickMotion and onPrepareData run, in that order.
        ButterKnife.bind(this);
        onPrepareViews(getLayoutInflater());
        onPrepareClickMotion();
        onPrepareData();
    }


    /**
     * 子类实现此接口
     *
     * @param view
     */
    public void itemClick(View view) {
    }

    public void attachFragment(BaseFragment<Carrier> fragment) {
        mAttachFragment = fragment;
    }

    public void detachFragment() {
        mAttachFragment = null;
    }

    /**
     * Attached to the root layout, so a tap on any area not consumed by a child hides the
     * keyboard.
     */
    private View.OnClickListener closeKeyboardMotion = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            KeyBoardUtil.closeKeyboard(BaseActivity.this);
            View view = getWindow().getCurrentFocus();
            if (view == null)
                return;
            if (view instanceof EditText) {
                // Makes the field's parent focusable in touch mode before clearing focus, so a
                // focusable view other than the field is available to take it.
                View vg = (View)view.getParent();
                vg.setFocusable(true);
                vg.setFocusableInTouchMode(true); {
                    view.clearFocus();
                }
            }
        }
    };

    public void onClick(View v) {
        // Throttles by the view's hash code, so a second tap on the same view within the utility's
        // window shows a toast instead of reaching itemClick.
        if (KeyBoardUtil.isFastDoubleClick(v.hashCode())) {
            ToastUtil.show("手速太快，我跟不上！");
        } else {
            itemClick(v);
        }
    }


    private void generateUserToolBar() {
        systemBarMgr = new SystemBarTintManager(this);
        systemBarMgr.setStatusBarTintEnabled(true);
        // The default defineStatusBarColor returns 0, which is not -1, so the tint color is set to
        // 0, fully transparent; only a subclass returning -1 skips this.
        if (defineStatusBarColor() != -1) {
            systemBarMgr.setStatusBarTintColor(defineStatusBarColor()); //设置状态栏颜色
        }
        // The content frame is a FrameLayout, which the FrameLayout.LayoutParams casts below rely
        // on; child 0 is the layout from defineLayoutId.
        ViewGroup rootParent = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        View rootView = rootParent.getChildAt(0);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        // Making the root clickable lets taps on empty space reach closeKeyboardMotion instead of
        // passing through.
        rootView.setClickable(true);
        rootView.setOnClickListener(closeKeyboardMotion);
        int actionBarHeight = systemBarMgr.getConfig().getActionBarHeight();
        int statusBarHeight = systemBarMgr.getConfig().getStatusBarHeight();
        // Below KitKat the status bar height is treated as 0, so neither the bar nor the content
        // is offset by it.
        statusBarHeight = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : statusBarHeight;
        //加载toolView
        inflateToolViewLayout(rootParent, statusBarHeight, actionBarHeight);
        //设置根布局默认margin
        if (isFirstTimeDefineRootMargin == true) {
            // Captured before defineRootViewMargin changes anything, so these are the values from
            // the subclass layout.
            FrameLayout.LayoutParams rootViewParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            originMargin.left = rootViewParams.leftMargin;
            originMargin.right = rootViewParams.rightMargin;
            originMargin.top = rootViewParams.topMargin;
            originMargin.bottom = rootViewParams.bottomMargin;

            originPadding.left = rootView.getPaddingLeft();
            originPadding.right = rootView.getPaddingRight();
            originPadding.top = rootView.getPaddingTop();
            originPadding.bottom = rootView.getPaddingBottom();

            isFirstTimeDefineRootMargin = false;
        }
        //适配根布局
        defineRootViewMargin(rootView, statusBarHeight, !isToolViewVisible() ? 0 : actionBarHeight);
    }

    /**
     * 设置右侧按钮监听器
     *
     * @param onClickListenerRight
     */
    public void setOnClickListenerRight(OnClickListenerRight onClickListenerRight) {
        this.onClickListenerRight = onClickListenerRight;
    }

    /**
     * 设置左侧按钮监听器
     *
     * @param onClickListenerLeft
     */
    public void setOnClickListenerLeft(OnClickListenerLeft onClickListenerLeft) {
        this.onClickListenerLeft = onClickListenerLeft;
    }

    private void inflateToolViewLayout(ViewGroup rootParent, int statusHeight, int actionBarHeight) {
        // Inflated without a parent and then added as a second child of the content frame, so it
        // is drawn above the subclass layout.
        mToolView = getLayoutInflater().inflate(R.layout.fixed_tool_bar_layout, null);
        mToolViewBg = (ImageView) mToolView.findViewById(R.id.iv_tool_bg);
        mToolContainer = (ViewGroup) mToolView.findViewById(R.id.ly_tool_container);
        mToolLeftLayout = (ViewGroup) mToolView.findViewById(R.id.ly_tool_left);
        mToolCenterLayout = (ViewGroup) mToolView.findViewById(R.id.ly_tool_center);
        mToolRightLayout = (ViewGroup) mToolView.findViewById(R.id.ly_tool_right);
        mToolNavBackBtn = (ImageButton) mToolView.findViewById(R.id.ib_tool_navBack);
        mToolNavBackDesc = (TextView) mToolView.findViewById(R.id.tv_tool_navDesc);
        mToolLogo = (ImageView) mToolView.findViewById(R.id.iv_tool_logo);
        mToolTitle = (TextView) mToolView.findViewById(R.id.tv_tool_title);
        mToolSubTitle = (TextView) mToolView.findViewById(R.id.tv_tool_subTitle);

        ((FrameLayout.LayoutParams) mToolContainer.getLayoutParams()).setMargins(0, statusHeight, 0, 0);
        rootParent.addView(mToolView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                actionBarHeight + statusHeight));
        setToolViewBgColor(R.color.white);
        mToolNavBackBtn.setVisibility(View.VISIBLE);

        /**
         *监听左侧点击事件
         */
        mToolLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListenerLeft.onClickLeft();
            }
        });
        // The left area falls back to onToolViewNavigationClick, which finishes the screen, when
        // no left listener has been set.
        mToolLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListenerLeft != null) {
                    onClickListenerLeft.onClickLeft();
                } else {
                    onToolViewNavigationClick();
                }
            }
        });

        /**
         * 监听右侧点击事件
         */
        mToolRightLayout.setOnClickListener(new View.OnClickListener() {
            // With no right listener, taps on the right area do nothing.
            @Override
            public void onClick(View v) {
                if (onClickListenerRight != null) {
                    onClickListenerRight.onClickRight();
                }
            }
        });

        // isToolViewVisible is overridable, so a subclass can return false to start with the bar
        // gone and the content laid out full screen.
        mToolView.setVisibility(!isToolViewVisible() ? View.GONE : View.VISIBLE);
    }

    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
        FrameLayout.LayoutParams rootViewParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // Visible: a top margin pushes the content below the bar. Hidden: the original margin is
        // restored and the padding grows by statusHeight, which setToolViewVisibility passes as 0.
        if (isToolViewVisible()) {
            rootViewParams.setMargins(originMargin.left, actionBarHeight + statusHeight + originMargin.top,
                    originMargin.right, originMargin.bottom);
            rootView.setLayoutParams(rootViewParams);
        } else {
            rootViewParams.setMargins(originMargin.left, originMargin.top, originMargin.right, originMargin.bottom);
            rootView.setLayoutParams(rootViewParams);
            rootView.setPadding(originPadding.left, originPadding.top + statusHeight, originPadding.right, originPadding.bottom);
        }

    }

    /**
     * 当点击左侧图标时，默认实现该方法，效果是关闭当前Activity
     */
    protected void onToolViewNavigationClick() {
        finish();
    }

    /**
     * 设置中间主标题
     *
     * @param title 主标题
     */
    public void setToolViewTitle(String title) {
        // Null or empty text hides the title view rather than showing a blank.
        if (TextUtils.isEmpty(title)) {
            mToolTitle.setVisibility(View.GONE);
            return;
        }
        mToolTitle.setVisibility(View.VISIBLE);
        mToolTitle.setText(title);
    }

    /**
     * 设置中间主标题
     *
     * @param title 主标题
     */
    public void setToolViewTitle(int title){
        // Takes a string resource id and resolves it, then applies the same empty-text rule.
        setToolViewTitle(getResources().getString(title));
    }

    /**
     * 设置中间副标题
     *
     * @param subtitle 副标题
     */
    public void setToolViewSubTitle(String subtitle) {
        if (TextUtils.isEmpty(subtitle)) {
            mToolSubTitle.setVisibility(View.GONE);
            return;
        }
        mToolSubTitle.setVisibility(View.VISIBLE);
        mToolSubTitle.setText(subtitle);
    }

    /**
     * 设置控制按钮
     *
     * @param navDesc 左侧按钮描述
     */
    public void setToolBarNavDesc(String navDesc) {
        if (TextUtils.isEmpty(navDesc)) {
            mToolNavBackDesc.setVisibility(View.GONE);
            return;
        }
        mToolNavBackDesc.setVisibility(View.VISIBLE);
        mToolNavBackDesc.setText(navDesc);
    }


    protected boolean isToolViewVisible() {
        return isToolViewVisible;
    }

/**
     * 设置toolbar 隐藏或显示，若设置隐藏，则适配根布局占据全屏
     *
     * @param visible 是否显示
     */
    @Override
    public final void setToolViewVisibility(boolean visible) {
        isToolViewVisible = visible;
        // Recomputes from the captured originals with the current heights; when hidden both
        // heights are passed as 0, so the content returns to its own margins and padding.
        mToolView.setVisibility(visible ? View.VISIBLE : View.GONE);
        ViewGroup rootParent = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
        View rootView = rootParent.getChildAt(0);
        int actionBarHeight = systemBarMgr.getConfig().getActionBarHeight();
        int statusBarHeight = systemBarMgr.getConfig().getStatusBarHeight();
        statusBarHeight = Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ? 0 : statusBarHeight;
        defineRootViewMargin(rootView, visible ? statusBarHeight : 0, visible ? actionBarHeight : 0);
    }

    @Override
    public void setNavBtnDrawable(Drawable drawable) {
        mToolNavBackBtn.setImageDrawable(drawable);
    }


    @Override
    public void setToolViewBgAlpha(int alpha) {
        // Clamps to the 0–255 drawable alpha range, e.g. 300 becomes 255 and -5 becomes 0, and
        // applies it to whatever drawable the background currently holds.
        alpha = alpha < 0 ? 0 : alpha;
        alpha = alpha > 255 ? 255 : alpha;
        mToolViewBg.getDrawable().setAlpha(alpha);
    }

    @Override
    public void setToolViewBgColor(int bgColor) {
        // The argument is a color resource id, not a color value; it is resolved and wrapped in a
        // new ColorDrawable.
        bgColor = getResources().getColor(bgColor);
        ColorDrawable drawable = new ColorDrawable(bgColor);
        setToolViewBgDrawable(drawable);
    }

    /**
     * 设置toolView背景
     *
     * @param bgResId 资源
     */
    public void setToolViewBgDrawable(int bgResId) {
        Drawable drawable = getResources().getDrawable(bgResId);
        mToolViewBg.setImageDrawable(drawable);
    }

    @Override
    public void setToolViewBgDrawable(Drawable drawable) {
        mToolViewBg.setImageDrawable(drawable);
    }

    @Override
    public void loadToolViewCustomView(int layoutResId, boolean useContainer) {
        loadToolViewCustomView(getLayoutInflater().inflate(layoutResId, null), useContainer);
    }

    /**
     * With useContainer the view replaces everything inside the bar container; otherwise it
     * replaces only the center slot's children.
     */
    public void loadToolViewCustomView(View contentView, boolean useContainer) {
        if (useContainer) {
            mToolContainer.removeAllViews();
            mToolContainer.addView(contentView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mToolCenterLayout.removeAllViews();
            mToolCenterLayout.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Records the view so getToolViewCustomView can return it later.
        initToolViewCustomView(contentView);
    }
    private View mToolViewCustomView = null;
    public View getToolViewCustomView() {
        return mToolViewCustomView;
    }

    @Override
    public void initToolViewCustomView(View toolViewCustomView) {
        mToolViewCustomView = toolViewCustomView;
    }

    @Override
    public void hideNavigationLayout() {
        // Hiding the left area also makes its back click handler unreachable.
        mToolLeftLayout.setVisibility(View.GONE);
    }

    @Override
    public void setToolViewLogo(Drawable drawable) {
        mToolLogo.setImageDrawable(drawable);
    }

    @Override
    public void addToolViewRightMenu(View menuView) {
        int count = mToolRightLayout.getChildCount();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only items after the first get the 2dp left spacing, so the first menu item sits flush.
        if (count > 0) {
            params.leftMargin = DensityUtil.dip2px(2);
        }
        mToolRightLayout.addView(menuView, params);
    }

    @Override
    public void refreshToolViewRightMenu(View contentView) {
        // Clears all existing right menu items and leaves exactly one.
        mToolRightLayout.removeAllViews();
        addToolViewRightMenu(contentView);
    }

    @Override
    public void setToolViewTextColor(int color) {
        // Unlike setToolViewBgColor, this takes a color value directly and applies it to the
        // title, subtitle and back text.
        mToolTitle.setTextColor(color);
        mToolSubTitle.setTextColor(color);
        mToolNavBackDesc.setTextColor(color);
    }

    /**
     * toolView高度
     *
     * @return
     */
    public int getToolViewHeight() {
        // Returns 0 until the bar has been through a layout pass, so calls made during onCreate
        // see 0.
        return mToolView.getHeight();
    }

    /**
     * 定义状态栏颜色,若返回-1,则不设置颜色，
     * 适用于状态栏图片
     *
     * @return
     */
    protected int defineStatusBarColor() {
        // Return -1 to leave the status bar tint color unset, for screens that draw an image
        // behind the status bar.
        return 0;
    }

    protected SystemBarTintManager getSystemBarMgr() {
        return systemBarMgr;
    }

    public interface OnClickListenerLeft {

        public void onClickLeft();
    }

    public interface OnClickListenerRight {
        public void onClickRight();
    }

    protected abstract int defineLayoutId();

    /**
     * 适配语言
     */
    protected void attachBaseContext(Context newBase) {
        String language =  "en";
        // Wraps the base context before the activity uses it, so resources resolve with the
        // wrapped locale.
        super.attachBaseContext(MyContextWrapper.wrap(newBase, language));
    }


    @Override
    protected void onDestroy() {
        // Dismisses any open progress dialog before the window goes away.
        cancelDialog();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onPrepareClickMotion() {

    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {

    }




    /**
     * 界面跳转
     * @param cls
     */
    public void gotoActivity(Class<? extends Activity> cls) {
        gotoActivity(cls,false);
    };

    /**
     * 界面跳转，可选是否销毁
     * @param cls
     * @param isFinish
     */
    public void gotoActivity(Class<? extends Activity> cls,boolean isFinish) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
        // Finishing is optional; when true this screen is removed right after the new one is
        // started.
        if(isFinish)finish();
    };

    /**
     * 界面跳转，传值
     * @param cls
     * @param bundle
     */
    public void gotoActivity(Class<? extends Activity> cls,Bundle bundle,boolean isFinish) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the screen with no extras.
        if(bundle!=null)intent.putExtras(bundle);
        startActivity(intent);
        if(isFinish)finish();
    };


    /**
     * 判断本activity是否是当前最顶级activity
     * @return
     */
    protected boolean isTopActivity(){
        // Compares identity strings, so it is true only for the instance that most recently ran
        // onResume.
        if(this.toString().equals(mTopActivity)){
            return true;
        }
        return false;
    }


    /**
     * 事件
     * 全局
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGlobal(Carrier event) {

    }


    private ProgressDialog mDialog = null;

    // 创建一个dialog
    private void createDialog() {
        // Cancelable by back press but not by touching outside.
        mDialog = new ProgressDialog(this, R.style.LodingDialog);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(true);
    }

    // 显示
    protected void showDialog() {

        // Dismisses any dialog already showing; the same instance is then reused, since it is
        // created only once per screen.
        cancelDialog();
        if (mDialog == null) {
            createDialog();
        }
        // Exceptions from show are logged instead of propagating to the caller.
        try {
            if(mDialog!=null){mDialog.show();}
        }catch (Exception e){
            Log.e("报错：",e.getMessage());
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        // The custom layout replaces the dialog's default progress content after it is shown.
        mDialog.setContentView(view);

    }

    protected void showDialog(String title) {

        cancelDialog();
        if (mDialog == null) {
            createDialog();
        }
        try {
            if(mDialog!=null){mDialog.show();}
        }catch (Exception e){
            Log.e("报错：",e.getMessage());
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_progress, null);
        TextView txvDesc = (TextView)view.findViewById(R.id.txv_dialog_progress_content);
        mDialog.setContentView(view);
        // The text is set on the inflated view after it becomes the dialog content.
        txvDesc.setText(title);
    }

    protected void cancelDialog() {
        // Safe to call when no dialog has been created; onDestroy relies on this.
        if(mDialog!=null) {
            mDialog.dismiss();
        }
    }


}
