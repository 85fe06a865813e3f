/*
 * Declares the server endpoints the client calls, as a Retrofit service interface in which every
 * method returns an RxJava Observable of a parsed response. A caller passes a RequestBody, query
 * values or multipart parts and subscribes. Retrofit turns the annotations into a request against
 * its configured base URL, and the registered converter turns the reply into the declared entity
 * type. Most endpoints are POSTs that take one opaque body, so the field layout each one expects
 * is set by whoever builds that body, not here. The interface holds no state; what the calls share
 * is the base URL, client and converters of the Retrofit instance that creates it.
 */
package com.ixvitro.http;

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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation when this interface is passed to Retrofit.create, and each
 * method needs exactly one HTTP method annotation. Overloads work because Retrofit parses each
 * Method on its own; LongPassPicture, queryAllStatus and queryConversation each have two
 * declarations that differ in path, encoding or whether a body is sent. Every returned Observable
 * is cold: nothing goes out until subscription, and each new subscription starts a fresh call.
 */
public interface ApiService {
    @POST("getAppVersion.do")
    Observable<AppVersionEntity> getAppVersion();

    /**
     * 小程序版本号
     */
    @POST("html/getVersion?")
    Observable<Config> getVersion();


    @GET("graphicalController/getSmsCode.do?")
    Observable<JSONResult<Object>> getsmsCode(@Query("k") String h);

    /**
     * 获取图形验证码
     */
    @POST("graphicalController/validCode.do?")
    Observable<ResponsePlaneEntity> validCode(

    );

    /**
     * 获取图形验证码
     */
    @POST("graphicalController/validCode2.do?")
    Observable<VerifyImageEntity> validCode2(@Query("k") String h);

    /**
     * 获取图形验证码
     */
    @POST("graphicalController/validCode3.do?")
    Observable<VerifyImageEntity> validCode3(@Query("k") String h);

    @POST("visitor/findbackpw")
    Observable<ResponsePlaneEntity> findbackpw(@Body RequestBody body);

    /**
     * 注册账号
     * 通过短信
     */
    @POST("visitor/register?")
    Observable<ResponsePlaneEntity> register(@Body RequestBody body);

    /**
     * 通过密保
     */
    @POST("visitor/register1?")
    Observable<ResponsePlaneEntity> register1(@Body RequestBody body);

    /**
     * 查询密保问题
     */
    @POST("visitor/querysafequestion")
    Observable<QuerySatequestionEntity> querysafequestion(@Body RequestBody body);

    /**
     * 设置密保问题
     */
    @POST("user/setsafequestion")
    Observable<ResponsePlaneEntity> setsafequestion(@Body RequestBody body);

    /**
     * 重置密保问题
     */
    @POST("user/resetsafequestion")
    Observable<ResponsePlaneEntity> resetsafequestion(@Body RequestBody body);

    /**
     * 登录
     */
    @POST("visitor/login?")
    Observable<ResponsePlaneEntity> login(@Body RequestBody body);

    /**
     * Like login, this takes one opaque body, but it posts to visitor/login0 and decodes the reply
     * into the generic JSONResult wrapper holding a ContentBean instead of into
     * ResponsePlaneEntity. wxLogin and login3 share this return shape, so code that handles their
     * results can be shared; login and login2 cannot use it.
     */
    @POST("visitor/login0?")
    Observable<JSONResult<ContentBean>> login0(@Body RequestBody body);

    /**
     * Posts to visitor/wxLogin and decodes to JSONResult<ContentBean>, the same shape as login0
     * and login3. This differs from login2, which the comments below label the same way but which
     * decodes to ResponsePlaneEntity.
     */
    @POST("visitor/wxLogin")
    Observable<JSONResult<ContentBean>> wxLogin(@Body RequestBody body);

    /**
     * 微信登录
     */
    @POST("visitor/login2?")
    Observable<ResponsePlaneEntity> login2(@Body RequestBody body);

    /**
     * 微信登录
     */
    @POST("visitor/login3?")
    Observable<JSONResult<ContentBean>> login3(@Body RequestBody body);

    /**
     * 根据userId 修改个人信息
     */
    @POST("user/updateUserUrl")
    Observable<HouseDialogEntity> updateUserUrl(@Body RequestBody body);

    /**
     * 查询个人信息
     */
    @POST("user/queryUserInfo")
    Observable<User> queryUserInfo();


