/*
 * Binds hot-article entries into cards that alternate between two layouts: even positions use
 * item_simple_card and odd ones use item_simple_card_2. Each card shows the avatar, name, text,
 * like count and like state. It then picks a cover image and a corner icon from the content type
 * and the file URL field. Taps on the like area reach the adapter's own onClick, which forwards
 * them to the InnerItemOnclickListener set through setOnInnerItemOnClickListener. The row position
 * travels in the tapped view's tag.
 */
package com.ixvitro.paperplane.release.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.IMulItemViewType;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;
import java.util.Random;

public class SimpleCardAdapter extends SuperAdapter<HotArticlesEntity.ContentBean> implements View.OnClickListener {
    private InnerItemOnclickListener mListener;
    private LinearLayout.LayoutParams params;
    private Context context;
    private GetAPIManager manager;

    /**
     * These are background drawables for cards of any other content type, and one is picked for
     * each bind.
     */
    private int[] topicInt = {R.drawable.bg_icon_topic1,
            R.drawable.bg_icon_topic2,
            R.drawable.bg_icon_topic3,
            R.drawable.bg_icon_topic4,
            R.drawable.bg_icon_topic5,
            R.drawable.bg_icon_topic6,
            R.drawable.bg_icon_topic7,
    };

    public SimpleCardAdapter(Context context, final List<HotArticlesEntity.ContentBean> items) {
        // The view type depends only on position. For example, position 4 gives type 0 and
        // item_simple_card, while position 5 gives type 1 and item_simple_card_2. getLayoutId has
        // to return a layout for each of the two types counted by getViewTypeCount.
        super(context, items, new IMulItemViewType<HotArticlesEntity.ContentBean>() {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position, HotArticlesEntity.ContentBean item) {
                if (position % 2 == 0) {
                    return 0;
                }
                return 1;
            }

            @Override
            public int getLayoutId(int viewType) {
                if (viewType == 0) {
                    return R.layout.item_simple_card;
                }
                return R.layout.item_simple_card_2;
            }
        });
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, HotArticlesEntity.ContentBean item) {
        TextView tvContent = (TextView) holder.getItemView().findViewById(R.id.tvContent);
        TextView tvUserName = (TextView) holder.getItemView().findViewById(R.id.tvUserName);
        ImageView ivAvatar = (ImageView) holder.getItemView().findViewById(R.id.ivAvatar);
        ImageView ivGood = (ImageView) holder.getItemView().findViewById(R.id.ivGood);
        ImageView ivIcon = (ImageView) holder.getItemView().findViewById(R.id.ivIcon);
        ImageView ivContentImage = (ImageView) holder.getItemView().findViewById(R.id.ivContentImage);
        TextView tvAwesome = (TextView) holder.getItemView().findViewById(R.id.tvAwesome);
        LinearLayout layout = (LinearLayout) holder.getItemView().findViewById(R.id.llGood);

        ToolImage.displayImageRound(item.getHeadImg(), ivAvatar, R.mipmap.defualt_user_avatar);
        // Concatenating with "" turns non-String values, such as the like count, into text, and a
        // null value becomes the text "null".
        tvUserName.setText(item.getNickName() + "");
        tvContent.setText(item.getContent() + "");
        tvAwesome.setText(item.getDoGood() + "");
        // The adapter itself is the listener. The Integer tag lets whoever receives itemOnClick
        // read which row's like area was tapped.
        layout.setOnClickListener(this);
        layout.setTag(layoutPosition);

        // Only a value of 1 counts as liked. Any other value draws the unliked icon.
        if (item.getIsGood() == 1) {
            ivGood.setImageResource(R.mipmap.supporta);
        } else {
            ivGood.setImageResource(R.mipmap.support);
        }

        // For type "1", the icon starts hidden and shows only when there is more than one image.
        if (item.getContentType().equals("1")) {
            ivIcon.setVisibility(View.GONE);
            // With comma-separated URLs, the first entry is the cover. For example, "a.jpg,b.jpg"
            // splits into 2 entries, so the icon shows. A URL without a comma is loaded as it is.
            if (item.getFileUrl().contains(",")) {
                if (item.getFileUrl() != null && !TextUtils.isEmpty(item.getFileUrl())) {
                    String[] fileList = item.getFileUrl().split(",");
                    int fileCount = fileList.length;
                    if (fileCount > 0) {
                        ToolImage.bigDisplayImageRound(fileList[0], ivContentImage, R.mipmap.zhanwei1_bg);

                    }
                    if (fileCount > 1) {
                        ivIcon.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ToolImage.bigDisplayImageRound(item.getFileUrl(), ivContentImage, R.mipmap.zhanwei1_bg);
            }
            // This image is set in every type "1" case, and the visibility set above decides
            // whether it is seen.
            ivIcon.setImageResource(R.mipmap.icon_photos_lz);
        } else if (item.getContentType().equals("2")) {
            // For type "2", the cover is the FileImgUrl thumbnail prefixed with API_Video_Url, and
            // the video icon always shows.
            ToolImage.bigDisplayImageRound(GetAPIManager.API_Video_Url + item.getFileImgUrl(), ivContentImage, R.mipmap.zhanwei1_bg);
            ivIcon.setImageResource(R.mipmap.icon_video_lz);
            ivIcon.setVisibility(View.VISIBLE);

        } else if (item.getContentType().equals("3")) {
            // Type "3" branches on the URL text. If it contains ".mp4", the thumbnail is shown
            // under API_VOICE with the video icon. If it has commas, the cover is the second entry
            // under API_VOICE. Otherwise the URL itself is loaded with no icon.
            if (item.getFileUrl().contains(".mp4")) {
                ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + item.getFileImgUrl(), ivContentImage, R.mipmap.zhanwei1_bg);
                ivIcon.setImageResource(R.mipmap.icon_video_lz);
                ivIcon.setVisibility(View.VISIBLE);
            } else if (item.getFileUrl().contains(",")) {
                if (item.getFileUrl() != null && !TextUtils.isEmpty(item.getFileUrl())) {
                    String[] fileList = item.getFileUrl().split(",");
                    int fileCount = fileList.length;
                    ivIcon.setVisibility(View.GONE);
                    // For example, "x,y" gives 2 entries, so y becomes the cover with no icon.
                    // "x,y,z" gives 3 entries, which also shows the photos icon.
                    if (fileCount > 1) {
                        ToolImage.bigDisplayImageRound(GetAPIManager.API_VOICE + fileList[1], ivContentImage, R.mipmap.zhanwei1_bg);
                    }

                    if (fileCount > 2) {
                        ivIcon.setVisibility(View.VISIBLE);
                        ivIcon.setImageResource(R.mipmap.icon_photos_lz);
                    }
                }
            } else {
                ivIcon.setVisibility(View.GONE);
                ToolImage.bigDisplayImageRound(item.getFileUrl(), ivContentImage, R.mipmap.zhanwei1_bg);
            }
        } else {
            // Any other type is treated as text. nextInt(topicInt.length) gives any index of
            // topicInt, so a rebound row may get a different background.
            int topic = new Random().nextInt(topicInt.length);
            ivContentImage.setImageResource(topicInt[topic]);
            ivIcon.setImageResource(R.mipmap.icon_text);
            ivIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set this before any like area can be tapped, because onClick forwards every tap to this
     * listener.
     */
    public void setOnInnerItemOnClickListener(InnerItemOnclickListener listener) {
        this.mListener = listener;
    }

    public interface InnerItemOnclickListener {
        void itemOnClick(View v);
    }

    @Override
    public void onClick(View v) {
        mListener.itemOnClick(v);
    }
}
