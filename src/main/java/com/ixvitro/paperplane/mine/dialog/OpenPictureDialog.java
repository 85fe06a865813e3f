/*
 * Centered viewer that shows one picture in a zoomable PhotoView. The first show overload picks
 * its source by mode, while the second overload always loads the picture string through ToolImage.
 * Each show builds a new dialog and overwrites the field, so cancel() closes only the most recent
 * one.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.view.photoview.PhotoView;

public class OpenPictureDialog {
    private CustomDialog dialog;
    private Context mContext;

    public void show(Activity mContext, int mode,Bitmap bitmap, String picture) {

        this.mContext = mContext;
        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_open_picture, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);

        final PhotoView photoView = dialog.findViewById(R.id.photoview);
        // Mode 0 uses only the bitmap and ignores picture. A null bitmap leaves the view empty.
        // Any other mode loads picture instead.
        if (mode==0){
            if (bitmap!=null){
                photoView.setImageBitmap(bitmap);
            }
        } else {
            ToolImage.setBackgroundPicture(picture,photoView);
        }

        dialog.show();
    }


    /**
     * Same result as the first overload with a non-zero mode.
     */
    public void show(Activity mContext,String picture) {

        this.mContext = mContext;
        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_open_picture, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        final PhotoView photoView = dialog.findViewById(R.id.photoview);
        ToolImage.setBackgroundPicture(picture,photoView);
        dialog.show();
    }

    public void cancel() {
        // The null check lets cancel() run before any show().
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListeneOK {
        public void onItemClick(String string);
    }
}