    /**
     * 查询用户信息
     */
    @POST("user/queryUserInfoById")
    Observable<User> queryUserInfoById(@Body RequestBody body);

    /**
     * 根据用户名查询用户信息
     */
    @POST("user/queryUserInfoByUserName")
    Observable<List<User>> queryUserInfoByUserName(@Body RequestBody body);

    /**
     * 修改手机号码
     */
    @POST("user/updatephone")
    Observable<JSONResult<Object>> updatePhone(@Body RequestBody body);

    /**
     * 通过手机修改密码
     */
    @POST("visitor/updatepw")
    Observable<JSONResult<Object>> updatePwPhone(@Body RequestBody body);

    /**
     * 修改昵称
     */
    @POST("user/updatenickname")
    Observable<ResponsePlaneEntity> updatenickname(@Body RequestBody body);

    /**
     * 修改密码
     */
    @POST("user/updatepw?")
    Observable<ResponsePlaneEntity> updatepw(@Body RequestBody body);

    /**
     * 根据类型查询文章
     */
    @POST("visitor/findLyfyArticles")
    Observable<JSONResult<QueryVo>> findLyfyArticles(@Body RequestBody body);

    /**
     * It sits in the same path family as findLyfyArticles above but is a separate endpoint with a
     * different response shape. This one yields HotArticlesEntity, the type most article-list
     * queries in this interface share, while findLyfyArticles wraps a QueryVo in JSONResult.
     * Calling the wrong one makes the converter parse into the wrong type.
     */
    @POST("visitor/queryLyfyArticles?")
    Observable<HotArticlesEntity> queryLyfyArticles(@Body RequestBody body);

    /**
     * 热门文章
     */
    @POST("visitor/queryHotArticles?")
    Observable<HotArticlesEntity> queryHotArticles(@Body RequestBody body);

    /**
     * 最新文章
     */
    @POST("visitor/queryNewArticles?")
    Observable<HotArticlesEntity> queryNewArticles(@Body RequestBody body);

    /**
     * 根据内容类型查询文章
     */
    @POST("visitor/queryByContentType?")
    Observable<HotArticlesEntity> queryByContentType(@Body RequestBody body);

    /**
     * QQN吧 所有文章
     */
    @POST("article/queryAllQQNActicles?")
    Observable<HotArticlesEntity> queryAllQQNActicles(@Body RequestBody body);

    /**
     * QQN吧 热榜文章
     */
    @POST("article/queryQQNActicles?")
    Observable<HotArticlesEntity> queryQQNActicles(@Body RequestBody body);

    /**
     * 查询 某用户 的文章
     */
    @POST("article/queryMyArticles?")
    Observable<HotArticlesEntity> queryMyArticles(@Body RequestBody body);

    /**
     * 查询 关注的人的文章
     */
    @POST("article/queryFollowArticles?")
    Observable<HotArticlesEntity> queryFollowArticles(@Body RequestBody body);

    /**
     * 查询 个人中所有砍了的文章
     */
    @POST("article/queryMyKillArticles?")
    Observable<HotArticlesEntity> myCutArticles(@Body RequestBody body);

    /**
     * 查询 我的 收藏文章
     */
    @POST("article/collectlist?")
    Observable<HotArticlesEntity> myCollectlist(@Body RequestBody body);

    /**
     * 查询文章点赞用户
     */
    @POST("article/goodsUser?")
    Observable<GoodUserListEntity> goodsUser(@Body RequestBody body);

    /**
     * Stores an address taken from the caller's body and answers with the ResponsePlaneEntity
     * status type. queryaddress right below is the matching read and sends no parameters.
     */
    @POST("user/bindaddress")
    Observable<ResponsePlaneEntity> bindaddress(@Body RequestBody body);

    /**
     * The whole reply body is parsed directly into QueryaddressEntity rather than into a
     * JSONResult wrapper. Any status the server reports must therefore be read from that entity's
     * own fields.
     */
    @POST("user/queryaddress")
    Observable<QueryaddressEntity> queryaddress();

    /**
     * 收藏文章
     */
    @POST("article/collect?")
    Observable<ResponsePlaneEntity> collect(@Body RequestBody body);

    /**
     * 查询圈子
     */
    @POST("qq/query")
    Observable<JSONResult<List<Community>>> queryQQ(@Body RequestBody body);

