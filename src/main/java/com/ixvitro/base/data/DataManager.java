package com.ixvitro.base.data;

import com.ixvitro.http.entity.Community;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Starts and drops the data holders of the logged-in user together.
 */
public class DataManager {

    private static DataManager instance;

    private DataManager() {
    }

    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }
        return instance;
    }

    /**
     * Fetches the user's circles, which the circle screens look up by id.
     */
    public void init() {
        if (!UserData.getInstance().isLogin()) {
            return;
        }
        QuanData.getInstance().queryAllQuan().subscribe(new Consumer<List<Community>>() {
            @Override
            public void accept(List<Community> communities) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 清除当前用户的数据（退出登录或换了用户）
     */
    public void clear() {
        ChatData.getInstance().clear();
        PersonChatData.clear();
        QuanChatData.clear();
        QuanData.clear();
        NotificationData.clear();
        WorldChatData.getInstance().clear();
    }
}
