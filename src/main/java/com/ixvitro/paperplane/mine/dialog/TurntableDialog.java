/*
 * Shows a full-width lucky-wheel dialog. When it is built, it fetches the prize list, labels each
 * wheel slice with a prize name and loads each slice icon in the background; only after that does
 * it wire up the start image. Tapping start asks the server for a result number, rotates the wheel
 * to it and keeps the same number in index. When the wheel reports that it has stopped, a 200 ms
 * main-thread timer shows a result dialog for list.get(index) and closes this dialog. isTurn
 * records whether a result was shown, and the back button uses it.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvitro.customview.TurnTableView;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.Turntable;
import com.ixvitro.utils.CommonTransformer;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 转盘抽奖弹框
 */
public class TurntableDialog extends BaseDialog {

    //抽奖是否完成
    private boolean isTurn = false;
    /**
     * The wheel view from this dialog's layout; both the prize setup and the start handler drive
     * it.
     */
    private TurnTableView turnTableView;
    /**
     * The slot number from the last random response; it is also the position of the won prize in
     * list and arr.
     */
    private int index;
    /**
     * Holds one item per prize, in list order. initData fills in the names, and the Glide
     * callbacks later add icons by position.
     */
    private TurnTableView.Item[] arr;
    /**
     * Holds the prize list from the last successful query and stays null until then; the start
     * handler is wired only after this is stored.
     */
    private List<Turntable> list;
    /**
     * Holds this dialog so that the anonymous listeners can dismiss it.
     */
    private Dialog mDialog;

    public TurntableDialog(@NonNull Context context) {
        super(context);
        // The layout is set before initTurnTableView because that method looks up views by id in
        // it.
        setlayout(R.layout.dialog_luck_turntable).setWidth(1f).setCancelable(false);
        mDialog = this;
        initTurnTableView();

    }

    /**
     * 初始化数据
     */
    private void initTurnTableView() {
        turnTableView = (TurnTableView) findViewById(R.id.turnTableView);
        // The start handler is attached only in the success branch, so the wheel cannot spin
        // before the prizes and slices exist. A failed response or an error is only logged, and
        // then tapping start does nothing.
        GetAPIManager.getInstance().queryTurntable().compose(new CommonTransformer()).subscribe(new Observer<JSONResult<List<Turntable>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<List<Turntable>> jsonResult) {
                if (jsonResult.isSuccess()) {
                    list = jsonResult.getContent();
                    // initData must run before initIcon, because the icon callbacks write into arr
                    // by position.
                    initData(jsonResult.getContent());
                    initIcon(jsonResult.getContent());
                    initStart();
                } else {
                    LogUtils.d(jsonResult.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.d(e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });

        findViewById(R.id.fbtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If a result has been shown, the dialog closes at once; otherwise the user must
                // first confirm giving up the draw.
                if (isTurn) {//已抽完奖
                    mDialog.dismiss();
                } else {
                    //未抽完奖提示
                    new AlertDialog.Builder(mContext)
                            .setMessage("还未抽奖，是否放弃？")
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                // No only closes the prompt and leaves the wheel dialog open.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mDialog.dismiss();
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * 初始化开始抽奖事件
     */
    private void initStart() {
        findViewById(R.id.ivImage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the wheel is spinning are ignored, so one spin cannot start another
                // request and rotation.
                if (!turnTableView.isRunning()) {
                    startPlay();
                }
            }
        });
    }

    /**
     * 开始抽奖转盘
     */
    private void startPlay() {
        // The stop listener receives the item where the wheel halted. The result dialog uses that
        // item's icon, while the name and description come from list at index.
        turnTableView.setListener(new TurnTableView.RotateListener() {
            @Override
            public void value(final TurnTableView.Item item) {

                //停顿0.2s，读数据
                Observable.timer(200, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // index was set by the random response that started this spin. For
                        // example, a result of 2 picks the third entry of list.
                        Turntable turntable = list.get(index);
                        //弹出框
                        BaseDialog dialog = new BaseDialog(mContext);
                        dialog.setlayout(R.layout.dialog_turntable_finish).setCloseView(R.id.btnConfirm).show();
                        TextView tvProp = (TextView) dialog.findViewById(R.id.tvProp);
                        TextView tvInfo = (TextView) dialog.findViewById(R.id.tvInfo);
                        ImageView ivProp = (ImageView) dialog.findViewById(R.id.ivProp);
                        // turntable_finish is a format string with one slot for the prize name,
                        // and the formatted text is parsed as HTML.
                        tvProp.setText(Html.fromHtml(String.format(mContext.getResources().getString(R.string.turntable_finish), turntable.getName())));
                        tvInfo.setText(turntable.getContent());
                        ivProp.setImageBitmap(item.getIcon());
                        // Marks the draw as complete, then closes the wheel dialog; the result
                        // dialog is a separate dialog built on mContext.
                        isTurn = true;
                        mDialog.dismiss();
                    }
                });
            }
        });
        // The server picks the result, and that one number serves as both the rotation target and
        // the prize position. On failure or error the wheel stays still, so start can be tapped
        // again.
        GetAPIManager.getInstance().random().compose(new CommonTransformer()).subscribe(new Observer<JSONResult<Integer>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<Integer> jsonResult) {
                if (jsonResult.isSuccess()) {
                    turnTableView.rotate(jsonResult.getContent());
                    index = jsonResult.getContent();
                }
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
     * 初始化标题
     *
     * @param list
     */
    private void initData(List<Turntable> list) {
        // The array size equals the prize count, so slice i matches list entry i; for example, 8
        // prizes give 8 slices in server order.
        arr = new TurnTableView.Item[list.size()];
        for (int i = 0; i < list.size(); i++) {
            TurnTableView.Item item = new TurnTableView.Item();
            item.setText(list.get(i).getName());
            arr[i] = item;
        }
        // The wheel first gets text-only items; the icons arrive later through fresh.
        turnTableView.init(arr);
    }

    /**
     * 初始化Icon图片
     *
     * @param list
     */
    private void initIcon(List<Turntable> list) {
        for (int i = 0; i < list.size(); i++) {
            // A copy of the loop counter for the anonymous callback, which may run after the loop
            // has ended.
            final int index = i;
            Glide.with(mContext).load(list.get(i).getUrl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // Each finished load redraws the whole array, so with 8 prizes the wheel is
                    // refreshed up to 8 times as the images arrive in any order.
                    arr[index].setIcon(resource);
                    turnTableView.fresh(arr);
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    // A failed load sets the bundled logo_pp image on that slice, so the item
                    // still has an icon to draw and to show in the result dialog.
                    Bitmap icon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_pp);
                    arr[index].setIcon(icon);
                    turnTableView.fresh(arr);
                    super.onLoadFailed(e, errorDrawable);
                }
            });
        }

    }
}
