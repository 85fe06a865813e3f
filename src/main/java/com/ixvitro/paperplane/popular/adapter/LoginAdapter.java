/*
 * Lists stored wallets in item_login_address rows, showing only each wallet's address.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;

import com.ixvitro.db.entity.WalletEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class LoginAdapter extends SuperAdapter<WalletEntity> {


    public LoginAdapter(Context context, List<WalletEntity> items) {
        super(context, items, R.layout.item_login_address);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, WalletEntity item) {
        // No other wallet field is bound, so the row shows nothing else from the entity.
        holder.setText(R.id.tvAddress,item.getAddress());

    }
}
