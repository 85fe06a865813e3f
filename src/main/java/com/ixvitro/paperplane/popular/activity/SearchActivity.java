/*
 * Search screen that switches between a saved-history panel and a three-page results area,
 * depending on whether the search box is empty. Typed text is posted on EventBus as a SEARCH event
 * on every edit and again on Enter. Enter also prepends the trimmed term to a semicolon-separated
 * history string kept in SPUtils. initSPHistory turns that string into listsp and the tag flow,
 * and tapping a tag refills the box. The tab strip and ViewPager mirror each other's selection,
 * and incoming SEARCH_USER or SEARCH_ARTICLES events jump to the matching page.
 */
package com.ixvitro.paperplane.popular.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.HomeRefreshData;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.MessageViewPageAdapter;
import com.ixvitro.paperplane.mine.entity.TabEntity;
import com.ixvitro.paperplane.popular.adapter.MyFlowAdapter;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.popular.fragment2.SearchUAFragment;
import com.ixvitro.paperplane.popular.fragment2.SearchUserFragment;
import com.ixvitro.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：搜索-----当搜索内容为空时只搜索历史内容
 * 1.判断搜索内容是否为空
 * 2.为空直接搜索历史记录
 * 3.存储历史记录: 设置数据保存到本地
 */
public class SearchActivity extends BaseActivity<Void> {

