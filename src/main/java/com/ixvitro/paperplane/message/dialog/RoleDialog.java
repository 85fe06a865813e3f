/*
 * Shows a centred dialog for one target user with a kick action and, when isMine is true, appoint
 * or revoke actions for the editor and administrator roles. show must run first: it builds the
 * dialog and the GetAPIManager and stores qqId and uIds, which onClick, setCr and DeleteMember
 * then read. Each click picks a request from the view id and, for the two role buttons, from the
 * button's current label. The JSON body is built with Gson and the result is handled on the
 * Android main thread, where code "0" shows a toast and closes the dialog.
 */
package com.ixvitro.paperplane.message.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.SetCrEntity;
import com.ixvitro.paperplane.mine.entity.ManagerQuanMember;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;

/**
 * This is :权限编辑
 */
public class RoleDialog implements View.OnClickListener {

    private String Role = "0";

    /**
     * Set by each show call; qqId goes into every request body, and uIds is the single user that
     * each action targets.
     */
    private int qqId, uIds;

    TextView tvKick, tvCompile, tvAdministrator;

    /**
     * Rebuilt on every show call; the network callbacks cancel whichever dialog this field holds
     * when their response arrives.
     */
    private CustomDialog dialog;
    GetAPIManager manager;

    private Context mContext;

    public void show(Activity activity, int qqId, int uIds, String role, boolean isMine) {
        // Width is the screen width minus 10, height wraps the layout content, and the dialog is
        // centred.
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_role,
                ScreenUtil.getScreenWidth() - 10, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // setCr and DeleteMember call this manager, so a click handled before show would throw a
        // NullPointerException.
        manager = new GetAPIManager();


        this.qqId = qqId;
        this.uIds = uIds;

        // All three views come from dialog_role, and this object handles clicks for all of them,
        // routed by id in onClick.
        tvKick = dialog.findViewById(R.id.tvKick);
        tvCompile = dialog.findViewById(R.id.tvCompile);
        tvAdministrator = dialog.findViewById(R.id.tvAdministrator);

        tvKick.setOnClickListener(this);
        tvCompile.setOnClickListener(this);
        tvAdministrator.setOnClickListener(this);

        // For role "0" both buttons offer appointment. For "1" only the editor button is
        // relabelled to revoke, and for "3" only the administrator button. Any other role keeps
        // the layout's texts. Without isMine only the kick button stays visible. role must not be
        // null when isMine is true, since equals is called on it.
        if (isMine){
            if (role.equals("0")) {
                tvCompile.setText("任命编辑");
                tvAdministrator.setText("任命管理员");
            } else {
                if (role.equals("1")){
                    tvCompile.setText("解除编辑身份");
                }else {
                    if (role.equals("3")){
                        tvAdministrator.setText("解除管理员身份");
                    }
                }
            }
        }else {
            tvCompile.setVisibility(View.GONE);
            tvAdministrator.setVisibility(View.GONE);
        }


        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvKick://删除成员

                DeleteMember(uIds);

                break;
            case R.id.tvCompile://任命编辑

                // The request follows the current label, not the role passed to show: the appoint
                // label sends role "1" and any other text sends "0".
                if (tvCompile.getText().equals("任命编辑")){
                    setCr(uIds, "1");
                }else {
                    setCr(uIds, "0");
                }

                break;
            case R.id.tvAdministrator://任命管理员

                // The appoint label sends "3" and anything else sends "1"; for example, a member
                // shown with role "3" sees the revoke label and is set back to "1".
                if (tvAdministrator.getText().equals("任命管理员")){
                    setCr(uIds, "3");
                }else {
                    setCr(uIds, "1");
                }

                break;
        }
    }

    /**
     * 任命/解除任命
     * @param uId 任命对象
     * @param role 任命角色
     */
    private void setCr(int uId, String role){
        // Only code 0 toasts and closes the dialog; other codes leave it open with no message,
        // and errors show a failure toast.
        SetCrEntity crEntity = new SetCrEntity();
        // qqId comes from the field set in show; the single target is wrapped in an immutable
        // one-element list because SetCrEntity holds a list of ids.
        crEntity.setQqId(qqId);
        crEntity.setUIds(Collections.singletonList(uId));
        crEntity.setRole(role);


        // observeOn moves the callbacks to the Android main thread, where the toast and
        // dialog.cancel run.
        manager.setCr(new Gson().toJson(crEntity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<Object> objectJSONResult) {
                        if (objectJSONResult.getCode().equals("0")){
                            ToastUtil.showRaw("任命成功");
                            dialog.cancel();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("操作失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Sends a ManagerQuanMember body with the target user and qqId. Code "0" shows a toast and
     * closes the dialog; any other code keeps the dialog open and shows the response's msg; a
     * transport error shows a fixed failure text.
     */
    private void DeleteMember(int uId){
        ManagerQuanMember member = new ManagerQuanMember();
        member.setUId(uId);
        member.setQqId(qqId);
        manager.manager(new Gson().toJson(member))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        if (responsePlaneEntity.getCode().equals("0")){
                            ToastUtil.showRaw("移除成功");
                            dialog.cancel();
                        }else {
                            ToastUtil.showRaw(responsePlaneEntity.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("移除失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
