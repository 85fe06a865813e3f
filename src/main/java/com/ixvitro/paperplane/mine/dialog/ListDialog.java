/*
 * BaseDialog that shows a list of plain strings, with dividers, in a vertical RecyclerView. It
 * reports the tapped position and string to an optional listener. Unlike ListCustomDialog, the
 * listener is set after construction through setOnItemClickListener. Taps made before it is set
 * are ignored, and a tap never closes the dialog.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.paperplane.R;

import java.util.List;

public class ListDialog extends BaseDialog {
    private List<String> mList;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;


    public ListDialog(@NonNull Context context, List<String> list) {
        super(context);
        // The layout is set before initView, which looks up rvList inside it.
        setlayout(R.layout.dialog_list).setCancelable(true);
        mList=list;
        initView();
    }

    private void initView() {
        BaseQuickAdapter adapter = new ListDialogAdapter(mList);
        recyclerView = findViewById(R.id.rvList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The listener is optional. The field is read at tap time, so a listener set after
                // construction still receives later taps.
                if (onItemClickListener!=null){
                    onItemClickListener.onItemClick(i,mList.get(i));
                }

            }
        });
        // A VERTICAL decoration draws a line between stacked rows. The default drawable is
        // replaced with R.drawable.divider.
        DividerItemDecoration divider = new DividerItemDecoration(
                mContext, DividerItemDecoration.VERTICAL);
        divider.setDrawable(getContext().getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(divider);
    }


    /**
     * Can be called at any point after construction, because the click handler reads this field on
     * each tap.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int position,String string);
    }

    public class ListDialogAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ListDialogAdapter(List<String> data) {
            super(R.layout.item_dialog_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tvListDialog,item);
        }
    }
}
