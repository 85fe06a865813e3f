/*
 * Wraps each server endpoint in a static method that returns an RxJava Observable, so callers
 * never build Retrofit calls or OkHttp bodies themselves. Every method takes the same path: it
 * passes module to RetrofitManager.getRetrofit, creates an ApiService proxy from the result, calls
 * the matching endpoint, and moves the subscription onto the IO scheduler. Most methods wrap a
 * caller-supplied JSON string as an application/json body. A few forward a prebuilt RequestBody,
 * pass a raw string straight through, or build multipart parts from a file. The static methods
 * keep no state between calls, so they need no set order, and each subscription sends its request
 * again.
 */
package com.ixvitro.http;

import com.ixvitro.http.entity.AppVersionEntity;
import com.ixvitro.http.entity.Community;
import com.ixvitro.http.entity.Config;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.http.entity.PropPackageEntity;
import com.ixvitro.http.entity.QueryMineQQRespVo;
import com.ixvitro.http.entity.RankEntity;
import com.ixvitro.paperplane.message.entity.CommunityApplyExtend;
import com.ixvitro.paperplane.message.entity.SignVo;
import com.ixvitro.paperplane.message.entity.notify.YelpVo;
import com.ixvitro.paperplane.mine.entity.ADIncomeEntity;
import com.ixvitro.paperplane.mine.entity.CoinWater;
import com.ixvitro.paperplane.mine.entity.CoinWaterVo;
import com.ixvitro.paperplane.mine.entity.Conversation;
import com.ixvitro.paperplane.mine.entity.ExpVo;
import com.ixvitro.paperplane.mine.entity.GameListEntity;
import com.ixvitro.paperplane.mine.entity.GamingPlatformEntity;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.paperplane.mine.entity.QuerySatequestionEntity;
import com.ixvitro.paperplane.mine.entity.QueryaddressEntity;
import com.ixvitro.paperplane.mine.entity.RechargeRecordEntity;
import com.ixvitro.paperplane.mine.entity.ReturnEntity;
import com.ixvitro.paperplane.mine.entity.SetUpAdsEntity;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.mine.entity.UserTask;
import com.ixvitro.paperplane.more.entity.BannerEntity;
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
import com.ixvitro.paperplane.popular.entity.VerifyImageEntity;
import com.ixvitro.paperplane.release.entity.ConversationEntity;
import com.ixvitro.paperplane.release.entity.ResponesePictureEntity;
import com.ixvitro.paperplane.release.entity.TopicSquareEntity;
import com.ixvitro.paperplane.release.entity.UserArticle;
import com.ixvitro.paperplane.topic.entity.TopicsEntity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 对网络接口进行封装
 */

public class RxJavaManager {

    MediaType MutilPart_Form_Data = MediaType.parse("multipart/form-data; charset=utf-8");
    /**
     * Private, so the class serves only as a holder of static request methods and is never
     * instantiated from outside.
     */
    private RxJavaManager() {
    }

