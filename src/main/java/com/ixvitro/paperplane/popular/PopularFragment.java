package com.ixvitro.paperplane.popular;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixvitro.base.data.HomeRefreshData;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.base.data.WorldChatData;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.Global;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.QuanArticleActivity;
import com.ixvitro.paperplane.message.activity.QuanInfoNewActivity;
import com.ixvitro.paperplane.message.adapter.MessageViewPageAdapter;
import com.ixvitro.paperplane.message.chat.ChatDialog;
import com.ixvitro.paperplane.message.entity.QueryReqVo;
import com.ixvitro.paperplane.message.event.FollowArticleUnreadEvent;
import com.ixvitro.paperplane.message.event.UnreadChatEvent;
import com.ixvitro.paperplane.mine.activity.OthersInfoActivity;
import com.ixvitro.paperplane.mine.activity.TaskActivity;
import com.ixvitro.paperplane.mine.entity.TabEntity;
import com.ixvitro.paperplane.popular.activity.SearchActivity;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.ContractConvertTradeBody;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.paperplane.popular.fragment2.ArticlesFragment;
import com.ixvitro.paperplane.popular.fragment2.FeiyuFragment;
import com.ixvitro.paperplane.popular.fragment2.TabPopularFragment3;
import com.ixvitro.paperplane.popular.util.WalletPlaneUtils;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.ixvitro.utils.zxing.activity.CaptureActivity;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PopularFragment extends BaseFragment {

    public static final int REQUEST_CODE_EditPersonInfoActivity = 1;
    @BindView(R.id.llSearchAndSign)
    LinearLayout llSearchAndSign;
    @BindView(R.id.tl_title)
    CommonTabLayout tlTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivHi)
    View ivHi;
    @BindView(R.id.ivWordRed)
    View ivWordRed;
    Unbinder unbinder;
    @BindView(R.id.ivMessageRed)
    View ivMessageRed;
    private Context mContext;
    private final String[] titles = {"热门", "流言", "朋友圈"};
    private GetAPIManager manager;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private void initView() {
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(TabPopularFragment3.newInstance(""));
        mFragments.add(ArticlesFragment.newInstance(ArticlesFragment.ARTICLE_TYPE_LYFY));
        mFragments.add(FeiyuFragment.newInstance());
        for (int i = 0; i < titles.length; i++) {
            mTabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        tlTitle.setTabData(mTabEntities);
        viewPager.setAdapter(new MessageViewPageAdapter(mContext, getFragmentManager(), mFragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                HomeRefreshData.getInstance().getInfoMap().put("HOME_TWO",position);
                tlTitle.setCurrentTab(position);
                if (position == 2)
                    NotificationData.getInstance().setFollowUnread(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tlTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        initRedPoint();
    }

    private void initRedPoint() {
        setMessageRedPoint();
        setFollowArticleUnread();
    }

    private void setFollowArticleUnread() {
        if (!UserData.getInstance().isLogin())
            return;
        if (tlTitle.getTabCount() == 0)
            return;
        if (NotificationData.getInstance().getFollowUnread()) {
            tlTitle.showDot(2);
        } else {
            tlTitle.hideMsg(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowArticleUnread(FollowArticleUnreadEvent event) {
        setFollowArticleUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity entity) {
        if (entity.getUpdateType() == EventbusEntity.CLOSE_THE_POPUP){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_popular;
    }

    @Override
    public void onPrepareData() {
    }

    @Override
    public void onPrepareViews(LayoutInflater msg) {
        setToolViewVisible(false);
    }

    @Override
    public void onPrepareDefault() {
        HomeRefreshData.getInstance().getInfoMap().put("HOME_TWO",0);
        mContext = getContext();
        manager = new GetAPIManager();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 获取运行时权限
     */
    private void getRuntimeRight() {
        //要申请的权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
        } else {
            jumpScanPage();
        }
    }

    /**
     * 跳转到二维码扫码页面
     */
    private void jumpScanPage() {
        Intent startScanPage = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(startScanPage, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                jumpScanPage();
            } else {
                Toast.makeText(mContext, "拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String barCode = data.getStringExtra("barCode");
            String barCode2 = "";
            if (TextUtils.isEmpty(barCode)) {
                ToastUtils.showLong("未识别到二维码");
                return;
            }
            //首先判断https官网域名链接
            if (barCode.startsWith("http") || barCode.startsWith("https")) {
                if (barCode.contains("http://planet.example/otherusers")) {
                    barCode2 = barCode.replace("http://planet.example/otherusers/", "");
                    try {
                        OthersInfoActivity.launch(getActivity(), Integer.valueOf(barCode2), 12);
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong("二维码为：" + barCode);
                    }
                    return;
                } else if (barCode.contains("http://planet.example/thecircledetails")) {
                    barCode2 = barCode.replace("http://planet.example/thecircledetails/", "");
                    try {
                        isJoin(barCode2);
                    } catch (NumberFormatException e) {
                        ToastUtils.showLong("二维码为：" + barCode);
                    }
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri url = Uri.parse(barCode);
                    intent.setData(url);
                    startActivity(intent);
                    return;
                }
            }
            else {
                //解析获得DBK的数据
                String text= EncryptUtil.decryptAES(barCode,"DBK");
                if (!TextUtils.isEmpty(text)&&text != null){
                    ToastUtil.show("请前往DBK进行扫描");
                    return;
                }
            }
            //转为ContractConvertTradeBody数据
            ContractConvertTradeBody contractConvertTradeBody = null;
            try {
                contractConvertTradeBody = GsonUtils.getGson().fromJson(barCode, ContractConvertTradeBody.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                ToastUtil.showRaw("数据不对,请重新扫描", TastyToast.ERROR);
            }
            if (TextUtils.isEmpty(barCode) || barCode == null || contractConvertTradeBody == null) {
                ToastUtils.showLong("二维码为：" + barCode);
                return;
            }

            //交给钱包应用确认支付
            WalletPlaneUtils.startAppByPackageID_Main(getActivity(), "com.cc.coolcoins", Global.DBK_DOWNLOAD_LINK, "com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog", barCode, 81);
        }
    }

    @OnClick({R.id.ivSign, R.id.fancyButton, R.id.ivScanIt, R.id.ivSearch, R.id.ivHi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSign:
                TaskActivity.launch(mContext);
                break;
            case R.id.fancyButton:
                showChat();
                break;
            case R.id.ivHi:
                showChat();
                break;
            case R.id.ivScanIt:
                getRuntimeRight();//获取运行时权限
                break;
            case R.id.ivSearch:
                gotoActivity(SearchActivity.class);
                break;
        }
    }

    private void showChat() {
        ChatDialog chatDialog = new ChatDialog(mContext, getChildFragmentManager());
        chatDialog.show();
    }

    private void setMessageRedPoint() {
        if (!UserData.getInstance().isLogin())
            return;
        if (WorldChatData.getInstance().isHaveUnread()) {
            ivWordRed.setVisibility(View.VISIBLE);
        } else {
            ivWordRed.setVisibility(View.GONE);
        }
    }

    /**
    * 查询扫码得到的圈子的加入情况
    * @param broadcastID    圈子ID
    */
    public void isJoin(String broadcastID) {
        String json;
        if(broadcastID.contains(",")){
            String[] strings = broadcastID.split(",");
            json = new Gson().toJson(new QueryReqVo(Integer.valueOf(strings[0])));
            if (strings[0].equals("-1")) {
                if (strings.length > 1) {
                    broadcastID = strings[1];
                    json = new Gson().toJson(new QueryReqVo(Integer.valueOf(broadcastID)));
                } else {
                    broadcastID = strings[0];
                }
            } else {
                broadcastID = strings[0];
            }
        }else{
            json = new Gson().toJson(new QueryReqVo(Integer.valueOf(broadcastID)));
        }
        if (TextUtils.isEmpty(json)) {
            ToastUtil.showRaw("缺少数据");
            return;
        }
        showDialog();
        final String finalQqID = broadcastID;
        Observable<ArticlesQueryQqJoin> observable = manager.queryQqJoin(json);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArticlesQueryQqJoin>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ArticlesQueryQqJoin user) {
                if (user.getCode().equals("0")) {
                    Community community = new Community();
                    community.setCommunityName("圈圈");//圈圈的名字
                    community.setQqId(Integer.valueOf(finalQqID));//圈圈的id
                    if (user.isContent()){
                        QuanArticleActivity.launch(mContext, community);
                    }else {
                        QuanInfoNewActivity.launch(getActivity(), community);
                    }
                } else {
                    LogUtils.d(user.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelDialog();
                ToastUtil.showRaw(getString(R.string.get_info_error), TastyToast.ERROR);
            }

            @Override
            public void onComplete() {
                cancelDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UnreadChatEvent event) {//未读消息
        if (event.getPageType() == 2) {
            setMessageRedPoint();
        }
    }
}
