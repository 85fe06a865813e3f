/*
 * Part of the server stand-in (see StubServer): the four rankings, computed from what is stored — pp (PP held;
 * daily: PP earned today), cut (articles the user cut), reward (PP rewarded to the user's articles) and level —
 * type 0 counting today only, 1 all time; each with the signed-in user's own place.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RankApi {
    private static final int TOP = 50;

    private RankApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;
        for (String board : new String[]{"pp", "cut", "reward", "level"}) {
            String my = "my" + Character.toUpperCase(board.charAt(0)) + board.substring(1);
            s.on("rank/" + board, req -> {
                Auth.signedUser(st, req);
                List<Map<String, Object>> rows = board(st, board, req.paramLong("type", 1) == 0);
                return rows.isEmpty() ? Envelope.fail("无人上榜") : Envelope.ok(rows);
            });
            // code 2 with the user's name when they are not on the board
            s.on("rank/" + my, req -> {
                State.User me = Auth.signedUser(st, req);
                for (Map<String, Object> r : board(st, board, req.paramLong("type", 1) == 0)) {
                    if (r.get("uId").equals(me.id)) return Envelope.ok(r);
                }
                return Envelope.make("2", "暂未上榜", row(me, 0, 0));
            });
        }
    }

    /** Users with a value above 0, highest first (ties by id), numbered from 1. */
    static List<Map<String, Object>> board(State st, String board, boolean today) {
        List<State.User> users = new ArrayList<>(st.users.values());
        Map<Integer, Double> value = new LinkedHashMap<>();
        for (State.User u : users) value.put(u.id, value(st, board, u, today));
        users.removeIf(u -> value.get(u.id) <= 0);
        users.sort((a, b) -> Double.compare(value.get(b.id), value.get(a.id)));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.User u : users) {
            if (rows.size() == TOP) break;
            rows.add(row(u, rows.size() + 1, value.get(u.id)));
        }
        return rows;
    }

    private static double value(State st, String board, State.User u, boolean today) {
        String day = State.now().substring(0, 10);
        switch (board) {
            case "pp":
                return today ? st.tasks(u.id).coinToday : u.coin.doubleValue();
            case "level":
                return u.lv;
            default:
                double v = 0;
                for (State.Article a : st.articles) {
                    if (a.deleted || today && !a.createTime.startsWith(day)) continue;
                    if ("cut".equals(board) && a.cuts.contains(u.id)) v++;
                    if ("reward".equals(board) && a.authorId == u.id) v += a.reward;
                }
                return v;
        }
    }

    private static Map<String, Object> row(State.User u, int no, double amount) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("uId", u.id);
        r.put("nickName", u.nickName);
        r.put("headImg", u.headImg);
        r.put("no", no);
        r.put("amount", amount);
        return r;
    }
}
