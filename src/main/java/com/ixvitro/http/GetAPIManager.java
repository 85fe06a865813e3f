/*
 * Serves as the app's single entry point for server calls. Each method picks a base URL and either
 * hands it, with the caller's argument, to RxJavaManager or builds an ApiService call itself
 * through RetrofitManager; it returns an RxJava Observable for the caller to subscribe to. The
 * base URLs sit in static fields that only the constructor fills, from hosts that
 * SPTest.getTestHostIp and SPTest.getTestPollingIp return, so getInstance must have run before any
 * call that reads getApiServer or getPollingServer. Most calls pick the main or spare server anew
 * on each call. Chat and status calls use the one polling server, and a few calls build fixed
 * bases of their own.
 */
package com.ixvitro.http;

import com.ixvitro.config.sp.SPTest;
import com.ixvitro.http.entity.AppVersionEntity;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.Config;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.http.entity.QueryMineQQRespVo;
import com.ixvitro.http.entity.RankEntity;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeNum;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeOpen;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeReceiveLogs;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeSendLogs;
import com.ixvitro.paperplane.message.entity.CommunityApplyExtend;
import com.ixvitro.paperplane.message.entity.LeaveMessageEntity;
import com.ixvitro.paperplane.message.entity.RecommendqqEnity;
import com.ixvitro.paperplane.message.entity.SignVo;
import com.ixvitro.paperplane.message.entity.notify.YelpVo;
import com.ixvitro.paperplane.mine.entity.ADIncomeEntity;
import com.ixvitro.paperplane.mine.entity.BlacklistBean;
import com.ixvitro.paperplane.mine.entity.CoinWater;
import com.ixvitro.paperplane.mine.entity.CoinWaterVo;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.mine.entity.ExpVo;
import com.ixvitro.paperplane.mine.entity.GameListEntity;
import com.ixvitro.paperplane.mine.entity.GamingPlatformEntity;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.paperplane.mine.entity.QrCodeResp;
import com.ixvitro.paperplane.mine.entity.QuerySatequestionEntity;
import com.ixvitro.paperplane.mine.entity.QueryaddressEntity;
import com.ixvitro.paperplane.mine.entity.RechargeRecordEntity;
import com.ixvitro.paperplane.mine.entity.ReturnEntity;
import com.ixvitro.paperplane.mine.entity.SetUpAdsEntity;
import com.ixvitro.paperplane.mine.entity.Turntable;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.mine.entity.UserTask;
import com.ixvitro.paperplane.more.entity.BannerEntity;
import com.ixvitro.paperplane.more.entity.TBFavoritesItemEntity;
import com.ixvitro.paperplane.more.entity.TBOptionalMaterialEntity;
import com.ixvitro.paperplane.more.entity.TBOptionalResponseEntity;
import com.ixvitro.paperplane.more.entity.TBfavoritesEntity;
import com.ixvitro.paperplane.other.ContentBean;
import com.ixvitro.paperplane.other.entity.TransactionRecordInfo;
import com.ixvitro.paperplane.popular.entity.AboutGoodEntity;
import com.ixvitro.paperplane.popular.entity.ArticlesQueryQqJoin;
import com.ixvitro.paperplane.popular.entity.BarrageEntity;
import com.ixvitro.paperplane.popular.entity.CommentDataList;
import com.ixvitro.paperplane.popular.entity.CommentListEntity;
import com.ixvitro.paperplane.popular.entity.ConfigEntity;
import com.ixvitro.paperplane.popular.entity.CreateQqEntity;
import com.ixvitro.paperplane.popular.entity.GoodUserListEntity;
import com.ixvitro.paperplane.popular.entity.HotArticlesEntity;
import com.ixvitro.paperplane.popular.entity.HouseDialogEntity;
import com.ixvitro.paperplane.popular.entity.QueryVo;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.SuggestedFollowerEntity;
import com.ixvitro.paperplane.popular.entity.VerifyImageEntity;
import com.ixvitro.paperplane.release.entity.ConversationEntity;
import com.ixvitro.paperplane.release.entity.LotteryEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.release.entity.TopicSquareEntity;
import com.ixvitro.paperplane.release.entity.UserArticle;
import com.ixvitro.paperplane.topic.entity.TopicsEntity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is static, so the instance matters only because its constructor writes the shared
 * URL fields. The methods are instance methods but read nothing except those statics. Because the
 * constructor is public, any extra instance also rewrites the same static URLs.
 */
public class GetAPIManager {

    /**
     * Created lazily by getInstance and set back to null by clear. Building a new one is the only
     * thing that recomputes strUrl, strUrlSpare, strUrlPolling and the media prefixes.
     */
    private static GetAPIManager instance;
    private static String strUrl;
    /**
     * Spare server base, with the same shape as strUrl. It is built from SPTest.getTestHostIp with
     * HOST_RELEASE_SPARE as the default, so it may differ from strUrl only in the host.
     */
    private static String strUrlSpare;
    private static String strUrlDebug;
    private static String strUrlPolling;

