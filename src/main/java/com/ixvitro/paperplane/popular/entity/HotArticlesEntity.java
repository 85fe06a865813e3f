/*
 * Models one page of articles as a String code and message plus a list of ContentBean entries.
 * Each ContentBean holds one article's author fields, body and media strings, counters, int flags,
 * an optional Commodity, the liking users as UdsBean entries and three comment lists typed from
 * CommentDataList. Two transient fields let an ad object sit in the same list as articles, and
 * currentPosition stores view state next to the server data. Every member is a plain field with a
 * getter and setter, and no logic connects them.
 */
package com.ixvitro.paperplane.popular.entity;

import com.ixvitro.paperplane.mine.entity.User;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import java.util.List;

/**
 * 文章列表（热门、最新、关注、收藏、圈子、话题等查询共用）
 */
public class HotArticlesEntity {

    /**
     * The status code is text, so callers compare it with String.equals; == compares object
     * identity and can fail on an equal parsed value.
     */
    private String code;
    private String msg;
    /**
     * Null until setContent is called, so a reader of an entity that was never filled gets null,
     * not an empty list.
     */
    private List<ContentBean> content;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through the returned list show up in this
     * entity.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * 一篇文章。adContent、mAds 为插在列表里的广告（不参与 json），currentPosition 为当前浏览的图片
     */
    public static class ContentBean {

        /**
         * ContentBean is a static nested class with only the implicit no-arg constructor, so it
         * can be created without a HotArticlesEntity instance. Like every int field here, id
         * defaults to 0 until set, so an unfilled value can't be told apart from a real 0.
         */
        private int id;
        /**
         * authorId sits beside nickName, headImg and a full User object. The bean keeps them as
         * separate fields, and nothing in it keeps them in step.
         */
        private int authorId;
        private String nickName;
        private String headImg;
        private String userUrl;
        private String userUrlName;
        private User user;
        private String content;
        /**
         * contentType, fileUrl and fileImgUrl are all plain strings, and the bean does no parsing
         * or checking of them.
         */
        private String contentType;
        private String fileUrl;
        private String fileImgUrl;
        /**
         * createTime is stored as text rather than a date type, so sorting or comparing times
         * needs parsing first.
         */
        private String createTime;
        private String location;
        private String tattle;
        private String conversationId;
        /**
         * qqId is a String here, while RequestingEntity.qqId is an int, so copying one into the
         * other needs a conversion.
         */
        private String qqId;
        private String qqName;
        private String qqHeadImg;
        /**
         * isPublic and up are strings, while the similar flags further down are ints, so each is
         * tested in its own type.
         */
        private String isPublic;
        private String up;
        private int type;
        /**
         * The counters doGood through doSay, and forwardNum, are unbounded ints; their setters
         * accept any value, negatives included.
         */
        private int doGood;
        private int doBack;
        private int doCut;
        private int doKind;
        private int doSay;
        private int forwardNum;
        /**
         * goodsSize is a String even though the counters around it are ints.
         */
        private String goodsSize;
        /**
         * isGood, isBack, follow and isRaffle are int flags rather than booleans, so checks
         * compare them against numbers instead of testing true or false.
         */
        private int isGood;
        private int isBack;
        private int follow;
        private int isRaffle;
        /**
         * reward is a double, while coin is a String and Commodity prices are BigDecimal, so the
         * three amounts use three representations. As a double, a value like 0.1 is held only as a
         * binary approximation.
         */
        private double reward;
        private String coin;
        /**
         * Null unless set, so code that shows the product must check for null first.
         */
        private Commodity commodity;
        /**
         * uds holds the liking users; the same UdsBean type is also the element type of
         * GoodUserListEntity's content.
         */
        private List<UdsBean> uds;
        /**
         * aextend and commentVo share the element type CommentDataList.CommentVoBean, while
         * acBeanList holds that type's nested AcBean entries.
         */
        private List<CommentDataList.CommentVoBean> aextend;
        private List<CommentDataList.CommentVoBean> commentVo;
        private List<CommentDataList.CommentVoBean.AcBean> acBeanList;
        /**
         * currentPosition has no transient marker, so a serializer that skips transient fields
         * still writes it along with the server data.
         */
        private int currentPosition;
        /**
         * Typed as Object so it can hold any object; callers must cast it back to whatever type
         * they stored.
         */
        private transient Object adContent;
        /**
         * The transient keyword also keeps both ad fields out of Java serialization.
         */
        private transient NativeUnifiedADData mAds;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getAuthorId() {
            return authorId;
        }

