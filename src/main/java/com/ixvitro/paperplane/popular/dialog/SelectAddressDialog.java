/*
 * show() fills a RecyclerView with the given wallets through LoginAdapter and wires up the item
 * click and the cancel row. The chosen wallet is read back from the adapter by the clicked
 * position, so the posted address is the one for the row that was tapped.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvitro.db.entity.WalletEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.adapter.LoginAdapter;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.adapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom dialog listing wallets. Tapping one posts EventbusEntity UPDATE_LOGIN_ADDRESS with that wallet's
 * address and closes the dialog.
 */
public class SelectAddressDialog {
    private CustomDialog dialog;
    private List<WalletEntity> list;
    private LoginAdapter adapter;
    private Context mContext;

    public void show(Activity activity, List<WalletEntity> lt) {
        mContext = activity;
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_login_address,
                ScreenUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM, true);
        // The back key does not dismiss it; only the cancel row or a selection closes it.
        dialog.setCancelable(false);
        LinearLayout tvCancel = (LinearLayout) dialog.findViewById(R.id.tvCancel);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        list = new ArrayList<WalletEntity>();
        adapter = new LoginAdapter(mContext, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // An empty lt shows an empty list, and the dialog can then be closed only with the cancel
        // row.
        adapter.addAll(lt);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int viewType, int position) {
                EventbusEntity eventbusEntity = new EventbusEntity(EventbusEntity.UPDATE_LOGIN_ADDRESS);
                // The address is read from the adapter when the tap happens, not copied at show()
                // time.
                eventbusEntity.setAddress(adapter.getItem(position).getAddress());
                EventBus.getDefault().post(eventbusEntity);
                dialog.cancel();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        dialog.show();

    }


    /**
     * Before show() the field is null and this does nothing.
     */
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    public interface OnClickListenerPay {
        void onItemClick();
    }

    public interface OnClickCancelListenerPay {
        void onItemCanelClick();
    }
}
