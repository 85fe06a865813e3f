/*
 * Shows the members of one circle, identified by qqId, in a five-column grid, and lets a manager
 * switch the grid into delete mode. onPrepareDefault reads the arguments, builds the list and
 * adapter, fetches the members, then wires item clicks. This order matters: the adapter needs
 * ownerUserId from the arguments, and the fetch and the clicks both need the adapter. Each
 * successful fetch replaces both the list field and the adapter data, so a click position looks up
 * the member the grid shows. Pull-to-refresh repeats the fetch, and query subscriptions are
 * collected so onDestroyView can drop them.
 */
package com.ixvitro.paperplane.message.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.adapter.MessageMemberAdapter;
import com.ixvitro.paperplane.message.dialog.RoleDialog;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.entity.ManagerQuanMember;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈圈成员列表
 */
public class MessageMemberFragment extends BaseFragment {
    @BindView(R.id.rvMember)
    PullLoadMoreRecyclerView rvMember;
    @BindView(R.id.tvManagement)
    TextView tvManagement;

    /**
     * Passed in by the caller. Together with role, it decides whether the management button is
     * shown.
     */
    private boolean isMyQuan = false;
    private List<MyFollowListEntity.ContentBean> list;
    private MessageMemberAdapter adapter;
    private Context mContext;
    /**
     * Circle id sent with every member query and passed to RoleDialog.
     */
    private int qqId = -1;
    private GetAPIManager manager;
    /**
     * Role string read from the arguments. The value "3" also unlocks the management button in
     * initArguments.
     */
    private String role = "0";
    Unbinder unbinder;
    /**
     * Delete-mode flag, toggled by the management button and pushed into the adapter.
     */
    private boolean isDel = false;
    /**
     * Holds the query subscriptions. It is cleared rather than disposed in onDestroyView, because
     * a cleared CompositeDisposable still accepts new subscriptions if the view is created again.
     */
    private final CompositeDisposable memberDisposables = new CompositeDisposable();
    RoleDialog dialog;
    /**
     * Handed to the adapter in initList. It is read from the arguments before that, which is why
     * initArguments runs first.
     */
    int ownerUserId;