    /**
     * 登陆
     *
     * @param module
     * @return
     */
    public static Observable<ResponsePlaneEntity> login(String module, String content) {
        // The content string is sent as the JSON body exactly as given, so the caller must build
        // valid JSON. OkHttp appends a UTF-8 charset because the parsed type names none.
        // subscribeOn only moves the network call onto an IO thread, and results are delivered
        // there too, so UI code must switch threads itself.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .login(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    public static Observable<TransactionRecordInfo> getTransactionRecordInfo(String module, JSONObject content){
        // Takes a JSONObject rather than a string and serializes it with toString(), so a null
        // content throws NullPointerException here before any request exists. The wrapper's name
        // differs from the endpoint it calls, getTransactionRecordList.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getTransactionRecordList(RequestBody.create(MediaType.parse("application/json"), content.toString()))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 注册
     *
     * @param module
     * @return
     */
    public static Observable<ResponsePlaneEntity> register(String module, String content) {
        // Has the same shape as login: one JSON body goes out and a ResponsePlaneEntity comes
        // back. Whether the account was created must be read from that entity by the caller,
        // because this method inspects nothing.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .register(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 注册1:获取短信验证码
     *
     * @param module
     * @return
     */
    public static Observable<ResponsePlaneEntity> register1(String module, String content) {
        // Shares the ResponsePlaneEntity result type with register, so the caller must know from
        // context which step a reply belongs to. Nothing here enforces that this call runs before
        // register.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .register1(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 设置登陆密码
     *
     * @param module
     * @return
     */
    public static Observable<ResponsePlaneEntity> updatepw(String module, String content) {
        // Sends the new password inside the caller's JSON exactly as written. No hashing, trimming
        // or field check happens in this layer.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .updatepw(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 登录接口，从服务器获取 QQ 相关信息
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<ContentBean>> login0(String module, String content) {
        // Unlike login and login2, the reply is wrapped in JSONResult with a ContentBean payload,
        // so callers unpack the envelope before reading the login data.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .login0(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 微信登录
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<ContentBean>> login3(String module, String content) {
        // Returns the same JSONResult<ContentBean> shape as login0 and wxLogin, but calls its own
        // endpoint, login3, so response handling can be shared across the three.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .login3(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 登录
     *
     * @param module
     * @return
     */
    public static Observable<ResponsePlaneEntity> login2(String module, String content) {
        // Uses the same request and result types as login; only the ApiService endpoint differs,
        // and the compiler cannot catch a mix-up between them.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .login2(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 修改昵称
     *
     * @param module
     * @param requestBody
     * @return
     */
    public static Observable<ResponsePlaneEntity> updatenickname(String module, RequestBody requestBody) {
        // Takes a ready RequestBody instead of a string, so the caller chooses the content type
        // and encoding. This method only forwards the body unchanged.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .updatenickname(requestBody)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 修改头像
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HouseDialogEntity> updateUserUrl(String module, String content) {
        // The reply is parsed as HouseDialogEntity rather than the common ResponsePlaneEntity, so
        // callers must read the fields of that type to learn the outcome.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .updateUserUrl(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 验证邀请码是否可用
     *
     * @param module
     * @return
     */
    public static Observable<ResponsePlaneEntity> validCode(String module) {
        // Sends no body and no parameter from this side, so the code being checked does not pass
        // through this method. validCode2 and validCode3 take it as a string.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .validCode()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 检查app版本更新
     *
     * @param module
     * @return
     */
    public static Observable<Config> getVersion(String module) {
        // Parameterless request whose reply maps to Config. getAppVersion queries a separate
        // endpoint and yields AppVersionEntity instead.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getVersion()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 举报图片
     *
     * @param module
     * @param requestBody
     * @return
     */
    public static Observable<ResponesePictureEntity> LongPassPicture(String module, RequestBody requestBody) {

        // This overload forwards a caller-built body. The three-argument overload further down
        // builds a multipart picture part from a file path instead.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .LongPassPicture(requestBody)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 修改圈子信息
     *
     * @param module
     * @param requestBody
     * @return
     */
    public static Observable<ResponsePlaneEntity> updateQQ(String module, RequestBody requestBody) {
        // Forwards a caller-built RequestBody, so the caller decides whether the group change goes
        // out as JSON, form or multipart data.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .updateQQ(requestBody)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 个人信息
     *
     * @param module
     */
    public static Observable<User> queryUserInfo(String module) {
        // Takes no user id, so no argument here decides which user's profile comes back.
        // queryUserInfoById sends an id inside a JSON body instead.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryUserInfo()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除微信号
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<String>> removeWx(String module, String content) {
        // The reply is a JSONResult with a String payload. addWx uses identical types, so the two
        // can share one response handler.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .removeWx(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 添加微信号
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<String>> addWx(String module, String content) {
        // Counterpart of removeWx with the same signature and result type; only the ApiService
        // endpoint differs.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .addWx(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询app版本
     *
     * @return
     */
    public static Observable<AppVersionEntity> getAppVersion(String module) {
        // Body-less call: module is the only input, and the reply maps to AppVersionEntity rather
        // than the Config returned by getVersion.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getAppVersion()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询旅游分享文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<QueryVo>> findLyfyArticles(String module, String content) {
        // Returns JSONResult<QueryVo>, whereas queryLyfyArticles further down calls a different
        // endpoint and returns HotArticlesEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .findLyfyArticles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据userId获取用户信息
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<User> queryUserInfoById(String module, String content) {
        // The id travels inside the JSON content string, not as its own argument, so the caller
        // must put it in the expected field.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryUserInfoById(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 设置安全问题
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> setsafequestion(String module, String content) {
        // Follows the JSON-in, ResponsePlaneEntity-out pattern. resetsafequestion and
        // querysafequestion reach separate endpoints for the other operations on the same data.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .setsafequestion(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 重置安全问题
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> resetsafequestion(String module, String content) {
        // Uses a separate endpoint from setsafequestion although the request and reply types
        // match, so calling the wrong one still compiles.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .resetsafequestion(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 找回密码
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> findbackpw(String module, String content) {
        // Reaches its own endpoint and returns ResponsePlaneEntity. updatePwPhone changes a
        // password through a different endpoint and returns JSONResult<Object>.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .findbackpw(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 设置绑定收货地址
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> bindaddress(String module, String content) {
        // Write side of the address pair. queryaddress reads the stored address back and sends no
        // body.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .bindaddress(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询绑定收货地址
     *
     * @param module
     * @return
     */
    public static Observable<QueryaddressEntity> queryaddress(String module) {
        // No request content is sent, and the reply maps to QueryaddressEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryaddress()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询安全问题
     *
     * @param module
     * @param content
     */
    public static Observable<QuerySatequestionEntity> querysafequestion(String module, String content) {
        // Unlike queryaddress, this query sends a JSON body, and the reply maps to
        // QuerySatequestionEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .querysafequestion(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 关注与取消关注
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> person(String module, String content) {
        // One endpoint serves both follow and unfollow. Which action happens is decided by the
        // fields of the JSON content, not by this method.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .person(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询关注
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> queryfollow(String module, String content) {
        // Returns ResponsePlaneEntity, the same generic reply type the write calls use, rather
        // than a list type such as MyFollowListEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryfollow(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 点击树洞后创建标签
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> clickHouse(String module, String content) {
        // The reply maps to ResponesePictureEntity, the type shared by several article, upload and
        // comment calls in this class.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .clickHouse(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 作者自己撤销文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> articleWithdrawal(String module, String content) {
        // Uses a separate endpoint from delArticle, although both send JSON and return
        // ResponesePictureEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .articleWithdrawal(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询充值记录
     *
     * @param module
     * @return
     */
    public static Observable<RechargeRecordEntity> queryReTr(String module) {
        // Body-less query. queryWiTr returns the same RechargeRecordEntity type from a separate
        // endpoint, so one parser serves both record lists.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryReTr()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询提现记录
     *
     * @param module
     * @return
     */
    public static Observable<RechargeRecordEntity> queryWiTr(String module) {
        // Mirrors queryReTr with no request body; only the endpoint differs, and the two lists
        // come back in the same RechargeRecordEntity type.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryWiTr()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 兑换之后产生记录
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> saveReTr(String module, String content) {
        // Creates a record after an exchange, and its reply is ResponsePlaneEntity. queryReTr
        // reads these records back.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .saveReTr(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 提现之后产生记录
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> saveWiTr(String module, String content) {
        // Creates a record after a withdrawal; queryWiTr is the matching read. Each subscription
        // sends the request again, so subscribing twice posts twice.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .saveWiTr(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据文章id查询文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<UserArticle>> articleQueryArticleById(String module, String content) {
        // Returns a single UserArticle inside JSONResult, whereas queryArticleById further down
        // returns the list-style HotArticlesEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .articleQueryArticleById(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }



    /**
     * 删除文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> delArticle(String module, String content) {
        // The article is identified only by fields inside content. The reply uses
        // ResponesePictureEntity, like articleWithdrawal.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .delArticle(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 点赞
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> fabulous(String module, String content) {
        // One like is sent as one JSON body. goodsUser lists the users who liked, and its reply
        // type is GoodUserListEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .fabulous(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查看点赞用户集合
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<GoodUserListEntity> goodsUser(String module, String content) {
        // The reply maps to GoodUserListEntity, a type that only this method returns here.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .goodsUser(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 收藏
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> collect(String module, String content) {
        // Sends the collect action as JSON and returns ResponsePlaneEntity. myCollectlist reads
        // the collection back as HotArticlesEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .collect(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询关注你的用户
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<MyFollowListEntity> queryAllfollow(String module, String content) {
        // MyFollowListEntity is shared with queryFollowByFollowedID and querymembers, so the same
        // list handling works for all three.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryAllfollow(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据QQid查询用户
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<MyFollowListEntity> queryFollowByFollowedID(String module, String content) {
        // Returns MyFollowListEntity like queryAllfollow. The group id goes inside content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryFollowByFollowedID(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查看群成员
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<MyFollowListEntity> querymembers(String module, String content) {
        // Member lists come back in MyFollowListEntity, the same type as the follow lists, so one
        // adapter can show both.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .querymembers(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 置顶文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> zdQQNActicles(String module, String content) {
        // Write side of pinning. queryQQNActicles reads the pinned posts back as
        // HotArticlesEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .zdQQNActicles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 圈主进行管理
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> manager(String module, String content) {
        // Every management action goes through this single endpoint; which one applies is carried
        // in the JSON content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .manager(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 创建家族
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<CreateQqEntity> createQuan(String module, String content) {
        // The reply is CreateQqEntity, a type no other method in this class returns.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .createQuan(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 设置或者取消圈内已加入用户的状态
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> qqSet(String module, String content) {
        // Sets or clears a member's state through one endpoint, so both directions are chosen by
        // the JSON content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .qqSet(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询QQ信息
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<Community>>> queryQQ(String module, String content) {
        // The payload is a List<Community> inside JSONResult, while queryQqById returns a single
        // Community.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryQQ(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据用户昵称模糊查询对应用户ID
     *
     * @param module
     * @param content
     */
    public static Observable<List<User>> queryUserInfoByUserName(String module, String content) {
        // Emits a bare List<User> with no JSONResult envelope, so there is no status wrapper to
        // check before reading the users.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryUserInfoByUserName(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据用户id查询其所加入得qq信息
     *
     * @param module
     */
    public static Observable<JSONResult<QueryMineQQRespVo>> mineQQ(String module) {
        // No argument carries a user id, so this method sends no identifying data of its own. The
        // reply is a JSONResult<QueryMineQQRespVo>.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .mineQQ()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 用户申请加入QQid
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> qqApply(String module, String content) {
        // The group id and any application data go inside content. The reply is the generic
        // ResponsePlaneEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .qqApply(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 群成员申请
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> qqDeal(String module, String content) {
        // Handles member applications through one endpoint; the decision travels in the JSON
        // content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .qqDeal(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 用户退出QQ
     *
     * @param module
     * @param content
     */
    public static Observable<ResponsePlaneEntity> outQQ(String module, String content) {
        // Shares the JSON-in, ResponsePlaneEntity-out shape with delQQ, so only the endpoint
        // distinguishes leaving a group from deleting one.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .outQQ(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据用户id以及圈id查询用户是否在此圈内 和该圈 QQcommunity
     *
     * @param module
     * @param content
     */
    public static Observable<ArticlesQueryQqJoin> queryQqJoin(String module, String content) {
        // Both ids go in the one JSON content string. The reply type ArticlesQueryQqJoin is
        // returned by no other method here.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryQqJoin(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 删除QQ
     *
     * @param module
     * @param content
     */
    public static Observable<ResponsePlaneEntity> delQQ(String module, String content) {
        // Uses the same types as outQQ; subscribing again sends the delete again.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .delQQ(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据qqId查询QQ对象
     *
     * @param module
     * @param content
     */
    public static Observable<JSONResult<Community>> queryQqById(String module, String content) {
        // Returns a single Community in JSONResult. queryQQ returns a list of the same type.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryQqById(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询所有的申请状态  即查询申请者待审核的申请
     *
     * @param module
     */
    public static Observable<JSONResult<List<CommunityApplyExtend>>> queryapply(String module) {
        // Body-less query whose result is a list of CommunityApplyExtend inside JSONResult.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryapply()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询接收到的所有组队邀请或者是加入申请    邀请和申请人 则查询申请的结果
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<YelpVo> queryAllStatus(String module, String content) {
        // The reply maps to YelpVo rather than a JSONResult list, so it is parsed differently from
        // queryapply.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryAllStatus(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 评论点赞
     *
     * @param module
     * @param content
     */
    public static Observable<ResponsePlaneEntity> commentGood(String module, String content) {
        // One JSON body per comment like. The reply is the generic ResponsePlaneEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .commentGood(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询评论列表   before 跟文章
     *
     * @param module
     * @param content
     */
    public static Observable<CommentDataList> queryComment(String module, String content) {
        // The reply is CommentDataList; queryCommentByCid returns CommentListEntity for one
        // comment and its replies.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryComment(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 评论列表中选取一个评论 查看该评论下评论主体及其回复  before 跟文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<CommentListEntity> queryCommentByCid(String module, String content) {
        // Uses a separate reply type from queryComment, so the two results cannot share a parser.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryCommentByCid(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 发布评论    before 跟文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponsePlaneEntity> comment(String module, String content) {
        // Sends only JSON. comment2 takes a prebuilt body instead, so the caller can choose
        // another format.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .comment(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 二级评论        无论评论还是二级评论都是在主评论下面进行评论   before 跟文章
     * 都是可以带着图片
     *
     * @param module
     * @param before
     * @return
     */
    public static Observable<ResponesePictureEntity> comment2(String module, RequestBody before) {
        // Takes a ready RequestBody named before, so the caller decides the body format and can
        // include images. comment only ever sends a JSON string.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .comment2(before)
                .subscribeOn(Schedulers.io());
    }

    /**
     * 评论
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> articleComment(String module, String content) {
        // Sends JSON and returns ResponesePictureEntity. articleComment2 forwards a prebuilt body
        // to a separate endpoint.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .articleComment(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 评论  直接传入请求体
     *
     * @param module
     * @param content
     */
    public static Observable<ResponesePictureEntity> articleComment2(String module, RequestBody content) {
        // Works like articleComment, but forwards the caller's RequestBody unchanged and calls
        // articleComment2 on ApiService.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .articleComment2(content)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 打赏
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> reward(String module, String content) {
        // The reward amount and target travel inside content. The reply uses
        // ResponesePictureEntity, like the other article write calls.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .reward(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 热帖
     *
     * @param module
     * @param content
     */
    public static Observable<HotArticlesEntity> queryHotArticles(String module, String content) {
        // HotArticlesEntity is the reply type for the article feed methods below, so one list
        // renderer can display any of them.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryHotArticles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 新帖
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryNewArticles(String module, String content) {
        // Has the same request and reply types as queryHotArticles. Any paging values must go in
        // content, because there is no separate argument for them.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryNewArticles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据用户的id查询该用户所关注的人所发布的贴子。
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryFollowArticles(String module, String content) {
        // The user id goes in content, and the reply is a HotArticlesEntity feed like the hot and
        // new lists.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryFollowArticles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 恋爱废物文章
     */
    public static Observable<HotArticlesEntity> queryLyfyArticles(String module, String content) {
        // Reaches a separate endpoint from findLyfyArticles and replies with HotArticlesEntity
        // rather than JSONResult<QueryVo>.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryLyfyArticles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询该用户的收藏列表
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> myCollectlist(String module, String content) {
        // Read side of collect; it returns the same feed type as the other article lists.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .myCollectlist(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据QQid查询置顶文章
     *
     * @param module
     * @param content
     */
    public static Observable<HotArticlesEntity> queryQQNActicles(String module, String content) {
        // Read side of zdQQNActicles. The group id goes in content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryQQNActicles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据QQid查询所有文章  联盟
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryAllQQNActicles(String module, String content) {
        // Returns the same type as queryQQNActicles, so pinned and full group lists can share one
        // adapter.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryAllQQNActicles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * qq内部文章布告栏查询
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryArticleById(String module, String content) {
        // Despite taking an id, the reply is the list-type HotArticlesEntity.
        // articleQueryArticleById is the call that returns a single UserArticle.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryArticleById(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据用户id查询用户想查看的个人信息页面下的文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryMyArticles(String module, String content) {
        // The target user's id is sent in content, and the reply is a feed of that user's
        // articles.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryMyArticles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 转发文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> forward(String module, String content) {
        // Forwarding shares ResponesePictureEntity with the other article actions.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .forward(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询当前用户的所有余额和资金流水   分页方法
     *
     * @param module
     * @param content
     */
    public static Observable<JSONResult<CoinWaterVo>> queryAllCoinWater(String module, String content) {
        // Paging values, if any, travel inside content. The reply bundles balances and entries in
        // one CoinWaterVo.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryAllCoinWater(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据积分类型查询资金流水记录   分页方法
     *
     * @param module
     * @param content
     */
    public static Observable<JSONResult<List<CoinWater>>> queryCoinWaterByType(String module, String content) {
        // Returns only a list of CoinWater entries, without the balance data that
        // queryAllCoinWater carries.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryCoinWaterByType(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 举报文章
     *
     * @param module
     * @param content
     * @param filePath
     * @return
     */
    public static Observable<ResponesePictureEntity> LongPassPicture(String module, String content, String filePath) {
        // new File accepts any path string without touching the disk; a null filePath throws
        // NullPointerException here.
        File file = new File(filePath);
        // The file is not read yet. OkHttp streams it when the request body is written, so a
        // missing file surfaces as an error on the returned Observable rather than as an exception
        // from this method. The type here is image/jpg, while getQiNiuBean labels its file
        // image/jpeg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        //同样是封装进MultipartBody.Part中。这里代表服务器接收该图片的表单名是picture
        MultipartBody.Part part = MultipartBody.Part.createFormData("picture", file.getName(), requestFile);
        // The content string is passed beside the part as its own argument; how it is encoded is
        // set by the ApiService declaration, not here.
        return RetrofitManager.getRetrofit(module).create(ApiService.class).LongPassPicture(content, part)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 上传图片文件及其文字内容
     *
     * @param module
     * @param file
     * @param tattle
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> getQiNiuBean(String module, File file,
                                                                  String tattle, String content) {
        // A HashMap has no fixed iteration order, so anything that walks this map sees the three
        // entries in an unspecified order, not the order they are put.
        Map<String, RequestBody> map = new HashMap<>();
        // The file body is labelled image/jpeg whatever the real format of the file is.
        map.put("files", RequestBody.create(MediaType.parse("image/jpeg"), file));
        // tattle and content go out as text/plain bodies, not JSON, unlike the single JSON body
        // used by most methods here.
        map.put("tattle", RequestBody.create(MediaType.parse("text/plain"), tattle));
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        // The whole map is handed to one ApiService call, so the file and both text values reach
        // the server in the same request.
        return RetrofitManager.getRetrofit(module).create(ApiService.class).getQiNiuBean(map)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 验证邀请码是否可用
     *
     * @param module
     * @param code
     * @return
     */
    public static Observable<VerifyImageEntity> validCode2(String module, String code) {
        // The code string is forwarded unwrapped rather than as a JSON body; where it lands in the
        // request is set by the ApiService declaration.
        return RetrofitManager.getRetrofit(module).create(ApiService.class).validCode2(code)
                .subscribeOn(Schedulers.io());

    }

    /**
     * 验证邀请码是否可用
     *
     * @param module
     * @param code
     * @return
     */
    public static Observable<VerifyImageEntity> validCode3(String module, String code) {
        // Has the same signature and reply type as validCode2 but calls the validCode3 endpoint.
        return RetrofitManager.getRetrofit(module).create(ApiService.class).validCode3(code)
                .subscribeOn(Schedulers.io());

    }

    /**
     * 查询所有道具   包括商城道具和扭蛋道具
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<PropPackageEntity>>> getAll(String module, String content) {
        // Returns every prop in a JSONResult list. getShop returns the same PropPackageEntity list
        // type limited to items on sale.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getAll(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询分组子对象       分组子为最小分类项        点击分类项 跳转对应项达聊天框大厅
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<Conversation>>> queryConversation(String module, String content) {
        // This overload sends a JSON body. The overload further down, which takes only module,
        // sends none.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryConversation(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据conversationTypeId  不去查询其下的帖子了
     * 首页的聊天框按最后发帖时间排序
     *
     * @param module
     * @return
     */
    public static Observable<ConversationEntity> queryConversationByNum(String module) {
        // Body-less query whose reply maps to ConversationEntity rather than a list of
        // Conversation.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryConversationByNum()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 发现页 话题广场列表
     *
     * @param module
     * @return
     */
    public static Observable<TopicSquareEntity> recommendConversation(String module) {
        // Takes only module and returns TopicSquareEntity, a type unique to this method.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .recommendConversation()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 最新话题
     *
     * @param module
     * @return
     */
    public static Observable<TopicsEntity> queryNewConversation(String module) {
        // Body-less call; its reply type TopicsEntity is returned by no other method here.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryNewConversation()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询分组子对象       分组子为最小分类项        点击分类项 跳转对应项达聊天框大厅
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<List<Conversation>>> queryConversation(String module) {
        // This overload without content calls the parameterless ApiService.queryConversation, so
        // no JSON body is sent.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryConversation()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据conversationTypeId查询其下的热帖
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryConversationHot(String module, String content) {
        // The conversationTypeId goes in content, and the reply reuses the article feed type.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryConversationHot(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据conversationTypeId查询其下的帖子
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryConversationById(String module, String content) {
        // Matches queryConversationHot in shape; only the endpoint differs.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryConversationById(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 首页聊天框  分页查询
     *
     * @param module
     */
    public static Observable<JSONResult<List<Conversation>>> queryAllConversationByTime(String module, String content) {
        // Paging values travel in content. The reply is a plain Conversation list inside
        // JSONResult.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryAllConversationByTime(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 使用道具
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> useProp(String module, String content) {
        // The prop to use is named in content. Each subscription sends the request again, so
        // subscribing twice uses the prop twice.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .useProp(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());

    }

    /**
     * 查询所有再售的道具  商店
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<PropPackageEntity>>> getShop(String module, String content) {
        // Shares JSONResult<List<PropPackageEntity>> with getAll, so one list handler fits both.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getShop(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 添加道具      背包
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> add(String module, String content) {
        // Adds a prop to the backpack through a JSON body and returns ResponesePictureEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .add(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 根据内容类型查找文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> queryByContentType(String module, String content) {
        // The content type filter goes in the JSON body, and the reply is the shared article feed
        // type.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryByContentType(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 质量帖子排行榜
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<RankEntity>>> rankcut(String module, String content) {
        // Each ranking pairs a list call that returns JSONResult<List<RankEntity>> with a my-rank
        // call that returns a single RankEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankcut(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查看排行榜类型
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<List<RankEntity>>> rankSort(String module) {
        // Body-less; it returns the available ranking kinds as a RankEntity list.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankSort()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询我的排名
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<RankEntity>> rankmyCut(String module, String content) {
        // The single-entry partner of rankcut, returning one RankEntity for the current user.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankmyCut(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 倍背最多排行榜
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<RankEntity>>> rankpp(String module, String content) {
        // List half of this ranking pair; rankmyPp returns the caller's own entry.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankpp(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询我的倍背排名
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<RankEntity>> rankmyPp(String module, String content) {
        // Returns one RankEntity, matching rankmyCut in shape.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankmyPp(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 打赏排行榜
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<RankEntity>>> rankreward(String module, String content) {
        // List half of the reward ranking; rankmyReward returns the caller's own entry.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankreward(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询我的打赏排行
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<RankEntity>> rankmyReward(String module, String content) {
        // Returns one RankEntity like the other my-rank calls.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankmyReward(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 土豪等级排行榜
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<RankEntity>>> ranklevel(String module, String content) {
        // List half of the level ranking; rankmyLevel returns the caller's own entry.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .ranklevel(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询自己的土豪排行
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<RankEntity>> rankmyLevel(String module, String content) {
        // Single-entry partner of ranklevel.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .rankmyLevel(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询自己的抽奖次数  和成功率
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<RankEntity>> saveRaffle(String module, String content) {
        // Returns JSONResult<RankEntity>, the same reply type the my-rank calls use.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .saveRaffle(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询自己的经验和等级和称号  前台展示出来
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<ExpVo>> queryExp(String module) {
        // Body-less call returning JSONResult<ExpVo>.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryExp()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据 游戏id 查询 游戏大礼包商品
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<AboutGoodEntity> getAboutGood(String module, String content) {
        // The content string is forwarded unwrapped to ApiService.getAboutGood rather than as a
        // JSON body.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getAboutGood(content)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 购买游戏商品 ----> 游戏平台的游戏
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<GamingPlatformEntity> cost(String module, String content) {
        // Sends the purchase as JSON. The reply is GamingPlatformEntity, the same type
        // canclecollect returns.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .cost(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 新增广告收益
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ADIncomeEntity> addAdvertCoin(String module, String content) {
        // Each subscription sends another income request, because nothing here prevents repeats.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .addAdvertCoin(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 取消玩游戏收藏
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<GamingPlatformEntity> canclecollect(String module, String content) {
        // Returns GamingPlatformEntity like cost, so one handler can read both replies.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .canclecollect(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 查询任务
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<UserTask>> queryTask(String module) {
        // Body-less call returning JSONResult<UserTask>.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryTask()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询游戏列表
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<List<GameListEntity>>> queryGameList(String module) {
        // Body-less call returning a GameListEntity list inside JSONResult.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryGameList()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 签到
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<SignVo>> signIn(String module) {
        // No body is sent, and every subscription sends one more sign-in request.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .signIn()
                .subscribeOn(Schedulers.io());
    }

    /**
     * 查询用户经历上报的文章
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<HotArticlesEntity> myCutArticles(String module, String content) {
        // The user id goes in content, and the reply is the shared article feed type.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .myCutArticles(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 频道基础属性修改
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<Object>> setbaseRole(String module, String content) {
        // The payload type is Object, so callers get no typed data and usually read only the
        // envelope.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .setbaseRole(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 设置频道昵称
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<Object>> setCr(String module, String content) {
        // Same JSONResult<Object> reply as setbaseRole; the channel and nickname travel in
        // content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .setCr(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 设置频道是否允许私聊
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<Object>> setM(String module, String content) {
        // The allow or deny choice is a field of the JSON content; the reply is untyped
        // JSONResult<Object>.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .setM(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 隐藏/显示帖子
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ResponesePictureEntity> moArticle(String module, String content) {
        // One endpoint both hides and shows a post, so the direction is set inside content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .moArticle(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取短信验证码
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<Object>> getsmsCode(String module, String content) {
        // The content string goes to ApiService.getsmsCode unwrapped rather than as a JSON body.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getsmsCode(content)
                .subscribeOn(Schedulers.io());
    }


    /**
     * 通过短信验证码修改密码
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<Object>> updatePwPhone(String module, String content) {
        // Sends JSON and returns JSONResult<Object>, unlike findbackpw, which returns
        // ResponsePlaneEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .updatePwPhone(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 修改该用户的手机号
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<Object>> updatePhone(String module, String content) {
        // Same reply type as updatePwPhone; the new number travels in content.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .updatePhone(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 根据id查询分类项
     * 进入频道大厅时 用于获取分类选项和分类项详细信息
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<Conversation>> queryDetailsById(String module, String content) {
        // Returns a single Conversation in JSONResult, unlike the list-returning conversation
        // queries.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .queryDetailsById(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 微信登录
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<ContentBean>> wxLogin(String module, String content) {
        // Has the same signature and reply type as login3, but calls ApiService.wxLogin.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .wxLogin(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }



    /**
     * 淘宝  banner查询
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<List<BannerEntity>>> getBannerTaobao(String module) {
        // Body-less call returning a BannerEntity list inside JSONResult.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getBannerTaobao()
                .subscribeOn(Schedulers.io());
    }



    /**
     * 获取弹幕配置
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<BarrageEntity>> getBarrage(String module) {
        // Body-less call returning JSONResult<BarrageEntity>.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getBarrage()
                .subscribeOn(Schedulers.io());
    }


    /**
     * 获取弹幕游戏配置
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult<ConfigEntity>> getBarrageBack(String module) {
        // Body-less call; its payload is ConfigEntity rather than BarrageEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getBarrageBack()
                .subscribeOn(Schedulers.io());
    }



    /**
     * 上传个人页背景图
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult> uploadBackground(String module, RequestBody requestBody) {
        // Forwards a caller-built body and returns a raw JSONResult, so the payload has no
        // compile-time type and callers must cast anything they read from it.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .uploadBackground(requestBody)
                .subscribeOn(Schedulers.io());
    }



    /**
     * 获取已拥有头像
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<HeadImgsVoEntity>> getHeadImgs(String module, String content) {
        // The reply wraps one HeadImgsVoEntity, while getAllHeadImg returns a list of the same
        // type.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getHeadImgs(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }



    /**
     * 购买头像框
     *
     * @param module
     * @return
     */
    public static Observable<JSONResult> buyHeadImg(String module) {
        // No body is sent, so no argument names the item being bought. The reply is a raw
        // JSONResult.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .buyHeadImg()
                .subscribeOn(Schedulers.io());

    }



    /**
     * 获取明细
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult<List<HeadImgsVoEntity>>> getAllHeadImg(String module, String content) {
        // Sends JSON and returns a list of HeadImgsVoEntity inside JSONResult.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
        .getAllHeadImg(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


    /**
     * 使用头像框
     *
     * @return
     */
    public static Observable<JSONResult> setHeadImg(String module, String content) {
        // Returns a raw JSONResult, so the payload is untyped.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .setHeadImg(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 是否拥有headImg
     *
     * @return
     */
    public static Observable<JSONResult<List<HeadImgsVoEntity>>> setHeadImgHas(String module) {
        // Body-less call returning a HeadImgsVoEntity list in JSONResult.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .setHeadImgHas()
         .subscribeOn(Schedulers.io());
    }



    /**
     * 商城
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<SetUpAdsEntity> getStoreGoods(String module, String content) {
        // The reply maps to SetUpAdsEntity, a type no other method here returns.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .getStoreGoods(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());

    }

    /**
     * 详情基础内容
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<ReturnEntity> articleExtend(String module, String content) {
        // Sends JSON and returns ReturnEntity.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .articleExtend(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }



    /**
     * 抽奖
     *
     * @param module
     * @param content
     * @return
     */
    public static Observable<JSONResult> lottery(String module, String content) {
        // Returns a raw JSONResult. Each subscription sends another request, so subscribing twice
        // runs the draw twice.
        return RetrofitManager.getRetrofit(module).create(ApiService.class)
                .lottery(RequestBody.create(MediaType.parse("application/json"), content))
                .subscribeOn(Schedulers.io());
    }


}