    /**
     * 关注用户
     */
    @POST("follow/queryfollow?")
    Observable<ResponsePlaneEntity> queryfollow(@Body RequestBody body);

    /**
     * 根据ID 查询文章
     */
    @POST("user/queryArticleById?")
    Observable<HotArticlesEntity> queryArticleById(@Body RequestBody body);

    /**
     * 取消收藏文章
     */
    @POST("article/canclecollect?")
    Observable<GamingPlatformEntity> canclecollect(@Body RequestBody body);

    /**
     * 发表文章
     */
    @POST("releaseController/release?")
    Observable<ResponesePictureEntity> LongPassPicture(@Body RequestBody body);

    /**
     * 发表文章 带文件
     */
    @Multipart
    @POST("releaseController/release?")
    Observable<ResponesePictureEntity> LongPassPicture(@Query("str") String str, @Part MultipartBody.Part file);

    /**
     * 修改文章
     */
    @POST("releaseController/moArticle")
    Observable<ResponesePictureEntity> moArticle(@Body RequestBody body);


    /**
     * 根据话题Id 查询话题
     */
    @POST("conversation/queryConversationById?")
    Observable<HotArticlesEntity> queryConversationById(@Body RequestBody body);

    /**
     * 查询热门话题
     */
    @POST("conversation/queryConversationHot?")
    Observable<HotArticlesEntity> queryConversationHot(@Body RequestBody body);

    /**
     * 查询最新话题
     */
    @POST("conversation/queryNewConversation?")
    Observable<TopicsEntity> queryNewConversation();

    /**
     * 推荐话题
     */
    @POST("conversation/recommendConversation?")
    Observable<TopicSquareEntity> recommendConversation();

    /**
     * 评论文章
     */
    @POST("releaseController/comment?")
    Observable<ResponsePlaneEntity> comment(@Body RequestBody body);

    /**
     * 上传图片
     */
    @Multipart
    @POST("releaseController/release?")
    Observable<ResponesePictureEntity> getQiNiuBean(@PartMap Map<String, RequestBody> params);

    /**
     * 根据个人查询关注列表
     */
    @POST("follow/queryFollowByFollowedID?")
    Observable<MyFollowListEntity> queryFollowByFollowedID(@Body RequestBody body);

    /**
     * 根据个人查询关注列表
     */
    @POST("follow/queryAllfollow?")
    Observable<MyFollowListEntity> queryAllfollow(@Body RequestBody body);

    /**
     * 文章反驳可长文
     */
    @POST("releaseController/comment2?")
    Observable<ResponesePictureEntity> comment2(@Body RequestBody body);

    /**
     * 评论点赞
     */
    @POST("releaseController/commentGood?")
    Observable<ResponsePlaneEntity> commentGood(@Body RequestBody body);

    /**
     * 根据个人查询关注列表
     */
    @POST("follow/queryDoubleFollowed?")
    Observable<MyFollowListEntity> queryDoubleFollowed(@Body RequestBody body);

    /**
     * 查询社群成员
     */
    @POST("qq/querymembers")
    Observable<MyFollowListEntity> querymembers(@Body RequestBody body);

    /**
     * 创建社群
     */
    @POST("qq/create")
    Observable<CreateQqEntity> createQuan(@Body RequestBody body);

    /**
     * 更新社群
     */
    @POST("qq/updateQQ")
    Observable<ResponsePlaneEntity> updateQQ(@Body RequestBody body);

    /**
     * 删除社群
     */
    @POST("qq/delQQ")
    Observable<ResponsePlaneEntity> delQQ(@Body RequestBody body);

    /**
     * 我的社群
     */
    @POST("qq/mineqq")
    Observable<JSONResult<QueryMineQQRespVo>> mineQQ();

    /**
     * 处理申请
     */
    @POST("qq/deal")
    Observable<ResponsePlaneEntity> qqDeal(@Body RequestBody body);

    /**
     * 退出社群
     */
    @POST("qq/outQQ")
    Observable<ResponsePlaneEntity> outQQ(@Body RequestBody body);

    /**
     * 每日点击 量
     */
    @POST("releaseController/clickHouse?")
    Observable<ResponesePictureEntity> clickHouse(@Body RequestBody body);

