/*
 * Runs a four-board ranking screen. typeCheck (0 to 3) picks which pair of ranking requests is
 * sent, and SwitchingCheck (0 or 1) is sent as the request type and is flipped by the switch
 * control. Every request takes the same path: a RequestingEntity holding the type is turned into
 * JSON, passed to a GetAPIManager endpoint, observed on the main thread and registered in
 * disposables, which onDestroy clears. A board response goes to initTop, which fills three podium
 * slots from entries 0 to 2, and to addListData, which feeds entries from index 3 onward to the
 * RecyclerView adapter. An own-entry response (the rankmy… calls) fills the tvName, tvRank and
 * tvAmount row, and initRankleve separately loads the podium level bars.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.RankEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.adapter.RankingAdapter1;
import com.ixvitro.paperplane.other.ListRuleDialog;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.view.QQLevelBar;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends BaseActivity<Void> {

    @BindView(R.id.llLevelOne)
    LinearLayout llLevelOne;
    @BindView(R.id.llLevelTwo)
    LinearLayout llLevelTwo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Podium levels last written by initTop while board 3 is shown (J for entry 0, Y for entry 1,
     * T for entry 2). The level-bar click toasts show these values; they stay 0 until a board-3
     * response arrives.
     */
    private int pplevelJ;
    private int pplevelT;
    private int pplevelY;
    @BindView(R.id.tvKillerList)
    TextView tvKillerList;
    @BindView(R.id.tvRichList)
    TextView tvRichList;
    @BindView(R.id.tvHeroList)
    TextView tvHeroList;
    @BindView(R.id.tvLevelList)
    TextView tvLevelList;
    /**
     * Takes only 0 and 1. Switching() flips it, and every board request and own-entry request
     * sends it as the type, including on boards 0 and 3, where the switch control is hidden.
     */
    private int SwitchingCheck = 0;
    /**
     * initTop and addListData read this field when a response arrives, not when its request was
     * sent. A response therefore renders with whatever board is selected at that moment.
     */
    private int typeCheck = 0; //杀手榜0   秀豪榜1   先锋榜2   等级榜3

    /**
     * Handed to the adapter at construction. addListData clears it through mAdapter.clear() and
     * refills it from rankList.
     */
    private List<RankEntity> list;
    /**
     * Scratch list that addListData rebuilds on each response. It holds only the entries after the
     * podium before they are added to the adapter.
     */
    private List<RankEntity> rankList;

    private RankingAdapter1 mAdapter;

    private GetAPIManager manager;

    /**
     * Collects every request subscription so that onDestroy can dispose all of them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Creates the API manager, the empty list and the adapter, and attaches the adapter to the
     * RecyclerView before intData starts requests whose responses land in mAdapter.
     */
    @Override
    public void onPrepareData() {
        manager = GetAPIManager.getInstance();

        list = new ArrayList<>();
        rankList = new ArrayList<>();
        mAdapter = new RankingAdapter1(this, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        intData();
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View parent, int itemId, int position) {
                // The position indexes adapter rows, which begin at the board's fourth entry, so
                // this opens the profile of a ranked user below the podium.
                OthersInfoActivity.launch(RankingActivity.this, mAdapter.getItem(position).getuId(), OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
            }
        });
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void onDestroy() {
        // Disposing the pending requests keeps their onNext and onError from touching views or
        // dialogs after the activity is gone.
        disposables.clear();
        super.onDestroy();
    }

    /**
     * Applies the board passed in through the launch extra. It sets the tab text sizes (17 for the
     * selected tab, 14 for the others) and the panel visibility, sends that board's requests, then
     * calls Switching(), which flips SwitchingCheck and sends the board's requests again with the
     * flipped value.
     */
    private void intData() {
        // mutate() gives this view its own copy of the background drawable, so the alpha of 160
        // (out of 255) changes only this view's background and not other views that share the
        // drawable.
        tvListRule.getBackground().mutate().setAlpha(160);
        // The extra defaults to 0, so a launch without markType opens board 0.
        typeCheck = getIntent().getIntExtra("markType", 0);
        // The podium level bars are loaded for every board, not only for board 3.
        initRankleve();
        // Example: markType 1 sets SwitchingCheck to 1 and sends type 0. Switching() then flips it
        // to 0, shows tvZB and sends rankcut(0) and rankmyCut(0). For board 0, SwitchingCheck
        // starts at 0, so Switching() moves it to 1 and sends type 1.
        switch (typeCheck) {
            case 0://杀手
                rlSwitching.setVisibility(View.GONE);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                tvKillerList.setTextSize(17);
                tvRichList.setTextSize(14);
                tvHeroList.setTextSize(14);
                tvLevelList.setTextSize(14);
                rankmyPp(1);
                rankpp(1);
                rlSwitching.setVisibility(View.GONE);
                break;
            case 1: //秀豪
                rlSwitching.setVisibility(View.VISIBLE);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                tvKillerList.setTextSize(14);
                tvRichList.setTextSize(17);
                tvHeroList.setTextSize(14);
                tvLevelList.setTextSize(14);
                SwitchingCheck = 1;
                rankcut(0);
                rankmyCut(0);
                break;
            case 2: //先锋
                SwitchingCheck = 1;
                rlSwitching.setVisibility(View.VISIBLE);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                tvKillerList.setTextSize(14);
                tvRichList.setTextSize(14);
                tvHeroList.setTextSize(17);
                tvLevelList.setTextSize(14);
                rankmyReward(0);
                rankreward(0);
                break;
            case 3: //等级排行
                rlSwitching.setVisibility(View.GONE);
                llLevelOne.setVisibility(View.GONE);
                llLevelTwo.setVisibility(View.VISIBLE);
                tvKillerList.setTextSize(14);
                tvRichList.setTextSize(14);
                tvHeroList.setTextSize(14);
                tvLevelList.setTextSize(17);
                initRankleve();
                rankmyLevel(1);
                break;
        }
        // This runs after the switch, so the final SwitchingCheck and the switch background are
        // always the flipped value, whichever board was chosen.
        Switching();
    }

    /**
     * The first three entries belong to the podium (initTop), so only entries from index 3 on are
     * stamped with the current typeCheck and handed to the adapter. A null list leaves the adapter
     * cleared and notifies it.
     */
    private void addListData(List<RankEntity> list) {
        rankList.clear();
        mAdapter.clear();
        if (list != null) {
            // Example: 5 entries put indices 3 and 4 into the list. With 3 or fewer entries, every
            // entry is on the podium and nothing is added here.
            if (list.size() > 3) {
                for (int i = 0; i < list.size(); i++) {
                    if (i > 2) {
                        RankEntity info = list.get(i);
                        info.setTypeCheck(typeCheck);
                        rankList.add(info);
                    }
                }
                mAdapter.addAll(rankList);
                mAdapter.notifyDataSetHasChanged();
            }
        } else {
            mAdapter.notifyDataSetHasChanged();
        }
    }

    //秀豪榜
    private void rankcut(int type) {
        // Requests one board's full ranking with the given type. Code "0" fills the podium and the
        // list. The message literal compared below resets both to their empty state by passing
        // null. Any other failure only shows a toast.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.rankcut(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<RankEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Every subscription is registered so onDestroy can dispose it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<List<RankEntity>> listJSONResult) {
                        // A code other than "0" never reaches initTop with content, so the podium
                        // and list keep their previous contents unless the message matches the
                        // literal below.
                        if (listJSONResult.getCode().equals("0")) {
                            initTop(listJSONResult.getContent());
                            addListData(listJSONResult.getContent());
                        } else {
                            // Passing null makes initTop show the placeholder in all three slots
                            // and reset their uids to 0, and it makes addListData clear the
                            // adapter.
                            if (listJSONResult.getMsg().equals("无人上榜")) {
                                initTop(null);
                                addListData(null);
                            } else {
                                ToastUtil.showRaw(listJSONResult.getMsg(), TastyToast.CONFUSING);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On an error, onComplete is not called, so the dialog is dismissed here
                        // as well.
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }

    //秀豪榜-我
    private void rankmyCut(int type) {
        // Loads the own-entry row for this board. Code "0" shows name, rank and the amount with
        // its unit suffix. Code "2" still shows name, rank and avatar but hides llRank and puts
        // the server message in tvAmount. Any other code only shows a toast.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.rankmyCut(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<RankEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<RankEntity> rankEntityJSONResult) {
                        if (rankEntityJSONResult.getCode().equals("0")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            // The int cast drops anything past the integer part before the unit
                            // suffix is appended.
                            tvAmount.setText((int) rankEntityJSONResult.getContent().getAmount() + " 刀");
                            llRank.setVisibility(View.VISIBLE);
                            tvAmount.setVisibility(View.VISIBLE);
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else if (rankEntityJSONResult.getCode().equals("2")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            llRank.setVisibility(View.GONE);
                            tvAmount.setVisibility(View.VISIBLE);
                            tvAmount.setText(rankEntityJSONResult.getMsg());
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else {
                            ToastUtil.showRaw(rankEntityJSONResult.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }

    //杀手榜
    private void rankpp(int type) {
        // Same request and response handling as rankcut, sent to the rankpp endpoint and used for
        // board 0.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.rankpp(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<RankEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<List<RankEntity>> listJSONResult) {
                        if (listJSONResult.getCode().equals("0")) {
                            initTop(listJSONResult.getContent());
                            addListData(listJSONResult.getContent());
                        } else {
                            if (listJSONResult.getMsg().equals("无人上榜")) {
                                initTop(null);
                                addListData(null);
                            } else {
                                ToastUtil.showRaw(listJSONResult.getMsg(), TastyToast.CONFUSING);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    //杀手-我
    private void rankmyPp(int type) {
        // Own-entry row for board 0. Unlike the other boards, code "0" hides tvAmount instead of
        // filling it, so this board shows only name and rank.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.rankmyPp(json).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<RankEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<RankEntity> rankEntityJSONResult) {
                        if (rankEntityJSONResult.getCode().equals("0")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            llRank.setVisibility(View.VISIBLE);
                            tvAmount.setVisibility(View.GONE);
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else if (rankEntityJSONResult.getCode().equals("2")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            llRank.setVisibility(View.GONE);
                            tvAmount.setVisibility(View.VISIBLE);
                            tvAmount.setText(rankEntityJSONResult.getMsg());
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else {
                            ToastUtil.showRaw(rankEntityJSONResult.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }

    // 先锋榜
    private void rankreward(int type) {
        // Same request and response handling as rankcut, sent to the rankreward endpoint and used
        // for board 2. Failures are also written to the debug log.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.rankreward(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<RankEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<List<RankEntity>> listJSONResult) {
                        if (listJSONResult.getCode().equals("0")) {
                            initTop(listJSONResult.getContent());
                            addListData(listJSONResult.getContent());
                        } else {
                            LogUtils.d("豪侠榜----无人上榜----");
                            if (listJSONResult.getMsg().equals("无人上榜")) {
                                initTop(null);
                                addListData(null);
                            } else {
                                ToastUtil.showRaw(listJSONResult.getMsg(), TastyToast.CONFUSING);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                        LogUtils.d("豪侠榜----无人上榜----" + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }

    //先锋-我
    private void rankmyReward(int type) {
        // Own-entry row for board 2. Code "0" shows the amount with the " PP" suffix, and code "2"
        // shows the server message in tvAmount.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.rankmyReward(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<RankEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<RankEntity> rankEntityJSONResult) {

                        if (rankEntityJSONResult.getCode().equals("0")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            // The int cast truncates the amount before the suffix is appended.
                            tvAmount.setText((int) rankEntityJSONResult.getContent().getAmount() + " PP");
                            tvAmount.setVisibility(View.VISIBLE);
                            llRank.setVisibility(View.VISIBLE);
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else if (rankEntityJSONResult.getCode().equals("2")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            llRank.setVisibility(View.GONE);
                            tvAmount.setVisibility(View.VISIBLE);
                            tvAmount.setText(rankEntityJSONResult.getMsg());
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else {
                            ToastUtil.showRaw(rankEntityJSONResult.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }

    //等级榜
    private void rankleve(int type) {
        // Board-3 ranking request. It goes to the ranklevel endpoint with the caller's type and
        // passes the result to initTop and addListData like the other boards.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.ranklevel(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<RankEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<List<RankEntity>> listJSONResult) {
                        if (listJSONResult.getCode().equals("0")) {
                            initTop(listJSONResult.getContent());
                            addListData(listJSONResult.getContent());
                        } else {
                            if (listJSONResult.getMsg().equals("无人上榜")) {
                                initTop(null);
                                addListData(null);
                            } else {
                                ToastUtil.showRaw(listJSONResult.getMsg(), TastyToast.CONFUSING);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }

    //等级榜前三名的等级
    private void initRankleve() {
        // Sets only the three podium level bars from the ranklevel endpoint. It always sends type
        // 0, whatever SwitchingCheck holds, and it leaves the pplevel fields untouched.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(0);
        String json = GsonUtils.toJson(entity);
        manager.ranklevel(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<RankEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<List<RankEntity>> listJSONResult) {

                        if (listJSONResult.getCode().equals("0")) {
                            // An empty or null content with code "0" leaves all three bars as they
                            // were.
                            if (listJSONResult.getContent() != null && listJSONResult.getContent().size() > 0) {
                                // Example: 1 entry sets only ppLeveJ, 2 entries set ppLeveJ and
                                // ppLeveY, and 3 or more entries set all three from indices 0, 1
                                // and 2. Entries past index 2 are ignored.
                                if (listJSONResult.getContent().size() < 2) {
                                    ppLeveJ.setLevel((int) listJSONResult.getContent().get(0).getAmount());
                                } else if (listJSONResult.getContent().size() < 3) {
                                    ppLeveJ.setLevel((int) listJSONResult.getContent().get(0).getAmount());
                                    ppLeveY.setLevel((int) listJSONResult.getContent().get(1).getAmount());
                                } else {
                                    ppLeveJ.setLevel((int) listJSONResult.getContent().get(0).getAmount());
                                    ppLeveY.setLevel((int) listJSONResult.getContent().get(1).getAmount());
                                    ppLeveT.setLevel((int) listJSONResult.getContent().get(2).getAmount());
                                }
                            }
                        } else {
                            ToastUtil.showRaw(listJSONResult.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }

    //等级-我
    private void rankmyLevel(int type) {
        // Own-entry row for board 3. Code "0" shows the amount as a level with its suffix, and
        // code "2" shows the server message instead.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        entity.setType(type);
        String json = GsonUtils.toJson(entity);
        manager.rankmyLevel(json).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<RankEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult<RankEntity> rankEntityJSONResult) {
                        if (rankEntityJSONResult.getCode().equals("0")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            tvAmount.setText((int) rankEntityJSONResult.getContent().getAmount() + " 级");
                            tvAmount.setVisibility(View.VISIBLE);
                            llRank.setVisibility(View.VISIBLE);
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else if (rankEntityJSONResult.getCode().equals("2")) {
                            tvName.setText(rankEntityJSONResult.getContent().getNickName());
                            tvRank.setText(rankEntityJSONResult.getContent().getNo() + "");
                            llRank.setVisibility(View.GONE);
                            tvAmount.setVisibility(View.VISIBLE);
                            tvAmount.setText(rankEntityJSONResult.getMsg());
                            ToolImage.displayImageRound(rankEntityJSONResult.getContent().getHeadImg(), ivAvatarMine, R.mipmap.logo_pp);
                        } else {
                            ToastUtil.showRaw(rankEntityJSONResult.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    /**
     * Flips SwitchingCheck, shows rank_a with tvRB when the new value is 1 or rank_b with tvZB
     * when it is 0, then reloads the current board and own entry with the new value. It is called
     * once by intData and then on each tap of rlOnCSwitching.
     */
    private void Switching() {
        if (SwitchingCheck == 0) {
            SwitchingCheck = 1;
            rlSwitching.setBackground(getResources().getDrawable(R.mipmap.rank_a));
            tvZB.setVisibility(View.GONE);
            tvRB.setVisibility(View.VISIBLE);
        } else {
            SwitchingCheck = 0;
            rlSwitching.setBackground(getResources().getDrawable(R.mipmap.rank_b));
            tvZB.setVisibility(View.VISIBLE);
            tvRB.setVisibility(View.GONE);
        }
        // The reload uses the freshly flipped SwitchingCheck, so the list shown always matches the
        // visible tvZB or tvRB label.
        switch (typeCheck) {
            case 0:
                rankpp(SwitchingCheck);
                rankmyPp(SwitchingCheck);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                break;
            case 1:
                rankcut(SwitchingCheck);
                rankmyCut(SwitchingCheck);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                break;
            case 2:
                rankreward(SwitchingCheck);
                rankmyReward(SwitchingCheck);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                break;
            case 3:
                rankleve(SwitchingCheck);
                rankmyLevel(SwitchingCheck);
                llLevelOne.setVisibility(View.GONE);
                llLevelTwo.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Tab clicks set typeCheck, restyle the tabs and panels, and reload with the current
     * SwitchingCheck, which keeps the switch state across tabs. The other ids close the screen,
     * open the rule dialog, flip the switch, toast a podium level or open a podium user's profile.
     */
    @OnClick({R.id.ivClose, R.id.tvKillerList, R.id.tvRichList, R.id.tvHeroList, R.id.tvLevelList, R.id.tvListRule, R.id.rlOnCSwitching, R.id.ppLeveJ, R.id.ppLeveY, R.id.ppLeveT, R.id.rlTT, R.id.rlTJ, R.id.rlTY})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvKillerList:
                // typeCheck is set before the requests go out, because their handlers read it when
                // the responses arrive.
                typeCheck = 0;
                // Boards 0 and 3 hide the switch control, yet their requests still send whatever
                // SwitchingCheck was last set to.
                rlSwitching.setVisibility(View.GONE);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                tvKillerList.setTextSize(17);
                tvRichList.setTextSize(14);
                tvHeroList.setTextSize(14);
                tvLevelList.setTextSize(14);
                rankpp(SwitchingCheck);
                rankmyPp(SwitchingCheck);
                break;
            case R.id.tvRichList:
                rlSwitching.setVisibility(View.VISIBLE);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                typeCheck = 1;
                tvKillerList.setTextSize(14);
                tvRichList.setTextSize(17);
                tvHeroList.setTextSize(14);
                tvLevelList.setTextSize(14);
                rankcut(SwitchingCheck);
                rankmyCut(SwitchingCheck);
                break;
            case R.id.tvHeroList:
                rlSwitching.setVisibility(View.VISIBLE);
                llLevelOne.setVisibility(View.VISIBLE);
                llLevelTwo.setVisibility(View.GONE);
                typeCheck = 2;
                tvKillerList.setTextSize(14);
                tvRichList.setTextSize(14);
                tvHeroList.setTextSize(17);
                tvLevelList.setTextSize(14);
                rankreward(SwitchingCheck);
                rankmyReward(SwitchingCheck);
                break;
            case R.id.tvLevelList:
                rlSwitching.setVisibility(View.GONE);
                llLevelOne.setVisibility(View.GONE);
                llLevelTwo.setVisibility(View.VISIBLE);
                typeCheck = 3;
                tvKillerList.setTextSize(14);
                tvRichList.setTextSize(14);
                tvHeroList.setTextSize(14);
                tvLevelList.setTextSize(17);
                rankleve(SwitchingCheck);
                rankmyLevel(SwitchingCheck);
                break;
            case R.id.tvListRule:
                new ListRuleDialog().show(RankingActivity.this);
                break;
            case R.id.rlOnCSwitching:
                // Flips the switch state and reloads the current board with the new type.
                Switching();
                break;
            // Shows the level stored by initTop for podium entry 0. It reads 0 until a board-3
            // response has filled the slot.
            case R.id.ppLeveJ:
                ToastUtils.showLong(pplevelJ + " 级");
                break;
            case R.id.ppLeveT:
                ToastUtils.showLong(pplevelT + " 级");
                break;
            case R.id.ppLeveY:
                ToastUtils.showLong(pplevelY + " 级");
                break;
            case R.id.rlTJ:
                // Uses the uid stored by the last initTop for this slot; 0 means the slot is empty.
                if (UidJ != 0) {
                    OthersInfoActivity.launch(this, UidJ, OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
                }
                break;
            case R.id.rlTT:
                // UidT belongs to podium entry 2 and UidY to entry 1; both are 0 when their slot
                // is empty, so the click does nothing then.
                if (UidT != 0) {
                    OthersInfoActivity.launch(this, UidT, OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
                }
                break;
            case R.id.rlTY:
                if (UidY != 0) {
                    OthersInfoActivity.launch(this, UidY, OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
                }
                break;
        }
    }

    /**
     * The only entry point shown here. markType becomes the starting typeCheck in intData; values
     * outside 0 to 3 match no case there, and only Switching() runs.
     */
    public static final void launch(Context context, int markType) {
        Intent intent = new Intent(context, RankingActivity.class);
        intent.putExtra("markType", markType);
        context.startActivity(intent);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_ranking;
    }


    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvRank)
    TextView tvRank;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvDailyList)
    TextView tvDailyList;
    @BindView(R.id.tvTotalList)
    TextView tvTotalList;
    @BindView(R.id.llSwitching)
    LinearLayout llSwitching;
    @BindView(R.id.tvListRule)
    TextView tvListRule;
    @BindView(R.id.llInclude)
    LinearLayout llInclude;
    @BindView(R.id.rlOnCSwitching)
    RelativeLayout rlOnCSwitching;
    @BindView(R.id.llTop1)
    LinearLayout llTop1;
    @BindView(R.id.rlTT)
    RelativeLayout rlTT;
    @BindView(R.id.rlTJ)
    RelativeLayout rlTJ;
    @BindView(R.id.rlTY)
    RelativeLayout rlTY;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.ivAvatarJ)
    ImageView ivAvatarJ;
    @BindView(R.id.ivAvatarY)
    ImageView ivAvatarY;
    @BindView(R.id.ivAvatarMine)
    ImageView ivAvatarMine;
    @BindView(R.id.tvBronzeMedalT)
    TextView tvBronzeMedalT;
    @BindView(R.id.tvBronzeMedalJ)
    TextView tvBronzeMedalJ;
    @BindView(R.id.tvBronzeMedalY)
    TextView tvBronzeMedalY;
    @BindView(R.id.rlSwitching)
    RelativeLayout rlSwitching;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.ivSS)
    ImageView ivSS;
    @BindView(R.id.ivY)
    ImageView ivY;
    @BindView(R.id.ivYY)
    ImageView ivYY;
    @BindView(R.id.ivJ)
    ImageView ivJ;
    @BindView(R.id.tvZB)
    TextView tvZB;
    @BindView(R.id.tvRB)
    TextView tvRB;
    /**
     * Podium level bars. initRankleve and initTop (on board 3) set their levels, and initTop hides
     * them for empty slots on board 3.
     */
    @BindView(R.id.ppLeveJ)
    QQLevelBar ppLeveJ;
    @BindView(R.id.ppLeveY)
    QQLevelBar ppLeveY;
    @BindView(R.id.ppLeveT)
    QQLevelBar ppLeveT;
    @BindView(R.id.tvG)
    TextView tvG;
    @BindView(R.id.tvAmountJ)
    TextView tvAmountJ;
    @BindView(R.id.tvAmountY)
    TextView tvAmountY;
    @BindView(R.id.tvAmountT)
    TextView tvAmountT;
    /**
     * Podium user ids. initTop resets them to 0 and writes only slots that have an entry, so an
     * empty slot holds 0.
     */
    private int UidJ;
    private int UidT;
    private int UidY;

    //前三名
    private void initTop(List<RankEntity> list) {
        // All three uids are zeroed first, so a slot with no entry in this response cannot open
        // the previous board's user.
        UidJ = UidY = UidT = 0;
        if (list != null) {
            if (list.size() > 0) {
                if (list.get(0) != null) {
                    tvBronzeMedalJ.setText(list.get(0).getNickName());
                    // wode_touxianga is passed as the fallback image for this avatar, while empty
                    // slots show logo_pp instead.
                    ToolImage.displayImageRound(list.get(0).getHeadImg(), ivAvatarJ, R.mipmap.wode_touxianga);
                    UidJ = list.get(0).getuId();
                    // The board decides what the slot shows beside the name: nothing extra on
                    // board 0 (llTop1 hidden), amounts with " 刀" on board 1 or " PP" on board 2,
                    // and a level bar on board 3.
                    switch (typeCheck) {
                        case 0: //杀手
                            llTop1.setVisibility(View.GONE);
                            break;
                        case 1: //秀豪
                            llTop1.setVisibility(View.VISIBLE);
                            tvAmountJ.setText((int) list.get(0).getAmount() + " 刀");
                            break;
                        case 2: //先锋
                            llTop1.setVisibility(View.VISIBLE);
                            tvAmountJ.setText((int) list.get(0).getAmount() + " PP");
                            break;
                        case 3: //等级
                            llTop1.setVisibility(View.VISIBLE);
                            // The level is kept in pplevelJ so the ppLeveJ click toast can show it
                            // later.
                            pplevelJ = (int) list.get(0).getAmount();
                            ppLeveJ.setLevel(pplevelJ);
                            // After setting the level and the step of 3, invalidate and
                            // postInvalidate both ask for a redraw, so the bar repaints with the
                            // new values.
                            ppLeveJ.setStep(3);
                            ppLeveJ.invalidate();
                            ppLeveJ.postInvalidate();
                            break;
                    }
                }
                // These run even when entry 0 is null. The slot then keeps its previous name and
                // avatar, and UidJ stays 0.
                tvAmountJ.setVisibility(View.VISIBLE);
                ppLeveJ.setVisibility(View.VISIBLE);
            } else {
                // Example: a 2-entry list fills slots J and Y and reaches the branches below for
                // slot T, which shows this placeholder text with the logo_pp avatar.
                tvBronzeMedalJ.setText("未有上榜");
                // INVISIBLE keeps the amount's space in the layout. The null-list branch below
                // uses GONE instead.
                tvAmountJ.setVisibility(View.INVISIBLE);
                // Level bars are hidden for empty slots only on board 3. On other boards they keep
                // their current visibility.
                if (typeCheck == 3) {
                    ppLeveJ.setVisibility(View.GONE);
                }
                ToolImage.displayImageRound(R.mipmap.logo_pp, ivAvatarJ);
            }
            if (list.size() > 1) {
                if (list.get(1) != null) {
                    tvBronzeMedalY.setText(list.get(1).getNickName());
                    ToolImage.displayImageRound(list.get(1).getHeadImg(), ivAvatarY, R.mipmap.wode_touxianga);
                    UidY = list.get(1).getuId();
                    switch (typeCheck) {
                        case 0: //杀手
                            llTop1.setVisibility(View.GONE);
                            break;
                        case 1: //秀豪
                            llTop1.setVisibility(View.VISIBLE);
                            tvAmountY.setText((int) list.get(1).getAmount() + " 刀");
                            break;
                        case 2: //先锋
                            llTop1.setVisibility(View.VISIBLE);
                            tvAmountY.setText((int) list.get(1).getAmount() + " PP");
                            break;
                        case 3: //等级
                            llTop1.setVisibility(View.VISIBLE);
                            pplevelY = (int) list.get(1).getAmount();
                            ppLeveY.setLevel(pplevelY);
                            ppLeveY.setStep(3);
                            ppLeveY.invalidate();
                            ppLeveY.postInvalidate();
                            break;
                    }
                }
                tvAmountY.setVisibility(View.VISIBLE);
                ppLeveY.setVisibility(View.VISIBLE);
            } else {
                tvBronzeMedalY.setText("未有上榜");
                tvAmountY.setVisibility(View.INVISIBLE);
                if (typeCheck == 3) {
                    ppLeveY.setVisibility(View.GONE);
                }
                ToolImage.displayImageRound(R.mipmap.logo_pp, ivAvatarY);
            }
            if (list.size() > 2) {
                if (list.get(2) != null) {
                    tvBronzeMedalT.setText(list.get(2).getNickName());
                    ToolImage.displayImageRound(list.get(2).getHeadImg(), ivAvatar, R.mipmap.wode_touxianga);
                    UidT = list.get(2).getuId();

                    switch (typeCheck) {
                        case 0: //杀手
                            llTop1.setVisibility(View.GONE);
                            break;
                        case 1: //秀豪
                            llTop1.setVisibility(View.VISIBLE);
                            tvAmountT.setText((int) list.get(2).getAmount() + " 刀");
                            break;
                        case 2: //先锋
                            llTop1.setVisibility(View.VISIBLE);
                            tvAmountT.setText((int) list.get(2).getAmount() + " PP");
                            break;
                        case 3: //等级
                            llTop1.setVisibility(View.VISIBLE);
                            pplevelT = (int) list.get(2).getAmount();
                            ppLeveT.setLevel(pplevelT);
                            ppLeveT.setStep(3);
                            ppLeveT.invalidate();
                            ppLeveT.postInvalidate();
                            break;
                    }
                }
                tvAmountT.setVisibility(View.VISIBLE);
                ppLeveT.setVisibility(View.VISIBLE);
            } else {
                tvBronzeMedalT.setText("未有上榜");
                tvAmountT.setVisibility(View.INVISIBLE);
                if (typeCheck == 3) {
                    ppLeveT.setVisibility(View.GONE);
                }
                ToolImage.displayImageRound(R.mipmap.logo_pp, ivAvatar);
            }
        } else {
            // A null list (the message branch in the request handlers) resets all three slots to
            // the placeholder text and logo_pp avatar, and it collapses their amount views with
            // GONE.
            tvBronzeMedalJ.setText("未有上榜");
            tvAmountJ.setVisibility(View.GONE);
            if (typeCheck == 3) {
                ppLeveJ.setVisibility(View.GONE);
            }
            ToolImage.displayImageRound(R.mipmap.logo_pp, ivAvatarJ);
            tvBronzeMedalY.setText("未有上榜");
            tvAmountY.setVisibility(View.GONE);
            if (typeCheck == 3) {
                ppLeveY.setVisibility(View.GONE);
            }
            ToolImage.displayImageRound(R.mipmap.logo_pp, ivAvatarY);
            tvBronzeMedalT.setText("未有上榜");
            tvAmountT.setVisibility(View.GONE);
            if (typeCheck == 3) {
                ppLeveT.setVisibility(View.GONE);
            }
            ToolImage.displayImageRound(R.mipmap.logo_pp, ivAvatar);
        }

    }
}
