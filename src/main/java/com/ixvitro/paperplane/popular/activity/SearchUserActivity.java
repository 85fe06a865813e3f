/*
 * Screen that looks up users by name and lists them in a RecyclerView; tapping a result opens that
 * user's profile. onPrepareData only builds the empty list and adapter. A tvSearch click runs
 * getData, which posts the trimmed name as JSON through GetAPIManager and replaces the list with
 * the reply on the main thread. A progress dialog spans each request, and clicks other than back
 * are dropped when AppUtil.isFastClick reports a rapid repeat.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.adapter.SearchUserAdapter;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：搜索用户
 */
public class SearchUserActivity extends BaseActivity<Void> {

    @BindView(R.id.etSearchFor)
    EditText etSearchFor;
    @BindView(R.id.llSearchFor)
    LinearLayout llSearchFor;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private SearchUserAdapter mAdapter;
    private Context mContext;
    /**
     * Results backing the adapter; item clicks use the clicked position as an index into it.
     */
    private List<User> list;
    private GetAPIManager manager;

    @BindView(R.id.llloadingView)
    LinearLayout llloadingView;

    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        mContext = this;

        // Sets up the empty result list and adapter only; nothing is fetched here.
        getDataAll();

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    private void getDataAll() {
        list = new ArrayList<>();
        mAdapter = new SearchUserAdapter(this, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewType, int code) {
                // Opens the profile unless the click is a fast repeat, though a view with id
                // ivBack always gets through. The position code selects the user, and 1 is passed
                // to OthersInfoActivity as is.
                if (!AppUtil.isFastClick() || v.getId() == R.id.ivBack) {
                    OthersInfoActivity.launch(mContext, list.get(code).getId(), 1);
                }
            }
        });

    }

    private void getData() {
        // Blank or all-space input returns early, so no dialog is shown and no request is sent.
        String search = etSearchFor.getText().toString().trim();
        if (search.equals("")) {
            return;
        }
        // The request body is {"name": term}, sent as a JSON string.
        JSONObject params = new JSONObject();
        try {
            params.put("name", search);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before subscribing; onError and onComplete both cancel it, while onNext does not.
        showDialog();
        manager.queryUserInfoByUserName(params.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<User>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<User> info) {
                        // Replaces the previous results rather than appending, so each reply shows
                        // only its own matches.
                        list.clear();
                        list.addAll(info);
                        mAdapter.clear();
                        mAdapter.addAll(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelDialog();
                        TastyToast.makeText(mContext, getString(R.string.get_info_error), TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * Starts this screen with no extras; the search term is typed on the screen itself.
     */
    public static final void launch(Context mContext) {
        mContext.startActivity(new Intent(mContext, SearchUserActivity.class));
    }

    /**
     * Adds a watcher that runs getData after each edit that leaves the box non-empty; each call
     * adds another watcher.
     */
    public void Search() {
        etSearchFor.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    getData();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }
        });
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @OnClick({R.id.ivBack, R.id.llSearchFor, R.id.tvSearch})
    public void onViewClicked(View view) {
        // ivBack is exempt from the fast-click check so the screen can always be closed; other
        // targets return early on a rapid repeat.
        if (view.getId() != R.id.ivBack && AppUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llSearchFor:
                break;
            case R.id.tvSearch:
                getData();
                break;
        }
    }


    @Override
    protected int defineLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }


}