        public void setAuthorId(int authorId) {
            this.authorId = authorId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getUserUrl() {
            return userUrl;
        }

        public void setUserUrl(String userUrl) {
            this.userUrl = userUrl;
        }

        public String getUserUrlName() {
            return userUrlName;
        }

        public void setUserUrlName(String userUrlName) {
            this.userUrlName = userUrlName;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getFileImgUrl() {
            return fileImgUrl;
        }

        public void setFileImgUrl(String fileImgUrl) {
            this.fileImgUrl = fileImgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getTattle() {
            return tattle;
        }

        public void setTattle(String tattle) {
            this.tattle = tattle;
        }

        public String getConversationId() {
            return conversationId;
        }

        public void setConversationId(String conversationId) {
            this.conversationId = conversationId;
        }

        public String getQqId() {
            return qqId;
        }

        public void setQqId(String qqId) {
            this.qqId = qqId;
        }

        public String getQqName() {
            return qqName;
        }

        public void setQqName(String qqName) {
            this.qqName = qqName;
        }

        public String getQqHeadImg() {
            return qqHeadImg;
        }

        public void setQqHeadImg(String qqHeadImg) {
            this.qqHeadImg = qqHeadImg;
        }

        public String getIsPublic() {
            return isPublic;
        }

        public void setIsPublic(String isPublic) {
            this.isPublic = isPublic;
        }

        public String getUp() {
            return up;
        }

        public void setUp(String up) {
            this.up = up;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getDoGood() {
            return doGood;
        }

        public void setDoGood(int doGood) {
            this.doGood = doGood;
        }

        public int getDoBack() {
            return doBack;
        }

        public void setDoBack(int doBack) {
            this.doBack = doBack;
        }

        public int getDoCut() {
            return doCut;
        }

        public void setDoCut(int doCut) {
            this.doCut = doCut;
        }

        public int getDoKind() {
            return doKind;
        }

        public void setDoKind(int doKind) {
            this.doKind = doKind;
        }

        public int getDoSay() {
            return doSay;
        }

        public void setDoSay(int doSay) {
            this.doSay = doSay;
        }

        public int getForwardNum() {
            return forwardNum;
        }

        public void setForwardNum(int forwardNum) {
            this.forwardNum = forwardNum;
        }

        public String getGoodsSize() {
            return goodsSize;
        }

        public void setGoodsSize(String goodsSize) {
            this.goodsSize = goodsSize;
        }

        public int getIsGood() {
            return isGood;
        }

        public void setIsGood(int isGood) {
            this.isGood = isGood;
        }

        public int getIsBack() {
            return isBack;
        }

        public void setIsBack(int isBack) {
            this.isBack = isBack;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getIsRaffle() {
            return isRaffle;
        }

        public void setIsRaffle(int isRaffle) {
            this.isRaffle = isRaffle;
        }

        public double getReward() {
            return reward;
        }

        public void setReward(double reward) {
            this.reward = reward;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public Commodity getCommodity() {
            return commodity;
        }

        public void setCommodity(Commodity commodity) {
            this.commodity = commodity;
        }

        public List<UdsBean> getUds() {
            return uds;
        }

        public void setUds(List<UdsBean> uds) {
            this.uds = uds;
        }

        public List<CommentDataList.CommentVoBean> getAextend() {
            return aextend;
        }

        public void setAextend(List<CommentDataList.CommentVoBean> aextend) {
            this.aextend = aextend;
        }

        public List<CommentDataList.CommentVoBean> getCommentVo() {
            return commentVo;
        }

        public void setCommentVo(List<CommentDataList.CommentVoBean> commentVo) {
            this.commentVo = commentVo;
        }

        public List<CommentDataList.CommentVoBean.AcBean> getAcBeanList() {
            return acBeanList;
        }

        public void setAcBeanList(List<CommentDataList.CommentVoBean.AcBean> acBeanList) {
            this.acBeanList = acBeanList;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
        }

        public Object getAdContent() {
            return adContent;
        }

        public void setAdContent(Object adContent) {
            this.adContent = adContent;
        }

        /**
         * getmAds and setmAds keep the m prefix, so JavaBeans introspection sees the property as
         * mAds. Renaming the field does not rename these accessors.
         */
        public NativeUnifiedADData getmAds() {
            return mAds;
        }

        public void setmAds(NativeUnifiedADData mAds) {
            this.mAds = mAds;
        }

        /**
         * 点赞的用户
         */
        public static class UdsBean {

            /**
             * goodUserId defaults to 0 until set, while the three string fields default to null.
             */
            private int goodUserId;
            private String goodUserName;
            private String goodUserImg;
            private String goodUserContent;

            public int getGoodUserId() {
                return goodUserId;
            }

            public void setGoodUserId(int goodUserId) {
                this.goodUserId = goodUserId;
            }

            public String getGoodUserName() {
                return goodUserName;
            }

            public void setGoodUserName(String goodUserName) {
                this.goodUserName = goodUserName;
            }

            public String getGoodUserImg() {
                return goodUserImg;
            }

            public void setGoodUserImg(String goodUserImg) {
                this.goodUserImg = goodUserImg;
            }

            public String getGoodUserContent() {
                return goodUserContent;
            }

            public void setGoodUserContent(String goodUserContent) {
                this.goodUserContent = goodUserContent;
            }
        }
    }
}
