// Stand-in for the barragephoto library's BarrageAdapter: holds the items a BarrageView sends across
// itself, builds each item's view (layout from getItemLayout, holder from onCreateViewHolder, bound
// through onBind), replays the list as often as the view's options repeat it, reports taps to its
// AdapterListener, and stops the barrage on destroy.
package com.orient.tea.barragephoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.orient.tea.barragephoto.model.DataSource;
import com.orient.tea.barragephoto.ui.BarrageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BarrageAdapter<T> {
    private final Context context;
    private AdapterListener<T> adapterListener;
    private BarrageView barrageView;
    private final List<T> items = new ArrayList<>();
    private final LinkedList<T> queue = new LinkedList<>();
    private int plays;

    public BarrageAdapter(AdapterListener<T> adapterListener, Context context) {
        this.adapterListener = adapterListener;
        this.context = context;
    }

    public abstract BarrageViewHolder<T> onCreateViewHolder(View root, int type);

    public abstract int getItemLayout(T t);

    public void setAdapterListener(AdapterListener<T> adapterListener) {
        this.adapterListener = adapterListener;
    }

    /** Used by BarrageView.setAdapter. */
    public void attachTo(BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    /** Queues the items and starts the barrage. */
    public void addList(List<T> list) {
        if (list == null) return;
        items.addAll(list);
        queue.addAll(list);
        if (barrageView != null) barrageView.start();
    }

    /** Stops the barrage and drops the items. */
    public void destroy() {
        items.clear();
        queue.clear();
        if (barrageView != null) barrageView.stop();
    }

    /**
     * Used by BarrageView: the view of the next item, or null when the list has been played
     * repeat times (-1: without end).
     */
    public View nextView(ViewGroup parent, int repeat, boolean clickable) {
        if (queue.isEmpty()) {
            plays++;
            if (items.isEmpty() || (repeat != -1 && plays >= repeat)) return null;
            queue.addAll(items);
        }
        final T item = queue.poll();
        View root = LayoutInflater.from(context).inflate(getItemLayout(item), parent, false);
        final BarrageViewHolder<T> holder = onCreateViewHolder(root, item instanceof DataSource ? ((DataSource) item).getType() : 0);
        holder.onBind(item);
        if (clickable) {
            root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterListener != null) adapterListener.onItemClick(holder, item);
                }
            });
        }
        return root;
    }

    public abstract static class BarrageViewHolder<T> {
        public final View itemView;

        public BarrageViewHolder(View itemView) {
            this.itemView = itemView;
        }

        protected abstract void onBind(T data);
    }
}
