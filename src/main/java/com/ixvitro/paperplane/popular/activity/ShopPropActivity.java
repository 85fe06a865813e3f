/*
 * Shows the props on sale as a vertical list grouped by prop type, and sends purchase requests. On
 * start it reads the local prop store. If the store is empty, getShop first fetches the list from
 * the server and writes each entry into Spare rows. initdata then builds the grouped list from the
 * store. The adapter reports a click through OnClickListener with a group position and an item
 * index, which opens a quantity dialog; confirming it calls buyProp, and the purchase result is
 * shown in a second dialog.
 */
package com.ixvitro.paperplane.popular.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.db.entity.Spare;
import com.ixvitro.db.handle.PropPackageHandle;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.RvAdapter;
import com.ixvitro.paperplane.popular.dialog.ShopPropDialog;
import com.ixvitro.paperplane.popular.dialog.ShopPropDialog1;
import com.ixvitro.paperplane.popular.entity.Bean;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.UsePropEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShopPropActivity extends BaseActivity<Void> {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Groups built by initdata, in the same order that was handed to the adapter, so the adapter's
     * positions index straight into getDatas().
     */
    private Bean mBean;
    private RvAdapter mRvAdapter;
    /**
     * dialogUse shows the outcome of a purchase, and dialogUse1 asks for a quantity; both are
     * created in onPrepareData before any data path runs.
     */
    private ShopPropDialog dialogUse;
    private ShopPropDialog1 dialogUse1;
    private GetAPIManager manager;

    /**
     * Snapshot of the local store, used only to choose between the cached path and the network
     * path.
     */
    List<Spare> propList;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_shop_prop;
    }

    @Override
    public void onPrepareData() {
        // Must be assigned before getShop, which uses it immediately when the store is empty.
        manager = GetAPIManager.getInstance();
        tvTitle.setText("道具商城");
        tvAttention.setVisibility(View.GONE);

        propList = PropPackageHandle.getImpl().query();
        dialogUse1 = new ShopPropDialog1();
        dialogUse = new ShopPropDialog();

        // Any stored row skips the network entirely; the server list is fetched only when the
        // table has no rows.
        if (propList.size() > 0) {
            initdata();
        } else {
            getShop();
        }
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }


    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            // Both exits, this button and onBackPressed, set RESULT_OK, so the caller gets the
            // same result whichever way the screen closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    //获取道具列表
    private void getShop() {
        // The progress dialog is closed in onError or onComplete, not in onNext.
        showDialog();
        RequestingEntity entity = new RequestingEntity();
        // The request body is the JSON form of a RequestingEntity with type 0.
        entity.setType(0);
        String json = GsonUtils.toJson(entity);
        manager.getShop(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<List<PropPackageEntity>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(JSONResult<List<PropPackageEntity>> JSONResult) {
                // Code "0" is success. Any other code shows the server message and skips initdata,
                // so no adapter is attached on that path.
                if (JSONResult.getCode().equals("0")) {
                    List<PropPackageEntity> content = JSONResult.getContent();
                    // An empty content list leaves the stored rows untouched, and the list is
                    // still rebuilt from them.
                    if (content.size() > 0) {
                        PropPackageHandle.getImpl().deleteAll();
                        for (PropPackageEntity entity : content) {
                            // Columns map as Spare1 price, Spare2 effect, Spare3 name, Spare4
                            // type, Spare5 content, Spare6 image URL, Spare7 explain, Spare8
                            // amount. Numeric fields are stored as text through "" + value, and
                            // initdata reads the same columns back.
                            Spare spare = PropPackageHandle.getImpl().whereName(entity.getPropName());
                            // The lookup result is read without a null check. A non-null name
                            // column means the row is updated in place; a null one means a new row
                            // is inserted.
                            if (spare.getSpare3() != null) {
                                spare.setSpare1("" + entity.getPrice());
                                spare.setSpare2("" + entity.getEffect());
                                spare.setSpare3("" + entity.getPropName());
                                spare.setSpare4("" + entity.getType());
                                spare.setSpare5(entity.getContent());
                                spare.setSpare6(entity.getImgUrl());
                                spare.setSpare7(entity.getExplain());
                                spare.setSpare8("" + entity.getAmount());
                                PropPackageHandle.getImpl().update(spare);
                            } else {
                                Spare spares = new Spare();
                                spares.setSpare1("" + entity.getPrice());
                                spares.setSpare2("" + entity.getEffect());
                                spares.setSpare3("" + entity.getPropName());
                                spares.setSpare4("" + entity.getType());
                                spares.setSpare5(entity.getContent());
                                spares.setSpare6(entity.getImgUrl());
                                spares.setSpare7(entity.getExplain());
                                spares.setSpare8("" + entity.getAmount());
                                PropPackageHandle.getImpl().insert(spares);
                            }
                        }
                    }
                    // Runs only on a success code, whether or not the content list was empty.
                    initdata();
                } else {
                    ToastUtil.showRaw(JSONResult.getMsg(), TastyToast.ERROR);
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
     * Builds one group for each stored type except "3", "4" and "5". Type "1" and type "2" each
     * get their own title, and every other type gets a third fixed title. A final group from
     * whereOldT is always appended. For example, types ["1","2","3","6"] give groups 1, 2 and 6
     * plus the final group, four in all; an empty store still gives one group.
     */
    private void initdata() {
        // This local variable shadows the GetAPIManager field, so inside this method manager is
        // the layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setFocusableInTouchMode(false);
        mBean = new Bean();
        List<Bean.DatasBean> datas = new ArrayList<>();
        List<String> allPropType = PropPackageHandle.getImpl().wherePropType();
        for (int i = 0; i < allPropType.size(); i++) {
            if (!allPropType.get(i).equals("3") && !allPropType.get(i).equals("4") && !allPropType.get(i).equals("5")) {
                Bean.DatasBean mBen = new Bean.DatasBean();
                List<Bean.DatasBean.Option> options = new ArrayList<>();
                // Rows are copied into options column by column, the reverse of the mapping used
                // in getShop.
                List<Spare> propsOfType = PropPackageHandle.getImpl().where(allPropType.get(i));
                for (Spare entity : propsOfType) {
                    Bean.DatasBean.Option option = new Bean.DatasBean.Option();
                    option.setPrice(entity.getSpare1());
                    option.setEffect(entity.getSpare2());
                    option.setPropName(entity.getSpare3());
                    option.setType(entity.getSpare4());
                    option.setContent(entity.getSpare5());
                    option.setImgUrl(entity.getSpare6());
                    option.setExplain(entity.getSpare7());
                    option.setAmount(entity.getSpare8());
                    options.add(option);
                }
                if (allPropType.get(i).equals("1")) {
                    mBen.setTitle("斩");
                } else if (allPropType.get(i).equals("2")) {
                    mBen.setTitle("赏");
                } else {
                    mBen.setTitle("神秘");
                }
                mBen.setOptions(options);
                datas.add(mBen);
            }
        }
        Bean.DatasBean othersData = new Bean.DatasBean();
        List<Bean.DatasBean.Option> otherOptions = new ArrayList<>();
        List<Spare> otherPropType = PropPackageHandle.getImpl().whereOldT();
        for (Spare entity : otherPropType) {
            Bean.DatasBean.Option option = new Bean.DatasBean.Option();
            option.setPrice(entity.getSpare1());
            option.setEffect(entity.getSpare2());
            option.setPropName(entity.getSpare3());
            option.setType(entity.getSpare4());
            option.setContent(entity.getSpare5());
            option.setImgUrl(entity.getSpare6());
            option.setExplain(entity.getSpare7());
            option.setAmount(entity.getSpare8());
            otherOptions.add(option);
        }
        othersData.setOptions(otherOptions);
        othersData.setTitle("特殊");
        datas.add(othersData);
        mBean.setDatas(datas);
        // A new adapter is built on every call rather than refreshing the existing one.
        mRvAdapter = new RvAdapter(this, mBean.getDatas());
        recyclerView.setAdapter(mRvAdapter);
        mRvAdapter.notifyDataSetChanged();
    }

    // 购买完道具后,出现确定框
    private void buyProp(String propName, int amount) {
        showDialog();
        UsePropEntity entity = new UsePropEntity();
        entity.setPropName(propName);
        entity.setAmount(amount);
        String json = GsonUtils.toJson(entity);
        manager.add(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ResponesePictureEntity entity) {
                if (entity.getCode().equals("0")) {
                    dialogUse.show(ShopPropActivity.this, 0, "道具已存入-");
                } else if (entity.getCode().equals("2")) {
                    dialogUse.show(ShopPropActivity.this, 1, "" + entity.getMsg());
                } else if (entity.getCode().equals("3")) {
                    dialogUse.show(ShopPropActivity.this, 1, "" + entity.getMsg());
                } else {
                    dialogUse.show(ShopPropActivity.this, 1, "" + entity.getMsg());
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
     * position selects the group and tag selects the option inside it. The dialog is shown with
     * that option's price. On confirm, the entered text is parsed with Integer.valueOf, which
     * throws NumberFormatException on non-numeric input.
     */
    public void OnClickListener(int position, final int tag) {
        final List<Bean.DatasBean.Option> option = mBean.getDatas().get(position).getOptions();
        dialogUse1.show(this, new ShopPropDialog1.OnClickListeneOK() {
            @Override
            public void onItemClick(String amount) {
                buyProp(option.get(tag).getPropName(), Integer.valueOf(amount));
                dialogUse1.cancel();
            }
        }, option.get(tag).getPrice());
        // Refreshes the list as soon as the dialog opens, before any purchase is made.
        mRvAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
