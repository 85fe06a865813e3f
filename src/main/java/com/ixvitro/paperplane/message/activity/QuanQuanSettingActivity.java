/*
 * Lets the user edit a community's name, description and avatar, then submits the change to the
 * server. The community arrives through launch as a serialized extra, and onPrepareData reads it
 * to fill the form and to cache the auto-apply and cost values for the more-settings dialog. A new
 * avatar arrives in two steps through onActivityResult. First a camera result (code 8) or gallery
 * result (code 1) is sent to a crop step under REQUEST_CODE_CUT. Then the cropped image is loaded
 * into the avatar bitmap. commit posts the name, content and, if one was picked, the avatar as a
 * multipart form, and on a "0" response code returns RESULT_OK and finishes.
 */
package com.ixvitro.paperplane.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.UpdateCommunityVo;
import com.ixvitro.paperplane.popular.dialog.QqSetDialog;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class QuanQuanSettingActivity extends BaseActivity {

    /**
     * Extras key under which launch stores the Community and initData reads it back.
     */
    public static final String KEY_USER = "user";
    /**
     * Request code handed to the crop step; onActivityResult matches it to load the cropped image
     * into avatar.
     */
    public static final int REQUEST_CODE_CUT = 3;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etContent)
    EditText etContent;
    private Context mContext;
    private GetAPIManager manager;
    private Community mCommunity;//圈信息
    /**
     * Stays null until a crop succeeds; commit attaches a file part only when it is non-null, so
     * saving without a new picture leaves the image out of the form.
     */
    private Bitmap avatar;
    /**
     * Set when the crop is started from a camera or gallery result, and read again when the crop
     * result comes back.
     */
    private Uri resultUri;

    /**
     * Copied from the community in initData and passed unchanged to QqSetDialog.
     */
    private String AutoApplyString = "";
    private BigDecimal ApplyCostBigDecimal;

    /**
     * The context is cast to Activity to call startActivityForResult, so passing any other kind of
     * Context throws ClassCastException.
     */
    public static final void launch(Context context, Community community, int requestCode) {
        Intent intent = new Intent(context, QuanQuanSettingActivity.class);
        Bundle data = new Bundle();
        data.putSerializable(KEY_USER, community);
        intent.putExtras(data);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPrepareData() {
        mContext = this;
        manager = GetAPIManager.getInstance();
        initData();
    }

    private void initData() {
        // Assumes the screen was started through launch; without the extras bundle getExtras
        // returns null and this line throws.
        mCommunity = (Community) getIntent().getExtras().getSerializable(KEY_USER);

        etNickname.setText(mCommunity.getCommunityName());
        etContent.setText(mCommunity.getContent());

        AutoApplyString = mCommunity.getAutoApply();
        ApplyCostBigDecimal = mCommunity.getApplyCost();

        // The community stores only an image path, which is joined to API_QQ_Url to form the
        // address shown in the round avatar view.
        ToolImage.displayImageRound(GetAPIManager.API_QQ_Url + mCommunity.getCommunityImg(), ivAvatar, R.mipmap.defualt_quan_avatar);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_quan_quan_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * Clicks on etNickname and etContent are bound but match no case, so they do nothing here.
     */
    @OnClick({R.id.ivAvatar, R.id.etNickname, R.id.etContent, R.id.ivBack, R.id.tvSave, R.id.tvMoreSettings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAvatar:
                UploadPhotoDialog uploadDialog = new UploadPhotoDialog();
                // The picks this dialog starts come back through onActivityResult under codes 8
                // and 1.
                uploadDialog.show((Activity) mContext, getString(R.string.upload_picture), true);
                break;
            case R.id.tvSave:
                commit();
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMoreSettings:
                QqSetDialog qqSetDialog = new QqSetDialog();
                // Passes the community id, the cached auto-apply and cost values, and the user's
                // role to the more-settings dialog.
                qqSetDialog.show(this,mCommunity.getQqId(),"1",AutoApplyString,ApplyCostBigDecimal,mCommunity.getRole());

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(requestCode);
        switch (requestCode) {
            case 8://拍照
                // A cancelled capture removes the image URI prepared on UploadPhotoDialog; any
                // other result sends that photo on to cropping.
                if (resultCode == RESULT_CANCELED) {
                    UploadPhotoDialog.deleteImageUri(this, UploadPhotoDialog.imageUriFromCamera);
                } else {
                    resultUri = UploadPhotoDialog.startPhotoZoom(mContext, UploadPhotoDialog.imageUriFromCamera, REQUEST_CODE_CUT);
                }
                break;
            case 1://相册
                // Only RESULT_OK is handled for the gallery, so data is not read on a cancelled
                // pick.
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    resultUri = UploadPhotoDialog.startPhotoZoom(mContext, uri, REQUEST_CODE_CUT);
                }
                break;
            case REQUEST_CODE_CUT:
                // Any result other than RESULT_CANCELED is treated as a finished crop and read
                // from resultUri.
                if (resultCode != RESULT_CANCELED) {
                    try {
                        avatar = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);

                        // Scaled to 180 by 180 before it is stored, so the file later uploaded by
                        // commit has this size too.
                        avatar = ImageUtils.compressByScale(avatar, 180, 180);
                        // Clears any pending Glide request on the view so it cannot later replace
                        // the bitmap set on the next line.
                        Glide.clear(ivAvatar);
                        // Only the displayed copy is rounded; the avatar field keeps the square
                        // bitmap that is uploaded.
                        ivAvatar.setImageBitmap(ImageUtils.toRound(avatar));

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.d("图片出错");
                }

                break;
        }
        // The superclass sees every result, including codes not handled in the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void commit() {

        String nickName = etNickname.getText().toString().trim();
        String content = etContent.getText().toString().trim();

        // The trimmed name must not be empty; the description may be empty.
        if (nickName.equals("")) {
            ToastUtils.showShort(getResources().getString(R.string.not_input_quan_name));
            return;
        }

        // The progress dialog is closed in onError or onComplete of the request below.
        showDialog();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("qqId",mCommunity.getQqId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UpdateCommunityVo vo=new UpdateCommunityVo();
        vo.setQqId(mCommunity.getQqId());
        vo.setContent(content);
        vo.setQqName(nickName);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),new Gson().toJson(vo).toString());

        // qqId is turned into text by appending an empty string, since form parts take strings.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("qqId", mCommunity.getQqId() + "")//圈子ID
                .addFormDataPart("qqName", nickName)//圈子名称
                .addFormDataPart("content", content);//说明

        if (avatar != null) {

            // The bitmap is written to a file through BitmapUtil and sent as the part named file.
            File bFile = BitmapUtil.toFile(avatar);
            MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");

            builder.addFormDataPart("file", bFile.getName(), RequestBody.create(MEDIA_TYPE, bFile));
        }

        // Results are observed on the main thread so the toasts, setResult and finish run on the
        // UI thread.
        manager.updateQQ(builder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity response) {
                        // A response code of the string "0" means success; any other code shows an
                        // error and keeps the screen open so the user can retry.
                        if (response.getCode().equals("0")) {
                            ToastUtil.showRaw(getString(R.string.modify_success));
                            // RESULT_OK tells the caller that started this screen with a request
                            // code that the community changed.
                            setResult(RESULT_OK);
                            finish();
                        } else
                            ToastUtil.showRaw(getString(R.string.modify_error), TastyToast.ERROR);
                    }

                    @Override
                    public void onError(Throwable e) {
                        TastyToast.makeText(mContext, getString(R.string.modify_error), TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                        cancelDialog();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });

    }
}
