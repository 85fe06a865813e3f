/*
 * Searches communities by name and, before any search, shows a list of recommended communities.
 * onPrepareData sets up the shared list and adapter, then requests recommendations. The Enter key
 * or tvSearch hides the recommendation header and runs a name search. Both the recommendation and
 * search responses overwrite the same list and adapter contents, so whichever response arrives
 * last is what is shown. Tapping an item opens QuanInfoNewActivity, preferring the copy of that
 * community held in QuanData.
 */
package com.ixvitro.paperplane.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.QuanData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.SearchQuanAdapter;
import com.ixvitro.paperplane.message.entity.RecommendqqEnity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchQuanActivity extends BaseActivity<Void> {
    @BindView(R.id.etSearchFor)
    EditText etSearchFor;
    @BindView(R.id.llSearchFor)
    LinearLayout llSearchFor;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.llloadingView)
    LinearLayout llloadingView;
    /**
     * Backing list shared by both loaders and the item click handler; adapter positions index into
     * it.
     */
    private List<Community> list;
    private SearchQuanAdapter mAdapter;
    private GetAPIManager manager;
    private Context mContext;

    @BindView(R.id.rlChange)
    RelativeLayout rlChange;
    /**
     * Raw recommendation entries from the last recommendqq response, before they are converted to
     * Community.
     */
    List<RecommendqqEnity> changelist;
    /**
     * Only builds the intent; the caller decides how to start it.
     */
    public static final Intent getIntent(Context context) {
        Intent intent = new Intent(context, SearchQuanActivity.class);
        return intent;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        mContext = this;
        // The list and adapter must exist before getChangeQuanQuan runs, because its response
        // clears and refills them.
        getDataAll();
        getChangeQuanQuan();
        etSearchFor.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed on both key down and key up so the field never receives it,
                // but the search runs only on ACTION_DOWN, so one press gives one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        rlChange.setVisibility(View.GONE);
                        getData();
                        KeyboardUtils.hideSoftInput(SearchQuanActivity.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    /**
     * Despite its name, this fetches nothing; it only creates the empty list and adapter and
     * installs the item click handler.
     */
    private void getDataAll() {
        list = new ArrayList<>();
        mAdapter = new SearchQuanAdapter(this, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int partPosition, int position) {
                // Returns early when AppUtil.isFastClick reports a rapid repeat, unless the tapped
                // view is ivBack.
                if (AppUtil.isFastClick() && view.getId() != R.id.ivBack)
                    return;
                // If QuanData already holds a community with this qqId, that copy is opened
                // instead of the list entry.
                if (QuanData.getInstance().getCommunity(list.get(position).getQqId()) == null)
                    QuanInfoNewActivity.launch(mContext, list.get(position));
                else
                    QuanInfoNewActivity.launch(mContext, QuanData.getInstance().getCommunity(list.get(position).getQqId()));
            }
        });
    }

    private void getData() {
        String content = etSearchFor.getText().toString().trim();
        // An empty or whitespace-only query returns without a request or a loading dialog.
        if (content.equals("")) {
            return;
        }
        //无格式json数据
        JSONObject jsonObj = new JSONObject();
        try {
            // The request body is a JSON object with the single key qqName.
            jsonObj.put("qqName", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showDialog();
        manager.queryQQ(jsonObj.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<Community>>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(JSONResult<List<Community>> result) {
                        // On code "0" the results replace both the list and the adapter contents;
                        // on any other code the message is logged, an error is shown and the
                        // current list stays.
                        if (result.getCode().equals("0")) {
                            list.clear();
                            list.addAll(result.getContent());
                            mAdapter.clear();
                            mAdapter.addAll(list);
                        } else{
                            LogUtils.d(result.getMsg());
                            ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelDialog();
                        TastyToast.makeText(mContext, getString(R.string.get_info_error), TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                    }
                });
    }

    /**
     * Converts each recommended entry into a Community with its name, content, id, image and
     * member count, so the adapter and click handler deal with one type.
     */
    public void getChangeQuanQuan() {
        manager.recommendqq()
                .compose(new CommonTransformer<List<RecommendqqEnity>>())
                .subscribe(new Observer<JSONResult<List<RecommendqqEnity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<List<RecommendqqEnity>> result) {
                        // Clearing first makes each tvChange tap replace the shown items rather
                        // than add to them.
                        list.clear();
                        changelist = result.getContent();
                        for (int i = 0; i < changelist.size(); i++) {
                            Community q = new Community();
                            q.setCommunityName(changelist.get(i).getQqName());
                            q.setContent(changelist.get(i).getContent());
                            q.setQqId(changelist.get(i).getQqId());
                            q.setCommunityImg(changelist.get(i).getQqImg());
                            q.setUserNum(changelist.get(i).getMenberCount());
                            list.add(q);
                        }
                        mAdapter.clear();
                        mAdapter.addAll(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Adds a watcher that runs a search on every non-empty edit; each call registers one more
     * watcher.
     */
    public void Search() {

        etSearchFor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() != 0) {
                    getData();
                }
            }
        });
    }

    @OnClick({R.id.tvSearch, R.id.ivBack, R.id.tvChange, R.id.llSearchFor})
    public void onViewClicked(View view) {
        // Every click except ivBack is dropped when AppUtil.isFastClick reports a rapid repeat.
        if (view.getId() != R.id.ivBack && AppUtil.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.ivBack:
                // Reports result code 2 to the caller before closing.
                setResult(2);
                finish();
                break;
            case R.id.tvSearch:
                rlChange.setVisibility(View.GONE);
                getData();
                KeyboardUtils.hideSoftInput(this);
                break;
            // A tap on the search bar does nothing beyond the fast-click check.
            case R.id.llSearchFor:
                break;
            case R.id.tvChange:
                getChangeQuanQuan();
                break;

        }
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

}
