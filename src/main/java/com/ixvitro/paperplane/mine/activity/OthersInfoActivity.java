/*
 * Shows another user's profile screen and lets the viewer follow or unfollow them, set a remark
 * name, open a chat, view the avatar full size and visit the user's cabin page. onPrepareData
 * reads the target uid from the launching Intent and then starts separate requests for the header
 * info, the follow state, the background image and an articles fragment for that uid. Because
 * these requests are asynchronous their responses can arrive in any order. The fields isFollow,
 * headImage, levelString, UserUrl, UserUrlName and mUser are filled by those responses and read
 * later by onViewClicked. Until the header response arrives, clicks that depend on it see empty
 * strings or a null user.
 */
package com.ixvitro.paperplane.mine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.mine.entity.GetHeadImgsEntity;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.paperplane.mine.entity.RemarksEntity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.mine.entity.UserIdVo;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.dialog.GeneralPurposeDialog;
import com.ixvitro.paperplane.popular.entity.AttentionEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.WithdrawalVo;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.utils.AppUtil;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.helper.DialogHelper;
import com.ixvitro.utils.view.LoadingDialog;
import com.ixvitro.utils.view.QQLevelBar;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import mehdi.sakout.fancybuttons.FancyButton;

import org.json.JSONException;
import org.json.JSONObject;

