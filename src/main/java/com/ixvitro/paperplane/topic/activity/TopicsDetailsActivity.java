/*
 * Shows one topic's detail screen. launch packs the topic JSON and a conversation id into the
 * Intent, and onPrepareData reads them back and hands both to a TopicsDetailFFragment placed in
 * R.id.fragment. When no JSON came in, it asks the server for the topic by id. The JSON string in
 * jsondata is the state shared across the screen: the query callback rewrites it, and the
 * participate buttons parse it to get the id and title they pass to ReleaseNewActivity.
 */
package com.ixvitro.paperplane.topic.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.release.activity.ReleaseNewActivity;
import com.ixvitro.paperplane.release.activity.TopicSearchActivity;
import com.ixvitro.paperplane.topic.fragment.TopicsDetailFFragment;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class TopicsDetailsActivity extends BaseActivity<Void> {

    @BindView(R.id.tvSearchFor)
    TextView tvSearchFor;
    @BindView(R.id.ivImg)
    ImageView ivImg;

    private TopicsDetailFFragment topicsDetailFFragment;
    private String jsondata;

    private int conversationId;

    public static final String JSONDATA = "json_data_mark";

    private GetAPIManager manager;

    /**
     * The id travels as a string extra, so onPrepareData must turn it back into an int with
     * Integer.parseInt.
     */
    public static final void launch(Context context, String json,int conversationId) {
        Intent intent = new Intent(context, TopicsDetailsActivity.class);
        intent.putExtra(JSONDATA, json);
        intent.putExtra("conversationId", conversationId+"");
        context.startActivity(intent);
    }

    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        jsondata = getIntent().getStringExtra(JSONDATA);
        LogUtils.d("数据是什么----" + jsondata);
        // Expects the extra written by launch: launch(ctx, json, 7) stores "7", which parses back
        // to 7.
        conversationId = Integer.parseInt(getIntent().getStringExtra("conversationId"));
        // The fragment gets jsondata and conversationId as they stand at this point, before any
        // network query has run.
        topicsDetailFFragment = TopicsDetailFFragment.newInstance(jsondata, conversationId);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, topicsDetailFFragment)
                .commitAllowingStateLoss();

        // TextUtils.isEmpty is true for both null and "", so either one triggers a lookup by id.
        if (TextUtils.isEmpty(jsondata)) {
            getTopicDetail();
        }
        User user = UserData.getInstance().getUser();
        // The avatar is loaded only when UserData holds a logged-in user; otherwise ivImg keeps
        // whatever the layout gives it.
        if (user != null) {
            ToolImage.displayImageRound(user.getHeadImg(), ivImg, R.mipmap.login_logo);
        }
    }

    /**
     * Sends a Conversation carrying only the id to queryDetailsById and observes on the main
     * thread. On success with non-null content, it copies id, text and num into a fresh
     * Conversation and stores its JSON in jsondata, so later participate clicks can parse it. On
     * error it logs and shows a toast, and jsondata keeps its earlier value.
     */
    private void getTopicDetail() {
        final Conversation conversation = new Conversation();
        conversation.setId(conversationId);
        String json = GsonUtils.toJson(conversation);
        manager.queryDetailsById(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Conversation>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Conversation> conversationJSONResult) {
                        if (conversationJSONResult.getContent() != null) {
                            Conversation c = new Conversation();
                            c.setId(conversationJSONResult.getContent().getId());
                            c.setConversation(conversationJSONResult.getContent().getConversation());
                            c.setNum(conversationJSONResult.getContent().getNum());
                            jsondata = GsonUtils.toJson(c);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e);
                        ToastUtil.showRaw("话题加载失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onPrepareDefault() {

    }

    /**
     * ivSearch closes the screen and tvSearchFor opens topic search in mode 1. ivRight has no
     * break, so it runs the rlGetInvolvedNow branch too, and both open the release screen.
     */
    @OnClick({R.id.ivSearch, R.id.tvSearchFor, R.id.ivRight, R.id.rlGetInvolvedNow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                finish();
                break;
            case R.id.tvSearchFor:
                //搜索
                TopicSearchActivity.launch(this, 1);
                break;
            case R.id.ivRight:
                // 启动发布动态界面
            case R.id.rlGetInvolvedNow:
                // 立即参与-启动发布动态界面
                Conversation conversation = GsonUtils.fromJson(jsondata, Conversation.class);
                if(conversation != null) {
                    ReleaseNewActivity.launch(this, conversation.getId(), conversation.getConversation());
                } else {
                    ToastUtil.showRaw("缺少话题ID");
                }
                break;
        }
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_topics;
    }
}
