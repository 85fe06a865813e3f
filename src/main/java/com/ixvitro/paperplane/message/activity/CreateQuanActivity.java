/*
 * Screen for creating a new quan: the user enters a name and a remark, and commit sends them as
 * JSON through GetAPIManager.createQuan. On a success code it posts a QUAN_UPDATE event and
 * disables the commit button. When the response has content, it also opens QqSetDialog for the new
 * id. onActivityResult runs a gallery-or-camera, then crop, flow that leaves a scaled bitmap in
 * avatar and shows it round. commit2 can upload the name, remark and that bitmap as a multipart
 * form.
 */
package com.ixvitro.paperplane.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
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
import com.ixvitro.http.entity.CreateQqReqVo;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.QqSetDialog;
import com.ixvitro.paperplane.popular.entity.CreateQqEntity;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 创建圈语
 */
public class CreateQuanActivity
		extends BaseActivity {

	public static final String KEY_USER = "user";
	public static final String KEY_IMAGE = "image";
	/**
	 * 图片裁剪的返回码
	 */
	public static final int REQUEST_CODE_CUT = 3;
	private Context mContext;
	/**
	 * 暂存图片信息
	 */
	private Bitmap avatar;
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
	private Uri resultUri;
	/**
	 * 接口API管理器
	 */
	private GetAPIManager manager;
	/**
	 * Text as of the last afterTextChanged, compared against the next change; it starts empty.
	 */
	private String oldString = "";

	public static final void launch(Context context) {
		context.startActivity(new Intent(context, CreateQuanActivity.class));
	}

	public static final Intent getIntent(Context context) {
		return new Intent(context, CreateQuanActivity.class);
	}

	@Override
	protected int defineLayoutId() {
		return R.layout.activity_edit_person_info;
	}

	@Override
	public void onPrepareData() {
		// manager must be set before any click can reach commit, and initView runs after binding
		// so the views it changes exist.
		mContext = this;
		manager = GetAPIManager.getInstance();
		initView();
		initData();
	}

	private void initView() {
		tvTitle.setText(R.string.create_quan);
		btnCommit.setText(getResources().getString(R.string.create));
		etNickname.setHint(getResources().getString(R.string.input_name));
		etContent.setHint(getResources().getString(R.string.input_content));
		etNickname.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The button is enabled only when the previous text was non-empty and differs.
				// Typing "a" into an empty field leaves it disabled because oldString is "", then
				// typing "b" compares "a" with "ab" and enables it. Deleting back to empty also
				// enables it.
				if (!TextUtils.isEmpty(oldString) && !oldString.equals(s.toString())) {
					btnCommit.setEnabled(true);
					btnCommit.setBackground(getResources().getDrawable(R.drawable.bg_border_radius_black));
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				oldString = s.toString();
			}
		});
	}

	@Override
	protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

	}

	@Override
	public void onPrepareDefault() {
		setToolViewVisibility(false);
	}

	@OnClick(R.id.ivBack)
	public void onBackClicked(View view) {
		// Result code 2 is also set when REFRESH_CLOSE finishes the activity, so the caller sees the
		// same code in both cases.
		setResult(2);
		finish();
	}

	@OnClick({ R.id.btnCommit, R.id.ivAvatar })
	public void onViewClicked(View view) {
		// A click that AppUtil.isFastClick reports as too quick is ignored, for both ids routed
		// here.
		if (AppUtil.isFastClick() && view.getId() != R.id.ivBack) {
			return;
		}
		switch (view.getId()) {
			case R.id.btnCommit:
				commit();
				break;
			case R.id.ivAvatar:
				ToastUtils.showShort("默认头像，创建后可更改。");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		LogUtils.d(requestCode);
		// Code 1 is a gallery pick, 8 a camera shot and REQUEST_CODE_CUT the crop; the first two
		// hand their image to startPhotoZoom with REQUEST_CODE_CUT as the request code.
		switch (requestCode) {
		// 如果是直接从相册获取
			case 1:
				// The test reduces to resultCode == RESULT_OK, and data is read only in that case.
				if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK) {
					Uri dataUri = data.getData();
					// resultUri is kept so the crop step can read it back.
					resultUri = UploadPhotoDialog.startPhotoZoom(mContext, dataUri, REQUEST_CODE_CUT);
				}
				break;
			// 如果是调用相机拍照时
			case 8:
				if (resultCode == RESULT_CANCELED) {
					// A cancelled shot deletes the uri held in
					// UploadPhotoDialog.imageUriFromCamera; any other result sends that uri to the
					// crop.
					UploadPhotoDialog.deleteImageUri(this, UploadPhotoDialog.imageUriFromCamera);
				} else {
					// 从相机返回的数据
					resultUri = UploadPhotoDialog.startPhotoZoom(mContext, UploadPhotoDialog.imageUriFromCamera, REQUEST_CODE_CUT);
				}
				break;
			// 裁剪图片
			case REQUEST_CODE_CUT:
				if (resultCode == RESULT_CANCELED) {
					LogUtils.d("图片出错");
				} else {
					try {
						// The crop is read from resultUri, scaled to 180 by 180 and kept in avatar
						// for commit2. Glide.clear cancels any Glide request on ivAvatar so it
						// cannot overwrite the bitmap set next. An IOException is only printed,
						// which leaves ivAvatar unchanged.
						avatar = MediaStore.Images.Media.getBitmap(getContentResolver(), resultUri);
						avatar = ImageUtils.compressByScale(avatar, 180, 180);
						Glide.clear(ivAvatar);
						ivAvatar.setImageBitmap(ImageUtils.toRound(avatar));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void commit() {
		String nickname = etNickname.getText().toString(); // 名字
		String content = etContent.getText().toString(); // 内容
		// The name is checked without trimming here, so only an empty field is rejected.
		if (nickname.equals("")) {
			ToastUtils.showShort(getResources().getString(R.string.not_input_name));
			return;
		}
		// The progress dialog shown here is closed by either onError or onComplete.
		showDialog();
		CreateQqReqVo vo = new CreateQqReqVo();
		vo.setQqName(nickname);
		vo.setRemark(content);
		Gson gson = new Gson();
		String json = gson.toJson(vo);
		// observeOn moves the callbacks to the main thread, where they touch views and show
		// toasts.
		manager.createQuan(json).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CreateQqEntity>() {

			@Override
			public void onSubscribe(Disposable d) {

			}

			@Override
			public void onNext(CreateQqEntity vo) {
				// Server code "0" means success. For any other code the server's msg is shown, and
				// + "" turns a null msg into text.
				if (vo.getCode().equals("0")) {
					ToastUtil.showRaw(getString(R.string.create_success));
					// This class handles only REFRESH_CLOSE itself, so posting QUAN_UPDATE does not finish it.
					EventBus.getDefault().post(new EventbusEntity(EventbusEntity.QUAN_UPDATE));
					// The button stays disabled after a success until a later name edit re-enables
					// it through the watcher, since oldString is then non-empty.
					btnCommit.setEnabled(false);
					btnCommit.setBackground(getResources().getDrawable(R.drawable.bg_border_radius_black_gary));
					if (vo.getContent() != null) {
						QqSetDialog qqSetDialog = new QqSetDialog();
						// The dialog receives the new id from the response; it is skipped when
						// content is null.
						qqSetDialog.show(CreateQuanActivity.this, vo.getContent().getQqId(), "0", "0", BigDecimal.ZERO,
								"");
					}
				} else {
					ToastUtil.showRaw(vo.getMsg() + "", TastyToast.ERROR);
				}
			}

			@Override
			public void onError(Throwable e) {
				cancelDialog();
				TastyToast.makeText(mContext, getString(R.string.commit_fail), TastyToast.LENGTH_SHORT, TastyToast.ERROR)
						.show();
			}

			@Override
			public void onComplete() {
				cancelDialog();
			}
		});
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventTaskLoading(EventbusEntity entity) {
		// Delivered on the main thread; every update type other than REFRESH_CLOSE is ignored.
		switch (entity.getUpdateType()) {
			case EventbusEntity.REFRESH_CLOSE:
				setResult(2);
				finish();
				break;

			default:
				break;
		}
	}

	/**
	 * 上传圈编辑图片、昵称、内容信息
	 */
	private void commit2() {
		// Unlike commit, the name and remark are trimmed here, so a name made only of spaces is
		// rejected.
		String nickname = etNickname.getText().toString().trim(); // 名字
		String content = etContent.getText().toString().trim(); // 内容

		if (nickname.equals("")) {
			ToastUtils.showShort(getResources().getString(R.string.not_input_name));
			return;
		}
		MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");
		// 上传参数
		MultipartBody.Builder builder = new MultipartBody.Builder()
				.setType(MultipartBody.FORM)
				.addFormDataPart("qqName", nickname)
				.addFormDataPart("remark", content);
		// 如果有头像，那么添加头像参数
		if (avatar != null) {
			// A bitmap from the crop flow is written to a file through BitmapUtil and sent as the
			// files part; without one, headImg is sent instead.
			File file = BitmapUtil.toFile(avatar);// 定义文件
			LogUtils.d(file.getName());
			builder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE, file));
		} else {
			builder.addFormDataPart("headImg", "1");
		}
		// 进行请求
		manager.updatenickname(builder.build()).observeOn(AndroidSchedulers.mainThread()).subscribe(
				new Observer<ResponsePlaneEntity>() {

					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(ResponsePlaneEntity responsePlaneEntity) {
						// On success the screen finishes with result code 2, the same code the
						// back icon sets.
						if (responsePlaneEntity.getCode().equals("0")) {
							ToastUtil.showRaw(getString(R.string.modify_success));
							setResult(2);
							finish();
						} else {
							ToastUtil.showRaw(getString(R.string.modify_error), TastyToast.ERROR);
						}
					}

					@Override
					public void onError(Throwable e) {
						TastyToast.makeText(mContext, getString(R.string.modify_error), TastyToast.LENGTH_SHORT,
								TastyToast.ERROR).show();
					}

					@Override
					public void onComplete() {

					}
				});
	}

	private void initData() {

	}
}
