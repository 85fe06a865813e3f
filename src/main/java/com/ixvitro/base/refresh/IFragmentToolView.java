package com.ixvitro.base.refresh;

/**
 * 描述：responsible to make common Activity ToolView
 */
public interface IFragmentToolView {

    /***
     * 响应子类的自定义layoutId
     */
    int defineToolViewLayout();

    /***
     * 响应子类的自定义drawable
     */
    void defineToolViewDrawable();

    /***
     * 处理通用的ToolView行为
     */
    void makeDefaultActivityToolView();

}