    /**
     * This no-argument queryAllStatus posts to releaseController/queryAllStatus, while the
     * one-argument overload below posts to status/queryAllStatus. Both parse into YelpVo, so
     * choosing an overload by argument count also chooses which server path is hit.
     */
    @POST("releaseController/queryAllStatus")
    Observable<YelpVo> queryAllStatus();

    /**
     * 查询所有状态
     */
    @POST("status/queryAllStatus")
    Observable<YelpVo> queryAllStatus(@Body RequestBody body);

    /**
     * 文章评论
     */
    @POST("releaseController/articleComment?")
    Observable<ResponesePictureEntity> articleComment(@Body RequestBody body);

    /**
     * 文章可长文评论
     */
    @POST("releaseController/articleComment2?")
    Observable<ResponesePictureEntity> articleComment2(@Body RequestBody body);

    /**
     * 会话列表
     */
    @POST("conversation/queryAllConversationByTime?")
    Observable<JSONResult<List<Conversation>>> queryAllConversationByTime(@Body RequestBody requestBody);

    /**
     * 查询特定 话题
     */
    @POST("conversation/queryConversationByNum2?")
    Observable<ConversationEntity> queryConversationByNum();

    /**
     * 话题广场
     */
    @POST("conversation/queryConversation?")
    Observable<JSONResult<List<Conversation>>> queryConversation();

    /**
     * 话题广场  话题打包
     */
    @POST("conversation/queryConversation?")
    Observable<JSONResult<List<Conversation>>> queryConversation(@Body RequestBody body);


    /**
     * Parses the whole reply into ArticlesQueryQqJoin. Its neighbours queryQqById and queryQQ
     * instead decode into JSONResult wrappers, so error handling written for JSONResult does not
     * apply here.
     */
    @POST("qq/queryQqJoin")
    Observable<ArticlesQueryQqJoin> queryQqJoin(@Body RequestBody body);

    /**
     * 根据id查询圈子
     */
    @POST("qq/queryQqById")
    Observable<JSONResult<Community>> queryQqById(@Body RequestBody body);

    /**
     * 申请加圈子
     */
    @POST("qq/apply")
    Observable<ResponsePlaneEntity> qqApply(@Body RequestBody body);

    /**
     * 查询评论
     */
    @POST("releaseController/queryComment?")
    Observable<CommentDataList> queryComment(@Body RequestBody body);

    /**
     * 根据评论Id 查询评论
     */
    @POST("releaseController/queryCommentByCid?")
    Observable<CommentListEntity> queryCommentByCid(@Body RequestBody body);

    /**
     * 申请结果
     */
    @POST("qq/queryapply")
    Observable<JSONResult<List<CommunityApplyExtend>>> queryapply();

    /**
     * 撤回文章
     */
    @POST("releaseController/articleWithdrawal?")
    Observable<ResponesePictureEntity> articleWithdrawal(@Body RequestBody body);

    /**
     * 删除文章
     */
    @POST("releaseController/delArticle?")
    Observable<ResponesePictureEntity> delArticle(@Body RequestBody body);

    /**
     * 文章置顶
     */
    @POST("article/zdQQNActicles")
    Observable<ResponsePlaneEntity> zdQQNActicles(@Body RequestBody body);

    /**
     * 打赏文章
     */
    @POST("releaseController/reward?")
    Observable<ResponesePictureEntity> reward(@Body RequestBody body);

    /**
     * Posts to follow/person and yields ResponsePlaneEntity, the plain status type many write
     * actions here return. The caller gets no payload beyond what that type carries.
     */
    @POST("follow/person?")
    Observable<ResponsePlaneEntity> person(@Body RequestBody body);

    /**
     * 保存抽奖
     */
    @POST("raffleController/saveRaffle")
    Observable<JSONResult<RankEntity>> saveRaffle(@Body RequestBody body);

    /**
     * 查询抽奖
     */
    @POST("raffleController/queryRaffle")
    Observable<JSONResult<LotteryEntity>> queryRaffle(@Body RequestBody body);

    /**
     * 抽奖
     */
    @POST("html/lottery")
    Observable<JSONResult> lottery(@Body RequestBody body);

    /**
     * 文章转发
     */
    @POST("releaseController/forward?")
    Observable<ResponesePictureEntity> forward(@Body RequestBody requestBody);

    /**
     * 点赞
     */
    @POST("releaseController/fabulous?")
    Observable<ResponesePictureEntity> fabulous(@Body RequestBody body);

