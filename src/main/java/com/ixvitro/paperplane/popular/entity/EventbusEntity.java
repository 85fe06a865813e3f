/*
 * Carries the data of one event between parts of the app. A sender builds it with one of the
 * integer codes declared below, sets only the fields that event needs, and a receiver checks the
 * code with isType before reading them. Every field belongs to the instance, and only the codes
 * are static, so each event object is independent. Fields an event leaves unset keep Java
 * defaults: 0 for ints, false for checkManual, and null for the Strings and applyCost. The
 * constructor needs a code, and setUpdateType can replace it later.
 */
package com.ixvitro.paperplane.popular.entity;

import java.math.BigDecimal;

/**
 * Mutable and without an equals or hashCode override, so two events holding the same code and
 * values are still compared by identity.
 */
public class EventbusEntity {

    //修改登录状态地址
    public static final int UPDATE_LOGIN_ADDRESS = 0x00000001;
    //关闭枚举框
    public static final int CLOSE_THE_POPUP = 0x00000002;
    //跳转搞屁页面
    public static final int JUMP_GOSSIP = 0x00000003;
    //刷新身体字段
    public static final int BODY_POSITION = 0x00000004;
    //刷新评论
    public static final int COMMENT_REFRESH = 0x00000005;
    //评论详情
    public static final int COMMENT_COMMENT_REFRESH = 0x00000006;
    //评论详情点赞
    public static final int BODY_DETAILS_ADAPTER_LIKE = 0x00000007;
    //点赞吐槽
    public static final int LIKE_TO_VOMIT = 0x00000008;
    //PP交易记录
    public static final int PP_TRANSACTION_RECORD = 0x00000009;
    //gold增加n个pp
    public static final int INCREASE_2PP = 10;
    //阿棍点赞
    public static final int ARTICLE_LIKE_REFRESH = 11;
    //删除文章
    public static final int ARTICLE_DELETE = 12;
    //关闭结算刷新列表
    public static final int REFRESH_CLOSE = 13;
    //刷新所有头像
    public static final int REFRESH_USER = 14;
    //0 普通阿棍 ,1 聊天
    public static final int ARTICLE_TYPE_CHAT = 15;
    //添加新账号
    public static final int NEW_ACCOUNT = 16;
    //修改抢红包模式
    public static final int MANUAL = 17;
    //道具背包
    public static final int PROP_BACKAGE = 18;
    //使用道具
    public static final int USE_PROPS = 19;
    public static final int USE_PROPS_OLD = 20;
    public static final int CANCEL_ITEM_OLD = 21;
    public static final int PUZZLE_CODE = 22;
    //添加之前
    public static final int ATE_LOOKING_FOR_YOUR = 23;
    public static final int TOPIC_NEW = 24;
    public static final int IMAGE_ARTICLE_UPDATE_DATA = 25;
    public static final int LOTTERY_SETTING_TYPE = 26;
    public static final int ADVERTISING_NUMBER = 27;
    public static final int CHOOSE_A_CIRCLE = 28;
    public static final int HOME_FEIYURE = 29;
    public static final int HOME_LIUYAN = 30;
    public static final int HOME_FEIYU_XINPING = 31;
    public static final int HOME_FEIYU_FOLLOWER = 32;
    public static final int QUANQUAN = 33;
    public static final int WX_CODE = 34;
    public static final int BARRAGE = 35;
    public static final int REFERRER = 36;
    //录音
    public static final int SEND_VOICE = 37;
    public static final int SEND_IMAGE = 38;
    public static final int SEND_String = 39;
    //关闭聊天服务
    public static final int SHUT_DOWN = 40;
    //选择地址
    public static final int SELECT_ADDRESS = 41;
    //搜索
    public static final int SEARCH = 42;
    //搜索用户
    public static final int SEARCH_USER = 43;
    //搜索推文
    public static final int SEARCH_ARTICLES = 44;
    //弹幕
    public static final int BARRAGE_INANDOUT = 45;
    public static final int QUAN_UPDATE = 46;
    public static final int FIND = 47;

    /**
     * The code given to the constructor, and the only value isType compares. Nothing checks that
     * it is one of the constants above, so any int is accepted.
     */
    private int updateType ;

    private String address ;


