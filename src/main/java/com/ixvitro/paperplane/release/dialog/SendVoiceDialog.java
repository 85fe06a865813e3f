/*
 * Hosts a composer where the user sends text, a voice clip or an image, and hands each item to
 * subscribers through EventBus instead of returning a result to the caller. launch packs five ints
 * into extras, and onCreate reads them into fields that every posted entity copies. The mark extra
 * chooses the theme and the layout. Text and voice are posted directly from the ChatSendView
 * callbacks. Images go through a picker or camera activity and are posted from onActivityResult.
 * The overridden finish handles every exit, so each close plays the same slide animation.
 */
package com.ixvitro.paperplane.release.dialog;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.ChatSendView;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Activity styled as a dialog that hosts ChatSendView. Every sent item is posted as an
 * EventbusEntity carrying logo, pageMark, position and judgmentReview from the launch extras, and
 * then the activity finishes. Code SEND_String is used for text, SEND_VOICE for voice and
 * SEND_IMAGE for images.
 */
public class SendVoiceDialog extends Activity {

    @BindView(R.id.chatSendView)
    ChatSendView chatSendView;
    @BindView(R.id.rlSendVoice)
    RelativeLayout rlSendVoice;
    @BindView(R.id.rlAll)
    RelativeLayout rlAll;
    @BindView(R.id.tvBack)
    ImageView tvBack;

    private Uri imageUriFromCamera;
    /**
     * These defaults match the getIntExtra fallbacks in onCreate. A launch without extras
     * therefore posts logo 0, pageMark 0, position 0 and judgmentReview 1.
     */
    private int logo = 0;
    private int pageMark = 0;
    private int position = 0;
    private int judgmentReview = 1;

    public static final int REQUEST_CODE_SELECT_IMG = 1001;
    public static final int REQUEST_CODE_TAKE_PHOTO = 1002;

