/*
 * BaseDialog that lists entries in a vertical RecyclerView, where each entry has a tag and display
 * text. Tapping a row reports its position and entry to the ItemClick given at construction. The
 * constructor sets the layout before initView, because initView looks up rvList inside that
 * layout. A tap does not close the dialog; the callback decides what happens next.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.customview.TurnTableView;
import com.ixvitro.paperplane.R;

import java.util.List;

public class ListCustomDialog extends BaseDialog {


    private RecyclerView recyclerView;
    private ItemClick itemClick;
    private List<ListDiaLogItemEntity> mList;
    private TurnTableView.Item[] arr;
    private int index;
    private Dialog mDialog;
    private boolean isTurn=false;

    public ListCustomDialog(@NonNull Context context, List<ListDiaLogItemEntity> mList, ItemClick itemClick) {
        super(context);
        // setlayout must run before initView, or findViewById(R.id.rvList) returns null.
        setlayout(R.layout.dialog_list).setCancelable(true);
        mDialog=this;
        this.mList = mList;
        this.itemClick=itemClick;
        initView();
    }

    private void initView() {
        BaseQuickAdapter adapter = new ListDialogAdapter(mList);
        recyclerView = findViewById(R.id.rvList);
        // mContext is the Activity saved by BaseDialog, used here to build the vertical layout
        // manager.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i is the adapter position. The adapter was built on mList, so mList.get(i) is
                // the tapped entry. The listener is not null-checked, so a null ItemClick throws
                // on the first tap.
                itemClick.onItemClick(i,mList.get(i));

            }
        });
    }



    public interface ItemClick {
        public void onItemClick(int position,ListDiaLogItemEntity listDiaLogItemEntity);
    }

    /**
     * Binds only the entry's display text into tvListDialog. The tag is never shown and only
     * travels with the entry to the callback.
     */
    public class ListDialogAdapter extends BaseQuickAdapter<ListDiaLogItemEntity, BaseViewHolder> {

        public ListDialogAdapter(List<ListDiaLogItemEntity> data) {
            super(R.layout.item_dialog_list, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ListDiaLogItemEntity item) {
            helper.setText(R.id.tvListDialog,item.getItemText());
        }
    }
    /**
     * Pairs a tag with display text. The tag lets the callback tell entries apart without relying
     * on their text.
     */
    public static class ListDiaLogItemEntity{
        private String TAG;
        private String itemText;

        public ListDiaLogItemEntity(String tag,String itemText) {
            this.TAG=tag;
            this.itemText = itemText;
        }

        public String getTAG() {
            return TAG;
        }

        public void setTAG(String TAG) {
            this.TAG = TAG;
        }

        public String getItemText() {
            return itemText;
        }

        public void setItemText(String itemText) {
            this.itemText = itemText;
        }
    }
}
