/*
 * Shows a three-column grid of props for one article and card position, and sends a request to use
 * the tapped one. show() fills the grid from the local prop store by type. When that lookup is
 * null it falls back to getUseProps(), which downloads the list, upserts it locally and reloads
 * it. A tap copies the item's name, image, content and price into fields and closes the grid while
 * getUseProp() sends the request. On code "-2" a purchase prompt opens, buyProp() buys one, and
 * two seconds later getzhiUseProp() repeats the request; success ends in a toast and an EventBus
 * USE_PROPS event.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.db.entity.Spare;
import com.ixvitro.db.handle.PropPackageHandle;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.UsePropsAdapter;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.RequestingEntity;
import com.ixvitro.paperplane.popular.entity.UsePropEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;
import com.ixvitro.utils.view.LoadingDialog;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 使用道具
 */
public class UsePropsDialog {
    //dialog
    private CustomDialog dialog;

    //list
    private List<Spare> list;
    /**
     * Set from type in show(). When type is not "1", "2" or "4" it keeps its previous value, which
     * is 0 on a fresh instance. It decides whether the placeholder is added, how a tap is handled
     * and which success toast appears.
     */
    private int useType;  //使用类型 1：斩  2：赏  4：特

    private int articleId;  //文章id
    /**
     * Card position from the caller, echoed back as propPosition in every EventBus entity this
     * class posts.
     */
    private int positionList;  //点击的位置
    //adapter
    private UsePropsAdapter adapter;
    private GetAPIManager manager;
    //道具使用名称
    private String useProp = "";
    //商店道具
    private ShopDiectPurchaseDialog shopDiectPurchaseDialog;
    /**
     * Shared by getUseProp(), buyProp() and getzhiUseProp(). After a successful purchase it stays
     * up through the two-second wait and is closed by the second use request.
     */
    private LoadingDialog loadingDialog;
    private Context mContext;
    /**
     * These three hold the tapped item's Spare6, Spare5 and Spare1, which getUseProps() fills from
     * image URL, content and price. They are passed to the purchase dialog, while useProp (Spare3,
     * the prop name) goes into every request body.
     */
    private String useImage = "";
    private String useName = "";
    private String price = "";

    public UsePropsDialog() {
    }

    /**
     * Every call builds a new dialog, list, adapter and helper dialogs, so state from an earlier
     * show() is replaced. type must be a numeric string for the server fallback, because
     * getUseProps() parses it with Integer.valueOf.
     */
    public void show(Activity context, String type, int articleId, int positionList) {
        mContext = context;

        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_use_props,
                ScreenUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, true);
        list = new ArrayList<>();
        adapter = new UsePropsAdapter(context, list);
        manager = GetAPIManager.getInstance();
        this.articleId = articleId;

        this.positionList = positionList;