    private int logoMark ;
    //道具照片
    private String useImage ;

    private int position;
    //道具名字
    private String useName ;

    private String useProps;

    /**
     * Held as a String rather than an object, so the receiver gets text and must turn it back into
     * whatever structure it needs; the same holds for commentEntity.
     */
    private String bodyEntity ;
    //广告展示总数
    private int pageMark;

    private String commentEntity ;

    private String conversation;

    private int lottery ;
    //广告选择竞拍第页
    private int markType ;
    //红包倍率
    private int cut;

    private String puzzleType ;

    private int type ;

    private String autoApply ;

    /**
     * The capitalised name lets setUserArticleType assign it without this., because its parameter
     * userArticleType differs in case and does not shadow it. The same holds for UserID,
     * StringContent and ArticleId.
     */
    private int UserArticleType;

    /**
     * Independent of StringContent: setContent and setStringContent write different fields, so a
     * receiver has to read the one the sender filled.
     */
    private String content;

    private String random;

    private int conversationID;

    /**
     * Two accessor pairs reach this one field: getUploadType/setUploadType and
     * getUploadImgType/setUploadImgType. A value set through either pair is returned by both, and
     * the last setter call wins.
     */
    private String uploadImgType;

    private String voiceCacheKey;

    /**
     * UserID, id, uId, artId, ArticleId and propArticleId are separate ints with their own
     * accessors. Setting one leaves the others at 0, so sender and receiver must use the same one.
     */
    private int UserID ;

    private int id;

    private int uId;

    private String nickName;

    private int artId;

    private String puzzleCode;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    /**
     * Declared after its accessors. Java allows this because the position of a field does not
     * affect the methods that use it.
     */
    private String search;

    public int getPageMark() {
        return pageMark;
    }

    public void setPageMark(int pageMark) {
        this.pageMark = pageMark;
    }

    public int getLogoMark() {
        return logoMark;
    }

    public void setLogoMark(int logoMark) {
        this.logoMark = logoMark;
    }

    public String getImageCacheKey() {
        return imageCacheKey;
    }

    public String getStringContent() {
        return StringContent;
    }

    /**
     * Assigns without this. because the parameter stringContent differs in case from the field
     * StringContent. If the parameter were renamed to match the field, this line would assign the
     * parameter to itself and leave the field unchanged.
     */
    public void setStringContent(String stringContent) {
        StringContent = stringContent;
    }

    private String StringContent ;

    public void setImageCacheKey(String imageCacheKey) {
        this.imageCacheKey = imageCacheKey;
    }


    private String imageCacheKey;

    public String getVoiceCacheKey() {
        return voiceCacheKey;
    }

    public void setVoiceCacheKey(String voiceCacheKey) {
        this.voiceCacheKey = voiceCacheKey;
    }

    //最下面广告剩余时间
    private int seccond ;

    public int getSeccond() {
        return seccond;
    }

