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
    }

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

    /** A topic tag (TopicSquareEntity's TitleBean). */
    public static class Topic {
        public int id;
        public String conversation;

        Topic(int id, String conversation) {
            this.id = id;
            this.conversation = conversation;
        }
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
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
    public final List<Topic> topics = new ArrayList<>();
    /** Token balances of wallet addresses: address -> contract -> amount. */
    public final Map<String, Map<String, Double>> balances = new HashMap<>();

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

        String[] names = {"旅行", "美食", "电影", "音乐", "读书", "游戏"};
        for (int i = 0; i < names.length; i++) topics.add(new Topic(i + 1, names[i]));

        setBalance("0x5a1d00000000000000000000000000000000tok1", "TOKCONTRACT", 5);
        setBalance("0x5a1d00000000000000000000000000000000tok2", "TOKCONTRACT", 0.5);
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
