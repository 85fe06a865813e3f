/*
 * Shows a three-column, pageable grid of card background images from the server, filtered by a
 * category spinner, with a fixed "custom" tile always kept at index 0. onPrepareDefault sets
 * everything up: it asks the server whether the user has an active membership, fills the spinner,
 * attaches the adapter to the shared list field and loads page 1. Later loads refill or append to
 * that same list. The isBackground flag set from the membership reply decides what tapping an
 * item's use button does. It either offers to open the membership through buyHeadImg, which then
 * re-queries the status, or confirms setHeadImg, which moves the single in-use marker to the
 * chosen image.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.ixvitro.base.data.UserData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.BackgroundDetailsActivity;
import com.ixvitro.paperplane.mine.adapter.AllHeadImgAdapter;
import com.ixvitro.paperplane.mine.dialog.OpenBackgroundDialog;
import com.ixvitro.paperplane.mine.entity.GetHeadImgsEntity;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.paperplane.popular.dialog.UserAffirmDialog;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.nicespinner.NiceSpinner;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * @description ： 名片背景
 */

public class BackgroundPictureFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.plRecyclerView)
    PullLoadMoreRecyclerView plRecyclerView;
    @BindView(R.id.niceSpinner)
    NiceSpinner niceSpinner;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvDredge)
    TextView tvDredge;
    /**
     * The adapter is built on this same list object, so every fetch mutates it and then refreshes
     * the adapter. Click positions index straight into it, including the custom tile at 0.
     */
    List<HeadImgsVoEntity> list = new ArrayList();
    private AllHeadImgAdapter adapter;
    private GetAPIManager manager;
    private boolean isBackground;
    private List<String> dataset;
    /**
     * Holds every pending request so onDestroyView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public static final int PICTRUE_All = 1;
    /**
     * Server category code of the current filter. The default of 4 matches the first spinner entry
     * "全部" (all); see setNiceSpinner for the full mapping.
     */
    private int pictureType = 4;

    /**
     * One-based page of the last requested load. Pull-down resets it to 1, load-more increments
     * it, and a failed load-more rolls it back.
     */
    private int page = 1;

    /**
     * Spinner labels. setNiceSpinner switches on these exact strings, so renaming one here without
     * changing its case there drops that filter.
     */
    private String[] nameList = {"全部", "免费", "精选", "自定义", "已拥有"};

    /**
     * Packs the tab position and membership flag into the arguments bundle under "PictureType" and
     * "isBackground".
     */
    public static BackgroundPictureFragment newInstance(int position, boolean isBackground) {
        BackgroundPictureFragment fg = new BackgroundPictureFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PictureType", position);
        bundle.putBoolean("isBackground", isBackground);

        fg.setArguments(bundle);

        return fg;
    }

    @Override
    public void onPrepareDefault() {
        getArguments();
        manager = new GetAPIManager();

        // Starts the membership query first. Until it answers, isBackground stays false, so a tap
        // on a use button is treated as a non-member tap.
        isBackground();

        setNiceSpinner();

        initRecyclerView();
        // First load: category 4 (all) at page 1.
        getData(pictureType, page);
        RecyclerViewClick();

        // The dialogs are created here, after the requests start. Their replies and the user's
        // clicks both arrive later on the main thread, when these fields are already set.
        buyDialog = new UserAffirmDialog();
        openBackgroundDialog = new OpenBackgroundDialog();
    }

    private void initRecyclerView() {
        // Three images per row.
        plRecyclerView.setGridLayout(3);

        adapter = new AllHeadImgAdapter(R.layout.item_backgroundpicture, list);
        plRecyclerView.setAdapter(adapter);
        //设置可上滑、下滑
        plRecyclerView.setPushRefreshEnable(true);
        plRecyclerView.setPullRefreshEnable(true);
        plRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                page = 1;
                // A refresh always refetches page 1 of the current category, which clears the list
                // and re-adds the custom tile.
                getData(pictureType, page);
            }

            @Override
            public void onLoadMore() {
                page++;
                getData(pictureType, page);
            }
        });
    }

    private void RecyclerViewClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //自定义
                    case R.id.ivCustom:
                        // The custom tile carries no server data, so fixed values are passed in
                        // place of an image id, URL, owned flag, type and price.
                        BackgroundDetailsActivity.launch(getActivity(), position, isBackground, 1, "", 1, 3, 0);
                        break;
                    //具体
                    case R.id.ivPicture:
                        // Passes the tapped item's id, URL, owned flag, type and price so the
                        // details screen can show the matching buy or use state.
                        BackgroundDetailsActivity.launch(getActivity(), position, isBackground, list.get(position).getId(), list.get(position).getImgUrl(),
                                list.get(position).getExist(), list.get(position).getType(), list.get(position).getCoin());
                        break;
                    //使用中(按钮)
                    case R.id.tvSetting:
                        // Non-members are offered the membership instead of the image. Inside this
                        // branch the mode argument always works out to 0.
                        if (!isBackground) {
                            openBackgroundDialog.show(getActivity(), new OpenBackgroundDialog.OnClickListeneOK() {
                                @Override
                                public void onItemClick(String Confrim) {
                                    buyHeadImg();
                                }
                            }, isBackground ? 1:0);

                        } else {
                            // The id is read now, so a later confirmation applies to the item that
                            // was tapped.
                            int id = list.get(position).getId();
                            // Type 1 is free, type 2 is a paid image, and any other type gets the
                            // custom wording. Other types include the custom tile's type 5 and
                            // type 3 from the "自定义" filter.
                            if (list.get(position).getType() == 1) {
                                buyDialog.show(getActivity(), new UserAffirmDialog.OnClickListeneOK() {
                                    @Override
                                    public void onItemClick(String Confrim) {
                                        setHeadImg(id, position);
                                    }
                                }, "免费，确定使用该皮肤");
                            } else if (list.get(position).getType() == 2) {
                                buyDialog.show(getActivity(), new UserAffirmDialog.OnClickListeneOK() {
                                    @Override
                                    public void onItemClick(String Confrim) {
                                        setHeadImg(id, position);
                                    }
                                }, list.get(position).getExist() == 1 ? "已购买，确定使用该皮肤":"确定花费"
                                        + list.get(position).getCoin() + "PP，购买并使用该皮肤");
                            } else {
                                buyDialog.show(getActivity(), new UserAffirmDialog.OnClickListeneOK() {
                                    @Override
                                    public void onItemClick(String Confrim) {
                                        setHeadImg(id, position);
                                    }
                                }, "确定使用自定义皮肤");
                            }
                        }
                        break;
                }
            }
        });
    }


    /**
     * 获取图片
     */
    private void getData(int type, int pageNo) {
        // The request body is a HeadImgsVoEntity carrying only the category type and page number,
        // serialized to JSON.
        HeadImgsVoEntity headImgsVoEntity = new HeadImgsVoEntity();
        headImgsVoEntity.setType(type);
        headImgsVoEntity.setPageNo(pageNo);
        String json = new Gson().toJson(headImgsVoEntity);
        manager.getAllHeadImg(json).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<HeadImgsVoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<List<HeadImgsVoEntity>> result) {
                        // Tests the field page rather than pageNo. A first-page reply wipes the
                        // list and puts back the custom tile (type 5, id 0, exist 1, coin 0)
                        // before the new items are appended.
                        if (page == 1) {
                            // Pull-down is turned back on because getImgHas may have disabled it.
                            plRecyclerView.setPullRefreshEnable(true);
                            list.clear();
                            HeadImgsVoEntity headImgsVoEntity = new HeadImgsVoEntity();
                            headImgsVoEntity.setImgUrl("自定义");
                            headImgsVoEntity.setType(5);
                            headImgsVoEntity.setExist(1);
                            headImgsVoEntity.setId(0);
                            headImgsVoEntity.setCoin(0);
                            list.add(0, headImgsVoEntity);
                        }

                        list.addAll(result.getContent());
                        adapter.replaceData(list);
                        adapter.notifyDataSetChanged();
                        // A page shorter than 15 items is taken as the last one. For example, 12
                        // results turn off load-more, while exactly 15 leave it on for another
                        // request.
                        if (result.getContent().size() < 15) {
                            plRecyclerView.setPushRefreshEnable(false);
                        } else {
                            plRecyclerView.setPushRefreshEnable(true);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                        // Undoes the increment from onLoadMore so the next load-more asks for the
                        // same page again. For example, page 3 fails and page goes back to 2. The
                        // page == pageNo check keeps a refresh that has since reset page to 1 from
                        // being undone.
                        if (pageNo > 1 && page == pageNo) {
                            page = pageNo - 1;
                        }
                        // Stops the loading indicator on failure as well as on success.
                        plRecyclerView.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {
                        plRecyclerView.setPullLoadMoreCompleted();
                    }

                });
    }

    /**
     * 获取已拥有
     */
    private void getImgHas() {
        // The owned list comes back as one unpaged response, so both pull-down and load-more are
        // turned off while it is shown.
        plRecyclerView.setPullRefreshEnable(false);
        plRecyclerView.setPushRefreshEnable(false);
        manager.setHeadImgHas().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<HeadImgsVoEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<List<HeadImgsVoEntity>> result) {
                        // Replaces the whole list each time and puts back a custom tile at 0. This
                        // tile sets only its URL label and type 5.
                        list.clear();
                        HeadImgsVoEntity headImgsVoEntity = new HeadImgsVoEntity();
                        headImgsVoEntity.setImgUrl("自定义");
                        headImgsVoEntity.setType(5);
                        list.add(0, headImgsVoEntity);
                        list.addAll(result.getContent());

                        adapter.replaceData(list);
                        adapter.notifyDataSetChanged();
                        LogUtils.d(list.size() + "");
                    }


                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    @Override
    public void onPrepareData() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views only exist after the base class has inflated defineLayoutId's layout, so binding
        // has to follow the super call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels in-flight requests so their callbacks cannot touch views that are about to be
        // unbound. clear, unlike dispose, leaves the composite usable if the view is created
        // again.
        disposables.clear();
        // Nulls the bound view fields and removes the tvDredge listener.
        unbinder.unbind();
    }

    UserAffirmDialog buyDialog;
    OpenBackgroundDialog openBackgroundDialog;

    /**
     * Sends only the image id. On success the "in use" marker, a non-null uId, is cleared from the
     * first item that has one and set on position. This keeps at most one item marked, assuming at
     * most one was marked before.
     */
    private void setHeadImg(int imgId, int position) {
        HeadImgsVoEntity entity = new HeadImgsVoEntity();
        entity.setId(imgId);
        String json = new Gson().toJson(entity);
        manager.setHeadImg(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.showRaw("设置成功");
                            for (int i = 0; i< list.size();i++){
                                 if (list.get(i).getuId()!=null){
                                     list.get(i).setuId(null);
                                     break;
                                 }
                            }
                            list.get(position).setuId("1");
                            adapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The confirm dialog is dismissed only when the call completes, not when
                        // it errors.
                        buyDialog.cancel();

                    }
                });


    }


    public void isBackground() {
        GetHeadImgsEntity entity = new GetHeadImgsEntity();
        // The request body holds only the current user's uid.
        entity.setuId(UserData.getInstance().getUid());
        String json = new Gson().toJson(entity);
        manager.getHeadImgs(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<HeadImgsVoEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<HeadImgsVoEntity> result) {
                        if (result.isSuccess()) {
                            // A null end time means no active membership: the hint invites the
                            // user to open one and the button reads "开通" (open). Otherwise the
                            // hint shows the expiry and the button reads "续费" (renew).
                            if (result.getContent().getEndTime() == null) {
                                isBackground = false;
                                tvHint.setText("开通个性名片,尊享个性功能");
                                tvDredge.setText("开通");
                            } else {
                                isBackground = true;
                                tvHint.setText("尊享截至:" + result.getContent().getEndTime().toString());
                                tvDredge.setText("续费");
                            }
                        }
                    }


                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                });

    }


    /**
     * 开通个性名片
     */
    private void buyHeadImg() {
        // On success this sets isBackground directly; on failure it shows the server's message. In
        // both cases onComplete closes the dialogs and re-queries the status to refresh the hint
        // text and expiry.
        manager.buyHeadImg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.showRaw("开通成功");
                            isBackground = true;
                        } else {
                            ToastUtil.showRaw(result.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        buyDialog.cancel();
                        openBackgroundDialog.cancel();
                        // Refetches the membership status so the expiry shown matches the new
                        // purchase.
                        isBackground();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                });
    }

    private void setNiceSpinner() {
        // Copies the labels in order, so spinner positions line up with nameList indexes.
        dataset = new LinkedList<>();
        for (int i = 0; i < nameList.length; i++) {
            dataset.add(i, nameList[i]);
        }
        niceSpinner.attachDataSource(dataset);

        niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any change of category starts again from page 1.
                page = 1;
                switch (dataset.get(position)) {
                    case "全部":
                        pictureType = 4;
                        getData(pictureType, page);
                        break;
                    case "免费":
                        pictureType = 1;
                        getData(pictureType, page);
                        break;
                    case "精选":
                        pictureType = 2;
                        getData(pictureType, page);
                        break;
                    case "自定义":
                        pictureType = 3;
                        getData(pictureType, page);
                        break;
                    case "已拥有":
                        // "已拥有" (owned) sets type 5 and loads through getImgHas instead of the
                        // paged getData. Since that turns off pull-down, onRefresh does not reuse
                        // type 5.
                        pictureType = 5;
                        getImgHas();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }


        });
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_background_picture;
    }


    /**
     * The mode argument is 1 for a member (renewal) and 0 for a non-member. Confirming runs the
     * same purchase path as the item button.
     */
    @OnClick(R.id.tvDredge)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDredge:
                openBackgroundDialog.show(getActivity(), new OpenBackgroundDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick(String Confrim) {
                        buyHeadImg();
                    }
                }, isBackground ? 1:0);
                break;
            default:
                break;
        }
    }
}
