/*
 * Binds one comment row per CommentListEntity.AcsBean into the item_comment_list layout. Each row
 * gets the author, time, like and dislike counts, a level bar, a body that is text, an attached
 * image or a voice clip, and an optional reply part taken from reContent. Voice files are checked
 * against the local chat voice cache as rows bind, and are fetched when they are absent. Buttons
 * inside a row carry the row position as their tag. Taps on them go through this adapter's own
 * onClick to the InnerItemOnclickListener, which has to be set before any of them is tapped.
 */
package com.ixvitro.paperplane.popular.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.chatutils.CacheChatVoice;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.activity.ShowPhotoActivity;
import com.ixvitro.paperplane.popular.entity.CommentListEntity;
import com.ixvitro.paperplane.popular.util.RichTextUtil;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;
import com.ixvitro.utils.view.QQLevelBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends SuperAdapter<CommentListEntity.AcsBean> implements View.OnClickListener  {

    /**
     * Receiver for taps on the row buttons. onClick forwards every such tap here directly, so it
     * must be set through setOnInnerItemOnClickListener before rows can be tapped.
     */
    private InnerItemOnclickListener mListener;

    public CommentListAdapter(Context context, List<CommentListEntity.AcsBean> items) {
        super(context, items, R.layout.item_comment_list);
    }


    /**
     * Looks up the row's views by id. Every branch below sets each media and reply container to
     * visible or gone, because holders are reused and a row must not keep the layout of the item
     * it showed before.
     */
    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final CommentListEntity.AcsBean item) {

        holder.setText(R.id.tvUser, item.getUserName());
        holder.setText(R.id.tvTime, item.getCreateTime());
        final TextView commentContent = (TextView) holder.getItemView().findViewById(R.id.tvCommentContent);
        ImageView imageComment = (ImageView) holder.getItemView().findViewById(R.id.ivImageComment);
        final RelativeLayout rlImageComment = (RelativeLayout) holder.getItemView().findViewById(R.id.rlImageComment);
        ImageView ivImage = (ImageView) holder.getItemView().findViewById(R.id.ivImage);
        RelativeLayout rlContent = (RelativeLayout) holder.getItemView().findViewById(R.id.rlContent);
        RelativeLayout rlContentComment = (RelativeLayout) holder.getItemView().findViewById(R.id.rlContentComment);
        RelativeLayout rlComment = (RelativeLayout) holder.getItemView().findViewById(R.id.rlComment);
        TextView tvVoiceLong = (TextView) holder.getItemView().findViewById(R.id.tvVoiceLong);
        TextView tvVoiceLongComment = (TextView) holder.getItemView().findViewById(R.id.tvVoiceLongComment);
        holder.getItemView().findViewById(R.id.ivIconComment);
        // The counts are concatenated with an empty string so they are handed to setText as text.
        holder.setText(R.id.tvAwesome, item.getDoGood() + "");
        holder.setText(R.id.tvCut, item.getDoBack() + "");
        ImageView ivAvatar = (ImageView) holder.getView(R.id.ivAvatar);
        ImageView ivGood = (ImageView) holder.getView(R.id.ivGood);
        ImageView ivBad = (ImageView) holder.getView(R.id.ivBad);
        final TextView tvContent = (TextView) holder.getView(R.id.tvContent);
        LinearLayout llAwesome = (LinearLayout) holder.getView(R.id.llAwesome);
        LinearLayout llCut = (LinearLayout) holder.getView(R.id.llCut);
        ImageView ivCommentComment = (ImageView) holder.getView(R.id.ivCommentComment);
        QQLevelBar ppLevel = (QQLevelBar) holder.getView(R.id.ppLevel);
        ppLevel.setLevel(item.getLv());
        ppLevel.setStep(3);
        // Tapping the level bar shows a long toast with the item's level.
        ppLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLong("当前等级为："+item.getLv()+" 级");
            }
        });
        // Chooses the main body from fileImg. Null, empty or an unrecognized name shows the text;
        // a name containing .mp3 shows the voice block; a name containing .jpg or .gif shows the
        // image.
        if (item.getFileImg()==null){
            ivImage.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.VISIBLE);
        }else if (TextUtils.isEmpty(item.getFileImg())){
                ivImage.setVisibility(View.GONE);
                rlContent.setVisibility(View.GONE);
                tvContent.setVisibility(View.VISIBLE);
        }else if (item.getFileImg().contains(".mp3")){
            ivImage.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
            // The part before the first dash is shown with an appended quote mark, so "12-a.mp3"
            // gives "12 '". downVoice then makes sure the clip is cached locally.
            String s[] = item.getFileImg().split("-");
            tvVoiceLong.setText(s[0]+" '");
            downVoice(item.getFileImg());
        }else if (item.getFileImg().contains(".jpg")||item.getFileImg().contains(".gif")){
            ivImage.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
           // Image paths are relative and are prefixed with GetAPIManager.API_VOICE to form the
           // URL.
           ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE+item.getFileImg(),ivImage, R.mipmap.zhanwei1_bg);
        }else {
            tvContent.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            rlContent.setVisibility(View.GONE);
        }
        // Opening the image passes a one-element list to ShowPhotoActivity, starting at index 0.
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> acsBeanList = new ArrayList<>();
                acsBeanList.add(GetAPIManager.API_VOICE+item.getFileImg());
                ShowPhotoActivity.launch(getContext(),acsBeanList,0);
            }
        });
        // reContent holds a file name, optionally followed by a comma and text. Only the part
        // before the first comma is opened as the reply image.
        imageComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String reContentParts[] =  item.getReContent().split(",");
                if (reContentParts.length>0){
                    ArrayList<String> acsBeanList = new ArrayList<>();
                    acsBeanList.add(GetAPIManager.API_VOICE+reContentParts[0]);
                    ShowPhotoActivity.launch(getContext(),acsBeanList,0);
                }
            }
        });
        tvContent.setText(item.getContent());
        // string is the text scanned later for a leading mention. It starts as the comment content
        // and is replaced by the text after the comma in reContent when that part exists.
        String string = item.getContent();
        // A reply containing .mp3 shows the voice block, and one containing .jpg or .gif shows the
        // image block. Anything else is shown as plain text behind a reply label. No reply hides
        // all three.
        if (item.getReContent()!=null){
            if (item.getReContent().contains(".mp3")){
                    rlImageComment.setVisibility(View.GONE);
                    rlComment.setVisibility(View.VISIBLE);
                    commentContent.setVisibility(View.GONE);
                    String reContentParts[] =  item.getReContent().split(",");
                    if (reContentParts.length>0){
                        // For example, reContent "5-a.mp3,@Tom hi" shows "5 '" and caches
                        // "5-a.mp3".
                        String s[] = reContentParts[0].split("-");
                        tvVoiceLongComment.setText(s[0] + " '");
                        downVoice(reContentParts[0]);
                    }
                    if (reContentParts.length>1){
                        // The text after the comma gets a trailing space and becomes the string
                        // scanned for a mention. tvContent is shown again here even when the
                        // fileImg branch above hid it, which is why this block has to run after
                        // that one.
                        string = reContentParts[1]+" ";
                        tvContent.setVisibility(View.VISIBLE);
                    }
            }else if (item.getReContent().contains(".jpg")||item.getReContent().contains(".gif")){
               rlImageComment.setVisibility(View.VISIBLE);
               rlComment.setVisibility(View.GONE);
               commentContent.setVisibility(View.GONE);
                String reContentParts[] =  item.getReContent().split(",");
                if (reContentParts.length>0){
                    ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE+reContentParts[0],imageComment,R.mipmap.zhanwei1_bg);
                }
                if (reContentParts.length>1){
                    // Same rule as the voice case: the text after the comma, plus a space, becomes
                    // the mention text and tvContent is shown.
                    string = reContentParts[1]+" ";
                    tvContent.setVisibility(View.VISIBLE);
                }
            }else {
                // Any reply that is neither voice nor image is shown whole after the reply label.
                commentContent.setText("回复： "+item.getReContent());
                commentContent.setVisibility(View.VISIBLE);
                rlComment.setVisibility(View.GONE);
                rlImageComment.setVisibility(View.GONE);
            }
        }else {
            commentContent.setVisibility(View.GONE);
            rlComment.setVisibility(View.GONE);
            rlImageComment.setVisibility(View.GONE);
        }
        //用户头像
        if (item.getUserImg()!=null){
            // The avatar is loaded only when a user image is set, with the default avatar as
            // placeholder.
            ToolImage.displayImageRound(item.getUserImg(), ivAvatar,R.mipmap.defualt_user_avatar);
        }
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the avatar opens that user's info page.
                OthersInfoActivity.launch(mContext,item.getUserId(),11);
            }
        });

        // A leading @ marks a mention. With "@Tom hi " the first space is at index 4, so
        // toNickname is "@Tom". A text without spaces takes the whole string.
        if (!TextUtils.isEmpty(string)&&string.subSequence(0,1).equals("@")){
            // the mention runs up to the first space, or to the end when there is none
            int nicknameEnd = string.indexOf(" ");
            if (nicknameEnd < 0) {
                nicknameEnd = string.length();
            }
            String toNickname = string.substring(string.indexOf("@"),nicknameEnd);
            // Names containing emoji are left unstyled. Otherwise RichTextUtil.getColorString
            // receives the text, the mention and the blue_3AA9F7 color, and its result replaces
            // tvContent's text. LinkMovementMethod lets the clickable span receive taps.
            if (!RichTextUtil.containsEmoji(toNickname)){
                tvContent.setText(RichTextUtil.getColorString(string, toNickname,mContext.getResources().getColor(R.color.blue_3AA9F7), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }));
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Each button gets the row position as its tag. The listener only receives the view, so it
        // can recover the row from that tag.
        ivCommentComment.setOnClickListener(this);
        ivCommentComment.setTag(layoutPosition);

        llAwesome.setOnClickListener(this);
        llAwesome.setTag(layoutPosition);

        llCut.setOnClickListener(this);
        llCut.setTag(layoutPosition);

        rlContent.setOnClickListener(this);
        rlContent.setTag(layoutPosition);
        rlContentComment.setOnClickListener(this);
        rlContentComment.setTag(layoutPosition);
        // Only a value of 1 shows the liked icon, and any other value shows the other icon. isBack
        // below follows the same rule.
        if (item.getIsGood()==1){
            ivGood.setImageResource(R.mipmap.home_zan);
        }else {
            ivGood.setImageResource(R.mipmap.home_zana);
        }
        if (item.getIsBack()==1){
            ivBad.setImageResource(R.mipmap.home_tu);
        }else {
            ivBad.setImageResource(R.mipmap.home_tua);
        }
    }

    /**
     * 按钮点击事件需要的方法
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener){
        this.mListener=listener;
    }
    /**
     * 按钮点击事件对应的接口
     */
    public interface InnerItemOnclickListener {
        void itemOnClick(View view);
    }
    /**
     * Shared handler for every button registered with this adapter in onBind. It passes the view,
     * with its position tag, on to mListener.
     */
    @Override
    public void onClick(View view) {
        mListener.itemOnClick(view);
    }


    /**
     * DownLoader File
     *
     * @param fileName
     */
    private void downVoice(String fileName) {
        new File(fileName);
        // Maps the file name to its path in the chat voice cache and starts a download only when
        // no file exists there. This way rebinding a row does not fetch the same clip again.
        String destionPath = CacheChatVoice.getSaveChatPath(fileName);
        File file = new File(destionPath);
        //判断语音是否下载过了
        if (!FileUtils.isFileExists(file)) { //true is downed
            //down
            CacheChatVoice.downVoiceRelease(fileName);
        }
    }
}
