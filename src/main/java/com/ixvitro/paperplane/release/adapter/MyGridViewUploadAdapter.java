/*
 * Backs a three-column grid of images picked for upload, followed by one final add cell. Each path
 * in the data list becomes a cell with a compressed bitmap and a delete button. That button
 * removes the path from the same list and refreshes the grid. updateImgs swaps in a new list, and
 * getData returns the list the adapter is editing, so callers see deletions made here. The cell
 * size is worked out again from the grid's current width on every getView call.
 */
package com.ixvitro.paperplane.release.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.view.MyGridView;
import com.ixvitro.utils.view.UploadImageUtil;

import java.util.List;

public class MyGridViewUploadAdapter extends BaseAdapter {

    /**
     * Holds one image path per cell. Deletions in getView change this list in place.
     */
    private List<String> mData;
    private Context mContext;
    private MyGridView mGv;
    private String mPicStr;

    public MyGridViewUploadAdapter(Context context, List<String> data, MyGridView gridView) {
        mData = data;
        this.mContext = context;
        mGv = gridView;
    }

    public void updateImgs(List<String> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        // One extra cell is appended for the add button. For example, 3 paths give 4 cells, and an
        // empty list gives just the add cell.
        return mData.size() > 0 ? mData.size() + 1 : 1;
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        UploadPhotoViewHolder mViewHolder;
        // This is view-holder reuse. New views keep their child lookups in the tag, and recycled
        // views read them back instead of calling findViewById again.
        if (convertView == null) {
            mViewHolder = new UploadPhotoViewHolder();
            view = View.inflate(mContext, R.layout.item_gridview_uploadimage, null);
            mViewHolder.ivImage = (ImageView) view.findViewById(R.id.ivImage);
            mViewHolder.ivDeleteImage = (ImageView) view.findViewById(R.id.ivDeleteImage);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (UploadPhotoViewHolder) view.getTag();
        }
        // 计算每个条目的宽高
        int hSpcing = mGv.getHorizontalSpacing();
        // The spacing is subtracted twice because three columns have two gaps. For example, with
        // width 1000, spacing 10 and padding 20 on each side: (1000 - 20 - 40) / 3 = 313 px square
        // cells.
        int w = (mGv.getWidth() - hSpcing * 2 - mGv.getPaddingLeft() - mGv.getPaddingRight()) / 3;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, w);
        mViewHolder.ivImage.setLayoutParams(params);
        // Every position before the last one maps to a path, and the last position is the add
        // cell.
        if (position < getCount() - 1) {
            Bitmap bp = UploadImageUtil.BitmapCompress(mData.get(position),6);
            mViewHolder.ivImage.setImageBitmap(bp);
            mViewHolder.ivDeleteImage.setVisibility(View.VISIBLE);

            mViewHolder.ivDeleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured when this cell was bound.
                    // notifyDataSetChanged rebinds all cells, so each remaining listener picks up
                    // its new index.
                    mData.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // The add cell hides the delete button. It also resets the image and button of a
            // recycled view that last showed a path.
            mViewHolder.ivImage.setImageResource(R.mipmap.add_idcare_type);
            mViewHolder.ivDeleteImage.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds one cell's two image views and is stored as that view's tag.
     */
    public static class UploadPhotoViewHolder {
        public ImageView ivImage;
        public ImageView ivDeleteImage;
    }
}
