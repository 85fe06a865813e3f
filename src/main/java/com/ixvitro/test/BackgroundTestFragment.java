/*
 * Shows one fixed remote image in ivBG and paints seven text views with the colours of the Palette
 * that PersonBackground extracts from it, so the swatches can be compared by eye. The palette
 * arrives through PersonBackground.ImageCallback. Each swatch that is absent leaves its view
 * uncoloured and shows the text "null" instead.
 */
package com.ixvitro.test;

import android.content.Context;
import android.support.v7.graphics.Palette;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.customview.PersonBackground;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;

public class BackgroundTestFragment extends BaseFragment {

    /**
     * Target of the image load; the palette that colours tvA to tvG is taken from the picture
     * shown here.
     */
    @BindView(R.id.ivBG)
    ImageView ivBG;

    /**
     * tvA to tvG each show one swatch, in this order: vibrant, light vibrant, dark vibrant, muted,
     * light muted, dark muted, dominant.
     */
    @BindView(R.id.tvA)
    TextView tvA;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.tvC)
    TextView tvC;
    @BindView(R.id.tvD)
    TextView tvD;
    @BindView(R.id.tvE)
    TextView tvE;
    @BindView(R.id.tvF)
    TextView tvF;
    @BindView(R.id.tvG)
    TextView tvG;

    private Context mContext;
    private GetAPIManager manager;

    public static BackgroundTestFragment newInstance() {
        return new BackgroundTestFragment();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisible(false);
        // The activity is kept as the Context handed to the image loader.
        mContext = getActivity();
        manager = GetAPIManager.getInstance();
        // The URL is the API image base followed by a fixed file name. The 200 is passed unchanged
        // to PersonBackground.
        new PersonBackground().setImage(mContext, ivBG, GetAPIManager.API_Image_Url + "2020-01-06164556651070.jpg", 200, new PersonBackground.ImageCallback() {
            @Override
            public void onImageCallback(Palette t) {
                if (t.getVibrantSwatch() != null){
                    // getRgb gives a packed colour int, used directly as the view's background.
                    tvA.setBackgroundColor(t.getVibrantSwatch().getRgb());
                }else {
                    // In the null case only the text changes; the background stays as the layout
                    // defines it.
                    tvA.setText("null");
                }

                if (t.getLightVibrantSwatch() != null){
                    tvB.setBackgroundColor(t.getLightVibrantSwatch().getRgb());
                }else {
                    tvB.setText("null");
                }

                if (t.getDarkVibrantSwatch() != null){
                    tvC.setBackgroundColor(t.getDarkVibrantSwatch().getRgb());
                }else {
                    tvC.setText("null");
                }

                if (t.getMutedSwatch() != null){
                    tvD.setBackgroundColor(t.getMutedSwatch().getRgb());
                }else {
                    tvD.setText("null");
                }

                if (t.getLightMutedSwatch() != null){
                    tvE.setBackgroundColor(t.getLightMutedSwatch().getRgb());
                }else {
                    tvE.setText("null");
                }

                if (t.getDarkMutedSwatch() != null){
                    tvF.setBackgroundColor(t.getDarkMutedSwatch().getRgb());
                }else {
                    tvF.setText("null");
                }

                if (t.getDominantSwatch() != null){
                    tvG.setBackgroundColor(t.getDominantSwatch().getRgb());
                }else {
                    tvG.setText("null");
                }
            }

            @Override
            public void onMainCallback(boolean isMain) {

            }
        });
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_background_test;
    }

    @Override
    public void onPrepareData() {

    }


}