    public void setSeccond(int seccond) {
        this.seccond = seccond;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public int getConversationID() {
        return conversationID;
    }

    public void setConversationID(int conversationID) {
        this.conversationID = conversationID;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    private String propName ;

    public String getPropName() {
        return propName;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    /**
     * The only constructor, so every event starts with a code. All other fields stay at their
     * defaults until a setter runs.
     */
    public EventbusEntity(int updateType){
        this.updateType=updateType;
    }

    /**
     * The parameter type shadows the field of the same name, so this compares the argument with
     * updateType and never reads the stored type field. For example, new
     * EventbusEntity(SEARCH).isType(42) is true, while isType(SEARCH_USER), which is 43, is false.
     */
    public boolean isType(int type){
               return updateType==type;
    }

    private int judgmentReview;

    public int getJudgmentReview() {
        return judgmentReview;
    }

    public void setJudgmentReview(int judgmentReview) {
        this.judgmentReview = judgmentReview;
    }

    private String wxCode ;

    public String getWxCode() {
        return wxCode;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    private String tattle;

    public String getTattle() {
        return tattle;
    }

    public void setTattle(String tattle) {
        this.tattle = tattle;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    /**
     * Paired with qqName, and with autoApply and applyCost further down. These hold the same
     * values that QqSetEntity holds under the same names.
     */
    private int  qqId;

    public int getQqId() {
        return qqId;
    }

    public void setQqId(int qqId) {
        this.qqId = qqId;
    }

    private String qqName ;

    public String getQqName() {
        return qqName;
    }

    public void setQqName(String qqName) {
        this.qqName = qqName;
    }

    private int propArticleId;

    public int getPropArticleId() {
        return propArticleId;
    }

    public void setPropArticleId(int propArticleId) {
        this.propArticleId = propArticleId;
    }

    private int propPosition ;

    public int getPropPosition() {
        return propPosition;
    }

    public void setPropPosition(int propPosition) {
        this.propPosition = propPosition;
    }

    private int reward;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }


    public int getCut() {
        return cut;
    }

    public void setCut(int cut) {
        this.cut = cut;
    }

    public String getUseProps() {
        return useProps;
    }

    public void setUseProps(String useProps) {
        this.useProps = useProps;
    }

    public String getUseImage() {
        return useImage;
    }

    public void setUseImage(String useImage) {
        this.useImage = useImage;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    /**
     * Kept as text, unlike applyCost, which is a BigDecimal. Any arithmetic on it needs parsing
     * first, and the field is null if never set.
     */
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Reads false until setCheckManual is called, so a receiver cannot tell "set to false" from
     * "not set".
     */
    private boolean checkManual;

    public boolean isCheckManual() {
        return checkManual;
    }

    public void setCheckManual(boolean checkManual) {
        this.checkManual = checkManual;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    private int goodBadNum;

    public int getGoodBadNum() {
        return goodBadNum;
    }

    public void setGoodBadNum(int goodBadNum) {
        this.goodBadNum = goodBadNum;
    }

    public int getArtId() {
        return artId;
    }

    public void setArtId(int artId) {
        this.artId = artId;
    }

    private String userUrlName ;

    public String getUserUrlName() {
        return userUrlName;
    }

    public void setUserUrlName(String userUrlName) {
        this.userUrlName = userUrlName;
    }

    private String userUrl;

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }


    public int getUpdateType() {
        return updateType;
    }

    /**
     * Replacing the code changes what later isType calls on this instance return. A receiver that
     * tests the code after the change sees the new one.
     */
    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Reads uploadImgType, the same field as getUploadImgType, not a separate upload type.
     */
    public String getUploadType() {
        return uploadImgType;
    }

    public void setUploadType(String uploadType) {
        this.uploadImgType = uploadType;
    }

    public String getBodyEntity() {
        return bodyEntity;
    }

    public void setBodyEntity(String bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCommentEntity() {
        return commentEntity;
    }

    public void setCommentEntity(String commentEntity) {
        this.commentEntity = commentEntity;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getUserArticleType() {
        return UserArticleType;
    }

    public void setUserArticleType(int userArticleType) {
        UserArticleType = userArticleType;
    }

    private int ArticleId ;

    public int getArticleId() {
        return ArticleId;
    }

    public void setArticleId(int articleId) {
        ArticleId = articleId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the separate type field, not the event code. Use getUpdateType or isType to find out
     * which event this is.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUseType() {
        return useType;
    }

    public void setUseType(String useType) {
        this.useType = useType;
    }

    /**
     * A String with no link to the int type field. Setting one does not affect the other.
     */
    private String useType ;

    public String getPuzzleCode() {
        return puzzleCode;
    }

    public void setPuzzleCode(String puzzleCode) {
        this.puzzleCode = puzzleCode;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getUploadImgType() {
        return uploadImgType;
    }

    public void setUploadImgType(String uploadImgType) {
        this.uploadImgType = uploadImgType;
    }

    public String getPuzzleType() {
        return puzzleType;
    }

    public void setPuzzleType(String puzzleType) {
        this.puzzleType = puzzleType;
    }

    public String getAutoApply() {
        return autoApply;
    }

    public void setAutoApply(String autoApply) {
        this.autoApply = autoApply;
    }
    /**
     * Null when unset rather than zero, so arithmetic on it has to handle null first. This is the
     * only use of the BigDecimal import in this class.
     */
    private BigDecimal applyCost;

    public BigDecimal getApplyCost() {
        return applyCost;
    }

    public void setApplyCost(BigDecimal applyCost) {
        this.applyCost = applyCost;
    }
}
