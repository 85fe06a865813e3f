/*
 * Shows the images passed in the intent extras as full-screen pages with a 1-based "n/total"
 * counter, and offers watermark saving and QR scanning of the current page. The launch overloads
 * store the list and start index, plus either a circle name or a file-path flag, and initView
 * reads them back. initView builds one page per entry: a gif layout for names ending in "gif",
 * otherwise a zoomable photo page. QR scanning loads the current image as a bitmap, decodes it and
 * routes the text to a profile, a community through isJoin, a browser or a payment hand-off.
 * joinDisposable tracks the latest community query so that onDestroy can cancel it.
 */
package com.ixvitro.paperplane.popular.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.popular.adapter.PhotoViewAdapter;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.ContractConvertTradeBody;
import com.ixvitro.paperplane.popular.util.ImgWatermark;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.view.HackyViewPager;
import com.ixvitro.utils.view.photoview.PhotoView;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ShowPhotoActivity extends BaseActivity {

    /**
     * Kept in step with the pager by the page listener; the save and scan clicks use it to pick
     * the image.
     */
    private int mCurrentItem;
    private ArrayList<String> mImages;
    @BindView(R.id.imageViewPager)
    HackyViewPager mHackyViewPager;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.ivSave)
    ImageView ivSave;
    /**
     * No overload sets both this flag and ppName. When the flag is absent, getBoolean returns
     * false and every page loads through Glide.
     */
    private boolean isFilePath;
    private GetAPIManager manager;
    /**
     * Set only by the circle-name overload; null hides the save button.
     */
    private String ppName;
    /**
     * Latest community query; it is replaced in onSubscribe and disposed in onDestroy.
     */
    private Disposable joinDisposable;

    public static void launch(Context context, ArrayList<String> imageUrls, int currentItem) {
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", imageUrls);
        bundle.putInt("index", currentItem);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, ArrayList<String> imageUrls, int currentItem,
                              String circleName) {
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", imageUrls);
        bundle.putInt("index", currentItem);
        bundle.putString("ppName", circleName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launch(Context context, ArrayList<String> imageUrls, int currentItem, boolean isFilePath) {
        Intent intent = new Intent(context, ShowPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("imgs", imageUrls);
        bundle.putInt("index", currentItem);
        bundle.putBoolean("isFilePath", isFilePath);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a pending community query so that its callback cannot start an activity after
        // this one is destroyed.
        if (joinDisposable != null) {
            joinDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_photosview;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    public void onPrepareData() {
        // initView runs before manager is assigned; that is fine because manager is used only in
        // isJoin, after a click.
        initView();
        manager = GetAPIManager.getInstance();
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    public void initView() {
        Bundle bundle = getIntent().getExtras();
        mImages = (ArrayList<String>) bundle.get("imgs");
        // Every launch overload stores "index", so the unboxing cast has a value when the screen
        // is started through them.
        mCurrentItem = (int) bundle.get("index");
        isFilePath = bundle.getBoolean("isFilePath");
        ppName = bundle.getString("ppName");
        if (ppName == null) {
            ivSave.setVisibility(View.GONE);
        } else {
            ivSave.setVisibility(View.VISIBLE);
        }

        List<View> mViews = new ArrayList<>();
        LayoutInflater mInflater = LayoutInflater.from(this);
        for (int i = 0; i < mImages.size(); i++) {
            // Compares the last three characters, case-sensitively: "a.gif" gets the gif page and
            // "a.GIF" the photo page. Each entry must therefore be at least three characters long.
            if (mImages.get(i).subSequence(mImages.get(i).length() - 3, mImages.get(i).length()).equals("gif")) {
                View view = mInflater.inflate(R.layout.item_gif, null);
                ImageView gifView = (ImageView) view.findViewById(R.id.gifview);
                gifView.setBackgroundColor(getResources().getColor(R.color.black));
                Glide.with(gifView.getContext())
                        .load(mImages.get(i))
                        .placeholder(R.mipmap.zhanwei1_bg)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .crossFade()
                        .into(gifView);
                mViews.add(view);
            } else {
                View view = mInflater.inflate(R.layout.item_photoshow, null);

                PhotoView photoView = (PhotoView) view.findViewById(R.id.photoview);
                // The file-path flag applies only to non-gif pages; gif entries are always loaded
                // through Glide.
                if (isFilePath) {
                    photoView.setImageBitmap(BitmapFactory.decodeFile(mImages.get(i)));
                } else {
                    Glide.with(photoView.getContext())
                            .load(mImages.get(i))
                            .placeholder(R.mipmap.zhanwei1_bg)
                            .dontAnimate()
                            .crossFade()
                            .into(photoView);
                }
                mViews.add(view);
            }
        }
        PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(mViews);
        mHackyViewPager.setAdapter(photoViewAdapter);
        mHackyViewPager.setCurrentItem(mCurrentItem);
        // The counter is 1-based: starting at item 2 of 5 shows "3/5".
        tvIndex.setText((mCurrentItem + 1) + "/" + mImages.size());
        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentItem = position;
                tvIndex.setText((position + 1) + "/" + mImages.size());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @OnClick({R.id.tv_save, R.id.ivBack, R.id.tvQRCode, R.id.ivSave})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSave:
                // Saves the current page's image with ppName; this button is visible only when
                // ppName was supplied.
                ImgWatermark.initNetWorkImage(mImages.get(mCurrentItem), this, ppName);
                break;
            case R.id.tvQRCode:
                saomao(mImages.get(mCurrentItem));
                break;
        }
    }

    /**
     * 扫描二维码
     */
    private void saomao(String imagUrl) {
        // Glide loads the bitmap asynchronously, and the decode runs in onResourceReady once it is
        // ready.
        Glide.with(this).load(imagUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String qrContent = BitmapUtil.capTure(resource);
                LogUtils.d("数据是什么----扫描出来--" + qrContent);

                if (TextUtils.isEmpty(qrContent)) {
                    ToastUtils.showLong("未识别到二维码");
                } else if (qrContent.startsWith("http") || qrContent.startsWith("https")) {
                    if (qrContent.contains("http://planet.example/otherusers")) {
                        //个人主页
                        String userId = qrContent.replace("http://planet.example/otherusers/", "");
                        try {
                            OthersInfoActivity.launch(ShowPhotoActivity.this, Integer.valueOf(userId), 12);
                        } catch (NumberFormatException e) {
                            ToastUtils.showLong("二维码为：" + qrContent);
                        }
                    } else if (qrContent.contains("http://planet.example/thecircledetails")) {
                        //社区
                        String qqId = qrContent.replace("http://planet.example/thecircledetails/", "");
                        // The remainder may be a single id or a comma list; isJoin chooses which
                        // element to use.
                        isJoin(qqId);
                    } else {
                        // Any other link is passed to the system with ACTION_VIEW.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(qrContent));
                        startActivity(intent);
                    }
                } else {
                    // Non-link text is first tried as AES ciphertext under a fixed key. A
                    // non-empty result only shows a toast and goes no further.
                    String yuanwen = EncryptUtil.decryptAES(qrContent, "DBK");
                    if (!TextUtils.isEmpty(yuanwen) && yuanwen != null) {
                        ToastUtil.show("请前往DBK进行扫描");
                    } else {
                        ContractConvertTradeBody entity = null;
                        try {
                            // If parsing fails, entity stays null, so after the error toast the
                            // raw-content toast below is shown as well.
                            entity = GsonUtils.getGson().fromJson(qrContent, ContractConvertTradeBody.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtil.showRaw("数据不对,请重新扫描", TastyToast.ERROR);
                        }
                        if (TextUtils.isEmpty(qrContent) || qrContent == null || entity == null) {
                            ToastUtils.showLong("二维码为：" + qrContent);
                        } else {
                            // A successfully parsed body is passed on as raw text together with a
                            // target package, a download link, a dialog class name and request
                            // code 81.
                            WalletPlaneUtils.startAppByPackageID_Main(ShowPhotoActivity.this, "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK,
                                    "com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog", qrContent, 81);
                        }
                    }
                }
            }
        });
    }

    /**
     * Takes an id or a comma list. The first element is used unless it is "-1", in which case the
     * second is used: "-1,42" queries 42, "7,42" queries 7. Non-numeric ids show the
     * missing-data toast.
     */
    public void isJoin(String qqID) {
        String isJoinData = null;
        try {
            if (qqID.contains(",")) {
                String[] j = qqID.split(",");
                qqID = j[0];
                // The first element is parsed even when the second is the one used, so "abc,42"
                // fails with the toast before 42 is considered.
                isJoinData = new Gson().toJson(new QueryReqVo(Integer.valueOf(j[0])));
                if (qqID.equals("-1") && j.length > 1) {
                    qqID = j[1];
                    isJoinData = new Gson().toJson(new QueryReqVo(Integer.valueOf(j[1])));
                }
            } else {
                isJoinData = new Gson().toJson(new QueryReqVo(Integer.valueOf(qqID)));
            }
        } catch (NumberFormatException e) {
            // A NumberFormatException from any element, including an empty id, leaves the request
            // null and ends in the toast below.
            isJoinData = null;
        }

        if (TextUtils.isEmpty(isJoinData)) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        // Copies the chosen id for the anonymous observer. It already parsed once above, so
        // re-parsing it in onNext succeeds.
        String finalQqID = qqID;
        manager.queryQqJoin(isJoinData).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArticlesQueryQqJoin>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposes the previous query, so only the most recent scan can navigate.
                if (joinDisposable != null) {
                    joinDisposable.dispose();
                }
                joinDisposable = d;
            }

            @Override
            public void onNext(ArticlesQueryQqJoin joinEntity) {
                // Code "0" opens the community under a fixed name: isContent true goes to the
                // article screen and false to the info screen. Any other code is only logged.
                if (joinEntity.getCode().equals("0")) {
                    Community mCommunity = new Community();
                    mCommunity.setCommunityName("圈圈");
                    mCommunity.setQqId(Integer.valueOf(finalQqID));
                    if (joinEntity.isContent()) {
                        QuanArticleActivity.launch(ShowPhotoActivity.this, mCommunity);
                    } else {
                        QuanInfoNewActivity.launch(ShowPhotoActivity.this, mCommunity);
                    }
                } else {
                    LogUtils.d(joinEntity.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error only shows a toast; joinDisposable is kept until the next subscribe or
                // onDestroy.
                ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
