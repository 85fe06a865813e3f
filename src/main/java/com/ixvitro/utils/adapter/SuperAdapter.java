package com.ixvitro.utils.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over its own copy of a list: subclasses only fill a row in onBind. Rows
 * use one layout, or per-item layouts chosen by an IMulItemViewType. One header view may be put
 * before the rows; it takes adapter position 0.
 * <p>
 * The list given to the constructor is copied, so later changes to it are not seen; change the
 * rows through add, addAll, remove and clear, which refresh the list view.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    private static final int TYPE_HEADER = -0x100;

    protected Context mContext;
    private final List<T> mData;
    private int mLayoutResId;
    private IMulItemViewType<T> mMulItemViewType;
    private View mHeaderView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        mContext = context;
        mData = items == null ? new ArrayList<T>() : new ArrayList<>(items);
        mLayoutResId = layoutResId;
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this(context, items, 0);
        mMulItemViewType = mulItemViewType;
    }

    /**
     * Fills one row.
     *
     * @param viewType       the row's view type, 0 with a single layout
     * @param layoutPosition the row's adapter position, which counts the header when there is one
     * @param item           the row's item
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return mContext;
    }

    /**
     * The item at index in the list, which does not count the header.
     */
    public T getItem(int index) {
        return mData.get(index);
    }

    /**
     * The adapter's own list. Changing it directly needs a notify call afterwards.
     */
    public List<T> getList() {
        return mData;
    }

    public void add(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void add(int index, T item) {
        mData.add(index, item);
        notifyDataSetChanged();
    }

    /**
     * Appends every item of items; null adds nothing.
     */
    public void addAll(List<T> items) {
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        mData.remove(item);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        mData.remove(index);
        notifyDataSetChanged();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Redraws every row, e.g. after items were changed in place.
     */
    public void notifyDataSetHasChanged() {
        notifyDataSetChanged();
    }

    /**
     * Puts headerView before the rows, replacing any previous header.
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    /**
     * Called with the row's view, its view type and its index in the list (without the header).
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    private int headerCount() {
        return mHeaderView == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return mData.size() + headerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        int index = position - headerCount();
        return mMulItemViewType == null ? 0 : mMulItemViewType.getItemViewType(index, mData.get(index));
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        if (viewType == TYPE_HEADER) {
            // A header moved over from a previous adapter is still attached to the old row.
            if (mHeaderView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mHeaderView.getParent()).removeView(mHeaderView);
            }
            return new SuperViewHolder(mHeaderView);
        }
        int layoutId = mMulItemViewType == null ? mLayoutResId : mMulItemViewType.getLayoutId(viewType);
        View itemView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        final SuperViewHolder holder = new SuperViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - headerCount();
                if (mOnItemClickListener != null && index >= 0) {
                    mOnItemClickListener.onItemClick(v, viewType, index);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int index = holder.getAdapterPosition() - headerCount();
                if (mOnItemLongClickListener != null && index >= 0) {
                    mOnItemLongClickListener.onItemLongClick(v, viewType, index);
                    return true;
                }
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        if (position < headerCount()) {
            return;
        }
        onBind(holder, holder.getItemViewType(), position, mData.get(position - headerCount()));
    }
}
