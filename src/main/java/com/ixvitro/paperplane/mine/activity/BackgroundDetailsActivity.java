/*
 * Shows one background item passed in through launch extras, with a full preview and two small
 * previews, and lets the user buy it, apply it, or upload a picture of their own. onPrepareData
 * reads the extras back and creates the API manager and both dialogs, then initView picks labels
 * from position, type and exist. onViewClicked sends a submit tap to one of three paths:
 * buyHeadImg, which first flips isBackground; uploadBackground, which sends the cropped avatar; or
 * setHeadImg, after a purchase confirmation when the item is paid and unowned. A custom picture
 * comes back through onActivityResult: a gallery or camera result starts a crop, and the crop
 * result loads avatar from resultUri into all three previews.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.dialog.OpenBackgroundDialog;
import com.ixvitro.paperplane.mine.dialog.OpenPictureDialog;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.paperplane.popular.dialog.UserAffirmDialog;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class BackgroundDetailsActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHead)
    RelativeLayout rlHead;
    @BindView(R.id.ivAll)
    ImageView ivAll;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.ivMyPcture)
    ImageView ivMyPcture;
    @BindView(R.id.ivMyPcture2)
    ImageView ivMyPcture2;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCustom)
    TextView tvCustom;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Position 0 is the custom slot, and every other position is a catalogue item shown from url.
     */
    private int position;
    private int id;
    /**
     * While false, a submit tap asks the user to open the feature first, and buyHeadImg sets it
     * true on success.
     */
    private boolean isBackground;
    private String url;
    /**
     * For paid items (type 2), 0 means not yet bought, so submit asks to buy; any other value
     * means already owned.
     */
    private int exist;
    /**
     * Drives the submit label: 1 free, 2 paid with price, 3 custom; any other value keeps the
     * layout's default text.
     */
    private int type;
    /**
     * Shared by the submit path and by buyHeadImg, whose callbacks cancel it when the request
     * ends.
     */
    private OpenBackgroundDialog dialog;
    private UserAffirmDialog buyDialog;
    private int price;
    private GetAPIManager manager;
    /**
     * Holds the buyHeadImg subscription so onDestroy can clear it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each argument goes into an extra keyed by its parameter name, and onPrepareData reads them
     * back with the same keys, so the two must stay in step.
     */
    public static final void launch(Context context, int position,boolean isBackground,int id,String url,int exist,int type,int price) {
        Intent intent = new Intent(context, BackgroundDetailsActivity.class);
        intent.putExtra("position",position);
        intent.putExtra("isBackground",isBackground);
        intent.putExtra("id",id);
        intent.putExtra("url",url);
        intent.putExtra("exist",exist);
        intent.putExtra("type",type);
        intent.putExtra("price",price);

        context.startActivity(intent);
    }

    @Override
    public void onPrepareData() {
        // Expects the extras bundle that launch always fills; a launch without extras would leave
        // getExtras() null here.
        position = getIntent().getExtras().getInt("position");
        isBackground = getIntent().getExtras().getBoolean("isBackground");
        id = getIntent().getExtras().getInt("id");
        url = getIntent().getExtras().getString("url");
        exist = getIntent().getExtras().getInt("exist");
        type = getIntent().getExtras().getInt("type");
        price = getIntent().getExtras().getInt("price");

        manager = new GetAPIManager();
        dialog = new OpenBackgroundDialog();
        buyDialog = new UserAffirmDialog();
        // initView writes into bound views, so the @BindView fields must already be set when this
        // runs.
        initView();
    }

    private void initView() {
        // The custom slot has no image of its own to load, so it only switches the labels and
        // shows the upload entry.
        if (position == 0) {
            tvTitle.setText("自定义");
            tvSubmit.setText("保存并使用");
            tvCustom.setVisibility(View.VISIBLE);
            tvPrice.setVisibility(View.GONE);
        } else {
            // For a paid item the price gets a "PP" suffix, e.g. price 30 shows "30PP", and the
            // submit text depends on whether exist is 0.
            if (type==2){
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(price+"PP");
                if (exist==0){
                    tvSubmit.setText("购买并使用");
                }else {
                    tvSubmit.setText("已购买，点击使用");
                }
            }else if (type==1){
                tvSubmit.setText("免费，点击使用");
            }else if (type==3){
                tvSubmit.setText("自定义，点击使用");
            }

            // The same url fills the full preview and both small previews.
            ToolImage.setBackgroundPicture(url,ivAll);
            ToolImage.setBackgroundPicture(url,ivMyPcture);
            ToolImage.setBackgroundPicture(url,ivMyPcture2);
        }
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_background_details;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes the @OnClick views to onViewClicked.
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        // Drops a pending buyHeadImg subscription so its callbacks stop touching this screen after
        // it is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick({R.id.ivAll, R.id.ivBack,R.id.tvSubmit,R.id.ivMyPcture, R.id.ivMyPcture2, R.id.tvCustom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAll:
                // This local shadows the dialog field only inside this case; the tvSubmit case
                // uses this.dialog explicitly.
                OpenPictureDialog dialog = new OpenPictureDialog();
                // In the custom slot the preview dialog opens only after a picture has been
                // cropped into avatar, while catalogue items open it with avatar possibly still
                // null.
                if (position == 0){
                    if (avatar == null) {
                        ToastUtil.showRaw("请选择照片");
                    } else {
                        dialog.show(this, position, avatar,url);
                    }
                }else {
                    dialog.show(this, position, avatar,url);
                }

                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSubmit:
                // Until the feature is opened, the confirm callback buys it through buyHeadImg;
                // after success isBackground is true and the next tap takes the branch below.
                if (!isBackground){
                    this.dialog.show(this, new OpenBackgroundDialog.OnClickListeneOK() {
                        @Override
                        public void onItemClick(String type) {
                            buyHeadImg();
                        }
                    },0);
                }else {
                    // A custom background must be cropped first, because uploadBackground converts
                    // avatar to a file.
                    if (position==0){
                        if (avatar == null) {
                            ToastUtil.showRaw("请选择照片");
                        } else {
                            uploadBackground();
                        }
                    }else {
                        // Only a paid item that has not been bought asks for confirmation before
                        // applying; free, custom and owned items apply straight away.
                        if (type==2 && exist == 0){
                            buyDialog.show(this, new UserAffirmDialog.OnClickListeneOK() {
                                @Override
                                public void onItemClick(String vlue) {
                                    setHeadImg(id);
                                }
                            },"确定购买并使用");
                        }else {
                            setHeadImg(id);
                        }
                    }
                }
                break;
            case R.id.tvCustom:
                // The pictures chosen from this dialog come back through onActivityResult.
                UploadPhotoDialog uploadPhotoDialog = new UploadPhotoDialog();
                uploadPhotoDialog.show(this, getString(R.string.upload_picture), true);
                break;
        }
    }

    /**
     * On success it shows a toast and sets isBackground; a failed result shows the server's
     * message. On error or completion it cancels the OpenBackgroundDialog field.
     */
    private void buyHeadImg() {
        manager.buyHeadImg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<JSONResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(JSONResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.showRaw("开通成功");
                            isBackground = true;
                        } else {
                            ToastUtil.showRaw(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("网络错误，请稍后重试");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Sends the item id as JSON, e.g. code 5 becomes a HeadImgsVoEntity with id 5 serialised by
     * Gson. On success it toasts and marks the submit label as in use; a non-success result
     * changes nothing.
     */
    private void setHeadImg(int code) {
        HeadImgsVoEntity entity = new HeadImgsVoEntity();
        entity.setId(code);
        String json = new Gson().toJson(entity);
        manager.setHeadImg(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<JSONResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JSONResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.showRaw("设置成功");
                            tvSubmit.setText("已使用");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("网络错误，请稍后重试");
                        dialog.cancel();
                    }

                    @Override
                    public void onComplete() {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Sends avatar as a one-part multipart form whose part is named "file" and takes the file's
     * own name. The caller has already checked that avatar is not null.
     */
    private void uploadBackground() {
        MultipartBody.Builder param = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = BitmapUtil.toFile(avatar);
        MediaType multipartTypeDefine = MediaType.parse("multipart/form-data; charset=utf-8");
        param.addFormDataPart("file", file.getName(), RequestBody.create(multipartTypeDefine, file));
        manager.uploadBackground(param.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<JSONResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult result) {
                        if (result.isSuccess()) {
                            ToastUtil.showRaw("设置成功");
                            tvSubmit.setText("已使用");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("上传失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Set when a crop is started and read when the crop result arrives, so it links the two
     * onActivityResult calls.
     */
    private Uri resultUri;
    /**
     * Stays null until a crop finishes; both the preview and the submit paths for the custom slot
     * check it.
     */
    private Bitmap avatar = null;
    /**
     * Request code of the crop started from the gallery and camera results.
     */
    public static final int REQUEST_CODE_CUT = 3;

    /**
     * Pictures arrive in two steps. A gallery result (1) or a camera result (8) starts a crop that
     * writes to resultUri, and the crop result (REQUEST_CODE_CUT) then loads that image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(requestCode);
        LogUtils.d(resultCode);
        switch (requestCode) {
            case REQUEST_CODE_CUT:
                if (resultCode != RESULT_CANCELED) {
                    try {
                        // If reading the cropped image fails, the exception is only printed and
                        // avatar keeps its earlier value.
                        avatar = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        ivAll.setImageBitmap(avatar);
                        ivMyPcture.setImageBitmap(avatar);
                        ivMyPcture2.setImageBitmap(avatar);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.d("图片出错");
                }
                break;
            case 1: // picture picked from the gallery
                if (resultCode != RESULT_CANCELED) {
                    if (resultCode == RESULT_OK) {
                        // A gallery result reaches the crop only when it is RESULT_OK, and
                        // data.getData() supplies the picked picture.
                        resultUri = UploadPhotoDialog.startPhotoZoom_Background(this, data.getData(), REQUEST_CODE_CUT);
                    }
                }
                break;
            case 8: // photo taken with the camera
                if (resultCode == RESULT_CANCELED) {
                    // A cancelled camera shot deletes the image uri that was prepared for it, so
                    // no empty entry is left behind.
                    UploadPhotoDialog.deleteImageUri(this, UploadPhotoDialog.imageUriFromCamera);
                } else {
                    resultUri = UploadPhotoDialog.startPhotoZoom_Background(this, UploadPhotoDialog.imageUriFromCamera, REQUEST_CODE_CUT);
                }
                break;
        }

        // Runs after every request code, so results meant for other handlers still reach the base
        // activity.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
