/*
 * Builds the popular tab: a horizontal row of followed users, a scrolling barrage of article
 * comments over a background image, and a hot ArticlesFragment placed into the articleFragment
 * container. onPrepareData creates the API manager and starts the followed-users, barrage and
 * background requests, each handled on the main thread; onPrepareDefault hides the toolbar and
 * inserts the article list. The background image is cached at a fixed path on external storage,
 * and two SharedPreferences keys remember the last server value and whether a download is marked
 * as done, so later launches can show the local file instead of the remote URL. EventBus events of
 * several update types fetch the barrage again and rebuild its adapter, and the hide button slides
 * the barrage out of view.
 */
package com.ixvitro.paperplane.popular.fragment2;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;
import com.orient.tea.barragephoto.adapter.AdapterListener;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.orient.tea.barragephoto.ui.BarrageView;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.constant.Commen;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.entity.LoadListEntity;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.paperplane.popular.activity.BodyDetailsMainNewActivity;
import com.ixvitro.paperplane.popular.activity.ReviewNewActivity;
import com.ixvitro.paperplane.popular.adapter.AttentionUserAdapter;
import com.ixvitro.paperplane.popular.adapter.BarrageViewHolder1;
import com.ixvitro.paperplane.popular.entity.BarrageEntity;
import com.ixvitro.paperplane.popular.entity.ConfigEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.view.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabPopularFragment3 extends BaseFragment {

    /**
     * SharedPreferences key holding the last background value received from the server, compared
     * with each new reply in initGetBarrageBack.
     */
    private static final String BarrageBack = "BarrageBack";
    /**
     * SharedPreferences key of an int flag: set to 1 when a download of the stored value is
     * started, and to 0 after setBarrageImg finds the local file missing.
     */
    private static final String BarrageBackExist = "BarrageBackisExist";
    /**
     * Local copy of the background; loadBarrageBack writes to the same path built from the same
     * parts, and setBarrageImg compares its argument with this string to tell the local file from
     * a remote URL.
     */
    private String BarrageBackFileUrl = Environment.getExternalStorageDirectory().getPath() + "/PaperPlaneImg/BarrageBack.jpg";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.barrage)
    BarrageView barrage;
    @BindView(R.id.iv_barrage_out)
    ImageView ivBarrageOut;
    @BindView(R.id.llbarrage)
    RelativeLayout llbarrage;
    @BindView(R.id.ivHqbg)
    ImageView ivHqbg;
    /**
     * Set in onCreateView and released in onDestroy, not in onDestroyView.
     */
    Unbinder unbinder;

    private LoadingDialog loadingDialog;

    private GetAPIManager manager;

    private AttentionUserAdapter mAdapterHeader;
    private List<MyFollowListEntity.ContentBean> listHead;
    /**
     * Replaced by the list from each successful barrage reply and handed to the adapter in
     * initBarrage; initHeader gives it an empty list first, so a refresh before any reply still
     * has a list to clear.
     */
    private List<BarrageEntity.UserArticlecommentBean> listBarrage;

    /**
     * Sent to queryAllfollow through LoadListEntity; nothing in this class changes it from 0.
     */
    private int index = 0;
    /**
     * Null until the first successful barrage reply, which is why onDetach and the refresh path
     * check it before calling destroy().
     */
    private BarrageAdapter<BarrageEntity.UserArticlecommentBean> barrageAdapter;
    /**
     * Holds the getBarrage and getBarrageBack subscriptions; the followed-users request and the
     * image download are not added to it.
     */
    private final CompositeDisposable barrageDisposables = new CompositeDisposable();

    /**
     * Used by initGetBarrageData: FIRST builds the barrage, REFRESH tears the old one down and
     * builds it again.
     */
    private static final int BARRAGE_TYPE_FIRST = 0; //初始化弹幕
    private static final int BARRAGE_TYPE_REFRESH = 1; //刷新弹幕
    private View header;
    private boolean mIsClear = false;

    /**
     * Counts setBarrageImg calls over the fragment's life and is never reset; a missing local file
     * triggers a new background request only while the incremented count is below 3. Example:
     * calls one and two find no file and refetch, while call three finds none and leaves ivHqbg as
     * it is.
     */
    private int imgCount = 0;

    public static TabPopularFragment3 newInstance(String param) {
        TabPopularFragment3 fragment = new TabPopularFragment3();
        Bundle args = new Bundle();
        args.putString("", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * manager must be set before the requests below. initAdapter attaches the header adapter to
     * recyclerView before its request is sent, and the barrage and background requests run at the
     * same time, so their replies can arrive on the main thread in either order.
     */
    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        initData();

        initAdapter();

        // FIRST builds the barrage only once the reply arrives; until then barrageAdapter stays
        // null.
        initGetBarrageData(BARRAGE_TYPE_FIRST);

        initGetBarrageBack();
    }

    private void initFragment() {
        // getFragmentManager() is the manager that holds this fragment; replace() drops any
        // fragment already in articleFragment, and commit() applies the change asynchronously.
        ArticlesFragment fragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_HOT);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.articleFragment, fragment);
        transaction.commit();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_tab_popular3;
    }

    @Override
    public void onPrepareViews(LayoutInflater inflater) {
        super.onPrepareViews(inflater);

    }

    private void initData() {

    }

    private void initAdapter() {
        initHeader();
    }

    private void initHeader() {
        listHead = new ArrayList<>();
        listBarrage = new ArrayList<>();
        // Both lists start empty; queryFollowByFollowedID fills the followed-users adapter later.
        mAdapterHeader = new AttentionUserAdapter(getActivity(), listHead);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Horizontal orientation makes the followed users a single scrolling row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setAdapter(mAdapterHeader);

        mAdapterHeader.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int clickPosition) {
                // Opens the profile of the followed user at the tapped position, using getUId()
                // from the adapter item.
                OthersInfoActivity.launch(getActivity(), mAdapterHeader.getItem(clickPosition).getUId(),
                        11);
            }
        });
        // Sent after the adapter is attached, so the reply can fill it directly.
        queryFollowByFollowedID();
    }


    @Override
    public void onPrepareDefault() {
        setToolViewVisible(false);

        // The hot article list is loaded here, apart from the three requests in onPrepareData.
        initFragment();
    }

    @Override
    public void onDestroy() {
        // BaseFragment keeps the root view, so the bindings and requests live until here.
        super.onDestroy();
        // Disposing before unbind keeps a late barrage or background reply from touching views
        // that unbind sets to null.
        barrageDisposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // barrageAdapter is null when no barrage reply has succeeded, in which case there is
        // nothing to destroy.
        if (barrageAdapter != null) {
            barrageAdapter.destroy();
        }
    }

    //首页顶部
    private void queryFollowByFollowedID() {
        // Serializes index with Gson and asks for the followed users. On code "0" the header
        // adapter's content is replaced; any other code is only logged, errors are ignored, and
        // the Disposable is not kept.
        LoadListEntity loadListEntity = new LoadListEntity(index);
        String json = new Gson().toJson(loadListEntity);
        manager.queryAllfollow(json).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFollowListEntity>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(MyFollowListEntity entity) {
                        if (entity.getCode().equals("0")) {
                            mAdapterHeader.clear();
                            mAdapterHeader.addAll(entity.getContent());
                        } else {
                            LogUtils.d(entity.getMsg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    private void initBarrage() {

        BarrageView.Options options = new BarrageView.Options()
                .setGravity(7) // 排列方向
                .setInterval(80L) // 每个弹幕的间隔 在复用模式下 这个属性无效
                .setSpeed(200, 29) //限制每个弹幕的速度 数值越大速度越慢
                .setModel(1) // 弹幕的模式
                .setRepeat(-1) //弹幕重复次数，-1为无限循环
                .setClick(true); //是否开启弹幕点击事件


        barrage.setOptions(options);
        // Every item uses the same layout and holder type, so itemType is not consulted.
        barrageAdapter = new BarrageAdapter<BarrageEntity.UserArticlecommentBean>(null, getContext()) {

            @Override
            public BarrageViewHolder<BarrageEntity.UserArticlecommentBean> onCreateViewHolder(View convertView, int itemType) {
                return new BarrageViewHolder1(TabPopularFragment3.this.getContext(), convertView);
            }

            @Override
            public int getItemLayout(BarrageEntity.UserArticlecommentBean message) {
                return R.layout.item_barrage_normal;
            }
        };
        barrage.setAdapter(barrageAdapter);
        barrageAdapter.setAdapterListener(new AdapterListener<BarrageEntity.UserArticlecommentBean>() {

            @Override
            public void onItemClick(BarrageAdapter.BarrageViewHolder<BarrageEntity.UserArticlecommentBean> vh, BarrageEntity.UserArticlecommentBean bean) {
                //跳转到文章详情
                HotArticlesEntity.ContentBean articlesListEntity = new HotArticlesEntity.ContentBean();
                // Only these eight fields of the comment's article are copied; the id is narrowed
                // with intValue(), and the creation time passes through Commen.dateFormat before
                // the bean is sent on as JSON.
                articlesListEntity.setAuthorId(bean.getArticle().getUId());
                articlesListEntity.setContent(bean.getArticle().getContent());
                articlesListEntity.setContentType(bean.getArticle().getContentType());
                articlesListEntity.setCreateTime(Commen.dateFormat(bean.getArticle().getCreateTime()));
                articlesListEntity.setFileUrl(bean.getArticle().getFileUrl());
                articlesListEntity.setId(bean.getArticle().getId().intValue());
                articlesListEntity.setQqId(bean.getArticle().getQqId());
                articlesListEntity.setTattle(bean.getArticle().getTattle());
                BodyDetailsMainNewActivity.launch(getContext(), GsonUtils.toJson(articlesListEntity), 0, -3, 0, "", 0, 0, 0);
            }
        });
        // Adds the current contents of listBarrage; initGetBarrageData sets that field before each
        // call here.
        barrageAdapter.addList(listBarrage);
    }

    /**
     * 获取弹幕数据
     */
    private void initGetBarrageData(final int type) {
        // A reply is used only when isSuccess() is true; errors and failed replies leave the
        // current barrage running unchanged.
        manager.getBarrage().
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<BarrageEntity>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JSONResult<BarrageEntity> result) {
                        if (result.isSuccess()) {
                            // Example: on FIRST with ten comments, listBarrage points at them and
                            // a new adapter shows them. On REFRESH with no earlier reply, the
                            // empty list from initHeader is cleared and barrageAdapter is null, so
                            // destroy() is skipped and the barrage is built for the first time.
                            if (type == BARRAGE_TYPE_FIRST) {
                                listBarrage = result.getContent().getUserArticlecomment();
                                initBarrage();
                            } else if (type == BARRAGE_TYPE_REFRESH) {
                                // Clears the old list object before the field is pointed at the
                                // new one.
                                listBarrage.clear();
                                listBarrage = result.getContent().getUserArticlecomment();
                                if (barrageAdapter != null) {
                                    // The old adapter is destroyed before initBarrage creates and
                                    // sets a new one.
                                    barrageAdapter.destroy();
                                }
                                initBarrage();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can dispose a reply that is still in flight.
                        barrageDisposables.add(d);
                    }
                });
    }

    //设置背景

    private void initGetBarrageBack() {
        // Chooses between the remote image and the cached file, based on the stored value and the
        // flag. Example: a stored value equal to the reply with flag 1 shows BarrageBackFileUrl; a
        // different reply saves the new value, starts a download and shows the remote URL at once,
        // leaving the flag as it was.
        manager.getBarrageBack().
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<ConfigEntity>>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(JSONResult<ConfigEntity> result) {
                        if (result.isSuccess()) {
                            // The remote URL is built from API_Prop and the server value.
                            // loadBarrageBack runs in the background, so each branch that
                            // downloads also shows this URL right away instead of waiting for the
                            // file.
                            String url = GetAPIManager.API_Prop + "bj/bj" + result.getContent().getBvalue() + ".jpg";
                            String barrageBack = SPUtils.getInstance().getString(BarrageBack, "");
                            int barrageBackisExist = SPUtils.getInstance().getInt(BarrageBackExist, 0);
                            //如果是第一次存 不存在图片和文件 下载文件到本地 加载
                            if (barrageBack.trim().length() == 0) {
                                // First run: an empty or whitespace-only stored value leads to
                                // saving the new value, marking the flag and downloading.
                                SPUtils.getInstance().put(BarrageBack, result.getContent().getBvalue());
                                SPUtils.getInstance().put(BarrageBackExist, 1);
                                loadBarrageBack(url);
                                setBarrageImg(url);
                            } else if (SPUtils.getInstance().getString(BarrageBack).equals(result.getContent().getBvalue())) {
                                //如果等于保存在本地的值 且不存在标志 更新标志 下载并加载本地文件
                                if (SPUtils.getInstance().getInt(BarrageBackExist) == 0) {
                                    // Same value but the flag is 0, for example after
                                    // setBarrageImg reset it: download again and show the
                                    // remote URL while the local copy is written. The flag is
                                    // set before the download has finished.
                                    SPUtils.getInstance().put(BarrageBackExist, 1);
                                    loadBarrageBack(url);
                                    setBarrageImg(url);
                                } else {
                                    //如果存在 加载本地文件
                                    setBarrageImg(BarrageBackFileUrl);
                                }
                            } else {//如果不相等 保存新值 下载并加载url
                                // New value: the download overwrites the old file at
                                // BarrageBackFileUrl, and the flag is not touched.
                                SPUtils.getInstance().put(BarrageBack, result.getContent().getBvalue());
                                loadBarrageBack(url);
                                setBarrageImg(url);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        barrageDisposables.add(d);
                    }
                });
    }

    /**
     * 监听事件
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventRefresh(EventbusEntity bus) {
        //刷新弹幕
        if (bus.getUpdateType() == EventbusEntity.HOME_FEIYURE
                || bus.getUpdateType() == EventbusEntity.HOME_LIUYAN
                || bus.getUpdateType() == EventbusEntity.HOME_FEIYU_XINPING
                || bus.getUpdateType() == EventbusEntity.HOME_FEIYU_FOLLOWER) {
            // Types HOME_FEIYURE to HOME_FEIYU_FOLLOWER and BARRAGE all rebuild the barrage and show it again if it was hidden.
            // This runs on the posting thread, so posts must come from the main thread because
            // views are touched here.
            initGetBarrageData(BARRAGE_TYPE_REFRESH);
            // The barrage comes back without an animation; ivBarrageOut is shown with it so the
            // barrage can be hidden again.
            if (llbarrage.getVisibility() == View.GONE) {
                llbarrage.setVisibility(View.VISIBLE);
                ivBarrageOut.setVisibility(View.VISIBLE);
            }
        }
        if (bus.getUpdateType() == EventbusEntity.BARRAGE) {
            initGetBarrageData(BARRAGE_TYPE_REFRESH);
            if (llbarrage.getVisibility() == View.GONE) {
                llbarrage.setVisibility(View.VISIBLE);
                ivBarrageOut.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.barrage, R.id.iv_barrage_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A tap on the barrage view itself opens ReviewNewActivity; taps on single barrage
            // items go to the adapter listener set in initBarrage.
            case R.id.barrage:
                gotoActivity(ReviewNewActivity.class);
                break;
            case R.id.iv_barrage_out:
                // Acts only while the barrage is visible. The barrage slides up by its own height
                // over 200 ms and is set to GONE when the animation ends, so it stays in view
                // during the slide; the button is hidden at once. Only a barrage refresh event
                // shows both again.
                if (llbarrage.getVisibility() == View.VISIBLE) {
                    //隐藏弹幕
                    TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, 0.0F
                            , TranslateAnimation.RELATIVE_TO_SELF, 0.0F, TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
                    translateAnimation.setDuration(200);
                    llbarrage.startAnimation(translateAnimation);
                    translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            llbarrage.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    ivBarrageOut.setVisibility(View.GONE);
                }
                break;
        }
    }

    //设置弹幕背景图
    private void setBarrageImg(String url) {
        // Counted on every call, whether the URL is remote or local.
        imgCount++;
        File myCaptureFile = FileUtils.getFileByPath(url);
        // A remote URL or an existing local file is loaded. A missing local file takes the retry branch.
        if (FileUtils.isFileExists(myCaptureFile) || !url.equals(BarrageBackFileUrl)) {
            // Glide skips both its memory and disk caches, so the file at the fixed local path is
            // read again each time instead of being served from an older cached image; the barrage
            // mipmap is shown while loading and on failure.
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.mipmap.barrage)
                    .error(R.mipmap.barrage)
                    .signature(new StringSignature("01"))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(ivHqbg);
        } else {
            if (imgCount < 3) {
                // Resetting the flag makes the next reply with the same value take the download
                // branch in initGetBarrageBack.
                SPUtils.getInstance().put(BarrageBackExist, 0);
                initGetBarrageBack();
            }
        }
    }

    //加载图片 保存到本地
    private void loadBarrageBack(final String url) {
        // The blocking get() of Glide's downloadOnly runs on the io scheduler, and
        // Integer.MIN_VALUE for both sizes requests the image at its original size. The downloaded
        // file is then copied on a new thread into the PaperPlaneImg folder as BarrageBack.jpg,
        // the same path as BarrageBackFileUrl.
        io.reactivex.Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                e.onNext(Glide.with(getActivity()).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory().getPath() + "/PaperPlaneImg/");
                        File fileJpg = new File(Environment.getExternalStorageDirectory().getPath() + "/PaperPlaneImg/", "BarrageBack.jpg");
                        // An existing file is deleted and an empty one created before
                        // FileUtils.copy fills it.
                        if (fileJpg.exists()) {
                            fileJpg.delete();
                        }
                        fileJpg.createNewFile();
                        FileUtils.copy(file, fileJpg);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures of the download or the copy are only printed; the flag set in
                        // initGetBarrageBack stays as it was.
                        throwable.printStackTrace();
                    }
                });
    }

}
