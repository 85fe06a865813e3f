/*
 * Contract for a screen's top navigation bar. Callers can add menus on the right side, or clear
 * them and replace them with new ones. They can also set the left button, its description and a
 * custom view, and set the title, subtitle and logo. The background can be set from a drawable, a
 * resource id, a colour or an alpha value, and there are setters for text colour and visibility.
 * Finally, a custom view can be loaded in place of the bar, with optional top padding. It declares
 * behaviour only; any implementation chooses how each call changes the layout.
 */
package com.ixvitro.base.interfaces;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 说明：顶部toolbar和标题
 *
 */
public interface IToolViewBehavior {

    /***
     * 添加导航栏右侧按钮
     */
    void addToolViewRightMenu(View view);

    /***
     * 更新导航栏右侧按钮(先清除再添加)
     */
    void refreshToolViewRightMenu(View rightView);

    /***
     * 初始化导航栏左侧view
     */
    void initToolViewCustomView(View customView);

    /***
     * 初始化导航栏左侧按钮
     */
    void setNavBtnDrawable(Drawable drawable);

    /***
     * 初始化导航栏标题
     */
    void setToolViewTitle(String title);

    /***
     * 初始化子标题
     */
    void setToolViewSubTitle(String subTitle);

    /***
     * 初始化导航栏左侧按钮描述
     */
    void setToolBarNavDesc(String navDesc);

    /***
     * 初始化logo
     */
    void setToolViewLogo(Drawable logoDrawable);

    /***
     * 初始化背景drawable
     */
    void setToolViewBgDrawable(Drawable bgDrawable);

    /***
     * 初始化背景drawable
     */
    void setToolViewBgDrawable(int bgId);

    /***
     * 初始化背景drawable
     */
    void setToolViewBgColor(int bgColor);

    /***
     * 初始化背景透明度
     */
    void setToolViewBgAlpha(int bgAlpha);

    /***
     * 设置导航栏文字颜色
     */
    void setToolViewTextColor(int textColor);

    /***
     * 隐藏导航栏,显示本地
     */
    void hideNavigationLayout();

    /***
     * 设置导航栏可见
     */
    void setToolViewVisibility(final boolean show);

    /***
     * 加载自定义View
     */
    void loadToolViewCustomView(View customView, boolean topPadding);

    /**
     * The same load as the View overload, but from a layout resource id; topPadding has the same
     * meaning in both.
     */
    void loadToolViewCustomView(int customLayoutId, boolean topPadding);

}
