package com.ixvitro.utils.adapter.internal;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The holder SuperAdapter gives to onBind. It caches the item's child views by id, and its
 * setters return the holder so several can be chained.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> childViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The child with viewId, looked up once and then taken from the cache; null when the item
     * has no such child. The caller chooses the type, e.g. {@code TextView tv = holder.getView(id)}.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = childViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            childViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * The child must be a TextView.
     */
    public SuperViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * @see View#VISIBLE
     * @see View#INVISIBLE
     * @see View#GONE
     */
    public SuperViewHolder setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
