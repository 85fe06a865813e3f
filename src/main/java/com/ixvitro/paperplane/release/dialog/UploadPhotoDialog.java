/*
 * Shows a bottom-anchored dialog for choosing camera or album and starts the matching system
 * activity for a result, plus static helpers that create MediaStore image records and launch the
 * system crop activity. show stores the activity in a static field and fills in a default title,
 * then doShow builds the dialog and wires its three buttons. In single mode the buttons start the
 * camera, which writes to a fresh MediaStore URI, or the gallery picker directly; otherwise they
 * open a PhotoVideoDialog. Output URIs are kept in public static fields or returned, so the caller
 * can find the image once the started activity reports back.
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
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UploadPhotoDialog {
    /**
     * Recreated on every doShow, so cancel() acts only on the dialog from the most recent show.
     */
    private CustomDialog dialog;
    private String title;
    /**
     * Set by the camera button in single mode just before the capture intent; static so the URI
     * outlives this dialog instance and can be read after the camera returns.
     */
    public static Uri imageUriFromCamera;
    /**
     * Set by cropImage to the MediaStore record the crop activity writes into.
     */
    public static Uri cropImageUri;
    /**
     * Static and overwritten by each show call, so every instance's listeners and helpers use the
     * activity from the latest show.
     */
    private static Activity mActivity;
    /**
     * Selects which branch the camera and album buttons take; stays false unless the
     * three-argument show sets it.
     */
    private Boolean isSingle = false;

    public void show(Activity activity, String title) {
        mActivity = activity;
        // A null or empty title falls back to the upload_picture string resource.
        if (title == null || title.equals("")) {
            title = activity.getString(R.string.upload_picture);
        }
        this.title = title;
        doShow(activity);
    }

    public void show(Activity activity, String title, Boolean isSingle) {
        // Set before delegating because doShow reads isSingle while building the labels and
        // listeners.
        this.isSingle = isSingle;
        show(activity, title);
    }

    private void doShow(Activity activity) {
        // Width is the screen width minus 15, with wrap-content height and bottom gravity.
        dialog = new CustomDialog(mActivity, R.style.custom_dialog, R.layout.dialog_add_photo,
                ScreenUtil.getScreenWidth() - 15, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        TextView textView_Title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView textView_Close = (TextView) dialog.findViewById(R.id.tvClose);
        TextView textView_Cmaera = (TextView) dialog.findViewById(R.id.tvCmaera);
        TextView textView_PhotoAlbum = (TextView) dialog.findViewById(R.id.tvPhotoAlbum);
        // Only single mode relabels the buttons with take_picture and photo; otherwise the
        // layout's own texts remain.
        if (isSingle) {
            textView_Cmaera.setText(activity.getResources().getString(R.string.take_picture));
            textView_PhotoAlbum.setText(activity.getResources().getString(R.string.photo));
        }
        textView_Title.setText(title);
        //关闭
        textView_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        //相机
        textView_Cmaera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSingle) {
                    // A new MediaStore record is inserted on each tap and passed as EXTRA_OUTPUT,
                    // so the camera writes the full image there; request code 8 marks this result.
                    imageUriFromCamera = createImagePathUri(mActivity);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
                    mActivity.startActivityForResult(intent, 8);
                    dialog.dismiss();
                } else {
                    // Outside single mode the camera button hands off to PhotoVideoDialog with 1,
                    // and the album button with 0.
                    new PhotoVideoDialog().show(mActivity, 1);
                    dialog.dismiss();
                }
            }
        });

        //照片
        textView_PhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSingle) {
                    // Picks from external images under request code 1; no output URI is prepared,
                    // so the chosen image's URI comes back in the result intent.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    mActivity.startActivityForResult(intent, 1);
                    dialog.dismiss();
                } else {
                    new PhotoVideoDialog().show(mActivity, 0);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    public void cancel() {
        // Guarded so that calling cancel before any show does nothing.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * 以时间作为输出文件名
     */
    public static Uri createImagePathUri(Context context) {
        Uri imageFilePath = null;
        String status = Environment.getExternalStorageState();
        // A fixed locale keeps the name format independent of the device locale.
        SimpleDateFormat timeFormatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long time = System.currentTimeMillis();
        // Names have one-second resolution, so two calls within the same second give records the
        // same DISPLAY_NAME.
        String imageName = timeFormatter.format(new Date(time));
        // ContentValues是我们希望这条记录被创建时包含的数据信息
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        if (status.equals(Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
            imageFilePath = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            imageFilePath = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        Log.i("", "生成的照片输出路径：" + imageFilePath.toString());
        return imageFilePath;
    }

    /**
     * 删除该图片记录
     */
    public static void deleteImageUri(Context context, Uri uri) {
        // A null selection with no arguments deletes exactly the record the URI points at, such as
        // one made by createImagePathUri.
        context.getContentResolver().delete(uri, null, null);
    }

    /**
     * 裁剪图片，输出到新建的uri
     */
    public static void cropImage(Activity activity, Uri uri) {
        // A fresh MediaStore record receives the crop output, and its URI stays in cropImageUri
        // for the result handling.
        cropImageUri = createImagePathUri(activity);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropImageUri);
        // With return-data false the cropped image goes to EXTRA_OUTPUT instead of coming back
        // inside the result intent; the crop is square (1:1) and reports under request code 3.
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * 裁剪图片
     */

    public static Uri startPhotoZoom(Context context, Uri uri, int requestCode) {
        // The context must be an Activity because of the cast at launch; returns the file URI of
        // the output file, or null if creating that file throws IOException.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // When uri is null the intent carries no data or type.
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            intent.putExtra("crop", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("scale", true);
            // The output is fixed at 400 by 400, matching the 1:1 aspect.
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);

            FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory().getPath() + "/PaperPlaneImg/");
            File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/PaperPlaneImg/", "cutcamera.jpg");
            // The same file name is reused on every call, so deleting and recreating it gives the
            // crop an empty target, and each crop replaces the previous result.
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
            intent.putExtra("return-data", false);
            Uri uritempFile = Uri.fromFile(tempFile);
            if (uritempFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
            }
            intent.putExtra("noFaceDetection", true);
            ((Activity) context).startActivityForResult(intent, requestCode);
            // The returned URI is the caller's only handle on the output file.
            return uritempFile;
        } catch (IOException e) {
            e.toString();
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 裁剪图片
     */

    public static Uri startPhotoZoom_Background(Context context, Uri uri, int requestCode) {
        // Follows the same steps as startPhotoZoom but with a 10:13 aspect sized to the screen and
        // its own fixed file, so its output never overwrites cutcamera.jpg.
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            intent.putExtra("crop", true);
            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 10);
            intent.putExtra("aspectY", 13);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("scale", true);
            intent.putExtra("outputX", ScreenUtils.getScreenWidth());
            // Height is width*13/10 in integer arithmetic: a width of 1080 gives 1404, and a width
            // of 1081 gives 14053/10 = 1405.
            intent.putExtra("outputY", ScreenUtils.getScreenWidth() * 13 / 10);

            FileUtils.createOrExistsDir(Environment.getExternalStorageDirectory().getPath() + "/PaperPlaneImg/");
            File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/PaperPlaneImg/", "myBackground.jpg");
            if (tempFile.exists()) {
                tempFile.delete();
            }
            tempFile.createNewFile();
            intent.putExtra("return-data", false);
            Uri uritempFile = Uri.fromFile(tempFile);
            if (uritempFile != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
            }
            intent.putExtra("noFaceDetection", true);
            ((Activity) context).startActivityForResult(intent, requestCode);
            return uritempFile;
        } catch (IOException e) {
            e.toString();
            e.printStackTrace();
        }
        return null;
    }

}