    @BindView(R.id.etSearchFor)
    EditText etSearchFor;
    @BindView(R.id.llSearchFor)
    LinearLayout llSearchFor;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.flowHistory)
    TagFlowLayout flowHistory;
    @BindView(R.id.rlHistory)
    RelativeLayout rlHistory;
    @BindView(R.id.tvNot)
    TextView tvNot;
    @BindView(R.id.tvEmpty_)
    TextView tvEmpty_;


    @BindView(R.id.tl_title)
    CommonTabLayout tlTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Tab titles; their order must match the fragment order built in initFragemnt, so index 1 is
     * the user page and index 2 the dynamic page that onEventRefresh selects.
     */
    private final String[] titles = {"全部", "用户", "动态"};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.ivClear)
    ImageView ivClear;


    /**
     * Storage key for the history string. Each entry is stored as the term plus ";", newest first,
     * so searching "a" then "b" stores "b;a;".
     */
    private String HISTORY = "HISTORY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked for this activity.
        ButterKnife.bind(this);
    }

    /**
     * History entries shown by flowHistory, in stored order; it must be cleared before each reload
     * or initSPHistory appends the whole history again.
     */
    List<String> listsp = new ArrayList<>();
    MyFlowAdapter flowAdapter;

    @Override
    public void onPrepareData() {
        //初始化历史记录
        initSPHistory();
        initFragemnt();
        etSearchFor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter, so one press runs one search; Enter is
                // consumed whether or not the box is blank, and other keys pass through.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //当判断输入框不为空
                    if (!etSearchFor.getText().toString().trim().isEmpty()) {
                        //更新界面
                        SPUtils.getInstance().put(HISTORY, etSearchFor.getText().toString().trim() + ";" + SPUtils.getInstance().getString(HISTORY));
                        // Reloads the tags from storage; without the clear, the full history would
                        // be appended onto the old entries.
                        listsp.clear();
                        initSPHistory();
                        rlHistory.setVisibility(View.GONE);
                        tlTitle.setVisibility(View.VISIBLE);
                        viewPager.setVisibility(View.VISIBLE);
                        //发送搜索
                        EventbusEntity entity;
                        // SEARCH is the type posted for search text. This activity's own subscriber
                        // reacts only to SEARCH_USER and SEARCH_ARTICLES.
                        entity = new EventbusEntity(EventbusEntity.SEARCH);
                        // The posted text is the raw box contents, untrimmed, while the history
                        // keeps the trimmed form.
                        entity.setSearch(etSearchFor.getText().toString());
                        EventBus.getDefault().post(entity);
                        KeyboardUtils.hideSoftInput(SearchActivity.this);
                    } else {
                        ToastUtil.showRaw("请输入需要搜索的关键字");
                    }

                    return true;
                }
                return false;
            }
        });
        etSearchFor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d("输入前的监听");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.d("输入的内容变化的监听");
                // Posts a SEARCH event for every edit, including deletions down to an empty
                // string, so subscribers see each intermediate text.
                EventbusEntity entity;
                entity = new EventbusEntity(EventbusEntity.SEARCH);
                entity.setSearch(etSearchFor.getText().toString());
                EventBus.getDefault().post(entity);
            }

            //当内容为空时显示历史记录
            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("输入后的监听");
                // An empty box (untrimmed) shows history and hides the results and clear button;
                // any character, even a space, shows the results area.
                if (etSearchFor.getText().toString().isEmpty()) {
                    rlHistory.setVisibility(View.VISIBLE);
                    tlTitle.setVisibility(View.GONE);
                    viewPager.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                } else {
                    rlHistory.setVisibility(View.GONE);
                    tlTitle.setVisibility(View.VISIBLE);
                    viewPager.setVisibility(View.VISIBLE);
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initFragemnt() {
        // Page order is combined results, users, then articles of the search type; it must stay
        // aligned with titles.
        List<Fragment> list = new ArrayList<>();
        list.add(SearchUAFragment.newInstance());
        list.add(SearchUserFragment.newInstance());
        list.add(ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_SEARCH));

        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tlTitle.setTabData(mTabEntities);

        // With three pages, a limit of 3 keeps every page retained, so switching tabs does not
        // rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        MessageViewPageAdapter adapterMine = new MessageViewPageAdapter(this, getSupportFragmentManager(), list);
        viewPager.setAdapter(adapterMine);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int position) {
                // Records the selected page index under "HOME_TWO" in the shared HomeRefreshData
                // map, then syncs the tab strip.
                HomeRefreshData.getInstance().getInfoMap().put("HOME_TWO", position);
                tlTitle.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tlTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager; the pager's onPageSelected then sets the same tab,
                // keeping both in step.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    /**
     * Shows either the empty-state text or the tags plus the clear-all label. Entries are only
     * appended, so callers must clear listsp first. Splitting drops the trailing empty piece, so
     * "b;a;" yields two tags; an all-blank string counts as empty.
     */
    private void initSPHistory() {
        String history = SPUtils.getInstance().getString(HISTORY, "");
        if (history.trim().length() == 0) {
            tvEmpty_.setVisibility(View.GONE);
            tvNot.setVisibility(View.VISIBLE);
        } else {
            tvEmpty_.setVisibility(View.VISIBLE);
            tvNot.setVisibility(View.GONE);
            String[] strings = history.split(";");
            LogUtils.d("initSPHistory: " + strings.length);
            for (int i = 0; i < strings.length; i++) {
                listsp.add(strings[i]);
            }
            // A new adapter is built on every reload over listsp, so tag positions index directly
            // into listsp.
            flowAdapter = new MyFlowAdapter(this, listsp);
            flowHistory.setAdapter(flowAdapter);

            //添加标签监听,点击标签填入输入框
            flowHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Setting empty text first runs the watchers for an empty box; the second call
                    // runs them with the tag text, posting a SEARCH for it and showing the results
                    // area.
                    etSearchFor.setText("");
                    etSearchFor.setText(listsp.get(position));
                    rlHistory.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    return true;
                }
            });
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(EventbusEntity entity) {
        // SEARCH_USER selects the user page and SEARCH_ARTICLES the dynamic page. Other types are ignored.
        if (entity.getUpdateType() == EventbusEntity.SEARCH_USER) {
            // Sets the tab strip as well as the pager; the pager's listener also updates HOME_TWO
            // when the page actually changes.
            tlTitle.setCurrentTab(1);
            viewPager.setCurrentItem(1);
        } else if (entity.getUpdateType() == EventbusEntity.SEARCH_ARTICLES) {
            tlTitle.setCurrentTab(2);
            viewPager.setCurrentItem(2);
        }

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @OnClick({R.id.llSearchFor, R.id.tvSearch, R.id.tvEmpty_, R.id.ivBack, R.id.ivClear})
    public void onViewClicked(View view) {
        // llSearchFor is bound to this handler but has no case, so taps on it do nothing; tvSearch
        // closes the screen just as ivBack does.
        switch (view.getId()) {

            case R.id.tvSearch:
                finish();
                break;
            case R.id.tvEmpty_:
                Log.d(TAG, "onViewClicked: ");
                // Clears stored history, then the list and adapter, and reloads; with an empty
                // string initSPHistory shows tvNot and hides this label.
                SPUtils.getInstance().put(HISTORY, "");
                listsp.clear();
                flowAdapter.notifyDataChanged();
                initSPHistory();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivClear:
                // Emptying the box triggers afterTextChanged, which brings back the history panel
                // and hides this button.
                etSearchFor.setText("");
                break;
        }
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_search_new;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

}
