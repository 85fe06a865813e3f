/* Part of the server stand-in (see StubServer): everything the server stores, in memory. */
package stubserver;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class State {
    /** An account. Gson writes the fields the app's User reads; the transient ones stay on the server. */
    public static class User {
        public int id;
        public String nickName;
        public String ppNo;
        public String mobile;
        public String headImg = "";
        public String content = "";
        public String unionid;
        public int lv = 1;
        public BigDecimal coin = BigDecimal.ZERO;
        /** MD5 of the password, lowercase hex (what the app sends at registration). */
        public transient String passwordMd5;
        /** The secret handed out at the last login3/wxLogin; login2 is signed over it. */
        public transient String sbm;
        /** The public key registered by login2; signed requests are checked with it. */
        public transient String puk;
        /** Security answers by question id. */
        public transient Map<String, String> answers = new LinkedHashMap<>();
        /** The house (小屋) link and its name. */
        public String userUrl;
        public String userUrlName;
        /** The uploaded avatar's bytes (headImg names it). */
        public transient byte[] headImgData;
        /** Remarks this user set on the users they follow: uid -> remark. */
        public transient Map<Integer, String> remarks = new HashMap<>();
        /** The wallet address PP is withdrawn to (bindaddress). */
        public transient String walletAddress;
    }

    /** A withdrawal of PP to a wallet address (saveWiTr). */
    public static class Withdrawal {
        public int uid;
        public String address;
        public BigDecimal amount;
        public String tradeTime;
    }

    public final List<Withdrawal> withdrawals = new ArrayList<>();

    /** A prop of the shop, with the fields of the app's PropPackageEntity. */
    public static class Prop {
        public String propName;
        public int price;
        public int effect;
        public int type;
        public String content;
        public String imgUrl;
        public String explain;
        public int amount;

        Prop(String propName, int price, int effect, int type, String content, String explain) {
            this.propName = propName;
            this.price = price;
            this.effect = effect;
            this.type = type;
            this.content = content;
            this.imgUrl = "prop_" + type + "_" + effect + ".png";
            this.explain = explain;
        }
    }

    /** A good of the goods server (spserver), with the fields of the app's Commodity. */
    public static class Good {
        public transient String id;
        public String goodName;
        public BigDecimal price;
        public BigDecimal cnyPrice;
        public String imgUrl;
        public String url;
        /** The seller whose store (赶集) offers it, and its category there. */
        public transient int ownerId;
        public transient String category = "";

        Good(String id, String goodName, String price, String cnyPrice) {
            this.id = id;
            this.goodName = goodName;
            this.price = new BigDecimal(price);
            this.cnyPrice = new BigDecimal(cnyPrice);
            this.imgUrl = "good_" + id + ".png";
            this.url = "https://mall.example/good/" + id;
        }
    }

    /** A topic tag (TopicSquareEntity's TitleBean). */
    public static class Topic {
        public int id;
        public String conversation;
        /** Who started it (0: an official topic). */
        public int userId;

        Topic(int id, String conversation) {
            this.id = id;
            this.conversation = conversation;
        }
    }

    /** A posted article, with the fields of the app's HotArticlesEntity.ContentBean; files stay on the server. */
    public static class Article {
        public int id;
        public int authorId;
        public String nickName;
        public String headImg;
        public String content;
        /** 0 text, 1 pictures, 2 video, 3 with a voice note. */
        public String contentType;
        /** The stored file names, comma-separated (a voice note first, as "seconds-name"). */
        public String fileUrl;
        /** A video's thumbnail. */
        public String fileImgUrl;
        public String createTime;
        public String location;
        /** "1" when posted to 流言飞语 (the gossip feed). */
        public String tattle;
        public String conversationId;
        /** The circles it was posted to, comma-separated ("-1": none). */
        public String qqId;
        public String isPublic;
        public int doGood;
        public int doBack;
        public int doCut;
        public int doSay;
        public int forwardNum;
        public int isRaffle;
        /** The uploaded files by stored name. */
        public transient Map<String, byte[]> files = new LinkedHashMap<>();
        /** The ids of the users it mentions. */
        public transient List<Integer> mentions = new ArrayList<>();
        /** The PP the article holds: rewards add to it, cuts take from it; below 0 it is cut down (斩). */
        public double coin = 20;
        /** The PP rewarded to it. */
        public double reward;
        /** "1" while pinned in its circle. */
        public String up = "0";
        /** The author's house (小屋) link and name; clickHouse pays 2 PP to a visitor. */
        public String userUrl;
        public String userUrlName;
        /** Who liked (newest last), disliked and cut it; doGood, doBack and doCut are their counts. */
        public transient List<Integer> goods = new ArrayList<>();
        public transient List<Integer> backs = new ArrayList<>();
        public transient List<Integer> cuts = new ArrayList<>();
        /** Who visited the author's house from it (paid once each). */
        public transient List<Integer> houseVisitors = new ArrayList<>();
        /** Deleted by its author or removed from its circle. */
        public transient boolean deleted;
        /** The good its author shows on it (articleExtend), or null. */
        public Good commodity;
    }

    /** A comment on an article (cId 0) or a reply under comment cId to user replyedId; cType 0 text, 1 picture, 2 voice. */
    public static class Comment {
        public int id;
        public int articleId;
        public int userId;
        public int cId;
        public int replyedId;
        public String cType = "0";
        public String content;
        /** A picture's or voice note's stored name (a voice note as "seconds-name"). */
        public String fileImg;
        public int timeLong;
        public String createTime;
        public transient List<Integer> goods = new ArrayList<>();
    }

    /** Comments, oldest first. */
    public final List<Comment> comments = new ArrayList<>();
    public int nextCommentId = 1;
    /** Follows: follower uid -> the uids followed, in order. */
    public final Map<Integer, List<Integer>> follows = new HashMap<>();
    /** Collections: uid -> the collected article ids, in order. */
    public final Map<Integer, List<Integer>> collections = new HashMap<>();
    /** Blacklists: uid -> the uids blacklisted. */
    public final Map<Integer, List<Integer>> blacklists = new HashMap<>();
    /** The barrage background picture's number (getBack's bvalue). */
    public String barrageBack = "1";

    public Article article(int id) {
        for (Article a : articles) if (a.id == id && !a.deleted) return a;
        return null;
    }

    public boolean follows(int uid, int other) {
        List<Integer> l = follows.get(uid);
        return l != null && l.contains(other);
    }

    /** Posts an article by u now (the seeds and the tests use it the way releaseController/release stores one). */
    public Article addArticle(User u, String content, String contentType, String fileUrl, String tattle) {
        Article a = new Article();
        int next = 1;
        for (Article x : articles) next = Math.max(next, x.id + 1);
        a.id = next;
        a.authorId = u.id;
        a.nickName = u.nickName;
        a.headImg = u.headImg;
        a.content = content;
        a.contentType = contentType;
        a.fileUrl = fileUrl;
        a.createTime = now();
        a.tattle = tattle;
        a.qqId = "-1";
        a.isPublic = "0";
        articles.add(a);
        return a;
    }

    /** Adds a comment by u on article a (cId 0) or a reply under comment cId. */
    public Comment addComment(User u, Article a, int cId, int replyedId, String cType, String content, String fileImg) {
        Comment c = new Comment();
        c.id = nextCommentId++;
        c.articleId = a.id;
        c.userId = u.id;
        c.cId = cId;
        c.replyedId = replyedId;
        c.cType = cType;
        c.content = content;
        c.fileImg = fileImg;
        c.createTime = now();
        comments.add(c);
        a.doSay++;
        return c;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** Articles, oldest first. */
    public final List<Article> articles = new ArrayList<>();

    /** A lottery on an article (the app's LotteryEntity): the prize, how many win, 0 likers and commenters / 1 also followers, when drawn. */
    public static class Raffle {
        public String prize;
        public int num;
        public int type;
        public String endTime;
    }

    /** Lotteries by article id. */
    public final Map<Integer, Raffle> raffles = new HashMap<>();
    /** Slider captchas: the x offset of the piece per k. */
    public final Map<String, Integer> puzzles = new HashMap<>();
    /** Text captchas (validCode.do): the code per k. */
    public final Map<String, String> textCodes = new HashMap<>();
    /** The SMS gateway's outbox: the last code sent to each phone. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat authorisation codes (issued by WeChat, a host) and the unionid each stands for. */
    public final Map<String, String> wxCodes = new HashMap<>();
    /** Security questions by id. */
    public final Map<String, String> questions = new LinkedHashMap<>();
    public final List<Prop> props = new ArrayList<>();
    /** The pictures the media host holds besides articles' files, by name: the props' and the developer screen's. */
    public final Map<String, byte[]> pictures = new HashMap<>();
    /** The pictures and voice notes sent in chat messages, by stored name (the media host's chat/). */
    public final Map<String, byte[]> chatFiles = new HashMap<>();
    public final List<Topic> topics = new ArrayList<>();
    /** The goods server's goods (shared as 【纸飞机分享】 links that end in &id). */
    public final List<Good> goods = new ArrayList<>();
    /** A game of the game list (GameListEntity's fields); its page is a host. type 0 plays in landscape. */
    public static class Game {
        public String name;
        public String content;
        public String img;
        public String url;
        public int type;
    }

    public final List<Game> games = new ArrayList<>();
    /** Games' orders paid with PP (third/cost): order number -> the uid who paid. */
    public final Map<String, Integer> gameOrders = new HashMap<>();
    /** Token balances of wallet addresses: address -> contract -> amount. */
    public final Map<String, Map<String, Double>> balances = new HashMap<>();

    /** A chat message as the app's LeaveMessageEntity reads it: c 0 to user leavedId, 1 to circle leavedId, 2 world. */
    public static class Message {
        public int c;
        public int uId;
        public String nickName;
        public int leavedId;
        public String leavedNickName;
        public String leavingTime;
        public String headImg;
        public String content;
    }

    /** A notice for user toUid (NotificationEntity's fields), handed out once by status/queryAllStatus. */
    public static class Notice {
        public long id;
        public int type;
        public String createTime;
        public String content;
        /** Who it is from and the article it is about (the keys of userNoDB and articleNoDB). */
        public Integer uId;
        public Object articleId;
        public Map<String, Object> userNoDB;
        public Map<String, Object> articleNoDB;
        public transient int toUid;
    }

    /** A circle (the app's Community); members holds the owner too; roles: "8" owner, "3" manager, "1" editor, "0" member. */
    public static class Circle {
        public int qqId;
        public String communityName;
        public String content = "";
        public int ownerUserId;
        public int userNum;
        public String createTime;
        public String updateTime;
        public String communityImg = "";
        public BigDecimal applyCost = BigDecimal.ZERO;
        /** "1": requests are accepted at once. */
        public String autoApply = "0";
        public transient List<Integer> members = new ArrayList<>();
        public transient Map<Integer, String> roles = new HashMap<>();
        /** What a new member may do: "1" publish, "0" not. */
        public transient String baseRole = "1";
        /** The uploaded picture. */
        public transient byte[] img;
    }

    /** A request to join a circle; status 0 waiting, 2 accepted, 1 refused. */
    public static class Apply {
        public int id;
        public int qqId;
        public int uId;
        public String remark;
        public int status;
        public String createTime;
    }

    /** Circles by id. */
    public final Map<Integer, Circle> circles = new LinkedHashMap<>();
    public final List<Apply> applies = new ArrayList<>();
    public int nextCircleId = 1;
    public int nextApplyId = 1;
    /** Props each user holds: uid -> prop name -> amount. */
    public final Map<Integer, Map<String, Integer>> bags = new HashMap<>();
    /** The Taobao open platform's goods and the shop banners (the affiliate shop). */
    public final TaobaoStore taobao = new TaobaoStore();
    /** The day (yyyy-MM-dd) each user last drew the gift rain's lottery, by uid. */
    public final Map<Integer, String> rainDraws = new HashMap<>();

    /** How many horns (喇叭) the user holds. */
    public int horns(int uid) {
        Integer n = bags.computeIfAbsent(uid, k -> new LinkedHashMap<>()).get("喇叭");
        return n == null ? 0 : n;
    }

    public void setHorns(int uid, int n) {
        bags.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put("喇叭", n);
    }

    /** A red envelope of PP: counter shares of total, "0" equal shares, "1" random ones; who took how much. */
    public static class RedPacket {
        public String hongbaoNum;
        public int uId;
        public double total;
        public String commonOrRandom;
        public int counter;
        public String remarke;
        public String releaseTime;
        public final Map<Integer, Double> taken = new LinkedHashMap<>();
        public final Map<Integer, String> takenTime = new LinkedHashMap<>();
    }

    public final List<RedPacket> envelopes = new ArrayList<>();

    /** Chat messages, oldest first. */
    public final List<Message> messages = new ArrayList<>();
    /** Notices not yet handed out. */
    public final List<Notice> notices = new ArrayList<>();
    private long nextNoticeId = 1;

    /** Adds a notice of the given type (NotificationType) for toUid from user from, about an article (or null). */
    public Notice addNotice(int toUid, int type, User from, Map<String, Object> article, String content) {
        Notice n = new Notice();
        n.id = nextNoticeId++;
        n.type = type;
        n.toUid = toUid;
        n.createTime = now();
        n.content = content;
        if (from != null) {
            n.userNoDB = new LinkedHashMap<>();
            n.userNoDB.put("id", from.id);
            n.userNoDB.put("nickName", from.nickName);
            n.userNoDB.put("headImg", from.headImg);
            n.uId = from.id;
        }
        n.articleNoDB = article;
        if (article != null) n.articleId = article.get("id");
        notices.add(n);
        return n;
    }

    /** The article's fields a notice or a barrage item carries with it. */
    static Map<String, Object> brief(Article a) {
        Map<String, Object> art = new LinkedHashMap<>();
        art.put("id", a.id);
        art.put("uId", a.authorId);
        art.put("qqId", a.qqId);
        art.put("content", a.content);
        art.put("contentType", a.contentType);
        art.put("fileUrl", a.fileUrl);
        art.put("tattle", a.tattle);
        art.put("createTime", a.createTime);
        return art;
    }

    /** A notice for toUid from user from about article a (or null), as the app stores its article; none to oneself. */
    public void notice(int toUid, int type, User from, Article a, String content) {
        if (toUid == from.id) return;
        addNotice(toUid, type, from, a == null ? null : brief(a), content);
    }

    /** The current time as the app's server writes it: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** The newest app version code, the lowest one still allowed (older ones must update), and the notes. */
    public int latestVersionCode = 1;
    public int forcedVersionCode = 0;
    public String versionNotes = "";
    /** The wallet app's current version and download link (getAppVersion). */
    public String walletAppVersion = "1.0.0";
    public String walletAppUrl = "https://wallet.example/download";

    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private int nextPpNo = 10001;

    /** A card background (skin): type 1 free, 2 paid (coin PP), 5 a user's own upload (ownerId); data its picture. */
    public static class Skin {
        public int id;
        public String imgUrl;
        public int type;
        public int coin;
        public transient int ownerId;
        public transient byte[] data;
    }

    /** The skins, the ones each user bought (uid -> ids), the one in use (uid -> id) and the member card's end time. */
    public final List<Skin> skins = new ArrayList<>();
    public final Map<Integer, List<Integer>> ownedSkins = new HashMap<>();
    public final Map<Integer, Integer> skinInUse = new HashMap<>();
    public final Map<Integer, String> memberEnds = new HashMap<>();

    public Skin addSkin(String imgUrl, int type, int coin, int ownerId) {
        Skin k = new Skin();
        k.id = skins.size() + 1;
        k.imgUrl = imgUrl;
        k.type = type;
        k.coin = coin;
        k.ownerId = ownerId;
        skins.add(k);
        return k;
    }

    /**
     * A user's daily tasks (TaskActivity): today's progress per task (goodLimit, commentNum, share, articleNum,
     * onLine minutes), the task types whose reward was claimed, the sign-in streak, experience and today's PP.
     */
    public static class Tasks {
        public String day = "";
        public Map<String, Integer> progress = new HashMap<>();
        public List<Integer> claimed = new ArrayList<>();
        public boolean allClaimed;
        public String lastSignDay = "";
        public int streak;
        /** A lottery draw won by a 7-day streak and not yet spent. */
        public boolean drawDue;
        public int exp;
        public int expToday;
        public int coinToday;
        /** Ads watched for PP today (addAdvertCoin). */
        public int adsToday;
        /** Online today: the milliseconds of earlier stretches, and the current stretch's start and last poll. */
        public long onlineMs;
        public long onlineFrom;
        public long lastSeen;
    }

    public final Map<Integer, Tasks> tasks = new HashMap<>();

    /** uid's tasks, their daily part started afresh on a new day. */
    public Tasks tasks(int uid) {
        Tasks t = tasks.computeIfAbsent(uid, k -> new Tasks());
        String today = now().substring(0, 10);
        if (!today.equals(t.day)) {
            t.day = today;
            t.progress.clear();
            t.claimed.clear();
            t.allClaimed = false;
            t.expToday = 0;
            t.coinToday = 0;
            t.adsToday = 0;
            t.onlineMs = 0;
            t.onlineFrom = t.lastSeen = 0;
        }
        return t;
    }

    /** Polls further apart than this end a stretch online. */
    static final long ONLINE_GAP_MS = 60000;

    /** A poll of uid's app: polls no more than ONLINE_GAP_MS apart make a stretch online; onLine counts today's minutes. */
    public void online(int uid) {
        Tasks t = tasks(uid);
        long now = System.currentTimeMillis();
        if (now - t.lastSeen > ONLINE_GAP_MS) {
            t.onlineMs += t.lastSeen - t.onlineFrom;
            t.onlineFrom = now;
        }
        t.lastSeen = now;
        t.progress.put("onLine", (int) ((t.onlineMs + now - t.onlineFrom) / 60000));
    }

    /** Counts one step of a daily task for uid (e.g. "goodLimit" when they like an article). */
    public void taskStep(int uid, String task, int n) {
        tasks(uid).progress.merge(task, n, Integer::sum);
    }

    public State() {
        questions.put("1", "你出生的城市是？");
        questions.put("2", "你母亲的名字是？");
        questions.put("3", "你就读的小学是？");

        User u = addUser("小明", "13800000001", Auth.md5("123456"));
        u.answers.put("1", "杭州");
        u.answers.put("2", "王芳");
        addUser("小红", "13800000002", Auth.md5("abc123"));

        props.add(new Prop("小刀", 10, 1, 1, "斩掉一条评论", "对评论使用"));
        props.add(new Prop("大刀", 30, 3, 1, "斩掉三条评论", "对评论使用"));
        props.add(new Prop("鲜花", 5, 1, 2, "送给作者一朵花", "对文章使用"));
        props.add(new Prop("金币", 20, 20, 2, "打赏作者20金币", "对文章使用"));
        props.add(new Prop("置顶卡", 50, 1, 3, "文章置顶一小时", "对自己的文章使用"));
        props.add(new Prop("改名卡", 40, 1, 4, "修改一次昵称", "对自己使用"));
        props.add(new Prop("隐身卡", 40, 1, 5, "匿名发布一次", "发布时使用"));
        props.add(new Prop("shd", 20, 1, 4, "索魂刀：让文章可以再被斩", "对文章使用"));
        props.add(new Prop("fhk", 30, 1, 4, "复活卡：复活被斩掉的文章", "对自己的文章使用"));
        for (Prop p : props) pictures.put(p.imgUrl, MediaApi.stripes("png", p.propName.hashCode() & 0xFFFFFF, 0xFFFFFF));
        // the picture the developer screen's palette (BackgroundTestFragment) loads
        pictures.put("2020-01-06164556651070.jpg", MediaApi.stripes("jpg", 0xE53935, 0xFDD835, 0x1E88E5, 0x43A047));

        String[] names = {"旅行", "美食", "电影", "音乐", "读书", "游戏"};
        for (int i = 0; i < names.length; i++) topics.add(new Topic(i + 1, names[i]));

        goods.add(new Good("101", "纸飞机帆布包", "120", "39.90"));
        goods.add(new Good("102", "纸飞机马克杯", "80", "25.00"));
        for (Good g : goods) {
            g.ownerId = 1;
            g.category = "文创";
        }
        Game demo = new Game();
        demo.name = "纸飞机小游戏";
        demo.content = "网页游戏，用PP购买道具";
        demo.img = "game_demo.png";
        demo.url = "file:///android_asset/demo_js_interface.html";
        demo.type = 1;
        games.add(demo);

        seedArticles();
        // each catalogue skin's picture is one colour of its own
        int[] skinColours = {0xF48FB1, 0x81D4FA, 0xA5D6A7, 0xFFCC80, 0xCE93D8, 0x8D6E63};
        for (int i = 1; i <= 3; i++) addSkin("skin_free_" + i + ".png", 1, 0, 0).data = MediaApi.stripes("png", skinColours[i - 1]);
        for (int i = 1; i <= 3; i++) addSkin("skin_paid_" + i + ".png", 2, 20 * i, 0).data = MediaApi.stripes("png", skinColours[i + 2]);
        setBalance("0x5a1d00000000000000000000000000000000tok1", "TOKCONTRACT", 5);
        setBalance("0x5a1d00000000000000000000000000000000tok2", "TOKCONTRACT", 0.5);
    }

    /** A few articles by the seed users, with comments and a follow, so the feeds have content. */
    private void seedArticles() {
        User ming = user(1);
        User hong = user(2);
        ming.coin = new BigDecimal(100);
        hong.coin = new BigDecimal(100);
        follows.computeIfAbsent(ming.id, k -> new ArrayList<>()).add(hong.id);
        Article a1 = addArticle(ming, "今天天气真好，出去走走", "0", null, "1");
        Article a2 = addArticle(hong, "周末去爬山，风景很美", "1", "p_hill_1.jpg,p_hill_2.jpg", "1");
        a2.files.put("p_hill_1.jpg", MediaApi.stripes("jpg", 0x87CEEB, 0x2E7D32));
        a2.files.put("p_hill_2.jpg", MediaApi.stripes("jpg", 0x87CEEB, 0x6D4C41));
        addArticle(hong, "好物分享 https://shop.example/item/1 &*￥好用的水杯&*￥", "0", null, "1");
        addArticle(ming, "只给自己看的笔记", "0", null, "0").isPublic = "1";
        addComment(hong, a1, 0, 0, "0", "是啊，阳光正好", null);
        addComment(ming, a2, 0, 0, "0", "在哪座山？", null);
        // a minute old: older than anything a test posts
        String minuteAgo = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 60000));
        for (Article a : articles) a.createTime = minuteAgo;
        for (Comment c : comments) c.createTime = minuteAgo;
    }

    /** Opens an account with the next PP number. */
    public User addUser(String nickName, String mobile, String passwordMd5) {
        User u = new User();
        u.id = nextId++;
        u.ppNo = String.valueOf(nextPpNo++);
        u.nickName = nickName;
        u.mobile = mobile;
        u.passwordMd5 = passwordMd5;
        users.put(u.id, u);
        return u;
    }

    public User user(long id) {
        return users.get((int) id);
    }

    public User userByPpNo(String ppNo) {
        for (User u : users.values()) if (u.ppNo.equals(ppNo)) return u;
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    public User userByUnionid(String unionid) {
        for (User u : users.values()) if (unionid.equals(u.unionid)) return u;
        return null;
    }

    /** Plays WeChat: authorises the WeChat user unionid and returns the code the WeChat app hands back. */
    public String wechatAuthorize(String unionid) {
        String code = token(8);
        wxCodes.put(code, unionid);
        return code;
    }

    /** The new login secret of a user (login3, wxLogin, or the wallet app signing the user in). */
    public String issueSbm(User u) {
        u.sbm = token(16);
        return u.sbm;
    }

    public void setBalance(String address, String contract, double amount) {
        balances.computeIfAbsent(address, a -> new HashMap<>()).put(contract, amount);
    }

    public double balance(String address, String contract) {
        Map<String, Double> m = balances.get(address);
        Double v = m == null ? null : m.get(contract);
        return v == null ? 0 : v;
    }

    /** n random digits. */
    public String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    /** n random bytes in lowercase hex. */
    public String token(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return Auth.hex(b);
    }
}
