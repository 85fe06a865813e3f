/*
 * Drives an expandable list whose groups are circle categories and whose children are circles.
 * Each group key maps to its list of Community items. The constructor and update copy the map's
 * keys into groupHead, so a group position indexes groupHead and then the map. An empty group
 * still shows one child, a placeholder row. Two child view types keep placeholder and circle rows
 * from being recycled into each other.
 */
package com.ixvitro.paperplane.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.QuanHead;
import com.ixvitro.utils.ToolImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QuanListAdapter extends BaseExpandableListAdapter {
    /**
     * Group key to the circles listed under it; an empty list makes the group show its placeholder
     * row.
     */
    private Map<QuanHead, List<Community>> data;
    /**
     * Group order for positions, taken from the map's key iteration order when data is set.
     */
    private List<QuanHead> groupHead;

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // Type 0 is the placeholder row for an empty group and type 1 a real circle row.
        // getChildView branches on this, and the list only reuses a convertView of the same type,
        // which makes its holder casts match.
        if (data.get(groupHead.get(groupPosition)).size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getChildTypeCount() {
        return 2;
    }

    public QuanListAdapter(Map<QuanHead, List<Community>> data) {
        this.data = data;
        Set<QuanHead> keys = data.keySet();//拿到主菜单集合
        // Group order follows the key order of the map that is passed in; callers wanting a fixed
        // order must pass a map that keeps one.
        groupHead = new ArrayList<>(keys);
    }

    public void update(Map<QuanHead, List<Community>> data) {
        this.data = data;
        Set<QuanHead> keys = data.keySet();//拿到主菜单集合
        // The order is rebuilt before notifying, so group positions line up with the new map.
        groupHead = new ArrayList<>(keys);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupHead.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An empty group reports one child so its placeholder appears. Example: a group with 0
        // circles shows 1 row, and one with 3 circles shows 3.
        if (data.get(groupHead.get(groupPosition)).size() == 0) {
            return 1;
        } else {
            return data.get(groupHead.get(groupPosition)).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupHead.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the list directly, so on an empty group's placeholder position there is no
        // Community to return.
        return data.get(groupHead.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quan_head, parent, false);
            holder = new GroupViewHolder();
            holder.tvQuanHead = (TextView) convertView.findViewById(R.id.tvQuanHead);
            holder.ivRedDot = (ImageView) convertView.findViewById(R.id.ivRedDot);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The group title comes from a string resource id carried by the QuanHead key.
        String text = parent.getResources().getString(groupHead.get(groupPosition).getTitleStringId());
        holder.tvQuanHead.setText(text);
        // The red dot follows the group's unread flag.
        if (groupHead.get(groupPosition).isUnread()) {
            holder.ivRedDot.setVisibility(View.VISIBLE);
        } else {
            holder.ivRedDot.setVisibility(View.GONE);
        }
        if (isExpanded) {
            // The selected state follows expansion, so the header layout can style open groups
            // differently.
            holder.tvQuanHead.setSelected(true);
        } else {
            holder.tvQuanHead.setSelected(false);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (getChildType(groupPosition, childPosition) == 0) {
            EmptyViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_empty, parent, false);
                holder = new EmptyViewHolder();
                holder.tvEmpty = (TextView) convertView.findViewById(R.id.tvEmpty);
                convertView.setTag(holder);
            } else {
                holder = (EmptyViewHolder) convertView.getTag();
            }
            // Group 0 gets the "not created a circle" tip and every other group the "not joined a
            // circle" tip.
            if (groupPosition == 0) {
                holder.tvEmpty.setText(parent.getContext().getResources().getString(R.string.tips_not_create_quan));
            } else {
                holder.tvEmpty.setText(parent.getContext().getResources().getString(R.string.tips_not_add_quan));
            }

        } else {
            ChildViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quan, parent, false);
                holder = new ChildViewHolder();
                holder.tvUserName = (TextView) convertView.findViewById(R.id.tvUserName);
                holder.ivQuanAvatar = (ImageView) convertView.findViewById(R.id.ivAvatar);
                holder.tvDiscription = (TextView) convertView.findViewById(R.id.tvDiscription);
                holder.tvUnreadNumber = (TextView) convertView.findViewById(R.id.tvNumber);
                convertView.setTag(holder);
            } else {
                holder = (ChildViewHolder) convertView.getTag();
            }
            Community quan = data.get(groupHead.get(groupPosition)).get(childPosition);
            holder.tvUserName.setText(quan.getCommunityName());
            holder.tvDiscription.setText(quan.getContent());
            // The badge appears only for a positive unread article count; 0 or less hides it.
            if (quan.getArticleUnread() > 0) {
                holder.tvUnreadNumber.setVisibility(View.VISIBLE);
                holder.tvUnreadNumber.setText(quan.getArticleUnread() + "");
            } else {
                holder.tvUnreadNumber.setVisibility(View.GONE);
            }
            // The server returns a relative image path, which is joined to the API_QQ_Url base
            // before loading.
            String quanAvatarUrl = GetAPIManager.API_QQ_Url + quan.getCommunityImg();
            ToolImage.displayImageRound(quanAvatarUrl, holder.ivQuanAvatar,
                    R.mipmap.defualt_user_avatar);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    static class GroupViewHolder {
        TextView tvQuanHead;
        ImageView ivRedDot;
    }

    static class EmptyViewHolder {
        TextView tvEmpty;
    }

    static class ChildViewHolder {
        TextView tvUserName;
        TextView tvDiscription;
        ImageView ivQuanAvatar;
        TextView tvUnreadNumber;
    }
}
