/*
 * Edits the signed-in user's nickname, description and avatar, then uploads them as one multipart
 * form. Callers start it through launch or launchForResult with a serialized User under KEY_USER,
 * and onPrepareData reads that User into the fields. A tap on the avatar opens UploadPhotoDialog.
 * A gallery or camera result coming back to onActivityResult starts a crop, and the crop result is
 * loaded, scaled and rounded into avatar. commit then sends the text fields with either the new
 * avatar file or the old head image URL, and returns RESULT_OK when the server answers with code
 * "0".
 */
package com.ixvitro.paperplane.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.sdsmdg.tastytoast.TastyToast;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditPersonInfoActivity extends BaseActivity {

    @BindView(R.id.etNickname)
    EditText etNickname;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    public static final String KEY_IMAGE = "image";
    private UploadPhotoDialog upload;
    /**
     * Request code for the crop step; the gallery and camera branches start the crop with it, and
     * onActivityResult matches it.
     */
    public static final int REQUEST_CODE_CUT = 3;
    /**
     * The cropped and scaled avatar; it stays null until a crop succeeds, and commit reads null as
     * "keep the current head image".
     */
    private Bitmap avatar;
    /**
     * Where the started crop writes its output; it is read back when the REQUEST_CODE_CUT result
     * arrives.
     */
    private Uri resultUri;
    /**
     * The User from the intent extras; it supplies the initial field values and the fallback
     * headImg for commit.
     */
    private User mUser;
    private GetAPIManager manager;
    public static final String KEY_USER = "user";
    /**
     * This activity itself, kept for the dialog, which needs an Activity, and for callbacks inside
     * anonymous classes.
     */
    private Context mContext;


    /**
     * The result goes to the fragment's onActivityResult with requestCode; RESULT_OK is set only
     * after a successful save.
     */
    public static final void launchForResult(Fragment fragment, User user, int requestCode)
    {
        fragment.startActivityForResult(getIntent(fragment.getContext(), user),requestCode);

    }

    public static final void launchForResult(AppCompatActivity activity, User user, int requestCode)
    {
        activity.startActivityForResult(getIntent(activity, user),requestCode);

    }

    public static final void launch(Context context, User user)
    {
        context.startActivity(getIntent(context, user));
    }


    /**
     * This overloads Activity.getIntent() rather than replacing it, so the no-argument call in
     * initData still reads the launching intent.
     */
    private static final Intent getIntent(Context context, User user)
    {
        Intent intent=new Intent(context, EditPersonInfoActivity.class);
        Bundle b=new Bundle();
        b.putSerializable(KEY_USER, user);
        intent.putExtras(b);
        return intent;
    }


    @Override
    public void onPrepareData() {
       // The manager and dialog are created before initData so they already exist once the screen
       // is filled.
       mContext=this;
       manager = GetAPIManager.getInstance();
        upload = new UploadPhotoDialog();
        initData();
        //申请读取存储权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            // The answer to this request arrives in onRequestPermissionsResult, not
            // onActivityResult, so its code of 8 does not reach the camera branch there.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    8);
        }
    }

    private void initData() {
        tvTitle.setText(R.string.edit);
        btnCommit.setText("保存");
        // Every launch helper puts a User under KEY_USER; starting this activity any other way
        // makes mUser null and the next line throws.
        mUser =(User) getIntent().getExtras().getSerializable(KEY_USER);
        etNickname.setText(mUser.getNickName());
        etContent.setText(mUser.getContent());
        ToolImage.displayImageRound(mUser.getHeadImg(),ivAvatar,R.mipmap.defualt_user_avatar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the annotated views up in the current content, so the layout must
        // already be set when this runs; until then the @BindView fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_edit_person_info;
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @OnClick(R.id.ivBack)
    public void onBackClicked(View view) {
        finish();

    }

    @OnClick({R.id.btnCommit, R.id.ivAvatar})
    public void onViewClicked(View view) {
        if (view.getId() != R.id.ivBack) {
            if (AppUtil.isFastClick()) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.btnCommit:
                commit();
                break;
            case R.id.ivAvatar:
                new UploadPhotoDialog().show((Activity) mContext, getString(R.string.upload_picture), true);
                break;

        }
    }

    /**
     * 选择或拍摄图片后进行裁剪，并显示裁剪结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(requestCode);
        LogUtils.d(resultCode);

        // Request codes: 1 is a gallery pick, REQUEST_CODE_CUT is the crop result, 8 is the
        // camera. Gallery and camera results both start the crop with REQUEST_CODE_CUT and keep
        // its output Uri in resultUri for the crop step.
        switch (requestCode) {
            /* 从相册选择 */
            case 1:
                if (resultCode == RESULT_OK) {
                    resultUri = UploadPhotoDialog.startPhotoZoom(mContext, data.getData(), REQUEST_CODE_CUT);
                }
                break;
            /* 裁剪结果 */
            case REQUEST_CODE_CUT:
                if (resultCode == RESULT_CANCELED) {
                    LogUtils.d("图片出错");
                } else {
                    try {
                        // The bitmap is read back from the crop output; an IOException leaves
                        // avatar unchanged except on a partial assignment and shows a toast.
                        avatar = MediaStore.Images.Media.getBitmap(this.getContentResolver(), resultUri);
                        // This scales to exactly 180 by 180, so a 600 by 400 crop is stretched to
                        // a square rather than trimmed.
                        avatar = ImageUtils.compressByScale(avatar, 180, 180);
                        // Cancels any Glide request still bound to ivAvatar, so a late load of the
                        // old head image cannot replace the bitmap set next.
                        Glide.clear(ivAvatar);
                        ivAvatar.setImageBitmap(ImageUtils.toRound(avatar));
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.showShort("图片出错");
                    }
                }
                break;
            /* 从照相机获取 */
            case 8:
                if (resultCode == RESULT_CANCELED) {
                    // A cancelled capture leaves an unused Uri that was prepared for the camera,
                    // so it is deleted here.
                    UploadPhotoDialog.deleteImageUri(this, UploadPhotoDialog.imageUriFromCamera);
                } else {
                    resultUri = UploadPhotoDialog.startPhotoZoom(mContext, UploadPhotoDialog.imageUriFromCamera, REQUEST_CODE_CUT);
                }
                break;
            default:
                break;
        }
        // Called after the switch so that results addressed to fragments are still delivered.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void commit() {
        String nickname=etNickname.getText().toString().trim();
        String content=etContent.getText().toString().trim();
        // Because of the trim, a nickname made only of spaces counts as empty; content may be
        // empty.
        if(nickname.equals("")){
            ToastUtils.showShort(getString(R.string.not_input_nickname));
            return;
        }
        MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("nickName",nickname)
                .addFormDataPart("content",content);
        // With a new avatar the bitmap goes up as a file part named "files"; otherwise the
        // existing headImg URL is sent as text so the server keeps it.
        if (avatar != null) {
            File file = BitmapUtil.toFile(avatar);
            builder.addFormDataPart("files", file.getName(),
                    RequestBody.create(MEDIA_TYPE, file));
        } else {
            builder.addFormDataPart("headImg", mUser.getHeadImg());
        }
        // The dialog is closed in onError or onComplete, since exactly one of them ends the
        // stream.
        showDialog("正在提交");
        // Results are observed on the main thread because the callbacks show toasts and finish the
        // activity.
        manager.updatenickname(builder.build())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponsePlaneEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponsePlaneEntity responsePlaneEntity) {
                        // Success is the string code "0"; any other code shows the server message
                        // and keeps the screen open for another try.
                        if (responsePlaneEntity.getCode().equals("0")) {
                            ToastUtil.showRaw(getString(R.string.modify_success));
                            setResult(RESULT_OK);
                            finish();
                        } else {

                            // Appending "" turns a null message into the text "null" rather than
                            // passing null to the toast.
                            ToastUtil.showRaw(responsePlaneEntity.getMsg() + "", TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // onComplete does not follow an error, so the dialog must be closed here
                        // as well.
                        cancelDialog();
                        TastyToast.makeText(mContext, getString(R.string.modify_error), TastyToast.LENGTH_SHORT, TastyToast.ERROR).show();
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }


}
