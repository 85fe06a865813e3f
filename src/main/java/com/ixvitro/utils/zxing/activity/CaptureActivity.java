/*
 * Scans a QR code from the live camera preview or from an album image and returns the decoded text
 * to the caller. The surface callbacks, onResume and onPause open and close the camera. Once the
 * preview runs, requestFrame asks for one frame and onPreviewFrame hands it to decode, which runs
 * ZXing on the computation scheduler. Back on the main thread, decode either finishes with the
 * text or requests the next frame, so camera frames are decoded one at a time. Album picks arrive
 * in onActivityResult, are downsampled and go through the same decode, which shows a toast when no
 * code is found. camera, surfaceReady and decodeTask are the state that closeCamera resets.
 */
package com.ixvitro.utils.zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.ToastUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 扫描二维码：相机预览的每一帧（或从相册选的图片）交给 ZXing 识别，
 * 识别到后以 RESULT_OK 返回，内容放在 "barCode" 里。打不开相机时只能从相册选图
 */
public class CaptureActivity extends BaseActivity<Void> implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Key under which finishWithResult puts the decoded text in the result Intent.
     */
    public static final String RESULT_BAR_CODE = "barCode";
    /**
     * Request code of the album pick; onActivityResult reacts only to results carrying it.
     */
    private static final int REQUEST_ALBUM = 100;
    /**
     * 相册图片解码时的最长边
     */
    private static final int MAX_IMAGE_SIDE = 1024;

    @BindView(R.id.svPreview)
    SurfaceView svPreview;
    @BindView(R.id.tvHint)
    TextView tvHint;

    private Camera camera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume opens the camera only while
     * it is true, because openCamera binds the preview to this holder.
     */
    private boolean surfaceReady = false;
    /**
     * Subscription of the camera-frame decode in flight. closeCamera disposes it so that a frame
     * finishing after a pause neither ends the activity nor requests another frame.
     */
    private Disposable decodeTask;

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    public void onPrepareData() {
        tvHint.setText("将二维码放入框内，即可自动扫描");
        // From here the first camera open comes from surfaceCreated. Later resumes reopen it from
        // onResume while the surface still exists.
        svPreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before surfaceCreated has run there is nothing to preview on, so that callback opens the
        // camera instead. The null check in openCamera keeps the two paths from opening it twice.
        if (surfaceReady) {
            openCamera(svPreview.getHolder());
        }
    }

    @Override
    protected void onPause() {
        // Releases the camera and drops any camera decode on each pause. onResume or
        // surfaceCreated opens it again.
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        openCamera(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        closeCamera();
    }

    private void openCamera(SurfaceHolder holder) {
        // Both surfaceCreated and onResume call this, so a camera that is already open is kept as
        // it is.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() opens the first back-facing camera and returns null on a device
            // without one. That case, and any failure below, leaves the user with the album only.
            camera = Camera.open();
            if (camera == null) {
                noCamera();
                return;
            }
            camera.setPreviewDisplay(holder);
            // The rotation applies to the on-screen preview only. Frames passed to onPreviewFrame
            // stay in sensor orientation, and decodeFrame reads them unrotated.
            camera.setDisplayOrientation(90);
            camera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            // Releases a camera that opened but failed in a later step, such as setPreviewDisplay,
            // so a later openCamera starts from null.
            closeCamera();
            noCamera();
        }
    }

    private void noCamera() {
        tvHint.setText("无法打开相机，可从相册选择二维码图片");
    }

    private void closeCamera() {
        // The decode is disposed first so that its onComplete cannot call requestFrame on a camera
        // that is being released.
        if (decodeTask != null) {
            decodeTask.dispose();
            decodeTask = null;
        }
        if (camera != null) {
            // The callback is cleared before release so that a pending one-shot frame is not
            // delivered to this activity.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 取下一帧来识别
     */
    private void requestFrame() {
        if (camera != null) {
            // The one-shot callback delivers a single frame and then drops itself. Scanning only
            // goes on because decode calls this again after each miss; frames shown in the
            // meantime are never decoded.
            camera.setOneShotPreviewCallback(this);
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // A null camera means closeCamera has already run, so a frame delivered late is ignored.
        if (data == null || camera == null) {
            return;
        }
        // The size is read here on the main thread. Only the byte array and two ints go to the
        // background task, never the Camera object.
        Camera.Size size = cam.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decode(new Callable<String>() {
            @Override
            public String call() {
                return decodeFrame(data, width, height);
            }
        }, false);
    }

    /**
     * 在后台识别；识别到就返回结果，没识别到时相机帧继续取下一帧，相册图片则提示
     */
    private void decode(Callable<String> task, final boolean fromAlbum) {
        // The Callable runs on the computation scheduler. A null return makes fromCallable
        // complete empty, which is how "no code found" reaches onComplete.
        Maybe.fromCallable(task)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MaybeObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only camera decodes are kept for closeCamera to cancel. An album decode
                        // runs to its end even if the activity pauses.
                        if (!fromAlbum) {
                            decodeTask = d;
                        }
                    }

                    @Override
                    public void onSuccess(String text) {
                        finishWithResult(text);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure, such as an IOException from decodeImage, is handled like a
                        // miss: an album image gets the toast, and the camera goes on scanning.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (fromAlbum) {
                            ToastUtil.showRaw("未识别到二维码");
                        } else {
                            requestFrame();
                        }
                    }
                });
    }

    /**
     * 识别一帧相机预览（NV21，取亮度平面）；没有二维码时为 null
     */
    static String decodeFrame(byte[] data, int width, int height) {
        // The crop is the whole frame. The first width*height bytes of NV21 are the luminance
        // plane, so the chroma bytes after them are not read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            // Any reader failure, including a frame without a code, becomes null, which decode
            // treats as "try the next frame".
            return null;
        }
    }

    /**
     * 读出相册图片（按 MAX_IMAGE_SIDE 采样）后识别
     */
    private String decodeImage(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds into outWidth/outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int sampleSize = 1;
        // Integer division, doubling until the longest side fits. Example: 4000x3000 gives 4000 at
        // size 1, 2000 at 2 and 1000 at 4, which is at most 1024, so the image decodes at about
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        // A fresh Options drops inJustDecodeBounds, so the second pass decodes pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        // The Uri is opened again because the first stream was used up by the bounds pass.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        // A null bitmap, for example from a file BitmapFactory cannot read, counts as no code
        // found.
        return bitmap == null ? null : BitmapUtil.capTure(bitmap);
    }

    private void finishWithResult(String text) {
        Intent data = new Intent();
        data.putExtra(RESULT_BAR_CODE, text);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick({R.id.ivBack, R.id.tvAlbum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAlbum:
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_ALBUM);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri is ignored, and camera scanning continues.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            final Uri uri = data.getData();
            decode(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return decodeImage(uri);
                }
            }, true);
        }
    }
}