    /**
     * A community write under qq/manager, answered with ResponsePlaneEntity. It sits beside qqSet,
     * setCr, setbaseRole and setM, which post to other qq/ paths. Three of those answer with
     * JSONResult<Object>; qqSet, like this one, answers with ResponsePlaneEntity.
     */
    @POST("qq/manager")
    Observable<ResponsePlaneEntity> manager(@Body RequestBody body);

    /**
     * 查询转盘
     */
    @POST("taskController/queryTurntable")
    public Observable<JSONResult<List<Turntable>>> queryTurntable();

    /**
     * 随机数
     */
    @POST("taskController/random")
    Observable<JSONResult<Integer>> random();

    /**
     * 签到
     */
    @POST("taskController/signIn")
    Observable<JSONResult<SignVo>> signIn();

    /**
     * 圈子设置
     */
    @POST("qq/set?")
    Observable<ResponsePlaneEntity> qqSet(@Body RequestBody body);

    /**
     * JSONResult<Object> means the payload is decoded into whatever generic structure the
     * registered converter produces for Object. Only the wrapper's own fields are strongly typed,
     * so a caller reading the payload has to inspect it at runtime.
     */
    @POST("qq/setcr")
    Observable<JSONResult<Object>> setCr(@Body RequestBody body);

    /**
     * 创建充值记录
     */
    @POST("dataController/saveReTr?")
    Observable<ResponsePlaneEntity> saveReTr(@Body RequestBody requestBody);

    /**
     * 获取充值
     */
    @POST("dataController/queryReTr?")
    Observable<RechargeRecordEntity> queryReTr();

    /**
     * 创建提现记录
     */
    @POST("dataController/saveWiTr?")
    Observable<ResponsePlaneEntity> saveWiTr(@Body RequestBody requestBody);

    /**
     * 获取提现
     */
    @POST("dataController/queryWiTr?")
    Observable<RechargeRecordEntity> queryWiTr();

    /**
     * 交易记录
     */
    @POST("getRecord?")
    Observable<TransactionRecordInfo> getTransactionRecordList(@Body RequestBody requestBody);

    /**
     * 排行
     */
    @POST("rank/sort?")
    Observable<JSONResult<List<RankEntity>>> rankSort();

    /**
     * The rank endpoints come in two shapes. The boards (cut, level, pp, reward, and sort without
     * a body) decode to JSONResult<List<RankEntity>>, while the my* variants decode a single
     * RankEntity. Each takes its own body, so any paging or filter fields are set by the caller.
     */
    @POST("rank/cut?")
    Observable<JSONResult<List<RankEntity>>> rankcut(@Body RequestBody requestBody);

    /**
     * Level board with the same list shape and body handling as rankcut; only the path differs.
     */
    @POST("rank/level?")
    Observable<JSONResult<List<RankEntity>>> ranklevel(@Body RequestBody requestBody);

    /**
     * Single-entry counterpart of rankcut. The payload is one RankEntity, not a list, so it cannot
     * be handled by code written for the board variants.
     */
    @POST("rank/myCut?")
    Observable<JSONResult<RankEntity>> rankmyCut(@Body RequestBody requestBody);

    /**
     * Returns one RankEntity for the level board, pairing with ranklevel.
     */
    @POST("rank/myLevel?")
    Observable<JSONResult<RankEntity>> rankmyLevel(@Body RequestBody requestBody);

    /**
     * Returns one RankEntity for the pp board, pairing with rankpp, which is declared after it.
     */
    @POST("rank/myPp?")
    Observable<JSONResult<RankEntity>> rankmyPp(@Body RequestBody requestBody);

    /**
     * Returns one RankEntity for the reward board, pairing with rankreward.
     */
    @POST("rank/myReward?")
    Observable<JSONResult<RankEntity>> rankmyReward(@Body RequestBody requestBody);

    /**
     * List board for pp, with the same shape and body handling as rankcut and ranklevel.
     */
    @POST("rank/pp?")
    Observable<JSONResult<List<RankEntity>>> rankpp(@Body RequestBody requestBody);

    /**
     * List board for rewards. As with the other rank calls, the trailing '?' is part of the static
     * relative URL and the parameters travel only in the body.
     */
    @POST("rank/reward?")
    Observable<JSONResult<List<RankEntity>>> rankreward(@Body RequestBody requestBody);

