/*
 * Lists locations by their address text and shows the checkbox on every row whose address equals
 * the addressName given at construction. No setter exists for that name, so it stays fixed for the
 * adapter's lifetime, and marking a different address needs a new adapter.
 */
package com.ixvitro.paperplane.release.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.release.entity.LocationEntity;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class LocationAdapter extends SuperAdapter<LocationEntity> {
    private String addressName;

    public LocationAdapter(Context context, List<LocationEntity> items, String addressName) {
        super(context, items, R.layout.item_location);
        this.addressName = addressName;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, LocationEntity item) {
        TextView tvName = (TextView) holder.getItemView().findViewById(R.id.tvName);
        ImageView ivCheckbox = (ImageView) holder.getItemView().findViewById(R.id.checkbox);
        tvName.setText(item.getAddress());
        // This is an exact, case-sensitive String match, so two entries with the same address are
        // both marked. Both branches set the visibility, so recycled rows are reset.
        if (addressName.equals(item.getAddress())) {
            ivCheckbox.setVisibility(View.VISIBLE);
        } else {
            ivCheckbox.setVisibility(View.GONE);
        }
    }
}
