/*
 * Screen for editing an existing community's name, description and avatar, returning RESULT_OK to
 * the caller when the update succeeds. launch puts the Community in the extras and starts the
 * screen for a result, and onPrepareData fills the fields from it. Tapping the avatar opens a
 * photo dialog. The gallery or camera result arriving in onActivityResult is sent to crop, and the
 * cropped image is scaled, shown and kept in avatar. commit checks the name and posts a multipart
 * form with qqId, qqName, content and, if present, the avatar file through updateQQ, then reacts
 * to the response code.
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
import android.widget.TextView;

import butterknife.BindView;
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

import org.json.JSONException;
import org.json.JSONObject;

public class EditQuanActivity extends BaseActivity {

	/**
	 * intent 传入的值
	 */
	public static final String KEY_IMAGE = "image";
	/**
	 * launch and initData use the literal "user" instead of this constant, so the two must stay
	 * equal.
	 */
	public static final String KEY_USER = "user";

	/**
	 * 启动标识
	 */
	public static final int REQUEST_CODE_CUT = 3;

	/**
	 * API client, set in onPrepareData and used by commit.
	 */
	private GetAPIManager manager;

	@BindView(R.id.etNickname)
	EditText		etNickname;
	@BindView(R.id.etContent)
	EditText		etContent;
	@BindView(R.id.ivAvatar)
	ImageView ivAvatar;
	@BindView(R.id.tvTitle)
	TextView  tvTitle;

	private Context mContext;

	/**
	 * Scaled cropped bitmap. It stays null until a crop succeeds, and commit attaches a file only
	 * when it is set.
	 */
	private Bitmap	avatar;
	/**
	 * The crop output Uri returned by startPhotoZoom, read when the REQUEST_CODE_CUT result
	 * arrives.
	 */
	private Uri resultUri;

	/**
	 * The community being edited; its qqId identifies the record in commit.
	 */
	private Community mCommunity;
	/**
	 * 启动入口
	 *
	 * @param sender
	 * @param community
	 * @param requestCode
	 */
	public static final void launch(Context sender, Community community, int requestCode) {
		// sender must be an Activity because of the cast below, and that activity receives the
		// result for requestCode.
		Intent intent = new Intent(sender, EditQuanActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("user", community);
		intent.putExtras(bundle);

		((Activity) sender).startActivityForResult(intent, requestCode);
	}


	@Override
	protected int defineLayoutId() {
		return R.layout.activity_edit_person_info;
	}


	@Override public void onPrepareData() {

		mContext = this;
		manager = GetAPIManager.getInstance();
		tvTitle.setText(R.string.modify_quan_info);
		// Runs after mContext and manager are set and the title is applied, so the form opens
		// already filled.
		initData();

	}

	private void initData(){
		// Assumes the extras exist and hold a Community under "user"; otherwise this line throws.
		mCommunity = (Community) getIntent().getExtras().getSerializable("user");
		etNickname.setText(mCommunity.getCommunityName());
		etContent.setText(mCommunity.getContent());
		// The stored image path is appended to API_QQ_Url to form the full address.
		ToolImage.displayImageRound(GetAPIManager.API_QQ_Url+mCommunity.getCommunityImg(), ivAvatar,R.mipmap.defualt_quan_avatar);
	}


	@Override
	public void onPrepareDefault() {
		setToolViewVisibility(false);
	}

	@Override
	protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
	}