    /**
     * 添加道具
     */
    @POST("prop/add?")
    Observable<ResponesePictureEntity> add(@Body RequestBody requestBody);

    /**
     * 获取官方所有道具
     */
    @POST("prop/getAll?")
    Observable<JSONResult<List<PropPackageEntity>>> getAll(@Body RequestBody requestBody);

    /**
     * 获取店铺道具
     */
    @POST("prop/getShop?")
    Observable<JSONResult<List<PropPackageEntity>>> getShop(@Body RequestBody requestBody);

    /**
     * 使用道具
     */
    @POST("prop/useProp?")
    Observable<ResponesePictureEntity> useProp(@Body RequestBody requestBody);

    /**
     * 推荐圈子
     */
    @POST("visitor/tjQQ")
    Observable<JSONResult<List<RecommendqqEnity>>> recommendqq();

    /**
     * 查询 是否显示 创建QQ
     */
    @POST("mache/iskq")
    Observable<JSONResult<Boolean>> iskq();

    /**
     * 查询话题详情
     */
    @POST("conversation/queryDetailsById")
    Observable<JSONResult<Conversation>> queryDetailsById(@Body RequestBody requestBody);

    /**
     * 获取弹幕
     */
    @POST("html/barrageArticleComment")
    Observable<JSONResult<BarrageEntity>> getBarrage();

    /**
     * 获取弹幕背景配置
     */
    @POST("html/getBack")
    Observable<JSONResult<ConfigEntity>> getBarrageBack();

    /**
     * 设置 圈子 基础角色
     */
    @POST("qq/setbaseRole")
    Observable<JSONResult<Object>> setbaseRole(@Body RequestBody requestBody);

    /**
     * 完成任务
     */
    @POST("taskController/completeTask")
    Observable<JSONResult<Object>> completeTask(@Body RequestBody requestBody);

    /**
     * 查询任务
     */
    @POST("taskController/queryTask")
    Observable<JSONResult<UserTask>> queryTask();

    /**
     * A task-completion call with no body, unlike completeTask above, which takes one. Its reply
     * is JSONResult<Object>, so only the wrapper's own fields are typed.
     */
    @POST("taskController/completeShare")
    Observable<JSONResult<Object>> completeShare();

    /**
     * Also sends no body, but its payload is declared as a String. The converter therefore has to
     * read the server's data value as a string rather than as a structured object.
     */
    @POST("taskController/completeAll")
    Observable<JSONResult<String>> completeAll();

    /**
     * 查询二维码
     */
    @POST("taskController/queryQrCode")
    Observable<JSONResult<QrCodeResp>> queryQrCode(@Body RequestBody requestBody);

    /**
     * Another qq/ settings write answered with JSONResult<Object>, like setCr and setbaseRole. The
     * caller builds every field of the body.
     */
    @POST("qq/setm")
    Observable<JSONResult<Object>> setM(@Body RequestBody requestBody);

    /**
     * Posts with no body to rotationController/getRotationChart and decodes the reply as a list of
     * BannerEntity inside JSONResult.
     */
    @POST("rotationController/getRotationChart")
    Observable<JSONResult<List<BannerEntity>>> getBannerTaobao();

    /**
     * 准备匹配
     *
     * @param requestBody
     */
    @POST("mache/prepare")
    Observable<JSONResult<String>> prepare(@Body RequestBody requestBody);

    /**
     * 检查是否准备匹配
     *
     * @param requestBody
     */
    @POST("mache/match")
    Observable<JSONResult<String>> match(@Body RequestBody requestBody);

    /**
     * 开始匹配
     *
     * @param requestBody
     */
    @POST("mache/startmatch")
    Observable<JSONResult<String>> startmatch(@Body RequestBody requestBody);

    /**
     * 拉黑
     *
     * @param requestBody
     */
    @POST("mache/lahei")
    Observable<JSONResult<String>> lahei(@Body RequestBody requestBody);

    /**
     * 结束会话
     *
     * @param requestBody
     */
    @POST("lmsg/clmsg")
    Observable<JSONResult<String>> clmsg(@Body RequestBody requestBody);

    /**
     * 匹配开始标记
     *
     * @param requestBody
     */
    @POST("lmsg/nlmsg")
    Observable<JSONResult<String>> nlmsg(@Body RequestBody requestBody);