    public static MessageMemberFragment newInstanceForQuanMember(
            int qqId, boolean isMyQuan, String role, int ownerUserId) {
        MessageMemberFragment fragment = new MessageMemberFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("qqId", qqId);
        bundle.putBoolean("isMyQuan", isMyQuan);
        bundle.putString("role", role);
        bundle.putInt("ownerUserId", ownerUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_message_member;
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisible(false);
        mContext = getActivity();
        manager = GetAPIManager.getInstance();
        initArguments();
        initList();
        queryQuanMember();
        adapterClick();

        // Only pull refresh stays active. Pulling reloads the whole member list, and onLoadMore
        // does nothing, since the query sends only qqId with no page number.
        rvMember.setPushRefreshEnable(false);
        rvMember.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                queryQuanMember();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    private void adapterClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both branches read list at the tapped position, so list must hold the same
                // content the adapter shows; queryQuanMember keeps the two in sync.
                switch (view.getId()) {
                    case R.id.ivDelMember:
                        // The delete icon opens RoleDialog with the circle id, the member's id and
                        // role, and whether this is the user's own circle. The dialog is kept in a
                        // field.
                        dialog = new RoleDialog();
                        dialog.show(getActivity(),
                                qqId,
                                list.get(position).getUId(),
                                list.get(position).getRole(), isMyQuan);
                        break;
                    case R.id.ivHead:
                        OthersInfoActivity.launch(mContext, list.get(position).getUId(), OthersInfoActivity.REQUEST_CODE_OthersInfoActivity);
                        break;
                }
            }
        });
    }

    /**
     * 管理员踢人
     */
    private void DeleteMember(int uId) {
        // Sends the circle id and member id as Gson JSON through manager.manager. A code of "0"
        // shows a success toast and reloads the members so the removed one leaves the grid. Any
        // other code logs the server message and shows an error toast.
        ManagerQuanMember managerMember = new ManagerQuanMember();
        managerMember.setUId(uId);
        managerMember.setQqId(qqId);
        manager.manager(new Gson().toJson(managerMember))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        if (responsePlaneEntity.getCode().equals("0")) {
                            ToastUtil.showRaw("移除成功");
                            queryQuanMember();
                        } else {
                            LogUtils.d(responsePlaneEntity.getMsg());
                            TastyToast.makeText(mContext, "移除失败", TastyToast.LENGTH_SHORT, TastyToast.ERROR);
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

    private void initArguments() {
        Bundle bundle = getArguments();
        // Reads the four values written by newInstanceForQuanMember. tvManagement must already be
        // bound, which onCreateView does.
        qqId = bundle.getInt("qqId");
        isMyQuan = bundle.getBoolean("isMyQuan");
        role = bundle.getString("role");
        ownerUserId = bundle.getInt("ownerUserId");
        LogUtils.d("角色" + role);
        // An empty or null role skips both branches and leaves the button at its layout
        // visibility. Otherwise the button shows for the user's own circle or for role "3"; for
        // example, isMyQuan false with role "1" hides it.
        if (!TextUtils.isEmpty(role))
            if (isMyQuan || role.equals("3")) {
                tvManagement.setVisibility(View.VISIBLE);
            } else {
                tvManagement.setVisibility(View.GONE);
            }
    }

    private void initList() {
        list = new ArrayList<>();
        // Five members per row. The adapter is built over the same list object that the field
        // holds at this point.
        rvMember.setGridLayout(5);
        adapter = new MessageMemberAdapter(R.layout.item_qq_member, list, ownerUserId);
        rvMember.setAdapter(adapter);
        rvMember.setPullRefreshEnable(true);
    }

    /**
     * 查询圈圈成员接口
     */
    private void queryQuanMember() {
        // The request body carries only the circle id; for example, qqId 12 gives {"qqId":12}. A
        // JSONException on put is only printed, and the request goes out regardless.
        JSONObject jsonObject = new JSONObject();//创建json对象
        try {
            jsonObject.put("qqId", qqId);//添加id到json对象
        } catch (JSONException e) {
            e.printStackTrace();
        }
        manager.querymembers(jsonObject.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyFollowListEntity>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Collected so that onDestroyView can stop a response from reaching views
                        // that are gone.
                        memberDisposables.add(d);
                    }

                    @Override
                    public void onNext(MyFollowListEntity myFollowListEntity) {
                        if (myFollowListEntity.getCode().equals("0")) {
                            list.clear();
                            // Points list at the new content, so later clicks index the same data
                            // the adapter receives in replaceData.
                            list = myFollowListEntity.getContent();
                            adapter.replaceData(myFollowListEntity.getContent());
                            adapter.notifyDataSetChanged();
                            rvMember.setPullLoadMoreCompleted();
                            // A reply of one entry or fewer hides the management button,
                            // overriding what initArguments chose.
                            if (list.size() <= 1)tvManagement.setVisibility(View.GONE);
                        } else {
                            LogUtils.d(myFollowListEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the refresh indicator is stopped, and the grid keeps its
                        // previous data.
                        rvMember.setPullLoadMoreCompleted();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    public void Refresh() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields through MessageMemberFragment_ViewBinding and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Subscriptions are cleared before unbinding, so a late reply cannot reach the view fields
        // that unbind sets to null.
        memberDisposables.clear();
        unbinder.unbind();
    }

    @Override
    public void onPrepareData() {
    }

    @OnClick(R.id.tvManagement)
    public void onViewClicked() {
        // Each tap flips delete mode. The first tap switches the adapter into delete mode and
        // relabels the button "完成". The next tap switches back and restores "管理成员".
        isDel = !isDel;
        adapter.setDel(isDel);
        adapter.notifyDataSetChanged();
        if (isDel)tvManagement.setText("完成");
        else tvManagement.setText("管理成员");
    }
}
