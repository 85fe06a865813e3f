/*
 * Binds user rows (name, content, rounded avatar) and, depending on the list type given at
 * construction, adds follow controls or a remove-member action. Type 0 shows follow or
 * mutual-follow state unless built as a contacts list, types 1 and 5 hide the control, and type 2
 * offers removal of a member from the circle id passed in. Follow and removal both disable the
 * tapped view, call GetAPIManager and handle the reply on the main thread before updating the
 * list. Any other type binds only the basic fields.
 */
package com.ixvitro.paperplane.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.ManagerQuanMember;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class UserListAdapter extends SuperAdapter<MyFollowListEntity.ContentBean> {

    private Context mContext;
    private int mType;
    private GetAPIManager manager;
    /**
     * Circle id sent with removal requests; it is 0 when the contacts constructor is used.
     */
    private int mQqId;
    /**
     * When false, type 2 rows never show the remove button.
     */
    private boolean mIsMyQuan;
    private boolean mIsContacts;

    /**
     * Delegates with circle id 0 and isMyQuan false, then records the contacts flag; the other
     * constructor leaves mIsContacts false.
     */
    public UserListAdapter(Context context, List<MyFollowListEntity.ContentBean> items, int layoutResId, int type, boolean mIsContacts) {
        this(context, items, layoutResId, type, 0, false);
        this.mIsContacts = mIsContacts;
    }

    public UserListAdapter(Context context, List<MyFollowListEntity.ContentBean> items, int layoutResId, int type, int qqId, boolean isMyQuan) {
        super(context, items, layoutResId);
        this.mContext = context;
        this.mType = type;
        manager = GetAPIManager.getInstance();
        mQqId = qqId;
        mIsMyQuan = isMyQuan;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final MyFollowListEntity.ContentBean item) {
        holder.setText(R.id.tvUsername, item.getNickName());
        holder.setText(R.id.tvContent, item.getContent());
        ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);
        ToolImage.displayImageRound(item.getHeadImg(), imageView, R.mipmap.defualt_user_avatar);
        switch (mType) {
            case 0: //粉丝
                // Contacts lists hide both follow widgets. Otherwise follow == 1 shows the mutual
                // badge, and any other value shows a tappable follow button.
                if (mIsContacts) {
                    hideFollowBtn(holder);
                } else {
                    if (item.getFollow() == 1) {
                        showFollowTogether(holder);
                    } else {
                        showFollow(holder, item, layoutPosition);
                    }
                }

                initFans(holder);
                break;
            case 1:
                ((TextView) holder.getView(R.id.tvControl)).setVisibility(View.GONE);
                initFollow(holder);
                break;
            case 2:
                // The current user's own row never offers removal. The later mIsMyQuan check
                // overrides the VISIBLE set here, so removal shows only for other members of the
                // user's own circle.
                if (item.getUId() == UserData.getInstance().getUid()) {
                    ((TextView) holder.getView(R.id.tvMoveOutMember)).setVisibility(View.GONE);
                } else {
                    ((TextView) holder.getView(R.id.tvMoveOutMember)).setVisibility(View.VISIBLE);
                }
                if (!mIsMyQuan) {
                    ((TextView) holder.getView(R.id.tvMoveOutMember)).setVisibility(View.GONE);

                }
                ((TextView) holder.getView(R.id.tvMoveOutMember)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.d("click");

                        // Drops taps that come too soon after the previous one, before the view is
                        // disabled.
                        if (AppUtil.isFastClick())
                            return;

                        v.setClickable(false);
                        /**
                         * 删除圈用户
                         */
                        final ManagerQuanMember managerQuanMember = new ManagerQuanMember();
                        managerQuanMember.setUId(item.getUId());
                        managerQuanMember.setQqId(mQqId);

                        // The request carries the member's uid and the circle id as JSON. The
                        // reply is observed on the main thread because it changes the list and its
                        // views.
                        manager.manager(new Gson().toJson(managerQuanMember))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ResponsePlaneEntity>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                                        // Only code "0" counts as success. Otherwise the server
                                        // message is logged and an error toast shown, leaving the
                                        // row in place.
                                        if (responsePlaneEntity.getCode().equals("0")) {
                                            ToastUtil.showRaw("移除成功");
                                            // the bound position may be stale after earlier removals
                                            int position = getList().indexOf(item);
                                            // An index of -1 means the item is already gone, so
                                            // nothing is removed or notified.
                                            if (position >= 0) {
                                                getList().remove(position);
                                                notifyItemRemoved(position);
                                            }
                                        } else {
                                            LogUtils.d(responsePlaneEntity.getMsg());
                                            TastyToast.makeText(
                                                    holder.getItemView().getContext(),
                                                    "移除失败",
                                                    TastyToast.LENGTH_SHORT,
                                                    TastyToast.ERROR);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Both onError and onComplete re-enable the view, so it is
                                        // clickable again after any finished request.
                                        v.setClickable(true);
                                    }

                                    @Override
                                    public void onComplete() {
                                        v.setClickable(true);
                                    }
                                });
                    }


                });
                initQuanMember(holder);
                break;
            case 5:
                ((TextView) holder.getView(R.id.tvControl)).setVisibility(View.GONE);
                initFollow(holder);
                break;
        }
    }

    private void initFollow(SuperViewHolder holder) {

    }

    private void initFans(SuperViewHolder holder) {

    }

    private void initQuanMember(SuperViewHolder holder) {

    }

    /**
     * Shows the follow button and hides the mutual badge. Each bind replaces the listener so it
     * captures the current item and position.
     */
    private void showFollow(final SuperViewHolder holder, final MyFollowListEntity.ContentBean item, final int layoutPosition) {
        holder.getView(R.id.tvControl).setVisibility(View.VISIBLE);
        holder.getView(R.id.tvFollowTogether).setVisibility(View.GONE);

        TextView tvControl = (TextView) holder.getView(R.id.tvControl);
        tvControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                if (AppUtil.isFastClick())
                    return;
                follow(holder, item, v, layoutPosition);

            }
        });

    }

    private void showFollowTogether(SuperViewHolder holder) {
        holder.getView(R.id.tvControl).setVisibility(View.GONE);
        holder.getView(R.id.tvFollowTogether).setVisibility(View.VISIBLE);
    }

    private void hideFollowBtn(SuperViewHolder helper) {
        helper.getView(R.id.tvControl).setVisibility(View.GONE);
        helper.getView(R.id.tvFollowTogether).setVisibility(View.GONE);
    }

    /**
     * Sends a follow request of type 0 for the row's user. On code "0" the item is marked followed
     * and its position rebound; any other code shows the server message.
     */
    private void follow(final SuperViewHolder holder, final MyFollowListEntity.ContentBean item, final View v, final int layoutPosition) {
        v.setClickable(false);

        /**
         * 关注请求
         */

        AttentionEntity attentionEntity = new AttentionEntity();
        attentionEntity.setuId(item.getUId());
        attentionEntity.setType(0);

        String attentionStr = new Gson().toJson(attentionEntity);

        manager.person(attentionStr)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {

                        if (responsePlaneEntity.getCode().equals("0")) { //成功
                            item.setFollow(1);
                            // Rebinding runs onBind again, which now sees follow == 1 and swaps
                            // the button for the mutual badge via showFollowTogether.
                            notifyItemChanged(layoutPosition);
                        } else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg(), TastyToast.CONFUSING);

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        v.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        v.setClickable(true);

                    }
                });
    }
}
