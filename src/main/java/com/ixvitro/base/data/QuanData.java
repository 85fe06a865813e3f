package com.ixvitro.base.data;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.constant.SPkey;
import com.ixvitro.db.entity.QuanUnreadEntity;
import com.ixvitro.db.handle.QuanUnreadHelper;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.QueryMineQQRespVo;
import com.ixvitro.paperplane.message.entity.QuanArticleUnreadEntity;
import com.ixvitro.paperplane.message.event.UnreadQuanArticleEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * The circles of the logged-in user (created ones first, then joined ones) with their unread
 * chat messages (QuanUnreadHelper) and unread articles (kept in the notify group of SPkey).
 */
public class QuanData {

    private static final String KEY_ARTICLE_UNREAD = "QUAN_ARTICLE_UNREAD";

    private static QuanData instance;

    private List<Community> mData = new ArrayList<>();

    private QuanData() {
    }

    public static QuanData getInstance() {
        UserData.getInstance().checkLogin();
        if (instance == null) {
            synchronized (QuanData.class) {
                instance = instance == null ? new QuanData() : instance;
            }
        }
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    /**
     * A copy of the circles last fetched.
     */
    public List<Community> getData() {
        return new ArrayList<>(mData);
    }

    public Community getCommunity(int qqId) {
        for (Community community : mData) {
            if (community.getQqId() == qqId) {
                return community;
            }
        }
        return null;
    }

    /**
     * 从服务器获取我的圈子，附上未读数量；结果在主线程发出
     */
    public Observable<List<Community>> queryAllQuan() {
        return GetAPIManager.getInstance().mineQQ()
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<JSONResult<QueryMineQQRespVo>, List<Community>>() {
                    @Override
                    public List<Community> apply(JSONResult<QueryMineQQRespVo> result) throws Exception {
                        if (!result.isSuccess()) {
                            throw new Exception(result.getMsg());
                        }
                        List<Community> list = new ArrayList<>();
                        if (result.getContent() != null) {
                            add(list, result.getContent().getMine(), true);
                            add(list, result.getContent().getJoin(), false);
                        }
                        forgetOthers(list);
                        mData = list;
                        return getData();
                    }
                });
    }

    private void add(List<Community> list, List<Community> quans, boolean isMine) {
        if (quans == null) {
            return;
        }
        QuanUnreadHelper helper = QuanUnreadHelper.getIntance();
        for (Community community : quans) {
            QuanUnreadEntity unread = helper.getEntity((long) community.getQqId());
            unread.setIsMyQuan(isMine);
            helper.insert(unread);
            community.setMyQuanquan(isMine ? 1 : 0);
            community.setChatUnread(unread.getMessageUnread());
            community.setArticleUnread(getArticleUnread(community.getQqId()));
            list.add(community);
        }
    }

    /**
     * Drops the unread rows of circles the user is no longer in.
     */
    private void forgetOthers(List<Community> list) {
        Set<Long> ids = new HashSet<>();
        for (Community community : list) {
            ids.add((long) community.getQqId());
        }
        for (QuanUnreadEntity unread : QuanUnreadHelper.getIntance().queryAll()) {
            if (!ids.contains(unread.getQuanId())) {
                QuanUnreadHelper.getIntance().remove(unread);
                getSP().remove(KEY_ARTICLE_UNREAD + unread.getQuanId());
            }
        }
    }

    /**
     * 是否有圈子未读（聊天或文章）
     */
    public boolean isUnread() {
        for (QuanUnreadEntity unread : QuanUnreadHelper.getIntance().queryAll()) {
            if (unread.getMessageUnread() > 0 || getArticleUnread(unread.getQuanId().intValue()) > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 圈子文章已读
     */
    public void setUnreadZero(Community community) {
        community.setArticleUnread(0);
        if (getArticleUnread(community.getQqId()) == 0) {
            return;
        }
        getSP().remove(KEY_ARTICLE_UNREAD + community.getQqId());
        Community held = getCommunity(community.getQqId());
        if (held != null) {
            held.setArticleUnread(0);
        }
        EventBus.getDefault().post(new UnreadQuanArticleEvent());
    }

    /**
     * 轮询到的圈子新文章
     */
    public void addArticleUnread(List<QuanArticleUnreadEntity> list) {
        for (QuanArticleUnreadEntity item : list) {
            int number = getArticleUnread(item.getQqId()) + item.getCount();
            getSP().put(KEY_ARTICLE_UNREAD + item.getQqId(), number);
            QuanUnreadHelper.getIntance().insert(QuanUnreadHelper.getIntance().getEntity((long) item.getQqId()));
            Community held = getCommunity(item.getQqId());
            if (held != null) {
                held.setArticleUnread(number);
            }
        }
        EventBus.getDefault().post(new UnreadQuanArticleEvent());
    }

    void setChatUnread(int qqId, int number) {
        Community held = getCommunity(qqId);
        if (held != null) {
            held.setChatUnread(number);
        }
    }

    private int getArticleUnread(int qqId) {
        return getSP().getInt(KEY_ARTICLE_UNREAD + qqId, 0);
    }

    private static SPUtils getSP() {
        return SPUtils.getInstance(SPkey.getNotifyGroup());
    }
}
