/*
 * An Activity started through launch() with a json string and an id as extras. An empty or missing
 * id selects the text panel: it shows json as plain text, and its button passes that text on to
 * the search page. Any other id selects the goods panel: json is parsed with Gson into a
 * Commodity, the image, name and both prices are shown, and its button opens the goods URL. If
 * parsing fails or returns nothing, the activity finishes at once. Every button and close icon
 * finishes the activity.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;
import com.ixvitro.paperplane.more.TaoBaoKeSearchActivity;
import com.ixvitro.paperplane.popular.entity.Commodity;
import com.ixvitro.utils.ToolImage;

/**
 * 从剪切板识别到的商品弹框（透明 Activity，可从 Application 打开）：
 * 带 id 时 json 是纸飞机分享的商品，显示图片、名称、价格，点"查看"打开商品链接；
 * 不带 id 时 json 是复制的淘宝链接文字，点"搜索"到淘宝客搜索页查找
 */
public class NowViewsDialog extends Activity {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvShopNameOne)
    TextView tvShopNameOne;
    @BindView(R.id.tvDescripion)
    TextView tvDescripion;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ll)
    RelativeLayout ll;
    /**
     * Goods panel, shown only when an id is present.
     */
    @BindView(R.id.rl)
    RelativeLayout rl;
    /**
     * Text panel, shown when the id is empty.
     */
    @BindView(R.id.rlTwo)
    RelativeLayout rlTwo;
    @BindView(R.id.tvOK)
    TextView tvOK;

    private Unbinder unbinder;
    /**
     * Raw extra used by both panels: shown as text in one, parsed in the other.
     */
    private String json;
    /**
     * Stays null on the text panel; the tvOK handler relies on that.
     */
    private Commodity commodity;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as the
     * Application.
     */
    public static final void launch(Context context, String json, String id) {
        Intent intent = new Intent(context, NowViewsDialog.class);
        intent.putExtra("json", json);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_now_views);
        unbinder = ButterKnife.bind(this);
        json = getIntent().getStringExtra("json");
        String id = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats null and "" alike, so a missing id extra also leads to the text
        // panel.
        if (TextUtils.isEmpty(id)) {
            showLink();
        } else {
            showGoods();
        }
    }

    /**
     * 淘宝链接：只显示复制的文字
     */
    private void showLink() {
        rl.setVisibility(View.GONE);
        rlTwo.setVisibility(View.VISIBLE);
        tvShopNameOne.setText(json);
    }

    /**
     * 纸飞机分享的商品
     */
    private void showGoods() {
        rl.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.GONE);
        try {
            // Gson returns null for null or empty input, which the null check below catches along
            // with a syntax error.
            commodity = new Gson().fromJson(json, Commodity.class);
        } catch (JsonSyntaxException e) {
            commodity = null;
        }
        if (commodity == null) {
            // Nothing to show, so the activity closes without displaying the empty panel.
            finish();
            return;
        }
        tvShopName.setText(commodity.getGoodName());
        // A null price shows as empty text instead of the word null.
        tvDescripion.setText(commodity.getCnyPrice() == null ? "" : "￥" + commodity.getCnyPrice().toPlainString());
        tvPrice.setText(commodity.getPrice() == null ? "" : commodity.getPrice().toPlainString() + "PP");
        ToolImage.bigDisplayImage(commodity.getImgUrl(), ivImage);
    }

    @OnClick({R.id.tvOK, R.id.ivClose, R.id.ivCloseOne, R.id.tvOKOne})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvOK:
                // Launches only when goods were parsed and carry a non-empty URL, but finishes in
                // every case.
                if (commodity != null && !TextUtils.isEmpty(commodity.getUrl())) {
                    GamingPlatformActivity.launch(this, commodity.getUrl(), 1);
                }
                finish();
                break;
            case R.id.tvOKOne:
                // Passes the raw copied text unchanged as the search input.
                TaoBaoKeSearchActivity.launch(this, json, 0);
                finish();
                break;
            case R.id.ivClose:
            case R.id.ivCloseOne:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Releases the bound view references once the activity is destroyed.
            unbinder.unbind();
        }
    }
}