    /**
     * 匹配结束
     *
     * @param requestBody
     */
    @POST("lmsg/wlmsg")
    Observable<JSONResult<String>> wlmsg(@Body RequestBody requestBody);

    /**
     * 查询历史信息
     *
     * @param requestBody
     */
    @POST("lmsg/find")
    Observable<JSONResult<List<LeaveMessageEntity>>> chatReciver(@Body RequestBody requestBody);

    /**
     * 接受会话信息
     *
     * @param requestBody
     */
    @POST("lmsg/lmsg")
    Observable<JSONResult<String>> lmsg(@Body RequestBody requestBody);

    //    上传背景路径
    @POST("headImg/upload")
    Observable<JSONResult>   uploadBackground(@Body RequestBody requestBody);

    //    使用头像
    @POST("headImg/setHeadImg")
    Observable<JSONResult>   setHeadImg(@Body RequestBody requestBody);

    /**
     * Reads one HeadImgsVoEntity from headImg/getMyHeadImg, while getAllHeadImg and setHeadImgHas
     * below return lists. setHeadImgHas and buyHeadImg take no arguments, so neither names a
     * specific image in its request.
     */
    @POST("headImg/getMyHeadImg")
    Observable<JSONResult<HeadImgsVoEntity>>   getHeadImgs(@Body RequestBody requestBody);

    //    获取所有头像
    @POST("headImg/getAll")
    Observable<JSONResult<List<HeadImgsVoEntity>>>   getAllHeadImg(@Body RequestBody requestBody);

    //    获取已拥有的头像
    @POST("headImg/getHas")
    Observable<JSONResult<List<HeadImgsVoEntity>>>   setHeadImgHas();

    //    购买头像
    @POST("headImg/buyHeadImg")
    Observable<JSONResult>   buyHeadImg();


    //    增加广告收益
    @POST("user/addAdvertCoin")
    Observable<ADIncomeEntity>   addAdvertCoin(@Body RequestBody requestBody);

    /**
     * 得到商家的类目
     */
    @POST("goods/getAboutGood")
    Observable<AboutGoodEntity> getAboutGood(@Query("id")
                                                     String merchantId);

    /**
     * 获取店铺商品
     */
    @POST("goods/getStoreGoods")
    Observable<SetUpAdsEntity> getStoreGoods(@Body RequestBody requestBody);

    /**
     * 获取所有游戏
     */
    @POST("html/queryGameList")
    Observable<JSONResult<List<GameListEntity>>> queryGameList();

    /**
     * 查询经验
     */
    @POST("taskController/queryExp")
    Observable<JSONResult<ExpVo>> queryExp();

    /**
     * 推荐关注
     */
    @POST("user/tjfollowed")
    Observable<JSONResult<List<SuggestedFollowerEntity>>> suggestedFollower();

    /**
     * 修改好友备注
     */
    @POST("follow/updateRemarks?")
    Observable<JSONResult<Object>> setRemarks(@Body RequestBody requestBody);

    /**
     * 查询钱包流水
     */
    @POST("coinWater/queryCoinWaterByType")
    Observable<JSONResult<List<CoinWater>>> queryCoinWaterByType(@Body RequestBody requestBody);

    /**
     * 查询全部金币流水
     */
    @POST("coinWater/queryAllCoinWater?")
    Observable<JSONResult<CoinWaterVo>> queryAllCoinWater(@Body RequestBody requestBody);

    /**
     * 绑定微信
     */
    @POST("user/addWx")
    Observable<JSONResult<String>> addWx(@Body RequestBody requestBody);

    /**
     * 解绑微信
     */
    @POST("user/removeWx")
    Observable<JSONResult<String>> removeWx(@Body RequestBody requestBody);

    /**
     * 加入黑名单
     */
    @POST("blacklist/make")
    Observable<JSONResult<Object>> blackListMake(@Body RequestBody requestBody);

    /**
     * 查询我的黑名单
     */
    @POST("blacklist/list")
    Observable<JSONResult<List<BlacklistBean>>> blackList();//黑名单

    /**
     * 发红包
     */
    @POST("rp/send")
    Observable<JSONResult<RedEnvelopeNum>> rpSend(@Body RequestBody requestBody);

    /**
     * 领红包
     */
    @POST("rp/receive")
    Observable<JSONResult<RedEnvelopeOpen>> rpReceive(@Body RequestBody requestBody);