        loadingDialog = new LoadingDialog();
        shopDiectPurchaseDialog = new ShopDiectPurchaseDialog();

        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);
        ImageView ivBack = dialog.findViewById(R.id.ivBack);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);

        // Local props whose type matches. A null result is what triggers the server download
        // below.
        List<Spare> listChose = PropPackageHandle.getImpl().where(type);

        // For types 1 and 2 this entry sits at position 0 and is not a real prop. A click on it
        // posts USE_PROPS_OLD instead of sending a use request.
        Spare spare = new Spare();
        // The placeholder has an empty price. Spare4 carries the type so the USE_PROPS_OLD event
        // can pass it on.
        spare.setSpare1("");
        spare.setSpare4(type);
        if (type.equals("1")) {
            spare.setSpare3("斩");
            spare.setSpare5("斩");
            useType = 1;
        } else if (type.equals("2")) {
            spare.setSpare3("赏");
            spare.setSpare5("赏");
            useType = 2;
        } else if (type.equals("4")) {
            spare.setSpare3("特");
            spare.setSpare5("特");
            useType = 4;
        }

        // Type 4 has no placeholder, so its positions map straight onto real props; for types 1
        // and 2 real props start at position 1.
        if (useType != 4) {
            adapter.add(spare);
        }
        if (listChose != null) {
            // Appended after the placeholder when one was added.
            adapter.addAll(listChose);
        } else {
            getUseProps(type);
        }
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position1, int position) {
                // For type 4 every position is a real prop. For example, tapping position 0 sends
                // a use request for the first stored prop.
                if (useType == 4) {
                    useProp = adapter.getItem(position).getSpare3();
                    useImage = adapter.getItem(position).getSpare6();
                    useName = adapter.getItem(position).getSpare5();
                    price = adapter.getItem(position).getSpare1();
                    getUseProp();
                } else {
                    if (position == 0) {
                        LogUtils.d("数据是什么执行了USE_PROPS_OLD");
                        EventbusEntity entity = new EventbusEntity(EventbusEntity.USE_PROPS_OLD);
                        // Here Spare4 is the type string given to show(), and the position passed
                        // on is always 0.
                        entity.setUseType(adapter.getItem(position).getSpare4());
                        entity.setPosition(position);
                        entity.setPropPosition(positionList);
                        EventBus.getDefault().post(entity);
                    } else {
                        useProp = adapter.getItem(position).getSpare3();
                        useImage = adapter.getItem(position).getSpare6();
                        useName = adapter.getItem(position).getSpare5();
                        price = adapter.getItem(position).getSpare1();
                        getUseProp();
                    }
                }
                // Runs after every tap, so the grid closes while the request is still in flight;
                // the callbacks work from the fields copied above.
                cancel();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });


        dialog.show();
    }

    /**
     * Cancels the dialog one second later on the main thread, so show() must already have built
     * dialog.
     */
    private void miss() {
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dialog.cancel();
                    }
                });
    }

    /**
     * 根据 type 请求道具
     */
    private void getUseProps(String type) {
        GetAPIManager manager = GetAPIManager.getInstance();
        RequestingEntity requestingEntity = new RequestingEntity();
        // A non-numeric type throws NumberFormatException here.
        requestingEntity.setType(Integer.valueOf(type));
        manager.getAll(GsonUtils.toJson(requestingEntity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<PropPackageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<List<PropPackageEntity>> result) {
                        if (result.getCode().equals("0")) {
                            List<PropPackageEntity> entityList = result.getContent();
                            // An empty list leaves both the store and the grid unchanged.
                            if (entityList.size() > 0) {
                                for (PropPackageEntity entity : entityList) {
                                    // Upserts by prop name: a stored record with a non-null Spare3
                                    // is updated, otherwise a new one is inserted. The fields map
                                    // as Spare1 price, Spare2 effect, Spare3 name, Spare4 type,
                                    // Spare5 content, Spare6 image URL, Spare7 explain and Spare8
                                    // amount, with numbers stored as strings.
                                    Spare spare = PropPackageHandle.getImpl().whereName(entity.getPropName());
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
                                        Spare spare1 = new Spare();
                                        spare1.setSpare1("" + entity.getPrice());
                                        spare1.setSpare2("" + entity.getEffect());
                                        spare1.setSpare3("" + entity.getPropName());
                                        spare1.setSpare4("" + entity.getType());
                                        spare1.setSpare5(entity.getContent());
                                        spare1.setSpare6(entity.getImgUrl());
                                        spare1.setSpare7(entity.getExplain());
                                        spare1.setSpare8("" + entity.getAmount());

                                        PropPackageHandle.getImpl().insert(spare1);

                                    }
                                }

                                // Re-reads the store instead of adding the server entities, so the
                                // grid shows stored rows of this type. This path only runs when
                                // the first lookup was null, so nothing is added twice.
                                List<Spare> listChose = PropPackageHandle.getImpl().where(type);
                                adapter.addAll(listChose);

                            }
                        } else {
                            // A non-"0" code shows the server message as an error toast and leaves
                            // the grid as it was.
                            ToastUtil.showRaw(result.getMsg(), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.showRaw("获取道具失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * 请求使用道具
     */
    private void getUseProp() {
        // Sends the prop name and article id. Code "0" toasts by useType and posts USE_PROPS. "-2"
        // toasts and opens the purchase flow. "-1" and any other code only toast. The loading
        // dialog closes in onComplete or onError.
        loadingDialog.show(mContext, "正在请求");
        UsePropEntity entity = new UsePropEntity();
        entity.setPropName(useProp);
        entity.setArticleId(articleId);
        String json = GsonUtils.toJson(entity);

        manager.useProp(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        if (entity.getCode().equals("0")) {
                            // Any other useType gets no toast but still posts the event.
                            if (useType == 1) {
                                ToastUtil.showRaw("斩成功~");
                            } else if (useType == 2) {
                                ToastUtil.showRaw("赏成功~");
                            } else if (useType == 4) {
                                ToastUtil.showRaw("已使用锁魂刀，可对此文章进行斩了");
                            }

                            EventbusEntity eventEntity = new EventbusEntity(EventbusEntity.USE_PROPS);
                            eventEntity.setPropArticleId(articleId);
                            eventEntity.setPropPosition(positionList);
                            EventBus.getDefault().post(eventEntity);
                        } else if (entity.getCode().equals("-1")) {
                            ToastUtil.showRaw("" + entity.getMsg(), TastyToast.CONFUSING);
                        } else if (entity.getCode().equals("-2")) {
                            ToastUtil.showRaw("" + entity.getMsg(), TastyToast.CONFUSING);
                            // Opens the purchase prompt with the image, content and price copied
                            // at tap time.
                            getShopProp();
                        } else {
                            ToastUtil.showRaw("" + entity.getMsg(), TastyToast.CONFUSING);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        loadingDialog.cancel();
                    }
                });
    }

    //从商店购买道具
    private void getShopProp() {
        // The cast holds because mContext is the Activity passed to show().
        shopDiectPurchaseDialog.show((Activity) mContext, new ShopDiectPurchaseDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick() {
                        loadingDialog.show(mContext, "正在请求");
                        //1表示购买 1个
                        buyProp(1);
                    }
                },
                useImage,
                useName,
                price);
    }

    //从商店购买道具
    private void buyProp(int amount) {
        loadingDialog.show(mContext, "正在请求");
        UsePropEntity entity = new UsePropEntity();
        entity.setPropName(useProp);
        // The body holds the prop name and quantity but no article id; the article id is sent only
        // with the use request.
        entity.setAmount(amount);
        String json = GsonUtils.toJson(entity);

        manager.add(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        // On success the loading dialog stays open and getzhiUseProp() closes it.
                        // On failure it is closed here, and the purchase dialog stays open.
                        if (entity.getCode().equals("0")) {
                            BuyUseProp();
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.cancel();
                            }
                            ToastUtil.showRaw(entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Waits two seconds, then runs the retried use request on the main thread.
     */
    private void BuyUseProp() {

        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        getzhiUseProp();
                    }
                });

    }

    /**
     * Repeats getUseProp()'s request after a purchase, without showing the loading dialog again
     * and without a purchase fallback: any non-"0" code only toasts.
     */
    private void getzhiUseProp() {
        UsePropEntity entity = new UsePropEntity();
        entity.setPropName(useProp);
        entity.setArticleId(articleId);
        String json = GsonUtils.toJson(entity);
        manager.useProp(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponesePictureEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponesePictureEntity entity) {
                        if (entity.getCode().equals("0")) {
                            // The purchase dialog is closed only on success; otherwise it stays
                            // open beside the toast.
                            shopDiectPurchaseDialog.cancel();

                            if (useType == 1) {
                                ToastUtil.showRaw("斩成功~");
                            } else if (useType == 2) {
                                ToastUtil.showRaw("赏成功~");
                            } else if (useType == 4) {
                                ToastUtil.showRaw("已使用锁魂刀，可对此文章进行斩了~");
                            }

                            EventbusEntity eventEntity = new EventbusEntity(EventbusEntity.USE_PROPS);
                            eventEntity.setPropArticleId(articleId);
                            eventEntity.setPropPosition(positionList);
                            EventBus.getDefault().post(eventEntity);
                        } else {
                            ToastUtil.showRaw("" + entity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // This also ends the loading dialog that was opened before buyProp().
                        if (loadingDialog != null) {
                            loadingDialog.cancel();
                        }
                    }
                });
    }

    public interface OnClickListeneOK {

        void onItemClick(String content);
    }

    /**
     * Does nothing before show() has built a dialog; otherwise it cancels the most recently built
     * one.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
