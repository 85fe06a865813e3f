/*
 * Lets the user reorder topic tabs and sends the result back to the caller. launch starts the
 * screen for a result with request code TOPICSORT and a JSON list of TitleBean. onPrepareData
 * parses that list and hands it to TabMoveLayout. Tapping tvOK serializes the same list object
 * back under TOPIC and finishes with RESULT_OK.
 */
package com.ixvitro.paperplane.topic.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.entity.TopicSquareEntity;
import com.ixvitro.paperplane.topic.custom.widget.TabMoveLayout;

import java.lang.reflect.Type;
import java.util.List;

public class TopicsSortActivity extends BaseActivity<Void> {
    @BindView(R.id.tvOK)
    TextView tvOK;
    @BindView(R.id.tab_move_layout)
    TabMoveLayout tabMoveLayout;
    private List<TopicSquareEntity.ContentBean.TitleBean> list;
    public static final String TOPIC = "topic";
    /**
     * Request code that the starting activity receives back along with this screen's result.
     */
    public static final int TOPICSORT = 1100;

    public static final void launch(Activity context, String topic) {
        Intent intent = new Intent(context, TopicsSortActivity.class);
        intent.putExtra(TOPIC, topic);
        context.startActivityForResult(intent,TOPICSORT);
    }

    @Override
    public void onPrepareData() {
        String json = getIntent().getStringExtra(TOPIC);
        // The anonymous TypeToken subclass keeps the generic List element type, which Gson needs
        // in order to build TitleBean objects rather than maps.
        Type listType = new TypeToken<List<TopicSquareEntity.ContentBean.TitleBean>>() {
        }.getType();
        list = GsonUtils.fromJson(json, listType);
        // The list and R.drawable.flag_01 are handed to TabMoveLayout, which lays the tabs out.
        tabMoveLayout.setChildView(list, R.drawable.flag_01);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's fields and click handlers to views once the base onCreate has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.view3, R.id.tvOK})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // view3 is wired to this handler, but its case has no action, so a tap on it is
            // swallowed.
            case R.id.view3:
                break;
            case R.id.tvOK:
                //确定
                Intent intent = new Intent();
                // The result uses the same TOPIC key as the launch extra, so the caller reads it
                // back with that constant.
                intent.putExtra(TOPIC,GsonUtils.toJson(list));
                setResult(RESULT_OK, intent);
                finish();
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
        return R.layout.activity_topics_sort;
    }
}
