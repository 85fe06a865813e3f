/*
 * Shows a chat screen inside a dialog fragment for four page types: 0 and 3 are one-to-one chats
 * with a UserEntity, 1 is a community chat and 2 is world chat. A newInstance factory stores the
 * type and its entity as arguments. onCreateView binds the views, registers on EventBus, reads the
 * arguments and fills the list from the matching store's openRoom, and back() exits that room on
 * destroy. Outgoing text, voice, image and red-envelope messages go through send(), or through
 * buyAndSend() after the purchase prompt, and both append the emitted entity. Incoming batches
 * arrive as ChatNowEvent and are filtered by page type, and pull-down loading prepends older
 * pages.
 */
package com.ixvitro.paperplane.message.chat;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvitro.base.data.ChatData;
import com.ixvitro.base.data.PersonChatData;
import com.ixvitro.base.data.QuanChatData;
import com.ixvitro.base.data.WorldChatData;
import com.ixvitro.config.PathManager;
import com.ixvitro.constant.SPkey;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.BaseApplication;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.chat.activity.RedEnvelopeActivity;
import com.ixvitro.paperplane.message.chat.adapter.ChatAdapter;
import com.ixvitro.paperplane.message.chat.adapter.ScrollSpeedLinearLayoutManger;
import com.ixvitro.paperplane.message.chat.chatutils.ChatRule;
import com.ixvitro.paperplane.message.chat.event.ChatEvent;
import com.ixvitro.paperplane.message.event.ChatNowEvent;
import com.ixvitro.paperplane.message.event.ChatSendRedEnvelopeEvent;
import com.ixvitro.paperplane.mine.dialog.BaseDialog;
import com.ixvitro.paperplane.mine.dialog.ListDialog;
import com.ixvitro.paperplane.release.dialog.UploadPhotoDialog;
import com.ixvitro.utils.BitmapUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragment extends DialogFragment {


    /**
     * Both codes are passed to startActivityForResult by the send view listener and matched again
     * in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT_IMG = 1001;
    public static final int REQUEST_CODE_TAKE_PHOTO = 1002;

    /**
     * Argument keys. ARGUMENTS_TYPE is always set, ARGUMENTS_USER is read only for page types 0
     * and 3, and ARGUMENTS_QUAN only for type 1.
     */
    public static final String ARGUMENTS_TYPE = "type";
    public static final String ARGUMENTS_USER = "user";

    public static final String ARGUMENTS_QUAN = "quan";


    @BindView(R.id.ivBack)
    View ivBack;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.viewDivider)
    View viewDivider;

    @BindView(R.id.tvBottom)
    TextView tvBottom;

    @BindView(R.id.chatSendView)
    ChatSendView chatSendView;

    @BindView(R.id.cardView)
    CardView cardView;

    @BindView(R.id.rlHead)
    RelativeLayout rlHead;

    private ChatAdapter mAdapter;

    /**
     * Incremented before every queryMore call, so the first pull-down asks the store for page 1.
     */
    private int mPageNumber = 0;

    /**
     * Handed to the ChatAdapter constructor, and indexed by the long-click position to find the
     * pressed message.
     */
    private List<ChatDetailEntity> mList;

    private ChatData mChatData;

    private UserEntity mUserEntity;

    private Community mCommunity;


    /**
     * 0 and 3 are person chats (PersonChatData instances 0 and 3), 1 is a community, 2 is world
     * chat. Every branch in the class switches on this value.
     */
    private int mPageType;

    private boolean isNoMore;

    /**
     * True while the last item is fully visible. Incoming batches scroll to the bottom only when
     * this is true, so a user reading older messages is not pulled down.
     */
    private boolean autoScroll = true;

    /**
     * Set just before the camera is launched and read back in onActivityResult, because the
     * capture result does not carry the output uri itself.
     */
    private Uri imageUriFromCamera;

    private Context mContext;

    /**
     * Copy of the last outgoing message, overwritten by every send. The purchase prompt replays
     * exactly these values through buyAndSend.
     */
    private int cacheContentType;
    private String cacheContent;
    private String cachePathOrKey;
    private int cacheSize;

    /**
     * Notified when the fragment is shown and when its dialog is cancelled.
     */
    private DisplayListener mDisplayListener;

    /**
     * For this overload pageType should be 0 or 3, since initArguments reads the user entity only
     * for those types.
     */
    public static ChatFragment newInstance(Context context, int pageType, UserEntity entity) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENTS_TYPE, pageType);
        bundle.putSerializable(ARGUMENTS_USER, entity);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * Community chats are always page type 1.
     */
    public static ChatFragment newInstance(Context context, Community community) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENTS_TYPE, 1);
        bundle.putSerializable(ARGUMENTS_QUAN, community);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * World chat is page type 2 and carries no entity.
     */
    public static ChatFragment newInstance(Context context) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENTS_TYPE, 2);
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * Applies only when the fragment runs as a dialog. The window is resized on every resume, so
     * rotation or a size change is picked up again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            DisplayMetrics d = new DisplayMetrics();
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(d);
            // 85% of the display height at full width, so for example a 2000 px tall display gives
            // a 1700 px dialog.
            params.height = (int) (d.heightPixels * 0.85);
            params.width = d.widthPixels;
            getDialog().getWindow().setAttributes(params);
            cardView.setRadius(20);
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            // The window's own background is made transparent so that the card's rounded corners
            // set just above can show.
            getDialog().getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
            setSmallTitle();
            ivBack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shrinks the header to 40 dp, converted to pixels for the current density.
     */
    private void setSmallTitle() {
        ConstraintLayout.LayoutParams hParams = (ConstraintLayout.LayoutParams) rlHead.getLayoutParams();
        hParams.height = ConvertUtils.dp2px(40);
        rlHead.setLayoutParams(hParams);
    }

    /**
     * Stops any playback the adapter started when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        mAdapter.stopPlay();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        LogUtils.d("onCreateView");
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        // Binding must come before onPrepareDefault, which writes to bound views such as
        // tvNickname and recyclerView.
        ButterKnife.bind(this, root);
        onPrepareDefault();
        return root;
    }

    /**
     * The order matters: initArguments sets mPageType and the entity, and initView then uses them
     * to open the right room and wire the buttons.
     */
    public void onPrepareDefault() {
        mContext = getActivity();
        mChatData = ChatData.getInstance();
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once.
        EventBus.getDefault().register(this);
        initArguments();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void mockData() {
        mPageType = 1;
        mCommunity=new Community();
        mCommunity.setQqId(22);
        ((BaseApplication)mContext.getApplicationContext()).startChatService();
        mUserEntity = new UserEntity();
        mUserEntity.setId(22L);
        mUserEntity.setHeadImg("2019-08-0900400172449.jpg");
        mUserEntity.setNickName("啊～");
    }

    /**
     * Without arguments, mPageType keeps its default of 0 and no entity is set.
     */
    private void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPageType = bundle.getInt(ARGUMENTS_TYPE);
            if (mPageType == 0 || mPageType == 3) {
                mUserEntity = (UserEntity) bundle.getSerializable(ARGUMENTS_USER);
                tvNickname.setText(mUserEntity.getNickName());
            } else if (mPageType == 1) {
                mCommunity = (Community) bundle.getSerializable(ARGUMENTS_QUAN);
                tvNickname.setText(mCommunity.getCommunityName());
            } else if (mPageType == 2) {
                tvNickname.setText(getString(R.string.world_chat));
                // Only world chat shows the horn control on the send view.
                chatSendView.showHorn();
            }
        }

    }

    /**
     * back() also runs from onBack, so a back press exits the room both there and here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        back();
    }

    /**
     * Each send view callback returns false. Text and voice are wrapped with ChatRule.addPrefix
     * before they reach send().
     */
    private void initView() {
        initList();
        initSettingBtn();
        chatSendView.setChatListener(new ChatSendView.ChatListener() {
            @Override
            public boolean sendText(String s) {
                // For text, the size passed along is the character count of the typed string.
                String content = ChatRule.addPrefix(s, ChatRule.TYPE_TEXT, s.length());
                send(ChatRule.TYPE_TEXT, content, null, 0);
                return false;
            }

            @Override
            public boolean selectImage() {
                // The picked image comes back through onActivityResult under
                // REQUEST_CODE_SELECT_IMG.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, REQUEST_CODE_SELECT_IMG);
                return false;
            }

            @Override
            public boolean tackPhoto() {
                // The target uri is created first so that the camera app writes the full-size
                // photo there through EXTRA_OUTPUT.
                imageUriFromCamera = UploadPhotoDialog.createImagePathUri(mContext);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
                startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
                return false;
            }

            @Override
            public boolean sendVoice(byte[] pcmBuffer, String path) {
                // The raw PCM bytes are Base64 encoded into the message. This overload uses the
                // buffer length as the size.
                String content = ChatRule.addPrefix(EncodeUtils.base64Encode2String(pcmBuffer), ChatRule.TYPE_VOICE, pcmBuffer.length);
                send(ChatRule.TYPE_VOICE, content, path, pcmBuffer.length);
                return false;
            }

            @Override
            public boolean sendVoice(byte[] pcmBuffer, String path, int size) {
                // Same as the overload above, but the caller supplies the size instead of the
                // buffer length.
                String content = ChatRule.addPrefix(EncodeUtils.base64Encode2String(pcmBuffer), ChatRule.TYPE_VOICE, size);
                send(ChatRule.TYPE_VOICE, content, path, size);
                return false;
            }

            @Override
            public void sendRedEnvelope() {
                // Person pages launch the envelope screen as TYPE_PERSON, and community and world
                // pages as TYPE_GROUP.
                if (mPageType == 3 || mPageType == 0) {
                    RedEnvelopeActivity.launch(mContext, RedEnvelopeActivity.TYPE_PERSON, 0, mPageType);
                } else {
                    RedEnvelopeActivity.launch(mContext, RedEnvelopeActivity.TYPE_GROUP, 0, mPageType);
                }
            }
        });

    }

    /**
     * Only page type 1 turns the icon visible here. The other types keep the visibility set in the
     * layout.
     */
    private void initSettingBtn() {
        if (mPageType == 1) {
            ivSetting.setVisibility(View.VISIBLE);
        }
    }


    private void initList() {
        // The same manager is handed to lastAutoScroll on every scroll to find the last visible
        // row.
        final LinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManger(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // If mPageType matches none of the branches below, this empty list is the one displayed.
        mList = new ArrayList<>();
        if (mPageType == 0) {
            mList = PersonChatData.getInstance(0).openRoom(mUserEntity);
        } else if (mPageType == 1) {
            mList = QuanChatData.getInstance().openRoom(mCommunity.getQqId());
        } else if (mPageType == 2) {
            mList = WorldChatData.getInstance().openRoom();
        } else if (mPageType == 3) {
            mList = PersonChatData.getInstance(3).openRoom(mUserEntity);
        }
        // The opened room is reversed so its order matches the adapter's, where new messages are
        // appended at the end and the view starts scrolled to the bottom.
        Collections.reverse(mList);
        mAdapter = new ChatAdapter(mContext, mList, recyclerView);

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Holding the entity in a final local lets the dialog callback below act on it
                // after the long-press handler has returned.
                final ChatDetailEntity chatDetailEntity = mList.get(position);
                final List<String> list = new ArrayList<>();
                list.add("删除");
                // Copy is offered only for text messages. Delete removes the entity from
                // storage first and then from the adapter.
                if (chatDetailEntity.getMessageType() == ChatRule.TYPE_TEXT) {
                    //文字
                    list.add("复制");
                }
                ListDialog listDialog = new ListDialog(mContext, list);
                listDialog.setOnItemClickListener(new ListDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(int which, String content) {
                        // The labels are compared by text, so they must match the strings added to
                        // the list above.
                        if (content.equals("删除")) {
                            chatDetailEntity.delete();
                            mAdapter.remove(position);
                            ToastUtils.showShort("已删除");
                        } else if (content.equals("复制")) {
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData mClipData = ClipData.newPlainText("Label", chatDetailEntity.getContent());
                            cm.setPrimaryClip(mClipData);
                            ToastUtils.showShort("已复制");
                        }
                        listDialog.cancel();
                    }
                });
                listDialog.show();
                return false;
            }
        });
        // For example, a full page of 20 keeps loading enabled, while a page of 7 or a null result
        // ends it. A page type outside 0 to 3 leaves the list empty, which counts as a short page.
        mAdapter.setmPullDownLoadMoreListener(new ChatAdapter.PullDownLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                List<ChatDetailEntity> list = new ArrayList<>();
                // The counter advances even when the query returns nothing, so it never goes back
                // to an earlier page.
                mPageNumber++;
                switch (mPageType) {
                    case 0:
                        //下拉数据
                        list = PersonChatData.getInstance(mPageType).queryMore(mPageNumber);
                        break;
                    case 1:
                        list = QuanChatData.getInstance().queryMore(mPageNumber);
                        break;
                    case 2:
                        list = WorldChatData.getInstance().queryMore(mPageNumber);
                        break;
                    case 3:
                        list = PersonChatData.getInstance(mPageType).queryMore(mPageNumber);
                        break;
                }
                if (list != null) {
                    // Each page is reversed and placed above the current items. A page shorter
                    // than 20 is the last: it turns pull-down loading off for good and adds the
                    // end-of-history header.
                    Collections.reverse(list);
                    // Index 0 places the older page above everything already shown.
                    mAdapter.addData(0, list);
                    if (list.size() == 20) {
                        // Clears the in-progress flag so that the next pull can request another
                        // page.
                        mAdapter.setPullDownLoading(false);
                    } else {
                        mAdapter.setPullDownLoadEnable(false);
                        addNotMoreLog();
                    }
                } else {
                    mAdapter.setPullDownLoadEnable(false);
                    addNotMoreLog();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Opens at the newest message.
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // autoScroll is recomputed on every scroll event, including scrolls made by the
                // code.
                lastAutoScroll(layoutManager);
            }
        });
    }

    /**
     * Adds the end-of-history notice as a centred grey header above the list.
     */
    private void addNotMoreLog() {
        TextView textView = new TextView(mContext);
        textView.setText(getResources().getText(R.string.not_more_msg_log));
        textView.setTextColor(getResources().getColor(R.color.gray));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        textView.setLayoutParams(params);
        mAdapter.addHeaderView(textView);
    }

    /**
     * For example, with 30 items autoScroll is true when position 29 is fully visible and false
     * when only 27 is. An empty list returns -1 for both sides, so it counts as scrolled to the
     * bottom.
     */
    private void lastAutoScroll(LinearLayoutManager manager) {
        if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            autoScroll = true;
            return;
        }
        autoScroll = false;
    }

    /**
     * Exits the room and then finishes the whole host activity, not just this dialog.
     */
    @OnClick(R.id.ivBack)
    public void onBack() {
        back();
        getActivity().finish();
    }

    /**
     * Only ivSetting has a branch here. It opens the community info screen for type 1, shows the
     * pop-up menu for types 0 and 3, and does nothing for world chat.
     */
    @OnClick({R.id.ivSetting, R.id.tvBottom})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivSetting) {
            if (mPageType == 1) {
                QuanInfoNewActivity.launch(mContext, mCommunity);
            } else if (mPageType == 0 || mPageType == 3) {
                showPop();
            }
        }
    }

    /**
     * The incoming list is reversed in place, so the caller's list is changed too, before it is
     * appended at the bottom.
     */
    private void addData(List list) {
        Collections.reverse(list);
        mAdapter.addData(list);
        if (autoScroll)
            recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * Each branch checks its own result code; the superclass is called after either one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_SELECT_IMG:
                // A non-OK pick result is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    sendImage(uri);
                }
                break;
            case REQUEST_CODE_TAKE_PHOTO:
                // On RESULT_CANCELED the placeholder created for the camera output is deleted. Any
                // other result code sends whatever is at that uri.
                if (resultCode == Activity.RESULT_CANCELED) {
                    //用户未拍照,清除图片
                    mContext.getContentResolver().delete(imageUriFromCamera, null, null);
                } else {
                    sendImage(imageUriFromCamera);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    private void sendImage2(Uri uri) {
        LogUtils.d(uri.toString());
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            bitmap = BitmapUtil.compressBitmapMaxKB(bitmap, 680);

            LogUtils.d("图片大小：(byte)" + bitmap.getByteCount());
            LogUtils.d("" + bitmap.getByteCount());
            if (bitmap.getByteCount() > 835584) {
                ToastUtils.showShort("图片太大");
                return;
            }
            String base64 = EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100));
            LogUtils.d(base64.length());
            String path = UriUtils.uri2File(uri).getAbsolutePath();
            send(ChatRule.TYPE_IMG, ChatRule.addPrefix(base64, ChatRule.TYPE_IMG, bitmap.getByteCount()), path, bitmap.getByteCount());
        } catch (Exception e) {
            ToastUtils.showShort("发送错误");
            e.printStackTrace();
        }
    }

    /**
     * Decodes the image, shrinks it through BitmapUtil, saves it as a PNG and sends the saved
     * file's bytes Base64 encoded. Any exception along the way ends in an error toast.
     */
    private void sendImage(Uri uri) {
        try {

            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            bitmap = BitmapUtil.compressBitmapMaxKB(bitmap, 680);
            // A new path from PathManager holds the compressed copy that is actually sent.
            String fileName = new PathManager().chatImgPath();
            // If the save fails, the method returns without sending and without telling the user.
            if (!ImageUtils.save(bitmap, new File(fileName), Bitmap.CompressFormat.PNG)) {
                return;
            }
            // getByteCount is the bitmap's pixel memory (width times height times bytes per
            // pixel), not the file size, so an image can be rejected here even when the saved PNG
            // is small.
            if (bitmap.getByteCount() > 835584) {
                ToastUtils.showShort("图片太大");
                return;
            }
            // The message body is built from the saved file's bytes.
            String fileBase64 = EncodeUtils.base64Encode2String(FileIOUtils.readFile2BytesByMap(fileName));
            // Encoded only so its length can be logged next to the file's; it is not sent.
            String bitmapBase64 = EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100));
            LogUtils.d(fileBase64.length());
            LogUtils.d(bitmapBase64.length());
            // The path sent with the message is the original image's file, not the saved copy.
            String path = UriUtils.uri2File(uri).getAbsolutePath();
            send(ChatRule.TYPE_IMG, ChatRule.addPrefix(fileBase64, ChatRule.TYPE_IMG, bitmap.getByteCount()), path, bitmap.getByteCount());
        } catch (Exception e) {
            ToastUtils.showShort("发送错误");
            e.printStackTrace();
        }
    }

    /**
     * 确认购买后发送信息
     */
    private void buyAndSend(int type, String content, String path, int size, boolean needBuy) {
        // Caches again so that a second purchase prompt would replay the same message.
        cacheSendInfo(type, content, path, size);
        // The id is resolved the same way as in send(), but this call carries needBuy and no
        // UserEntity. Send errors are printed and shown to the user as a toast.
        Long id = 0l;
        switch (mPageType) {
            case 0:
                id = mUserEntity.getId();
                break;
            case 1:
                id = Long.valueOf(mCommunity.getQqId());
                break;
            case 3:
                id = mUserEntity.getId();
                break;
        }
        // The extra needBuy argument is the only difference from the call in send(); onNext
        // appends the result in the same way.
        mChatData.send(String.valueOf(id), content, path, mPageType, type, size, needBuy)
                .subscribe(new Observer<ChatDetailEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChatDetailEntity chatDetailEntity) {
                        sended(chatDetailEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("发送错误");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送信息
     */
    private void send(int type, String content, String path, int size) {
        // Caches the message before sending so that showIsBuy, triggered by a ChatEvent of type 1,
        // can resend it with needBuy set.
        cacheSendInfo(type, content, path, size);
        // The target id stays 0 for page type 2, so world messages are addressed as "0".
        Long id = 0l;
        switch (mPageType) {
            case 0:
                id = mUserEntity.getId();
                break;
            case 1:
                id = Long.valueOf(mCommunity.getQqId());
                break;
            case 3:
                id = mUserEntity.getId();
                break;
        }
        // Errors are shown only as a toast; the message is not added to the list unless onNext
        // fires.
        mChatData.send(String.valueOf(id), mUserEntity, content, path, mPageType, type, size)
                .subscribe(new Observer<ChatDetailEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChatDetailEntity chatDetailEntity) {
                        sended(chatDetailEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("发送错误");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Plain overwrite with no queue, so only the most recent outgoing message can be replayed.
     */
    private void cacheSendInfo(int contentType, String content, String path, int size) {
        this.cacheContentType = contentType;
        this.cacheContent = content;
        this.cachePathOrKey = path;
        this.cacheSize = size;
    }

    /**
     * Unlike incoming batches in addData, the user's own messages always scroll the list to the
     * bottom, whatever autoScroll says.
     */
    private void sended(ChatDetailEntity chatDetailEntity) {
        mAdapter.addData(chatDetailEntity);
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }


    private static String bitmapToBase64(Bitmap bitmap) {

        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Exits the same store that initList opened, using the same PersonChatData instance key, 0 or
     * 3, for person chats.
     */
    private void back() {
        if (mPageType == 0) {
            PersonChatData.getInstance(0).exitRoom();
        } else if (mPageType == 1) {
            QuanChatData.getInstance().exitRoom();
        } else if (mPageType == 2) {
            WorldChatData.getInstance().exitRoom();
        } else if (mPageType == 3) {
            PersonChatData.getInstance(3).exitRoom();
        }
    }

    /**
     * Builds a one-item anchored menu on ivSetting whose only entry is the blacklist string.
     */
    private void showPop() {
        String[] list;
        list = new String[]{getString(R.string.blacklist)};
        final ListPopupWindow popupWindow = new ListPopupWindow(mContext);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.item_popup, R.id.menu_item, list);
        popupWindow.setAdapter(adapter);
        popupWindow.setWidth(ConvertUtils.dp2px(100));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 100 dp wide pop-up is shifted 70 dp left so that it stays over the screen's right
        // edge where the icon sits.
        popupWindow.setHorizontalOffset(ConvertUtils.dp2px(-70));
        popupWindow.setAnchorView(ivSetting);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 only shows a toast.
                switch (position) {
                    case 0:
                        ToastUtils.showShort("拉黑");
                        break;
                }
            }
        });
        popupWindow.show();
    }

    /**
     * Delivered on the main thread so that the adapter and RecyclerView can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatNowEvent chatNowEvent) {
        // Every fragment of the same page type that is currently registered receives the batch.
        if (chatNowEvent.getPageType() == mPageType) {
            addData(chatNowEvent.getList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatSendRedEnvelopeEvent chatSendRedEnvelopeEvent) {
        // RedEnvelopeActivity was launched with mPageType. The matching type on the returning
        // event makes sure only the fragment that started it sends the TYPE_RED_ENVELOPE message.
        if (chatSendRedEnvelopeEvent.getPageType() == mPageType) {
            send(ChatRule.TYPE_RED_ENVELOPE, ChatRule.addRedEnvelopePrefix(chatSendRedEnvelopeEvent.getmRedEnvelopeNum().getHongbaoNum(), chatSendRedEnvelopeEvent.getmRedEnvelopeNum().getRemark()), null, 0);
        }
    }

    /**
     * Only type 1 is handled; it opens the purchase prompt for the cached message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent chatEvent) {
        if (chatEvent.getType() == 1) {
            showIsBuy();
        }
    }

    /**
     * The listener runs right after super.show, which commits a fragment transaction, so the
     * dialog may not be on screen yet when it is called.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        if (mDisplayListener != null) {
            mDisplayListener.show();
        }
    }

    /**
     * Runs only on cancel (back press or touch outside), not when the dialog is closed with
     * dismiss().
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mDisplayListener != null) {
            mDisplayListener.cancle();
        }
    }

    /**
     * Asks whether to pay for the cached message. When the checkbox is ticked, either button
     * stores WORLD_PROMPT as true, and WORLD_USE_PP records which button was chosen.
     */
    public void showIsBuy() {
        BaseDialog baseDialog = new BaseDialog(mContext);
        baseDialog.setlayout(R.layout.dialog_is_buy);
        // Width as a fraction of the screen: 80%.
        baseDialog.setWidth(0.8f);
        AppCompatCheckBox checkBox = (AppCompatCheckBox) baseDialog.findViewById(R.id.checkBox);
        baseDialog.setConfirm(R.id.confirm, new BaseDialog.ClickListener() {
            @Override
            public void listener() {
                // If the box is left unticked, nothing is stored and the choice applies only this
                // once.
                if (checkBox.isChecked()) {
                    SPUtils.getInstance(SPkey.getChatGroup()).put("WORLD_PROMPT", true);
                    SPUtils.getInstance(SPkey.getChatGroup()).put("WORLD_USE_PP", true);
                }
                // Replays the cached message with needBuy true; cancelling sends nothing.
                buyAndSend(cacheContentType, cacheContent, cachePathOrKey, cacheSize, true);
                baseDialog.dismiss();
            }
        });
        baseDialog.setCancle(R.id.cancle, new BaseDialog.ClickListener() {
            @Override
            public void listener() {
                if (checkBox.isChecked()) {
                    SPUtils.getInstance(SPkey.getChatGroup()).put("WORLD_PROMPT", true);
                    SPUtils.getInstance(SPkey.getChatGroup()).put("WORLD_USE_PP", false);
                }
                baseDialog.dismiss();
            }
        });
        baseDialog.show();
    }

    /**
     * Must be set before show() for the show callback to fire.
     */
    public void setOnDisplayListener(DisplayListener displayListener) {
        this.mDisplayListener = displayListener;
    }

    /**
     * Lets the host react when the chat dialog appears or is cancelled.
     */
    public interface DisplayListener {
        void show();

        void cancle();
    }
}
