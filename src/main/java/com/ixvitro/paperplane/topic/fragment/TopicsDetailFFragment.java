/*
 * Shows one topic's header over a randomly chosen background: the title wrapped in # marks and a
 * participant count. It then adds a child fragment with the topic's post lists to the
 * bottomFragment container. The header data comes from a JSON Conversation in the arguments. If
 * that string is empty, the data is instead fetched with queryDetailsById, keyed by the
 * conversation id from the arguments. The fetch's Disposable is kept in a field so that
 * onDestroyView can cancel a request that is still pending.
 */
package com.ixvitro.paperplane.topic.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Random;

/**
 * 话题详情
 */
public class TopicsDetailFFragment extends BaseFragment {
    @BindView(R.id.ivIcon)
    ImageView ivIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvComment)
    TextView tvComment;
    @BindView(R.id.viewOne)
    View viewOne;
    @BindView(R.id.tvShould)
    TextView tvShould;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvShoulNot)
    TextView tvShoulNot;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    private GetAPIManager manager;
    TopicsDetailHottestAndLatestFragment topicsDetailHottestAndLatestFragment;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    private int conversationId;
    private Disposable disposable;
    /**
     * Background choices for the header; initData indexes this array with nextInt(6), so it must
     * keep at least six entries.
     */
    private int[] titleIcon = {
            R.mipmap.icon_bg1,
            R.mipmap.icon_bg2,
            R.mipmap.icon_bg3,
            R.mipmap.icon_bg4,
            R.mipmap.icon_bg5,
            R.mipmap.icon_bg6,
    };

    /**
     * Passing "" as json makes the fragment fetch the details by id; any other string is parsed as
     * a Conversation and no request is made.
     */
    public static TopicsDetailFFragment newInstance(String json, int id) {
        TopicsDetailFFragment fragment = new TopicsDetailFFragment();
        Bundle bundle = new Bundle();
        bundle.putString("json_data_mark", json);
        bundle.putInt("conversationId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_topics_detail;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        // manager must be set before initData runs, because the empty-json branch calls it right
        // away.
        manager = GetAPIManager.getInstance();
        initData();
    }

    private void initData() {
        // nextInt(6) yields 0 to 5, one index per entry of titleIcon; for example, 3 selects
        // icon_bg4.
        int position=new Random().nextInt(6);
        rlTitle.setBackgroundResource(titleIcon[position]);
        Bundle arguments = getArguments();
        if (arguments != null) {
            String json = arguments.getString("json_data_mark");
            conversationId = arguments.getInt("conversationId");
            // With no JSON to parse, a Conversation carrying only the id is serialized and used as
            // the request body.
            if (json.equals("")) {
                Conversation entity = new Conversation();
                entity.setId(conversationId);
                String toJson = GsonUtils.toJson(entity);
                // Results are observed on the main thread because onNext writes to views and
                // commits a fragment transaction.
                manager.queryDetailsById(toJson).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JSONResult<Conversation>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept so that onDestroyView can stop delivery to this observer
                                // once the views are gone.
                                disposable = d;
                            }

                            @Override
                            public void onNext(JSONResult<Conversation> conversationResult) {
                                // For example, a conversation "Travel" with num 12 shows
                                // "#Travel#" and "12 人参与".
                                tvTitle.setText("#" + conversationResult.getContent().getConversation() + "#");
                                tvComment.setText(conversationResult.getContent().getNum() + " 人参与");

                                fragmentManager = getChildFragmentManager();
                                fragmentTransaction = fragmentManager.beginTransaction();
                                // The child gets "" for json, so it takes its id from the int
                                // argument, here the id returned by the server.
                                topicsDetailHottestAndLatestFragment = TopicsDetailHottestAndLatestFragment.newInstance("", conversationResult.getContent().getId());
                                fragmentTransaction.add(R.id.bottomFragment, topicsDetailHottestAndLatestFragment);
                                fragmentTransaction.commit();
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }else {
                // The JSON path fills the header without a request; the same string is forwarded
                // to the child, which reads the id from it.
                Conversation contentBean = GsonUtils.fromJson(json, Conversation.class);
                ToolImage.bigDisplayImageRound(R.mipmap.topic_new_item, ivIcon);
                tvTitle.setText("#" + contentBean.getConversation() + "#");
                tvComment.setText(contentBean.getNum() + " 人参与");

                fragmentManager = getChildFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                // The child prefers the id inside json over conversationId whenever json is
                // non-empty.
                topicsDetailHottestAndLatestFragment = TopicsDetailHottestAndLatestFragment.newInstance(json, conversationId);
                fragmentTransaction.add(R.id.bottomFragment, topicsDetailHottestAndLatestFragment);
                fragmentTransaction.commit();
            }

        }
    }

    @OnClick({R.id.tvShould, R.id.tvShoulNot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvShould:
                break;
            case R.id.tvShoulNot:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes only a subscription that was actually started and is still live; on the JSON
        // path disposable stays null.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }
}