    public static final void launch(Context context, int mark, int logo, int pageMark, int position, int judgmentReview) {
        Intent intent = new Intent(context, SendVoiceDialog.class);
        intent.putExtra("mark", mark);
        intent.putExtra("logo", logo);
        intent.putExtra("pageMark", pageMark);
        intent.putExtra("position", position);
        intent.putExtra("judgmentReview", judgmentReview);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mark = intent.getIntExtra("mark", 4);
        // setTheme must run before setContentView inflates the layout. Mark 4, which is also the
        // default when the extra is absent, keeps the activity's declared theme; any other value
        // switches to the bottom dialog style.
        if (mark != 4) {
            setTheme(R.style.MyDialogStyleBottom1);
        }
        setContentView(R.layout.dialog_send_voice);
        logo = getIntent().getIntExtra("logo", 0);
        pageMark = getIntent().getIntExtra("pageMark", 0);
        position = getIntent().getIntExtra("position", 0);
        judgmentReview = getIntent().getIntExtra("judgmentReview", 1);

        // Binding must come after setContentView, because the generated binding looks up views in
        // the inflated layout and throws if one is missing.
        ButterKnife.bind(this);
        chatSendView.setChatListener(new ChatSendView.ChatListener() {
            @Override
            public boolean sendText(String str) {
                EventbusEntity entity = new EventbusEntity(EventbusEntity.SEND_String);
                entity.setStringContent(str);
                entity.setLogoMark(logo);
                entity.setPageMark(pageMark);
                entity.setPosition(position);
                entity.setJudgmentReview(judgmentReview);
                EventBus.getDefault().post(entity);
                finish();
                return false;
            }

            @Override
            public boolean sendVoice(byte[] data, String key) {
                // This two-argument overload posts nothing. Voice clips are delivered only through
                // the overload that also takes a duration.
                return false;
            }

            @Override
            public boolean selectImage() {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // onActivityResult handles the picked image under REQUEST_CODE_SELECT_IMG.
                startActivityForResult(intent, REQUEST_CODE_SELECT_IMG);
                return false;
            }

            @Override
            public void sendRedEnvelope() {

            }


            @Override
            public boolean tackPhoto() {
                // The output URI is kept in a field because the camera's result intent is never
                // read for it. onActivityResult uses this field to delete the entry on cancel or
                // to turn it into a file path.
                imageUriFromCamera = UploadPhotoDialog.createImagePathUri(SendVoiceDialog.this);
                Intent takePhotoIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        imageUriFromCamera);
                startActivityForResult(takePhotoIntent, REQUEST_CODE_TAKE_PHOTO);
                return false;
            }

            @Override
            public boolean sendVoice(byte[] data, String key, int time) {
                LogUtils.d("多少秒-------" + time);
                EventbusEntity entity = new EventbusEntity(EventbusEntity.SEND_VOICE);
                entity.setVoiceCacheKey(key);
                // time is the recorded length that ChatSendView passes in, and it is sent as the
                // clip's duration.
                entity.setSeccond(time);
                entity.setLogoMark(logo);
                entity.setPageMark(pageMark);
                entity.setPosition(position);
                entity.setJudgmentReview(judgmentReview);
                EventBus.getDefault().post(entity);
                finish();
                return false;
            }
        });
        // Marks other than 4 and 5 get the bottom theme but none of the layout changes below.
        if (mark == 4) {
            chatSendView.setType(4);
            tvBack.setVisibility(View.VISIBLE);
        } else if (mark == 5) {
            chatSendView.setType(5);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlSendVoice.getLayoutParams();
            // With mark 5 the back button is hidden. A tap on rlAll, or on rlSendVoice through
            // onViewClicked, closes the activity.
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlSendVoice.setLayoutParams(layoutParams);
            tvBack.setVisibility(View.GONE);
            rlAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d(requestCode);
        LogUtils.d(resultCode);
        switch (requestCode) {
            case REQUEST_CODE_SELECT_IMG://选择图片
                if (resultCode == RESULT_OK) {
                    // The picked URI is resolved to a file path through the DATA column, and that
                    // path is sent as the image cache key.
                    Uri imageUri = data.getData();
                    ContentResolver resolver = getContentResolver();
                    Cursor cursor = resolver.query(imageUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        String picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        cursor.close();
                        EventbusEntity entity = new EventbusEntity(EventbusEntity.SEND_IMAGE);
                        entity.setImageCacheKey(picPath);
                        entity.setLogoMark(logo);
                        entity.setPageMark(pageMark);
                        entity.setPosition(position);
                        entity.setJudgmentReview(judgmentReview);
                        EventBus.getDefault().post(entity);

                    }
                    // On RESULT_OK the activity finishes even when the cursor has no row; in that
                    // case nothing is posted.
                    finish();
                }
                break;
            case REQUEST_CODE_TAKE_PHOTO://拍照
                // On RESULT_CANCELED the row pre-created for the camera is deleted, so no empty
                // entry remains. Any other code is treated as a capture.
                if (resultCode == RESULT_CANCELED) {//取消了拍照
                    getContentResolver().delete(imageUriFromCamera, null, null);
                } else {
                    // UriUtils turns the MediaStore URI back into the file the camera wrote, and
                    // its absolute path becomes the image cache key.
                    File file = UriUtils.uri2File(imageUriFromCamera);
                    String picPath = file.getAbsolutePath();
                    EventbusEntity entity = new EventbusEntity(EventbusEntity.SEND_IMAGE);
                    entity.setImageCacheKey(picPath);
                    entity.setLogoMark(logo);
                    entity.setPageMark(pageMark);
                    entity.setPosition(position);
                    entity.setJudgmentReview(judgmentReview);
                    EventBus.getDefault().post(entity);
                    finish();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition right after super.finish sets the exit animation. Closes from
        // callbacks, results and clicks all pass through here.
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);

    }

    @OnClick({R.id.rlSendVoice, R.id.tvBack})
    public void onViewClicked(View view) {
        // Both ids just close the activity. With mark 5, rlAll also has its own close listener,
        // set in onCreate.
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.rlSendVoice:
                finish();
                break;
        }
    }
}
