/*
 * Shows each search entry as an item_search row holding only its search string.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.SearchEntity;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class SearchAdapter extends SuperAdapter<SearchEntity> {
    public SearchAdapter(Context context, List<SearchEntity> items) {
        super(context, items, R.layout.item_search);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, SearchEntity item) {

        // tvContent is set from getSearchString on each bind, replacing the text of a reused row.
        holder.setText(R.id.tvContent,item.getSearchString());

    }
}