//其他人的个人资料
public class OthersInfoActivity extends BaseActivity<Void> {
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvQuanName)
    TextView tvQuanName;
    @BindView(R.id.tvPPName)
    TextView tvPPName;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvFan)
    TextView tvFan;
    @BindView(R.id.ppLevel)
    QQLevelBar ppLevel;
    @BindView(R.id.btn_spotify)
    FancyButton btnSpotify;
    @BindView(R.id.tvDynamic)
    TextView tvDynamic;//动态
    /**
     * Shared API client used by every request here; it is assigned in onPrepareData before any
     * request is made.
     */
    private GetAPIManager manager;

    private Context mContext;
    private LoadingDialog loadingDialog;
    private GeneralPurposeDialog generalPurposeDialog;

    //是否关注
    private boolean isFollow = false;
    /**
     * Id of the user whose profile is shown, read from the "uid" extra; it stays 0 when the Intent
     * carries no extras.
     */
    private int uid;
    @BindView(R.id.fbtnRule)
    FancyButton fbtnRule;
    @BindView(R.id.ivRemark)
    ImageView ivRemark;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    /**
     * Level as text for the level toast; it stays empty until the header response arrives.
     */
    private String levelString = "";
    /**
     * Raw avatar value from the server, either a full http URL or a path that the avatar click
     * prefixes with the avatar host.
     */
    private String headImage = "";
    /**
     * Cabin page URL and title; an empty UserUrl makes the cabin button show a hint instead of
     * opening a page.
     */
    private String UserUrl = "";
    private String UserUrlName = "";
    private int Id;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    /**
     * Full background URL built in isBackground; it stays empty if that request fails or returns
     * no success.
     */
    private String backImgUrl = "";


    /**
     * User loaded by initHead; the chat button does nothing while this is null.
     */
    private User mUser;
    /**
     * Request code used by the two-argument launch; callers can match it in onActivityResult.
     */
    public static final int REQUEST_CODE_OthersInfoActivity = 11;


    /**
     * The context must be an Activity, because it is cast in order to call startActivityForResult;
     * the "uid" key must match the one initArguments reads.
     */
    public static final void launch(Context activity, int indexId, int requestCode) {
        Intent intent = new Intent(activity, OthersInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("uid", indexId);
        intent.putExtras(bundle);
        ((Activity) activity).startActivityForResult(intent, requestCode);
    }


    /**
     * Same as the overload above, but with the fixed REQUEST_CODE_OthersInfoActivity as the
     * request code.
     */
    public static final void launch(Context activity, int indexId) {
        Intent intent = new Intent(activity, OthersInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("uid", indexId);
        intent.putExtras(bundle);
        ((Activity) activity).startActivityForResult(intent, REQUEST_CODE_OthersInfoActivity);
    }

    /**
     * Builds the same Intent without starting it, so the caller chooses how to launch it.
     */
    public static final Intent getMyIntent(Context acivity, int indexId) {
        Intent intent = new Intent(acivity, OthersInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("uid", indexId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onPrepareData() {
        mContext = this;
        // The manager must be set before getDataAll, because each request it starts goes through
        // it.
        manager = GetAPIManager.getInstance();
        loadingDialog = new LoadingDialog();
        generalPurposeDialog = new GeneralPurposeDialog();
        getDataAll();
        fbtnRule.setRadius(new int[]{100, 0, 100, 0});
    }

    @Override
    public void onPrepareDefault() {

        // Makes the status bar transparent and the layout full screen, so the background image in
        // ivShow extends behind the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .fullScreen(true)
                .fitsSystemWindows(false)
                .init();

        setToolViewVisibility(false);
    }

    private void getDataAll() {
        // Must run first, because every later call reads uid.
        initArguments();
        initHead();
        initFollow();
        initFragment();
        isBackground(uid);
    }

    /**
     * Sends {"uId": uid} to ask whether the viewer follows this user; if the request fails,
     * isFollow keeps its old value and the button is not updated.
     */
    private void initFollow() {
        //是否关注接口
        JSONObject json = new JSONObject();
        try {
            json.put("uId", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String Request = json.toString();
        manager.queryfollow(Request).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponsePlaneEntity entity) {
                // A code of "0" means not followed and any other code means followed; for example
                // "1" sets isFollow true and the button shows "—".
                if (entity.getCode().equals("0")) {
                    isFollow = false;
                } else {
                    isFollow = true;
                }
                setFollowView();
            }


            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    private void setFollowView() {

        // On one's own profile the follow and remark buttons are hidden whatever isFollow says.
        if (UserData.getInstance().getUid() == uid) {
            btnSpotify.setVisibility(View.GONE);
            ivRemark.setVisibility(View.GONE);
        } else {
            // The button text shows the action a tap will take: "—" to unfollow, "+" to follow;
            // remarks can only be set on followed users.
            if (isFollow) {
                btnSpotify.setText("—");
                ivRemark.setVisibility(View.VISIBLE);
            } else {
                btnSpotify.setText("+");
                ivRemark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the profile header by id and fills the text views, level bar and cached fields; it is
     * also rerun after a remark is saved.
     */
    private void initHead() {
        UserIdVo userIdVo = new UserIdVo();
        userIdVo.setId(uid);
        showDialog();
        String userIdJson = new Gson().toJson(userIdVo);
        manager.queryUserInfoById(userIdJson).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<User>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(User entity) {
                // headImage is only overwritten when the server returns a non-empty avatar, so the
                // avatar click shows "not set" until one arrives.
                if (entity.getHeadImg() != null && !TextUtils.isEmpty(entity.getHeadImg())) {
                    ToolImage.displayImageRound(entity.getHeadImg(), ivAvatar, R.mipmap.defualt_user_avatar);
                    headImage = entity.getHeadImg();
                }
                tvPPName.setText(entity.getPpNo());
                tvQuanName.setText(entity.getNickName());
                tvContent.setText(entity.getContent());
                tvFan.setText("粉丝 " + entity.getFm());
                tvDynamic.setText("动态 " + entity.getmArt());
                // With no remark the nickname is shown in its place; a non-null remark, even an
                // empty one, is shown as is.
                if (entity.getRemark() == null) {
                    tvRemark.setText(entity.getNickName());
                } else {
                    tvRemark.setText("" + entity.getRemark());
                }
                UserUrl = entity.getUserUrl();
                UserUrlName = entity.getUserUrlName();
                Id = entity.getId();
                ppLevel.setLevel(entity.getLv());
                // The level is kept as text for the toast shown when the level bar is tapped.
                levelString = entity.getLv()+"";
                ppLevel.setStep(3);
                LogUtils.d(entity.getContent());
                // Stored last, after all fields are read; the chat click relies on it being
                // non-null.
                mUser = entity;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The loading dialog is closed on both error and completion, so it never stays
                // open after a failed load.
                cancelDialog();
            }

            @Override
            public void onComplete() {
                cancelDialog();

            }
        });
    }


    /**
     * Replaces whatever is in the articleFragment container with this user's article list.
     */
    private void initFragment() {
        ArticlesFragment articlesFragment = ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_OTHERS, uid);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.articleFragment, articlesFragment);
        ft.commit();
    }

    /**
     * Reads the uid passed by launch or getMyIntent; without extras uid stays at its default of 0.
     */
    private void initArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            uid = bundle.getInt("uid");
        }

    }

    @Override
    protected int defineStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_others_info;
    }


    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * One handler for all seven clickable views, dispatching on view id.
     */
    @OnClick({R.id.ivBack, R.id.ivAvatar, R.id.ppLevel, R.id.btn_spotify, R.id.ivRemark, R.id.fbtnRule, R.id.ivChat})
    public void onViewClicked(View view) {
        // Every click except back is dropped when AppUtil.isFastClick reports a fast click; back
        // is always handled.
        if (view.getId() != R.id.ivBack) {
            if (AppUtil.isFastClick()) {
                return;
            }
        }
        switch (view.getId()) {
            case R.id.ivBack:

                finish();
                break;
            case R.id.ivAvatar:
                if (!TextUtils.isEmpty(headImage)) {
                    ArrayList<String> list = new ArrayList<>();
                    // Values starting with "http" are used unchanged; for example "a/b.png"
                    // becomes API_Avatar_Url + "a/b.png".
                    String subString = headImage.subSequence(0, 4).toString();
                    if (subString.equals("http")) {
                        list.add(headImage);
                    } else {
                        list.add(GetAPIManager.API_Avatar_Url + headImage);
                    }
                    ShowPhotoActivity.launch(this, list, 0);
                } else {
                    ToastUtil.showRaw("还未设置头像");
                }
                break;
            case R.id.ppLevel:
                ToastUtils.showLong("当前等级为：" + levelString + " 级");
                break;
            case R.id.btn_spotify:
                // Unfollowing asks for confirmation first, while following happens at once;
                // follow() itself picks the action from isFollow.
                if (isFollow) {
                    DialogHelper.showConfirmDialog(mContext, getString(R.string.confirm_not_follow), new DialogHelper.ConfirmCallBack() {
                        @Override
                        public void confirmCallBack() {
                            follow();
                        }
                    });
                } else {
                    follow();
                }
                break;
            case R.id.ivRemark:
                generalPurposeDialog.show(this, new GeneralPurposeDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick(String remarks) {
                        // The header is reloaded once the remark request completes.
                        setRemarks(remarks);
                        generalPurposeDialog.cancel();
                    }
                }, 6, "");
                break;
            case R.id.fbtnRule:
                // Without a cabin URL a hint is shown and no request is sent.
                if (TextUtils.isEmpty(UserUrl)) {
                    ToastUtil.showRaw("此主人还未设置小屋，设置小屋可前往“我的”页面 小屋设置");
                    return;
                }
                increase2PP(uid, UserUrlName, UserUrl);
                break;
            case R.id.ivChat:
                // Chat needs a logged-in viewer and a loaded user; the chat partner is built from
                // mUser's id, background, nickname, content and avatar.
                if (UserData.getInstance().isLogin() && mUser != null) {
                    UserData.getInstance().getUser();
                    UserEntity userEntity = new UserEntity();
                    userEntity.setId((long) mUser.getId());
                    userEntity.setBackImg(mUser.getBackImg());
                    userEntity.setNickName(mUser.getNickName());
                    userEntity.setContent(mUser.getContent());
                    userEntity.setHeadImg(mUser.getHeadImg());
                    ChatActivity.launch(mContext, 0, userEntity);
                }
                break;
        }
    }

    /**
     * Toggles the follow state on the server; the button stays unclickable until the request
     * errors or completes, which blocks double submits.
     */
    private void follow() {
        btnSpotify.setClickable(false);
        AttentionEntity attentionEntity = new AttentionEntity();
        attentionEntity.setuId(uid);
        // Type 1 is sent when currently following (unfollow) and type 0 when not (follow).
        if (isFollow) {
            attentionEntity.setType(1);
        } else {
            attentionEntity.setType(0);
        }
        String body = new Gson().toJson(attentionEntity);
        manager.person(body).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponsePlaneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponsePlaneEntity entity) {
                // Only code "0" flips the local state; for example, following with isFollow false
                // gives true, a "关注成功" toast and a "—" button.
                if (entity.getCode().equals("0")) {
                    isFollow = !isFollow;
                    if (isFollow) {
                        ToastUtil.showRaw("关注成功");
                    }
                    setFollowView();
                } else {
                    // Any other code leaves isFollow unchanged and shows the server message.
                    ToastUtil.showRaw(entity.getMsg(), TastyToast.CONFUSING);
                }

            }

            @Override
            public void onError(Throwable e) {
                btnSpotify.setClickable(true);

            }

            @Override
            public void onComplete() {
                btnSpotify.setClickable(true);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Reports a cabin visit for the user id, sent as the art id, then opens the cabin page in a
     * web view.
     */
    private void increase2PP(int id, String userUrlName, String userUrl) {
        loadingDialog.show(mContext, "正在加载");
        WithdrawalVo withdrawalVo = new WithdrawalVo();
        withdrawalVo.setArtId(id);
        String body = new Gson().toJson(withdrawalVo);
        manager.clickHouse(body).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponesePictureEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponesePictureEntity entity) {
                // Status 0 shows the "+2PP" toast, but the page opens on any response; on a
                // request error no page opens.
                if (entity.getStatus() == 0) {
                    ToastUtil.showRaw("+2PP");
                }
                WalletPlaneUtils.startDappWebView(mContext, userUrlName, userUrl);

            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is closed on either terminal event.
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                loadingDialog.cancel();

            }
        });


    }

    /**
     * Saves a remark for the followed user, then reloads the header so tvRemark shows the new
     * value.
     */
    private void setRemarks(String remarks) {
        RemarksEntity remarksEntity = new RemarksEntity();
        remarksEntity.setFollowedId(uid);
        remarksEntity.setRemarks(remarks);
        String remark = new Gson().toJson(remarksEntity);
        manager.setRemarks(remark).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JSONResult<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<Object> result) {
                // Only code "0" shows the success toast; other codes are silent but still reach
                // onComplete and the reload.
                if (result.getCode().equals("0")) {
                    ToastUtil.showRaw("设置备注成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showRaw("设置备注未成----功");
            }

            @Override
            public void onComplete() {
                // The header is reloaded only on completion, so after an error it keeps its old
                // remark.
                initHead();
            }
        });
    }

    //背景
    public void isBackground(int uId) {
        // Requests the user's background image and, on success, loads it into ivShow through
        // initNetWorkImage.
        GetHeadImgsEntity getHeadImgsEntity = new GetHeadImgsEntity();
        getHeadImgsEntity.setuId(uId);
        String body = new Gson().toJson(getHeadImgsEntity);
        manager.getHeadImgs(body).compose(new CommonTransformer<>()).subscribe(new Observer<JSONResult<HeadImgsVoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONResult<HeadImgsVoEntity> entity) {
                // Only a successful result sets the background. The returned imgUrl is a path
                // appended to the media host.
                if (entity.isSuccess()) {
                    // For example, an imgUrl of "x.jpg" becomes API_Prop + "HEADIMGS/x.jpg".
                    backImgUrl = GetAPIManager.API_Prop + "HEADIMGS/" + entity.getContent().getImgUrl();
                    initNetWorkImage(backImgUrl, OthersInfoActivity.this);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    Bitmap myBitmap = null;

    /**
     * Decodes the image at path into a Bitmap on a background thread, then shows it in ivShow on
     * the main thread.
     */
    public void initNetWorkImage(String path, final Activity context) {
        final AsyncTask<Void, Void, Bitmap> task = new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try
                {
                    // get() blocks until Glide finishes, which is why this runs in doInBackground;
                    // Integer.MIN_VALUE for both sizes asks Glide for the original size.
                    bitmap = Glide.with(context)
                            .load(path)
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .centerCrop()
                            .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();

                }
                catch (Exception ex)
                {
                    // A failed load leaves bitmap null.
                    ex.printStackTrace();
                }
                return bitmap;

            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // A null result clears ivShow rather than keeping an old image.
                ivShow.setImageBitmap(result);

            }

        };
        // Starts the task; each call starts a new task, so repeated calls may finish in any order.
        task.execute();
    }
}
