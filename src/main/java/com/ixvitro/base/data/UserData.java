package com.ixvitro.base.data;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ixvitro.config.sp.SPDefault;
import com.ixvitro.config.spu.SPU;
import com.ixvitro.even.GoLoginEvent;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.other.LoginActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * The logged-in user: the uid and the user's info, kept in SPDefault so they survive a restart.
 * A uid of -1 (SPUtils' default) means nobody is logged in.
 */
public class UserData {

    private static UserData instance;

    private int uid;
    private User user;
    private boolean showBindPhone;

    private UserData() {
        uid = SPDefault.getUid();
        user = SPDefault.getUser();
    }

    public static synchronized UserData getInstance() {
        if (instance == null) {
            instance = new UserData();
        }
        return instance;
    }

    public int getUid() {
        return uid;
    }

    /**
     * A new uid drops the caches that belong to the previous user.
     */
    public void setUid(int uid) {
        if (this.uid != uid) {
            this.uid = uid;
            SPDefault.putUid(uid);
            SPU.clearSP();
            DataManager.getInstance().clear();
        }
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
        SPDefault.putUser(user);
        if (user != null) {
            setUid(user.getId());
        }
    }

    /**
     * 传给网页游戏的用户信息(JSON)
     */
    public String getUserString() {
        return new Gson().toJson(user);
    }

    /**
     * Logged in once the stored user is the one of the stored uid.
     */
    public boolean isLogin() {
        return uid > 0 && user != null && user.getId() == uid;
    }

    public void checkLogin() {
        if (!isLogin()) {
            LogUtils.e("错误：当前没有登录的用户");
        }
    }

    /**
     * 没有登录时打开登录页，并返回 true
     */
    public boolean notLoginThenGoLogin() {
        if (isLogin()) {
            return false;
        }
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null) {
            LoginActivity.launchWithNotClearTask(activity);
        }
        return true;
    }

    /**
     * 退出登录：忘记当前用户，由主页收到 GoLoginEvent 后停止轮询、清理数据并打开登录页
     */
    public void exitAndGoLogin() {
        user = null;
        uid = -1;
        SPDefault.putUid(uid);
        EventBus.getDefault().post(new GoLoginEvent());
    }

    public void setShowBindPhone(boolean showBindPhone) {
        this.showBindPhone = showBindPhone;
    }
}