@OnClick({R.id.btnCommit, R.id.ivAvatar})
public void onViewClicked(View view) {
	// Every click except ivBack also goes through isFastClick, which returns early on a rapid
	// repeat.
	if(view.getId()!=R.id.ivBack){
		if (AppUtil.isFastClick()) {
			return;
		}
	}
	switch (view.getId()) {
		case R.id.ivAvatar:
			UploadPhotoDialog dialg = new UploadPhotoDialog();
			// Gallery and camera results are handled in onActivityResult under codes 1 and 8.
			dialg.show(((Activity) this.mContext), getString(R.string.upload_picture), true);
			break;
		case R.id.btnCommit:
			commit();
			break;
	}
}

	@OnClick(R.id.ivBack)
	public void onBackClicked(View view) {
		finish();
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		LogUtils.d(requestCode);
		// Both photo sources follow the same chain: the original Uri goes to startPhotoZoom with
		// REQUEST_CODE_CUT, and that result then loads the cropped image.
		switch (requestCode) {
			case 1: // 从相册选择照片
				if (resultCode == RESULT_OK) {
					Uri originUri = data.getData();
					resultUri = UploadPhotoDialog.startPhotoZoom(mContext, originUri, REQUEST_CODE_CUT);
				}
				break;

			case 8:// 拍照
				// 拍照取消时删除照片
				if (resultCode == RESULT_CANCELED) { // 拍照取消，删除造出来的uri
					// On cancel, the Uri held in the dialog's static imageUriFromCamera is deleted
					// so that no empty entry is left behind.
					UploadPhotoDialog.deleteImageUri(this, UploadPhotoDialog.imageUriFromCamera);
				} else {
					// Any result other than cancel counts as success, and the source is the static
					// camera Uri rather than data.
					Uri originUri = UploadPhotoDialog.imageUriFromCamera;
					resultUri = UploadPhotoDialog.startPhotoZoom(mContext, originUri, REQUEST_CODE_CUT);
				}

				break;

			case REQUEST_CODE_CUT:

				if (resultCode == RESULT_CANCELED) {
					LogUtils.d("图片出错");
				} else {
					try {
						// Loads the full bitmap, then replaces it with a 180 by 180 scaled copy,
						// so avatar keeps only the small version.
						avatar = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
						avatar = ImageUtils.compressByScale(avatar,180,180);

						// Clears any Glide request on ivAvatar so that a pending load cannot later
						// replace the bitmap set next.
						Glide.clear(ivAvatar);
						ivAvatar.setImageBitmap(ImageUtils.toRound(avatar));
					} catch (IOException e) {
						// After an IO failure avatar keeps its previous value, because the
						// assignment never happened.
						e.printStackTrace();
					}
				}
				break;

			default:
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);

	}

	private void commit(){
		String nickname = etNickname.getText().toString().trim();
		String content = etContent.getText().toString().trim();

		// A name that is empty or only whitespace stops here with a toast, before the progress
		// dialog appears.
		if(nickname.equals("")){
			ToastUtils.showShort(getResources().getString(R.string.not_input_quan_name));
			return;
		}
		// The dialog is dismissed in onError or onComplete.
		showDialog();

		JSONObject object = new JSONObject();
		try {
			object.put("qqId",mCommunity.getQqId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UpdateCommunityVo vo = new UpdateCommunityVo();
		vo.setQqId(mCommunity.getQqId());
		vo.setContent(content);
		vo.setQqName(nickname);
		RequestBody json = RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(vo).toString());

		// This form is what updateQQ sends: qqId as text (for example 42 becomes "42") plus the
		// trimmed name and content.
		MultipartBody.Builder mbdy = new MultipartBody.Builder().setType(MultipartBody.FORM);
		mbdy.addFormDataPart("qqId", mCommunity.getQqId()+"");
		mbdy.addFormDataPart("qqName", nickname);
		mbdy.addFormDataPart("content", content);

		// A file part is added only after a crop succeeded on this screen.
		if (avatar != null) {
			File file = BitmapUtil.toFile(avatar);
			MediaType mime = MediaType.parse("multipart/form-data; charset=utf-8");
			RequestBody body = RequestBody.create(mime, file);
			mbdy.addFormDataPart("file", file.getName(), body);

		}

		// Results are observed on the main thread because the callbacks show toasts, set the
		// result and finish.
		manager.updateQQ(mbdy.build())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<ResponsePlaneEntity>() {
				@Override
				public void onSubscribe(Disposable d) {

				}

				@Override
				public void onNext(ResponsePlaneEntity value) {
					// Code "0" means success: the caller gets RESULT_OK and the screen closes. Any
					// other code shows an error and the screen stays open.
					if (value.getCode().equals("0")) {
						ToastUtil.showRaw(getString(R.string.modify_success));
						setResult(Activity.RESULT_OK);
						finish();
					} else {
						ToastUtil.showRaw(getString(R.string.modify_error), TastyToast.ERROR);
					}
				}

				@Override
				public void onError(Throwable e) {
					TastyToast.makeText(mContext, getString(R.string.modify_error), TastyToast.LENGTH_SHORT, TastyToast.ERROR)
						.show();
					// An error skips onComplete, so the dialog must be dismissed here as well.
					cancelDialog();
				}

				@Override
				public void onComplete() {
					// This also dismisses the dialog after a non-zero code, leaving the form open
					// for another try.
					cancelDialog();
				}
			});
	}


}