    /**
     * 查询收到的红包
     */
    @POST("rp/queryreceives")
    Observable<JSONResult<RedEnvelopeReceiveLogs>> rpQueryreceives(@Body RequestBody requestBody);

    /**
     * 查询发出的红包
     */
    @POST("rp/querysends")
    Observable<JSONResult<RedEnvelopeSendLogs>> rpQuerysends(@Body RequestBody requestBody);

    /**
     * 获取淘宝收藏夹
     */
    @GET("router/rest")
    Observable<TBfavoritesEntity> favoritesGet(@Query("method") String method,
                                               @Query("app_key") String app_key,
                                               @Query("timestamp") String timestamp,
                                               @Query("format") String format,
                                               @Query("v") String v,
                                               @Query("sign_method") String sign_method,
                                               @Query("sign") String sign,
                                               @Query("page_no") int page_no,
                                               @Query("page_size") int page_size,
                                               @Query("fields") String fields,
                                               @Query("type") int type);

    /**
     * 获取收藏夹中的商品
     */
    @GET("router/rest")
    Observable<TBFavoritesItemEntity> favortesItemGet(@Query("method") String method,
                                                      @Query("app_key") String app_key,
                                                      @Query("timestamp") String timestamp,
                                                      @Query("format") String format,
                                                      @Query("v") String v,
                                                      @Query("sign_method") String sign_method,
                                                      @Query("sign") String sign,
                                                      @Query("page_no") int page_no,
                                                      @Query("page_size") int page_size,
                                                      @Query("adzone_id") String adzone_id,
                                                      @Query("favorites_id") int favorites_id,
                                                      @Query("fields") String fields);

    /**
     * 搜索淘宝商品
     */
    @GET("router/rest")
    Observable<TBOptionalResponseEntity> optionalResponseGet(@Query("method") String method,
                                                             @Query("app_key") String app_key,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("format") String format,
                                                             @Query("v") String v,
                                                             @Query("sign_method") String sign_method,
                                                             @Query("sign") String sign,
                                                             @Query("page_no") int page_no,
                                                             @Query("page_size") int page_size,
                                                             @Query("adzone_id") String adzone_id,
                                                             @Query("material_id") int material_id,
                                                             @Query("q") String q,
                                                             @Query("sort") String sort,
                                                             @Query("has_coupon") boolean has_coupon,
                                                             @Query("is_tmall") boolean is_tmall,
                                                             @Query("start_price") int start_price,
                                                             @Query("end_price") int end_price);

    /**
     * This is the fourth call to router/rest and, like the other three, sends everything as query
     * parameters. The method name, app key, timestamp, format, v, sign method and sign are all
     * supplied by the caller; the interface computes none of them. Instead of the q, sort, coupon,
     * tmall and price filters of optionalResponseGet, it carries device_value, device_encrypt and
     * device_type. Null String arguments are dropped from the URL. The int parameters are always
     * sent as decimal text, since they cannot be null.
     */
    @GET("router/rest")
    Observable<TBOptionalMaterialEntity> optionalMaterialGet(@Query("method") String method,
                                                             @Query("app_key") String app_key,
                                                             @Query("timestamp") String timestamp,
                                                             @Query("format") String format,
                                                             @Query("v") String v,
                                                             @Query("sign_method") String sign_method,
                                                             @Query("sign") String sign,
                                                             @Query("page_no") int page_no,
                                                             @Query("page_size") int page_size,
                                                             @Query("adzone_id") String adzone_id,
                                                             @Query("material_id") int material_id,
                                                             @Query("device_value") String device_value,
                                                             @Query("device_encrypt") String device_encrypt,
                                                             @Query("device_type") String device_type);

    /**
     * Posts to commodity/articleExtend and parses the whole reply into ReturnEntity, a type no
     * other method in this interface returns.
     */
    @POST("commodity/articleExtend")
    Observable<ReturnEntity> articleExtend(@Body RequestBody requestBody);

    /**
     * Posts to third/cost and parses the reply into GamingPlatformEntity, the same type
     * canclecollect returns despite its unrelated path. A change to that entity affects both
     * calls.
     */
    @POST("third/cost")
    Observable<GamingPlatformEntity> cost(@Body RequestBody requestBody);

    //获取文章
    @POST("article/queryArticleById?")
    Observable<JSONResult<UserArticle>> articleQueryArticleById(@Body RequestBody body);


}
