/*
 * Offers two capture choices in a centered popup, and type decides what they mean. With type 0 the
 * buttons start video recording or a picker for one video; with any other type they start the
 * camera or a picker for up to nine images. Each choice starts an activity for result on the host
 * activity and then dismisses the popup, so the host's onActivityResult receives request code 0,
 * 8, 2 or 1. The static helpers create, delete and crop MediaStore image entries. The camera and
 * crop paths keep their output URIs in static fields, so the URIs outlive this dialog instance.
 */
package com.ixvitro.paperplane.release.dialog;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.paperplane.release.videophoto.GlideLoader;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.videoselect.view.ImagePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class PhotoVideoDialog {
    private CustomDialog dialog;
    private Activity mActivity;

    /**
     * Output target of the most recent camera launch from show; each launch overwrites it.
     */
    public static Uri imageUriFromCamera;
    /**
     * Output target of the most recent cropImage call.
     */
    public static Uri cropImageUri;
    private TextView tvPhoto,tvVideo;



    public void show(final Activity activity,final int type) {
       this.mActivity=activity;
        dialog = new CustomDialog(mActivity, R.style.custom_dialog, R.layout.dialog_photo_video, ScreenUtil.getScreenWidth(), WRAP_CONTENT, Gravity.CENTER,true);
        dialog.setCancelable(true);
        tvPhoto = (TextView) dialog.findViewById(R.id.tvPhoto);
        tvVideo = (TextView) dialog.findViewById(R.id.tvVideo);
        // Only 0 selects the video labels. Every other type value gets the photo labels and photo
        // behaviour.
        if(type==0){//视频
            tvPhoto.setText("视频");
            tvVideo.setText("相册");
        }else {
            tvPhoto.setText("拍照");
            tvVideo.setText("相册");
        }

        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==0){//视频
                    Intent intent = new Intent(mActivity, RecordedActivity.class);
                    mActivity.startActivityForResult(intent, 0);
                    dialog.dismiss();
                }else {
                    // The MediaStore row is created before the camera starts so that EXTRA_OUTPUT
                    // can point at it. The camera then writes the full image there instead of
                    // returning a thumbnail.
                    imageUriFromCamera = createImagePathUri(mActivity);
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra(
                            MediaStore.EXTRA_OUTPUT,
                            imageUriFromCamera);
                    mActivity.startActivityForResult(intent, 8);
                    dialog.dismiss();

                }
            }
        });
        tvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==0){
                    ImagePicker.getInstance().setTitle("视频").showCamera(false).showImage(false).showVideo(true).setMaxCount(1).setSingleType(true).setImageLoader(new GlideLoader()).start(mActivity, 2);
                    dialog.dismiss();

                }else {
                    // showCamera(true) also adds a camera entry inside the picker. Results come
                    // back with request code 1.
                    ImagePicker.getInstance().setTitle("图片").showCamera(true).showImage(true).showVideo(false).setMaxCount(9).setSingleType(true).setImageLoader(new GlideLoader()).start(mActivity, 1);
                    dialog.dismiss();
                }
            }
        });


        dialog.show();
    }


    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * 创建一条图片地址uri,用于保存拍照后的照片
     *
     * @param context
     * @return 图片的uri
     */
    public static Uri createImagePathUri(Context context) {
        String status = Environment.getExternalStorageState();
        // The display name is a timestamp to the second, so two calls in the same second give
        // entries the same name.
        SimpleDateFormat timeFormatter = new SimpleDateFormat(
                "yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        String imageName = timeFormatter.format(new Date(time));
        // ContentValues是我们希望这条记录被创建时包含的数据信息
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.DATE_TAKEN, time);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri;
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = context.getContentResolver().insert(
                    MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        Log.i("", "生成的照片输出路径：" + uri.toString());
        return uri;
    }


    /**
     * 删除一条图片地址uri
     *
     * @param context
     * @param uri
     */
    public static void deleteImageUri(Context context, Uri uri) {
        // With a null selection, the delete removes only the row that the URI itself identifies.
        context.getContentResolver().delete(uri, null, null);
    }


    /**
     * 裁剪图片
     *
     * @param mActivity
     * @param uri
     */
    public static void cropImage(Activity mActivity, Uri uri) {
        // The crop goes to a new MediaStore entry and leaves the source image untouched. With
        // return-data false, the crop activity writes to that output instead of returning bitmap
        // data, and the host gets request code 3.
        PhotoVideoDialog.cropImageUri = PhotoVideoDialog.createImagePathUri(mActivity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("output", cropImageUri);
        intent.putExtra("return-data", false);
        mActivity.startActivityForResult(intent, 3);
    }
}