    /**
     * Defaults that hold only until the constructor replaces each one with a prefix on the main
     * server's host and PORT. They are public and mutable, so code reading them before getInstance
     * sees these defaults and code reading them afterwards sees the rebuilt values.
     */
    public static String API_Avatar_Url = "http://media.example/icon/";
    public static String API_QQ_Url = "http://media.example/qq/";
    public static String API_Image_Url = "http://media.example/upload/";
    public static String API_Video_Url = "http://media.example/video/";
    public static String API_Prop_Url = "https://media.example/prop/";
    public static String API_Prop = "https://media.example/";
    public static String API_VOICE = "http://media.example/voice/";
    /**
     * The first call creates the instance under the class lock and later calls return the cached
     * one. After clear, the next call builds a fresh instance, which queries SPTest again and
     * recomputes every URL field from what it returns at that moment.
     */
    public static GetAPIManager getInstance() {
        if (instance == null) {
            synchronized (GetAPIManager.class) {
                if (instance == null) {
                    synchronized (GetAPIManager.class) {
                        instance = new GetAPIManager();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Default hosts that the constructor hands to SPTest. HOST_RELEASE and HOST_RELEASE_SPARE go
     * to getTestHostIp, and HOST_RELEASE_POLLING goes to getTestPollingIp. Which host each base
     * really uses depends on what SPTest returns for that default.
     */
    public static final String HOST_RELEASE = "203.0.113.10";
    public static final String HOST_RELEASE_SPARE = "203.0.113.11";
    public static final String HOST_RELEASE_POLLING ="203.0.113.12";

    public static final String HOST_TEST = "203.0.113.13";
    public static final String HOST_TEST_POLLING = "203.0.113.12";
    public static final String HOST_REMOE_TEST = "203.0.113.13";

    public static final String HOST_LOCAL_JUNWEI = "192.168.0.116";
    public static final String HOST_LOCAL_WENBIN = "192.168.0.112";

    /**
     * Scheme for every base the constructor builds. The main, spare and media bases share PORT,
     * while only the polling base uses PORT_POLLING and PATH_POLLING.
     */
    public static final String PROTOCOL = "http";
    public static final String PROTOCOL_SSL = "https";
    public static final int PORT = 8100;
    public static final int PORT_POLLING = 8110;
    /**
     * Used for the main and spare bases only. The media root is built with path "/", so media
     * prefixes sit at the server root, not under PATH.
     */
    public static final String PATH = "/ppserver";
    public static final String PATH_POLLING = "/pppolling";

    /**
     * Drops only the cached instance. The static URL fields keep their current values until the
     * next getInstance call rebuilds them, so calls made in between still reach the previous
     * servers.
     */
    public void clear(){
        instance = null;
    }

    public GetAPIManager() {
        try {
            strUrl = new URL(PROTOCOL, SPTest.getTestHostIp(HOST_RELEASE), PORT, PATH).toString() + "/";
            strUrlSpare = new URL(PROTOCOL, SPTest.getTestHostIp(HOST_RELEASE_SPARE), PORT, PATH).toString() + "/";
            strUrlPolling = new URL(PROTOCOL, SPTest.getTestPollingIp(HOST_RELEASE_POLLING), PORT_POLLING, PATH_POLLING).toString() + "/";
            String media = new URL(PROTOCOL, SPTest.getTestHostIp(HOST_RELEASE), PORT, "/").toString();
            API_Avatar_Url = media + "icon/";
            API_QQ_Url = media + "qq/";
            API_Image_Url = media + "upload/";
            API_Video_Url = media + "video/";
            API_Prop_Url = media + "prop/";
            // Unlike the other prefixes, API_Prop is the bare root with no folder appended.
            API_Prop = media;
            API_VOICE = media + "voice/";

        } catch (MalformedURLException e) {
            // On a malformed URL the trace is printed and construction still completes. Fields
            // assigned before the failing line keep their new values and later ones keep their
            // previous values. For the server bases on first construction, that previous value is
            // null.
            e.printStackTrace();
        }

    }

    // 按当前毫秒奇偶在主服务器与备用服务器之间切换
    public static String getApiServer() {
        // With the clock at 1700000001235 ms the remainder is 1, so the call gets strUrl; at
        // 1700000001234 ms it gets strUrlSpare. The choice is made on each call, so two requests
        // issued one after another, even dependent ones, may reach different servers.
        return System.currentTimeMillis() % 2 == 1 ? strUrl : strUrlSpare;
    }

    /**
     * Returns the single polling base with no switching. It returns null until the constructor has
     * run.
     */
    public static String getPollingServer() {
        return strUrlPolling;
    }

    //登录
    public Observable<ResponsePlaneEntity> login(String phone) {
        // This shows the pattern most methods below follow. They pass a freshly chosen base and
        // the caller's argument unchanged to the same-named RxJavaManager method, which builds the
        // request. This class adds only the server choice.
        return RxJavaManager.login(GetAPIManager.getApiServer(), phone);
    }

    //查询transactionRecord
    public Observable<TransactionRecordInfo> getTransactionRecordInfo(String address, String contractNumber) {
        // The payload goes out as a JSONObject rather than a string, with the keys address and
        // contract_number. If put throws, the trace is printed and the object is still sent with
        // whatever keys were set before the failure.
        JSONObject object = new JSONObject();
        try {
            object.put("address", address);
            object.put("contract_number", contractNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Uses its own base, built from SPTest.getTestHostIp with a fixed default host on port
        // 8082. It ignores the main/spare switch and the fields the constructor fills.
        return RxJavaManager.getTransactionRecordInfo("http://" + SPTest.getTestHostIp("203.0.113.14") + ":8082/ws-wallet/dataController/", object);
    }

    //注册
    public Observable<ResponsePlaneEntity> register(String phone) {
        return RxJavaManager.register(getApiServer(), phone);
    }

    //登陆
    public Observable<ResponsePlaneEntity> register1(String phone) {
        return RxJavaManager.register1(getApiServer(), phone);
    }
    //忘记密码
    public Observable<ResponsePlaneEntity> updatepw(String phone) {
        return RxJavaManager.updatepw(getApiServer(), phone);
    }

    //获取验证码
    public Observable<ResponsePlaneEntity> validCode() {
        return RxJavaManager.validCode(GetAPIManager.getApiServer());
    }

    /**
     * 获取版本
     */
    public Observable<Config> getVersion() {
        return RxJavaManager.getVersion(GetAPIManager.getApiServer());
    }

    /**
     * 登录
     */
    public Observable<JSONResult<ContentBean>> login0(String phone) {
        // login0, login3 and wxLogin return JSONResult<ContentBean>, while login, login2, register
        // and register1 return ResponsePlaneEntity. Callers must unwrap the type that matches the
        // method they call.
        return RxJavaManager.login0(getApiServer(), phone);
    }

    public Observable<JSONResult<ContentBean>> login3(String phone) {
        return RxJavaManager.login3(getApiServer(), phone);
    }


    //登陆
    public Observable<ResponsePlaneEntity> login2(String phone) {
        return RxJavaManager.login2(getApiServer(), phone);
    }

    //更新用户名
    public Observable<ResponsePlaneEntity> updatenickname(RequestBody requestBody) {
        // Takes a prebuilt RequestBody, so the caller decides the media type and encoding. The
        // String-taking methods leave that to RxJavaManager. updateQQ and the first
        // LongPassPicture overload work the same way.
        return RxJavaManager.updatenickname(getApiServer(), requestBody);
    }

    //更新背景
    public Observable<HouseDialogEntity> updateUserUrl(String height) {
        // The argument is forwarded unchanged as the request payload. The result is a
        // HouseDialogEntity, unlike the ResponsePlaneEntity of the neighbouring update calls.
        return RxJavaManager.updateUserUrl(getApiServer(), height);
    }

    //图片上传
    public Observable<ResponesePictureEntity> LongPassPicture(RequestBody requestBody) {
        // Overloaded by the two-String LongPassPicture further down. Java picks the overload by
        // argument type, and both use the switched base.
        return RxJavaManager.LongPassPicture(getApiServer(), requestBody);
    }

    public Observable<ResponsePlaneEntity> updateQQ(RequestBody requestBody) {
        return RxJavaManager.updateQQ(getApiServer(), requestBody);
    }

    //获取UserInfo
    public Observable<User> queryUserInfo() {
        return RxJavaManager.queryUserInfo(GetAPIManager.getApiServer());
    }

    //删除绑定
    public Observable<JSONResult<String>> removeWx(String map) {
        return RxJavaManager.removeWx(getApiServer(), map);
    }

    //微信绑定
    public Observable<JSONResult<String>> addWx(String user) {
        return RxJavaManager.addWx(getApiServer(), user);
    }

    //获取版本更新
    public Observable<AppVersionEntity> getAppVersion() {
        // Unlike getVersion above, which asks the main or spare server and returns a Config, this
        // call reads from a separate base: its own SPTest default host on port 8080.
        return RxJavaManager.getAppVersion("http://" + SPTest.getTestHostIp("203.0.113.15") + ":8080/ipServer/dataController/");
    }

    //查询articles
    public Observable<JSONResult<QueryVo>> findLyfyArticles(String user) {
        return RxJavaManager.findLyfyArticles(getApiServer(), user);
    }

    //通过Id去查询userinfo
    public Observable<User> queryUserInfoById(String id) {
        return RxJavaManager.queryUserInfoById(getApiServer(), id);
    }

    //设置密保问题
    public Observable<ResponsePlaneEntity> setsafequestion(String id) {
        return RxJavaManager.setsafequestion(getApiServer(), id);
    }

    //重置安全问题
    public Observable<ResponsePlaneEntity> resetsafequestion(String id) {
        return RxJavaManager.resetsafequestion(getApiServer(), id);
    }

    //通过地址绑定手机号
    public Observable<ResponsePlaneEntity> findbackpw(String id) {
        return RxJavaManager.findbackpw(getApiServer(), id);
    }

    //绑定地址
    public Observable<ResponsePlaneEntity> bindaddress(String id) {
        return RxJavaManager.bindaddress(getApiServer(), id);
    }
    //查询地址是否绑定
    public Observable<QueryaddressEntity> queryaddress() {
        return RxJavaManager.queryaddress(getApiServer());
    }
    //查询安全问题
    public Observable<QuerySatequestionEntity> querysafequestion(String id) {
        return RxJavaManager.querysafequestion(getApiServer(), id);
    }

    //更改个人信息
    public Observable<ResponsePlaneEntity> person(String user) {
        return RxJavaManager.person(getApiServer(), user);
    }

    public Observable<JSONResult<UserArticle>> articleQueryArticleById(String user) {
        return RxJavaManager.articleQueryArticleById(getApiServer(), user);
    }

    //删除文章
    public Observable<ResponesePictureEntity> delArticle(String postId) {
        return RxJavaManager.delArticle(getApiServer(), postId);
    }
    //点赞
    public Observable<ResponesePictureEntity> fabulous(String id) {
        return RxJavaManager.fabulous(getApiServer(), id);
    }

    //查询点赞人
    public Observable<GoodUserListEntity> goodsUser(String id) {
        return RxJavaManager.goodsUser(getApiServer(), id);
    }

    //收藏
    public Observable<ResponsePlaneEntity> collect(String id) {
        return RxJavaManager.collect(getApiServer(), id);
    }
    //查询是否被关注
    public Observable<ResponsePlaneEntity> queryfollow(String id) {
        return RxJavaManager.queryfollow(getApiServer(), id);
    }
    //点击单个屋子生成屋子对象
    public Observable<ResponesePictureEntity> clickHouse(String user) {
        return RxJavaManager.clickHouse(getApiServer(), user);
    }

public Observable<ResponesePictureEntity> articleWithdrawal(String user) {
        return RxJavaManager.articleWithdrawal(getApiServer(), user);
    }
//查询关注列表(所有关注)
    public Observable<MyFollowListEntity> queryAllfollow(String user) {
        return RxJavaManager.queryAllfollow(getApiServer(), user);
    }
    //查询粉丝(用户关注)
    public Observable<MyFollowListEntity> queryFollowByFollowedID(String user) {
        return RxJavaManager.queryFollowByFollowedID(getApiServer(), user);
    }

    //查询互相关注（圈子成员）
    public Observable<MyFollowListEntity> queryDoubleFollowed(String user) {
        // The first method that skips RxJavaManager. It builds an ApiService proxy on the switched
        // base and wraps the string as an application/json body without parsing it. It then sets
        // subscribeOn(Schedulers.io()), so once subscribed the work runs on RxJava's IO pool, and
        // results arrive there unless the caller adds observeOn.
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .queryDoubleFollowed(RequestBody.create(MediaType.parse("application/json"), user))
                .subscribeOn(Schedulers.io());
    }

    //查询圈子成员
    public Observable<MyFollowListEntity> querymembers(String user) {
        return RxJavaManager.querymembers(getApiServer(), user);
    }
    //查询圈子的文章
    public Observable<ResponsePlaneEntity> zdQQNActicles(String id) {
        return RxJavaManager.zdQQNActicles(getApiServer(), id);
    }
    //查询可管理列表
    public Observable<ResponsePlaneEntity> manager(String id) {
        return RxJavaManager.manager(getApiServer(), id);
    }
    //创建圈子
    public Observable<CreateQqEntity> createQuan(String id) {
        return RxJavaManager.createQuan(getApiServer(), id);
    }
    //创建圈子的网络请求
    public Observable<ResponsePlaneEntity> qqSet(String id) {
        return RxJavaManager.qqSet(getApiServer(), id);
    }
    //查询我加入的圈子
    public Observable<JSONResult<List<Community>>> queryQQ(String id) {
        // Takes a payload and returns a plain list of Community. mineQQ below takes none and
        // returns a single QueryMineQQRespVo.
        return RxJavaManager.queryQQ(getApiServer(), id);
    }
    //通过用户名查询用户
    public Observable<List<User>> queryUserInfoByUserName(String id) {
        return RxJavaManager.queryUserInfoByUserName(getApiServer(), id);
    }
    //查询我的圈子，包含我创建的，我加入的
    public Observable<JSONResult<QueryMineQQRespVo>> mineQQ() {
        return RxJavaManager.mineQQ(getApiServer());
    }
    public Observable<ResponsePlaneEntity> qqApply(String id) {
        return RxJavaManager.qqApply(getApiServer(), id);
    }

    public Observable<ResponsePlaneEntity> qqDeal(String id) {
        return RxJavaManager.qqDeal(getApiServer(), id);
    }
    //退出圈子
    public Observable<ResponsePlaneEntity> outQQ(String id) {
        return RxJavaManager.outQQ(getApiServer(), id);
    }
    //查询已经成为我qq的圈子
    public Observable<ArticlesQueryQqJoin> queryQqJoin(String id) {
        return RxJavaManager.queryQqJoin(getApiServer(), id);
    }

    public Observable<ResponsePlaneEntity> delQQ(String id) {
        return RxJavaManager.delQQ(getApiServer(), id);
    }

    public Observable<JSONResult<Community>> queryQqById(String id) {
        return RxJavaManager.queryQqById(getApiServer(), id);
    }

    //查看是否决定了我圈子的申请
    public Observable<JSONResult<List<CommunityApplyExtend>>> queryapply() {
        return RxJavaManager.queryapply(getApiServer());
    }

    /**
     * The only RxJavaManager delegate that goes to the polling base instead of getApiServer. It
     * always reaches that one host, whatever the clock reads.
     */
    public Observable<YelpVo> queryAllStatus(String id) {
        return RxJavaManager.queryAllStatus(getPollingServer(), id);
    }

    //点赞系列
    public Observable<ResponsePlaneEntity> commentGood(String id) {
        return RxJavaManager.commentGood(getApiServer(), id);
    }

    public Observable<CommentDataList> queryComment(String id) {
        return RxJavaManager.queryComment(getApiServer(), id);
    }

    public Observable<CommentListEntity> queryCommentByCid(String id) {
        return RxJavaManager.queryCommentByCid(getApiServer(), id);
    }
    //发送评论
    public Observable<ResponsePlaneEntity> comment(String id) {
        return RxJavaManager.comment(getApiServer(), id);
    }

    /**
     * Takes a prebuilt RequestBody instead of a String. Its result type, ResponesePictureEntity,
     * also differs from the ResponsePlaneEntity that comment returns. articleComment2 keeps the
     * same result type as articleComment.
     */
    public Observable<ResponesePictureEntity> comment2(RequestBody id) {
        return RxJavaManager.comment2(getApiServer(), id);
    }

    //查询文章评论
    public Observable<ResponesePictureEntity> articleComment(String id) {
        return RxJavaManager.articleComment(getApiServer(), id);
    }

    public Observable<ResponesePictureEntity> articleComment2(RequestBody id) {
        return RxJavaManager.articleComment2(getApiServer(), id);
    }
    //打赏PP
    public Observable<ResponesePictureEntity> reward(String id) {
        return RxJavaManager.reward(getApiServer(), id);
    }
    //查询热门文章
    public Observable<HotArticlesEntity> queryHotArticles(String id) {
        // The article queries from here down share the HotArticlesEntity result. They differ only
        // in which RxJavaManager method builds the request, so the same parsing applies to all of
        // them.
        return RxJavaManager.queryHotArticles(getApiServer(), id);
    }

    //查询最新文章
    public Observable<HotArticlesEntity> queryNewArticles(String id) {
        return RxJavaManager.queryNewArticles(getApiServer(), id);
    }

    //查询圈子的文章/获取用户文章
    public Observable<HotArticlesEntity> queryFollowArticles(String id) {
        return RxJavaManager.queryFollowArticles(getApiServer(), id);
    }
    public Observable<HotArticlesEntity> queryLyfyArticles(String id) {
        return RxJavaManager.queryLyfyArticles(getApiServer(), id);
    }

    public Observable<HotArticlesEntity> myCollectlist(String id) {
        return RxJavaManager.myCollectlist(getApiServer(), id);
    }

    //查询自己的文章
    public Observable<HotArticlesEntity> queryMyArticles(String id) {
        return RxJavaManager.queryMyArticles(getApiServer(), id);
    }

    //查询圈子文章
    public Observable<HotArticlesEntity> queryQQNActicles(String id) {
        return RxJavaManager.queryQQNActicles(getApiServer(), id);
    }
    //查全部文章
    public Observable<HotArticlesEntity> queryAllQQNActicles(String id) {
        return RxJavaManager.queryAllQQNActicles(getApiServer(), id);
    }

    public Observable<HotArticlesEntity> queryArticleById(String id) {
        return RxJavaManager.queryArticleById(getApiServer(), id);
    }

    //转发
    public Observable<ResponesePictureEntity> forward(String id) {
        return RxJavaManager.forward(getApiServer(), id);
    }

    //图片上传播放
    public Observable<ResponesePictureEntity> LongPassPicture(String image, String audio) {
        // This two-String overload forwards both values unchanged to RxJavaManager's own
        // two-String LongPassPicture, with the base chosen at call time.
        return RxJavaManager.LongPassPicture(getApiServer(), image, audio);
    }
    //查询充值
    public Observable<RechargeRecordEntity> queryReTr() {
        // queryReTr and queryWiTr both return RechargeRecordEntity, so the result type does not
        // tell the two record kinds apart; only the method called does.
        return RxJavaManager.queryReTr(getApiServer());
    }
    //查询提现
    public Observable<RechargeRecordEntity> queryWiTr() {
        return RxJavaManager.queryWiTr(getApiServer());
    }
    //保存充值记录
    public Observable<ResponsePlaneEntity> saveReTr(String id) {
        return RxJavaManager.saveReTr(getApiServer(), id);
    }
    //保存提现
    public Observable<ResponsePlaneEntity> saveWiTr(String id) {
        return RxJavaManager.saveWiTr(getApiServer(), id);
    }
    //查询所有的coinwater（二合一）
    public Observable<JSONResult<CoinWaterVo>> queryAllCoinWater(String id) {
        return RxJavaManager.queryAllCoinWater(getApiServer(), id);
    }
    //查询coinwater
    public Observable<JSONResult<List<CoinWater>>> queryCoinWaterByType(String id) {
        return RxJavaManager.queryCoinWaterByType(getApiServer(), id);
    }

    /**
     * validCode2 and validCode3 take a phone argument and return VerifyImageEntity. validCode
     * takes nothing and returns ResponsePlaneEntity.
     */
    public Observable<VerifyImageEntity> validCode2(String phone) {
        return RxJavaManager.validCode2(getApiServer(), phone);
    }

    public Observable<VerifyImageEntity> validCode3(String phone) {
        return RxJavaManager.validCode3(getApiServer(), phone);
    }
    //查询单聊
    public Observable<JSONResult<List<Conversation>>> queryConversation(String id) {
        // Overloaded by the no-argument queryConversation below. Both return the same list type,
        // and the argument count decides which RxJavaManager overload runs.
        return RxJavaManager.queryConversation(getApiServer(), id);
    }

    public Observable<ConversationEntity> queryConversationByNum() {
        return RxJavaManager.queryConversationByNum(getApiServer());
    }

    //推荐话题
    public Observable<TopicSquareEntity> recommendConversation() {
        return RxJavaManager.recommendConversation(getApiServer());
    }

    //查询最新话题
    public Observable<TopicsEntity> queryNewConversation() {
        return RxJavaManager.queryNewConversation(getApiServer());
    }

    //查询悄悄话
    public Observable<JSONResult<List<Conversation>>> queryConversation() {
        return RxJavaManager.queryConversation(getApiServer());
    }
    //查询话题分类(热门)
    public Observable<HotArticlesEntity> queryConversationHot(String id) {
        return RxJavaManager.queryConversationHot(getApiServer(), id);
    }
    //通过Id去查文章
    public Observable<HotArticlesEntity> queryConversationById(String id) {
        return RxJavaManager.queryConversationById(getApiServer(), id);
    }

    public Observable<JSONResult<List<Conversation>>> queryAllConversationByTime(String id) {
        return RxJavaManager.queryAllConversationByTime(getApiServer(), id);
    }

    //获取道具相关系列
    public Observable<JSONResult<List<PropPackageEntity>>> getAll(String id) {
        // getAll and getShop return the same list type, JSONResult<List<PropPackageEntity>>. Only
        // the method called separates the two lists.
        return RxJavaManager.getAll(getApiServer(), id);
    }

    public Observable<ResponesePictureEntity> useProp(String id) {
        return RxJavaManager.useProp(getApiServer(), id);
    }

    public Observable<JSONResult<List<PropPackageEntity>>> getShop(String id) {
        return RxJavaManager.getShop(getApiServer(), id);
    }

    public Observable<ResponesePictureEntity> add(String id) {
        return RxJavaManager.add(getApiServer(), id);
    }

    //通过HotArticals查
    public Observable<HotArticlesEntity> queryByContentType(String id) {
        return RxJavaManager.queryByContentType(getApiServer(), id);
    }

    //所有人排名系列
    public Observable<JSONResult<List<RankEntity>>> rankSort() {
        // The rank calls come in pairs per category: the plain form returns a list, and the "my"
        // form returns a single RankEntity, both wrapped in JSONResult. Only rankSort takes no
        // argument.
        return RxJavaManager.rankSort(getApiServer());
    }

    public Observable<JSONResult<List<RankEntity>>> rankcut(String id) {
        return RxJavaManager.rankcut(getApiServer(), id);
    }

    public Observable<JSONResult<RankEntity>> rankmyCut(String id) {
        return RxJavaManager.rankmyCut(getApiServer(), id);
    }

    public Observable<JSONResult<List<RankEntity>>> rankpp(String id) {
        return RxJavaManager.rankpp(getApiServer(), id);
    }

    public Observable<JSONResult<RankEntity>> rankmyPp(String id) {
        return RxJavaManager.rankmyPp(getApiServer(), id);
    }

    public Observable<JSONResult<List<RankEntity>>> rankreward(String id) {
        return RxJavaManager.rankreward(getApiServer(), id);
    }

    public Observable<JSONResult<RankEntity>> rankmyReward(String id) {
        return RxJavaManager.rankmyReward(getApiServer(), id);
    }

    public Observable<JSONResult<List<RankEntity>>> ranklevel(String id) {
        return RxJavaManager.ranklevel(getApiServer(), id);
    }

    public Observable<JSONResult<RankEntity>> rankmyLevel(String id) {
        return RxJavaManager.rankmyLevel(getApiServer(), id);
    }

    //更新转盘
    public Observable<JSONResult<RankEntity>> saveRaffle(String id) {
        // Returns the same JSONResult<RankEntity> wrapper as the rankmy* methods above, with the
        // argument forwarded unchanged.
        return RxJavaManager.saveRaffle(getApiServer(), id);
    }
    //获取PPEXP
    public Observable<JSONResult<ExpVo>> queryExp() {
        return RxJavaManager.queryExp(getApiServer());
    }
    //游戏页查询GamingPlatformBean的软件数据（查询是不是被收藏的）
    public Observable<GamingPlatformEntity> canclecollect(String id) {
        return RxJavaManager.canclecollect(getApiServer(), id);
    }

    public Observable<ADIncomeEntity> addAdvertCoin(String id) {
        return RxJavaManager.addAdvertCoin(getApiServer(), id);
    }

    //获取智能推荐的网络请求
    public Observable<AboutGoodEntity> getAboutGood(String id) {
        // Skips getApiServer. It passes SPTest the same default host string as HOST_RELEASE, but
        // uses port 8011 and its own path, and never switches to the spare.
        return RxJavaManager.getAboutGood("http://" + SPTest.getTestHostIp("203.0.113.10") + ":8011/spserver/", id);
    }
    //获取商城的所有东西
    public Observable<SetUpAdsEntity> getStoreGoods(String id) {
        // Built on the same fixed base as getAboutGood, so it also never switches to the spare.
        return RxJavaManager.getStoreGoods("http://" + SPTest.getTestHostIp("203.0.113.10") + ":8011/spserver/", id);
    }
    //获取分享点赞之类的idea
    public Observable<ReturnEntity> articleExtend(String id) {
        return RxJavaManager.articleExtend(getApiServer(), id);
    }
    //扣分乞讨
    public Observable<GamingPlatformEntity> cost(String id) {
        return RxJavaManager.cost(getApiServer(), id);
    }
    //查询游戏列表
    public Observable<JSONResult<List<GameListEntity>>> queryGameList() {
        return RxJavaManager.queryGameList(getApiServer());
    }
    //任务系統(查看)
    public Observable<JSONResult<UserTask>> queryTask() {
        return RxJavaManager.queryTask(getApiServer());
    }

    //钱包随机任务系統一次性完成所有
    public Observable<JSONResult<String>> completeAll() {
        // A direct call whose ApiService method takes no body, so nothing is wrapped. Threading
        // uses the same IO subscription as the other direct calls.
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .completeAll()
                .subscribeOn(Schedulers.io());
    }
    //签到系统
    public Observable<JSONResult<SignVo>> signIn() {
        return RxJavaManager.signIn(getApiServer());
    }
    //完成一个任务
    public Observable<JSONResult<Object>> completeTask(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .completeTask(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    // 分享成功调用
    public Observable<JSONResult<Object>> completeShare() {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .completeShare()
                .subscribeOn(Schedulers.io());
    }

    //获取转盘
    public Observable<JSONResult<List<Turntable>>> queryTurntable() {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .queryTurntable()
                .subscribeOn(Schedulers.io());
    }
    //摇转盘
    public Observable<JSONResult<Integer>> random() {
        // Pairs with queryTurntable above. random returns one Integer in a JSONResult, and
        // queryTurntable returns the list of Turntable entries.
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .random()
                .subscribeOn(Schedulers.io());
    }
    //中奖记录
    public Observable<JSONResult<LotteryEntity>> queryRaffle(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .queryRaffle(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }
    //聊天系列(接受)
    public Observable<JSONResult<List<LeaveMessageEntity>>> chatReciver(String id, int timeOut) {
        // The only call that builds its client through getRetrofitSetTimeOut, so the caller
        // supplies timeOut for this request alone. It goes to the polling base, as lmsg, clmsg,
        // wlmsg and nlmsg also do.
        return RetrofitManager.getRetrofitSetTimeOut(GetAPIManager.getPollingServer(), timeOut).create(ApiService.class)
                .chatReciver(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());

    }
    //聊天系列(清除数据)
    public Observable<JSONResult<String>> lmsg(String id) {
        // Uses getRetrofit on the polling base and takes no timeout argument, unlike chatReciver.
        return RetrofitManager.getRetrofit(GetAPIManager.getPollingServer()).create(ApiService.class)
                .lmsg(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    //聊天系列(发送数据)
    public Observable<JSONResult<String>> clmsg(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getPollingServer()).create(ApiService.class)
                .clmsg(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    //聊天系列(发送消息）
    public Observable<JSONResult<String>> wlmsg(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getPollingServer()).create(ApiService.class)
                .wlmsg(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());

    }
    //卡片系列(是不是圈子的群主)
    public Observable<JSONResult<Boolean>> iskq() {
        // A no-payload direct call that returns JSONResult<Boolean>. It goes to the switched base,
        // not the polling one.
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .iskq()
                .subscribeOn(Schedulers.io());

    }
    //卡片系列（丢出卡片拿出卡片）
    public Observable<JSONResult<String>> prepare(String id) {
        // prepare, startmatch and match each send the caller's string as a JSON body to the
        // switched main or spare base, even though the chat calls above use the polling base.
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .prepare(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }
    //发起卡片匹配
    public Observable<JSONResult<String>> startmatch(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .startmatch(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }
    //卡片匹配推送的是自己
    public Observable<JSONResult<String>> match(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .match(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses the polling base like the chat calls, while the methods around it use getApiServer.
     */
    public Observable<JSONResult<String>> nlmsg(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getPollingServer()).create(ApiService.class)
                .nlmsg(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    public Observable<JSONResult<String>> lahei(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .lahei(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    /**
     * rpSend, rpReceive, rpQuerysends and rpQueryreceives each return a differently typed
     * JSONResult. A caller must subscribe with the entity type that matches the method.
     */
    public Observable<JSONResult<RedEnvelopeNum>> rpSend(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .rpSend(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }
    //红包系列(领取)
    public Observable<JSONResult<RedEnvelopeOpen>> rpReceive(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .rpReceive(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    public Observable<JSONResult<RedEnvelopeSendLogs>> rpQuerysends(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .rpQuerysends(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    public Observable<JSONResult<RedEnvelopeReceiveLogs>> rpQueryreceives(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .rpQueryreceives(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    /**
     * blackList reads with no payload and returns typed BlacklistBean entries. blackListMake sends
     * the caller's JSON string and returns an untyped JSONResult<Object>.
     */
    public Observable<JSONResult<List<BlacklistBean>>> blackList() {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .blackList()
                .subscribeOn(Schedulers.io());
    }

    public Observable<JSONResult<Object>> blackListMake(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .blackListMake(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }

    public Observable<JSONResult<List<RecommendqqEnity>>> recommendqq() {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .recommendqq()
                .subscribeOn(Schedulers.io());
    }

    //查询MyCut.java
    public Observable<HotArticlesEntity> myCutArticles(String id) {
        // Goes back to the RxJavaManager delegate style and the shared HotArticlesEntity result.
        return RxJavaManager.myCutArticles(getApiServer(), id);
    }

    //备注
    public Observable<JSONResult<Object>> setRemarks(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .setRemarks(RequestBody.create(MediaType.parse("application/json"), id))
                .subscribeOn(Schedulers.io());
    }
    //推荐关注
    public Observable<JSONResult<List<SuggestedFollowerEntity>>> suggestedFollower() {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                .suggestedFollower()
                .subscribeOn(Schedulers.io());
    }
    //设置前台角色
    public Observable<JSONResult<Object>> setbaseRole(String highPpCloth) {
        // setbaseRole, setCr and setM each forward the string unchanged as their payload. They
        // differ only in the RxJavaManager method called.
        return RxJavaManager.setbaseRole(getApiServer(), highPpCloth);
    }
    //设置衬衫
    public Observable<JSONResult<Object>> setCr(String highPpCloth) {
        return RxJavaManager.setCr(getApiServer(), highPpCloth);
    }
    //设置外套
    public Observable<JSONResult<Object>> setM(String highPpCloth) {
        return RxJavaManager.setM(getApiServer(), highPpCloth);
    }
    //更改文章
    public Observable<ResponesePictureEntity> moArticle(String path) {
        return RxJavaManager.moArticle(getApiServer(), path);
    }
    //忘记密码的手机验证码接口
    public Observable<JSONResult<Object>> getsmsCode(String path) {
        return RxJavaManager.getsmsCode(getApiServer(), path);
    }
    //修改密码
    public Observable<JSONResult<Object>> updatePwPhone(String path) {
        return RxJavaManager.updatePwPhone(getApiServer(), path);
    }
    //更改用户的手机号
    public Observable<JSONResult<Object>> updatePhone(String path) {
        return RxJavaManager.updatePhone(getApiServer(), path);
    }

    public Observable<JSONResult<Conversation>> queryDetailsById(String path) {
        return RxJavaManager.queryDetailsById(getApiServer(), path);
    }

    /**
     * Returns the same JSONResult<ContentBean> as login0 and login3.
     */
    public Observable<JSONResult<ContentBean>> wxLogin(String user) {
        return RxJavaManager.wxLogin(getApiServer(), user);
    }

    /**
     * Uses a RetrofitManager client that takes no base URL here, so these four list calls never go
     * through getApiServer or SPTest. Every parameter is passed by position in the declared order,
     * so swapping two arguments of the same type still compiles but sends wrong values.
     */
    public Observable<TBfavoritesEntity> favoritesGet(String appKey, String timestamp, String adzoneId, String fields,
                                                      String fsign, String sessionKey, String platform, int pageNo,
                                                      int pageSize, String keyword, int type) {
        return RetrofitManager.getRetrofit_TaoBaoKe().create(ApiService.class)
                .favoritesGet(appKey, timestamp, adzoneId, fields, fsign, sessionKey, platform, pageNo, pageSize,
                        keyword, type)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Calls ApiService.favortesItemGet, spelled that way, and adds favoritesId after type.
     */
    public Observable<TBFavoritesItemEntity> favoritesItemGet(String appKey, String timestamp, String adzoneId, String fields,
                                                              String fsign, String sessionKey, String platform, int pageNo,
                                                              int pageSize, String keyword, int type, String favoritesId) {
        return RetrofitManager.getRetrofit_TaoBaoKe().create(ApiService.class)
                .favortesItemGet(appKey, timestamp, adzoneId, fields, fsign, sessionKey, platform, pageNo, pageSize,
                        keyword, type, favoritesId)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Shares the leading parameters of the other list calls, then adds materialId, two booleans
     * and the int price bounds minPrice and maxPrice, all passed through unchanged.
     */
    public Observable<TBOptionalResponseEntity> optionalResponseGet(String appKey, String timestamp, String adzoneId, String fields,
                                                                    String fsign, String sessionKey,
                                                                    String platform,int pageNo,int pageSize,String category,int type,String extra,String materialId,boolean includeCoupon,
                                                                    boolean includeReserve,int minPrice,int maxPrice) {
        return RetrofitManager.getRetrofit_TaoBaoKe().create(ApiService.class)
                .optionalResponseGet(appKey, timestamp, adzoneId, fields, fsign, sessionKey,platform,pageNo,pageSize,category,type,
                        extra,materialId,includeCoupon,includeReserve,minPrice,maxPrice)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Takes the same first thirteen parameters as optionalResponseGet, then itemId in place of the
     * coupon, reserve and price arguments.
     */
    public Observable<TBOptionalMaterialEntity> optionalMaterialGet(String appKey, String timestamp, String adzoneId, String fields,
                                                                    String fsign, String sessionKey,String platform,int pageNo,int pageSize,
                                                                    String category,int type,String extra,String materialId,String itemId) {
        return RetrofitManager.getRetrofit_TaoBaoKe().create(ApiService.class)
                .optionalMaterialGet( appKey, timestamp, adzoneId, fields,
                         fsign, sessionKey, platform, pageNo, pageSize,
                         category, type, extra, materialId, itemId)
                .subscribeOn(Schedulers.io());
    }

    public Observable<JSONResult<List<BannerEntity>>> getBannerTaobao() {
        return RxJavaManager.getBannerTaobao(getApiServer());
    }

    public Observable<JSONResult<BarrageEntity>> getBarrage() {
        return RxJavaManager.getBarrage(getApiServer());
    }

    /**
     * Returns a ConfigEntity, not the BarrageEntity that getBarrage returns.
     */
    public Observable<JSONResult<ConfigEntity>> getBarrageBack() {
        return RxJavaManager.getBarrageBack(getApiServer());
    }

    /**
     * Returns a raw JSONResult with no type argument, as buyHeadImg, setHeadImg and lottery also
     * do. Their payloads must be read untyped.
     */
    public Observable<JSONResult> uploadBackground(RequestBody body) {
        return RxJavaManager.uploadBackground(getApiServer(), body);
    }

    public Observable<JSONResult<HeadImgsVoEntity>> getHeadImgs(String id) {
        return RxJavaManager.getHeadImgs(getApiServer(), id);
    }

    public Observable<JSONResult> buyHeadImg() {
        return RxJavaManager.buyHeadImg(getApiServer());
    }

    public Observable<JSONResult<List<HeadImgsVoEntity>>> getAllHeadImg(String id) {
        return RxJavaManager.getAllHeadImg(getApiServer(), id);
    }

    public Observable<JSONResult> setHeadImg(String id) {
        return RxJavaManager.setHeadImg(getApiServer(), id);
    }

    /**
     * Returns the same list type as getAllHeadImg above but takes no argument.
     */
    public Observable<JSONResult<List<HeadImgsVoEntity>>> setHeadImgHas() {
        return RxJavaManager.setHeadImgHas(getApiServer());
    }

    /**
     * A direct call in the same shape as queryDoubleFollowed: a JSON body, the switched base and
     * an IO subscription.
     */
    public Observable<JSONResult<QrCodeResp>> queryQrCode(String id) {
        return RetrofitManager.getRetrofit(GetAPIManager.getApiServer()).create(ApiService.class)
                    .queryQrCode(RequestBody.create(MediaType.parse("application/json"), id))
                    .subscribeOn(Schedulers.io());
    }

    /**
     * Like queryRaffle above, it takes a string payload. It goes through RxJavaManager, though,
     * and returns a raw JSONResult rather than a typed LotteryEntity.
     */
    public Observable<JSONResult> lottery(String id) {
        return RxJavaManager.lottery(getApiServer(), id);
    }
}
