/*
 * Shows the list of requests to join a circle and lets the user approve or refuse each one. onBind
 * fills one row from a CommunityApplyExtend. It wires the avatar to open the applicant's profile
 * and wires the two buttons to send a deal request through the shared GetAPIManager. The stored
 * status and a successful server reply both lead to showOk or showNo, which turn the row into its
 * final approved or refused look.
 */
package com.ixvitro.paperplane.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.CommunityApplyExtend;
import com.ixvitro.paperplane.message.entity.QuanDealReqEnity;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class QuanApplyAdapter extends SuperAdapter<CommunityApplyExtend> {

    private Context mContext;
    /**
     * API singleton fetched once in the constructor and used by every row's button handlers.
     */
    private GetAPIManager manager;
    private List mList;

    public QuanApplyAdapter(Context context, List<CommunityApplyExtend> list) {
        super(context, list, R.layout.item_quan_apply);
        this.mContext = context;
        this.mList = list;
        manager = GetAPIManager.getInstance();
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CommunityApplyExtend item) {
        holder.setText(R.id.tvUserName, item.getNickName());
        holder.setText(R.id.tvTime, item.getCreateTime());

        ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
        // A missing or empty head image URL falls through to the placeholder branch.
        if (item.getHeadImg() != null && !TextUtils.isEmpty(item.getHeadImg())) {
            ToolImage.displayImageRound(item.getHeadImg(), imageView,
                    R.mipmap.defualt_user_avatar);
        } else {
            // Clears any Glide load still pending on this recycled view, so a late image from an
            // earlier row cannot replace the placeholder.
            Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.defualt_user_avatar);
        }
        final TextView ok = (TextView) holder.getView(R.id.tvOK);
        final TextView no = (TextView) holder.getView(R.id.tvNo);

        // Tapping the avatar opens the applicant's profile using the item's uId.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OthersInfoActivity.launch(mContext, item.getuId());
            }
        });
        holder.setText(R.id.tvDate, (item.getCommunityName()));
        holder.setText(R.id.tvReason, item.getRemark());

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is dropped when AppUtil.isFastClick() returns true, so no request is
                // built.
                if (AppUtil.isFastClick()) return;
                QuanDealReqEnity enity = new QuanDealReqEnity();
                enity.setApplyId(item.getId());
                // Status 2 means approve; the same code in the item's status makes the switch
                // below show the approved state.
                enity.setStatus(2);
                String requestJson = new Gson().toJson(enity);
                // The result is observed on the main thread because showOk and the toasts change
                // views.
                manager.qqDeal(requestJson)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponsePlaneEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponsePlaneEntity responseEnity) {
                                // Only code "0" counts as success and changes the buttons; any
                                // other code shows the server's message and the buttons stay as
                                // they were.
                                if (responseEnity.getCode().equals("0")) {
                                    showOk(ok, no);
                                } else {
                                    ToastUtil.showRaw(responseEnity.getMsg());
                                    LogUtils.d(responseEnity.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a network or parse failure a generic commit-failed error
                                // toast is shown, and the row is left unchanged so the user can
                                // try again.
                                ToastUtil.showRaw(mContext.getString(R.string.commit_fail), TastyToast.ERROR);
                                LogUtils.d(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });

            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the approve handler, a fast click is only ignored when the clicked view
                // is not R.id.ivBack.
                if (AppUtil.isFastClick() && v.getId() != R.id.ivBack ) {
                    return;
                }
                QuanDealReqEnity enity = new QuanDealReqEnity();
                enity.setApplyId(item.getId());
                // Status 1 means refuse; it matches case "1" in the switch below, which shows the
                // refused state.
                enity.setStatus(1);
                String requestJson = new Gson().toJson(enity);
                manager.qqDeal(requestJson)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponsePlaneEntity>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponsePlaneEntity responseEnity) {
                                if (responseEnity.getCode().equals("0")) {
                                    // The same pair of views is passed in, so only the refuse
                                    // button stays visible after success.
                                    showNo(ok, no);
                                } else {
                                    ToastUtil.showRaw(responseEnity.getMsg());
                                    LogUtils.d(responseEnity.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showRaw(mContext.getString(R.string.commit_fail), TastyToast.ERROR);
                                LogUtils.d(e);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });
        // Runs after the listeners are set, to restore the final state from the stored status. "0"
        // means still pending and leaves both buttons untouched.
        switch (item.getStatus()) {
                case "0":
                    break;
                case "1":
                    showNo(ok, no);
                    break;
                case "2":
                    showOk(ok, no);
                break;
            }
    }

    /**
     * Puts the approve button into its final state. It is made non-clickable so the request cannot
     * be sent again, and the refuse button is hidden.
     */
    private void showOk(TextView tvOk, TextView tvNo) {
        tvOk.setText(mContext.getResources().getString(R.string.appy_approved));
        tvOk.setClickable(false);
        tvNo.setVisibility(View.GONE);
        tvOk.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showOk for a refused request: the refuse button keeps its place with the refused
     * text and the approve button is hidden.
     */
    private void showNo(TextView tvOk, TextView tvNo) {
        tvNo.setText(mContext.getResources().getString(R.string.apply_refused));
        tvNo.setClickable(false);
        tvOk.setVisibility(View.GONE);
        tvNo.setVisibility(View.VISIBLE);
    }
}
