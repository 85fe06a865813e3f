/*
 * Opens the video and article screens with each screen's inputs packed into Intent extras,
 * animating from the tapped view. The detail screen opens with a clip reveal. The other three
 * share one pattern: a shared-element transition on Lollipop and later, and a plain start with a
 * fade before that.
 */
package com.ixvitro.utils.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.view.View;

import com.yunxia.adsdk.R;
import com.ixvitro.paperplane.popular.activity.PPVideoActivity;
import com.ixvitro.paperplane.popular.activity.PlayActivity;
import com.ixvitro.paperplane.popular.activity.QueryArticleActivity;
import com.ixvitro.paperplane.popular.activity.QueryVideoArticleActivity;
import com.ixvitro.paperplane.popular.entity.MainVideoBean;

import java.util.ArrayList;

public class IntentUtil {
    /**
     * Keys under which gotoVideoDetailsActivity stores the list and the starting index.
     */
    public static final String INTENT_DATA_LIST = "intent_data_list";
    public static final String INTENT_PLAY_POSITION = "intent_play_position";

    /**
     * 跳转到视频详情页
     */
    public static void gotoVideoDetailsActivity(Activity activity,
                                                ArrayList<MainVideoBean> dataList, int position, View view){
        Intent intent = new Intent(activity, PPVideoActivity.class);
        // The ArrayList goes in as a Serializable extra, so each MainVideoBean must be
        // serializable for the Intent to be delivered.
        intent.putExtra(INTENT_DATA_LIST,dataList);
        intent.putExtra(INTENT_PLAY_POSITION,position);
        // The reveal grows from the view's own bounds at offset 0,0 with its full width and
        // height; a view not yet laid out gives zero size.
        ActivityCompat.startActivity(activity, intent,
                ActivityOptionsCompat.makeClipRevealAnimation(view,0,0,view.getWidth(),view.getHeight()).toBundle());
    }

    public static void goToVideoPlayer(Activity activity, View view, String videoUrl, String imageUrl) {
        Intent i = new Intent(activity, PlayActivity.class);
        i.putExtra("VideoUrl",videoUrl);
        i.putExtra("imageUrl",imageUrl);
        // This extra is set on both branches below, including the one with no shared-element
        // transition.
        i.putExtra("TRANSITION", true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The view is paired with the name IMG_TRANSITION, and the started activity needs a
            // view with that name for the animation to run.
            Pair<View, String> imgPair = Pair.create(view, "IMG_TRANSITION");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imgPair);
            ActivityCompat.startActivity(activity, i, optionsCompat.toBundle());
        }else{
            activity.startActivity(i);
            // Scene transitions are unavailable here, so a fade pair is applied; it must follow
            // startActivity directly to take effect.
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    public static void goToVideoListPlayer(Activity activity, View view, String articleList, int index) {
        Intent i = new Intent(activity, QueryVideoArticleActivity.class);
        // The article list travels as a single String along with the index of the item to open.
        i.putExtra("articleList",articleList);
        i.putExtra("index",index);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> imgPair = Pair.create(view, "IMG_TRANSITION");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imgPair);
            ActivityCompat.startActivity(activity, i, optionsCompat.toBundle());
        }else{
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }

    public static void goToImageListPlayer(Activity activity, View view, String articleList, int index) {
        // This follows the same flow as goToVideoListPlayer but opens QueryArticleActivity.
        Intent i = new Intent(activity, QueryArticleActivity.class);
        i.putExtra("articleList",articleList);
        i.putExtra("index",index);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Pair<View, String> imgPair = Pair.create(view, "IMG_TRANSITION");
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imgPair);
            ActivityCompat.startActivity(activity, i, optionsCompat.toBundle());
        }else{
            activity.startActivity(i);
            activity.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        }
    }
}
