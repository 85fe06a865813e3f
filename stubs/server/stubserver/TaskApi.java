/*
 * Part of the server stand-in (see StubServer): daily tasks — progress and claimed rewards, experience and level,
 * the daily sign-in streak, the reward for all five tasks, and the lottery wheel a 7-day streak earns.
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TaskApi {
    /** Per task type (TaskAdapter's): the progress field, its target, the PP it pays and the app's User flag. */
    private static final String[] FIELD = {"goodLimit", "share", "commentNum", "onLine", "articleNum"};
    private static final String[] FLAG = {"isGoodLimit", "isShare", "isComment", "isOnLine", "isArticle"};
    private static final String[] TASK = {"fabulous", "share", "comment", "onLine", "article"};
    private static final int[] TARGET = {5, 1, 3, 60, 1};
    private static final int[] COIN = {5, 10, 5, 5, 10};
    private static final int TASK_EXP = 10;
    static final int AD_COIN = 10;
    static final int AD_LIMIT = 5;
    /** The wheel's prizes: name, what it gives, and the PP (or the prop, when 0). */
    private static final String[][] PRIZES = {{"5PP", "5"}, {"小刀", "0"}, {"10PP", "10"}, {"鲜花", "0"}, {"20PP", "20"}, {"谢谢参与", "-"}};

    private TaskApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        s.on("taskController/queryTask", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Tasks t = st.tasks(me.id);
            Map<String, Object> task = new LinkedHashMap<>();
            for (int i = 0; i < TASK.length; i++) {
                task.put(TASK[i], TARGET[i]);
                task.put(TASK[i] + "Coin", COIN[i]);
                task.put(TASK[i] + "Str", COIN[i] + "PP");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("getCoin", t.coinToday);
            user.put("signIn", t.streak);
            user.put("isSign", signedToday(t) ? 1 : 0);
            for (int i = 0; i < FIELD.length; i++) {
                user.put(FIELD[i], t.progress.getOrDefault(FIELD[i], 0));
                user.put(FLAG[i], t.claimed.contains(i) ? 1 : 0);
            }
            user.put("complete", t.allClaimed ? 1 : 0);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("task", task);
            c.put("user", user);
            return Envelope.ok(c);
        });

        // ExpVo: level lv starts at (lv - 1) * 100 experience in all (allExp) and the next at lv * 100
        s.on("taskController/queryExp", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Tasks t = st.tasks(me.id);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("todyExp", t.expToday);
            c.put("exp", t.exp);
            c.put("allExp", (me.lv - 1) * 100);
            c.put("lackExp", me.lv * 100 - t.exp);
            c.put("lv", me.lv);
            return Envelope.ok(c);
        });

        // once a day; the streak goes on from yesterday or starts again; the 7th day earns a draw of the wheel
        s.on("taskController/signIn", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Tasks t = st.tasks(me.id);
            if (signedToday(t)) return Envelope.fail("今天已经签到过了");
            String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
            t.streak = yesterday.equals(t.lastSignDay) && t.streak < 7 ? t.streak + 1 : 1;
            t.lastSignDay = t.day;
            int exp = 5 + t.streak;
            addExp(me, t, exp);
            if (t.streak == 7) t.drawDue = true;
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("exp", String.valueOf(exp));
            c.put("prop", null);
            return Envelope.ok(c);
        });

        // claims a done task's reward (PP and experience) once a day
        s.on("taskController/completeTask", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Tasks t = st.tasks(me.id);
            int type = (int) req.paramLong("type", -1);
            if (type < 0 || type >= FIELD.length) return Envelope.fail("没有这个任务");
            if (t.claimed.contains(type)) return Envelope.fail("奖励已领取");
            if (t.progress.getOrDefault(FIELD[type], 0) < TARGET[type]) return Envelope.fail("任务还未完成");
            t.claimed.add(type);
            pay(me, t, COIN[type]);
            addExp(me, t, TASK_EXP);
            return Envelope.ok(null);
        });

        // the share task's step (the share dialog reports a share)
        s.on("taskController/completeShare", req -> {
            State.User me = Auth.signedUser(st, req);
            st.taskStep(me.id, "share", 1);
            return Envelope.ok(null);
        });

        // all five rewards claimed: "exp,PP,prop"
        s.on("taskController/completeAll", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Tasks t = st.tasks(me.id);
            if (t.allClaimed) return Envelope.fail("奖励已领取");
            if (t.claimed.size() < FIELD.length) return Envelope.fail("请先完成全部任务");
            t.allClaimed = true;
            addExp(me, t, 20);
            pay(me, t, 10);
            st.bags.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).merge("小刀", 1, Integer::sum);
            return Envelope.ok("20,10,小刀");
        });

        s.on("taskController/queryTurntable", req -> {
            Auth.signedUser(st, req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (String[] p : PRIZES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", p[0]);
                m.put("content", "-".equals(p[1]) ? "下次好运" : "0".equals(p[1]) ? "道具" + p[0] + "一个" : p[1] + "PP已到账");
                m.put("url", "http://" + req.headers.get("host") + "/ppserver/turntable/" + (out.size() + 1) + ".png");
                out.add(m);
            }
            return Envelope.ok(out);
        });

        // PP for a watched ad, AD_COIN each, AD_LIMIT ads a day
        s.on("user/addAdvertCoin", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Tasks t = st.tasks(me.id);
            if (t.adsToday >= AD_LIMIT) return Envelope.fail("今日看广告奖励已领完");
            t.adsToday++;
            pay(me, t, AD_COIN);
            return Envelope.make("0", "领取成功", null);
        });

        // spends the draw a 7-day streak earned: the slot's prize is paid
        s.on("taskController/random", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Tasks t = st.tasks(me.id);
            if (!t.drawDue) return Envelope.fail("连续签到7天可抽奖");
            t.drawDue = false;
            int i = st.nextInt(PRIZES.length);
            String[] p = PRIZES[i];
            if ("0".equals(p[1])) st.bags.computeIfAbsent(me.id, k -> new LinkedHashMap<>()).merge(p[0], 1, Integer::sum);
            else if (!"-".equals(p[1])) pay(me, t, Integer.parseInt(p[1]));
            return Envelope.ok(i);
        });
    }

    private static boolean signedToday(State.Tasks t) {
        return t.day.equals(t.lastSignDay);
    }

    static void pay(State.User u, State.Tasks t, int coin) {
        u.coin = u.coin.add(BigDecimal.valueOf(coin));
        t.coinToday += coin;
    }

    /** Adds experience; each level needs lv * 100 in all. */
    static void addExp(State.User u, State.Tasks t, int exp) {
        t.exp += exp;
        t.expToday += exp;
        while (t.exp >= u.lv * 100) u.lv++;
    }
}
