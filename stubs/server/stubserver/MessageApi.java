/*
 * Part of the server stand-in (see StubServer): the polling server's chat and notices — lmsg (a private or circle
 * message), wlmsg (world chat, paid with a horn or PP), find (what reached the user since queryTime) and
 * queryAllStatus (the user's new notices, each handed out once, and the circle request flag). Both polls count the
 * user online (the daily online task). A message's picture or voice note is kept as a file of the media host (chat/).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MessageApi {
    /** What a world chat message costs in PP when the user has no horn left. */
    static final int WORLD_PP_PRICE = 10;
    /** The prefixes of a picture and of a voice note ("[v:<seconds>.mp3]"), as the app's ChatRule writes them. */
    private static final String IMG = "[i:png]";
    private static final String VOICE = "[v:";

    private MessageApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // a private (c 0) or circle (c 1) message to leavedId
        s.on("lmsg/lmsg", req -> {
            State.User me = Auth.signedUser(st, req);
            int c = (int) req.paramLong("c", 0);
            int to = (int) req.paramLong("leavedId", 0);
            String content = req.param("content");
            if (content == null || content.isEmpty()) return Envelope.fail("消息不能为空");
            String toName;
            if (c == 1) {
                State.Circle q = st.circles.get(to);
                if (q == null) return Envelope.fail("圈子不存在");
                if (!q.members.contains(me.id)) return Envelope.fail("你不是该圈成员");
                toName = q.communityName;
            } else {
                State.User u = st.user(to);
                if (u == null) return Envelope.fail("用户不存在");
                toName = u.nickName;
            }
            add(st, c, me, to, toName, content);
            return Envelope.ok(null);
        });

        // world chat: a horn of the user's bag, or PP when buy is true
        s.on("lmsg/wlmsg", req -> {
            State.User me = Auth.signedUser(st, req);
            String content = req.param("content");
            if (content == null || content.isEmpty()) return Envelope.fail("消息不能为空");
            boolean buy = Boolean.parseBoolean(req.param("buy"));
            int horns = st.horns(me.id);
            if (horns > 0) {
                st.setHorns(me.id, horns - 1);
            } else if (!buy) {
                return Envelope.fail("喇叭不足");
            } else if (me.coin.intValue() < WORLD_PP_PRICE) {
                return Envelope.fail("PP不足");
            } else {
                me.coin = me.coin.subtract(java.math.BigDecimal.valueOf(WORLD_PP_PRICE));
            }
            add(st, 2, me, 0, "", content);
            return Envelope.ok(null);
        });

        // what reached the user at or after queryTime ("" = everything): private to them, their circles, world;
        // newest first (the app skips a batch whose first message it had first last time, and reverses the rest)
        s.on("lmsg/find", req -> {
            State.User me = Auth.signedUser(st, req);
            st.online(me.id);
            String since = req.param("queryTime");
            if (since == null) since = "";
            List<State.Message> out = new ArrayList<>();
            for (State.Message m : st.messages) {
                if (m.leavingTime.compareTo(since) < 0) continue;
                boolean mine = m.c == 0 && (m.leavedId == me.id || m.uId == me.id)
                        || m.c == 1 && st.circles.containsKey(m.leavedId) && st.circles.get(m.leavedId).members.contains(me.id)
                        || m.c == 2;
                if (mine) out.add(0, m);
            }
            return Envelope.ok(out);
        });

        // the user's new notices, sorted into the lists of YelpVo; each notice is handed out once
        s.on("status/queryAllStatus", req -> {
            State.User me = Auth.signedUser(st, req);
            st.online(me.id);
            Map<String, Object> out = new LinkedHashMap<>();
            String[] keys = {"c", "r", "k", "b", "g", "cgs", "cb", "ca", "artCall"};
            for (String k : keys) out.put(k, new ArrayList<State.Notice>());
            List<State.Notice> left = new ArrayList<>();
            for (State.Notice n : st.notices) {
                if (n.toUid != me.id) {
                    left.add(n);
                    continue;
                }
                @SuppressWarnings("unchecked")
                List<State.Notice> list = (List<State.Notice>) out.get(listOf(n.type));
                list.add(n);
            }
            st.notices.clear();
            st.notices.addAll(left);
            boolean apply = false;
            for (State.Apply a : st.applies) {
                State.Circle q = st.circles.get(a.qqId);
                if (a.status == 0 && q != null && q.ownerUserId == me.id) apply = true;
            }
            out.put("apply", apply);
            out.put("shopPays", new ArrayList<>());
            out.put("followArt", new ArrayList<>());
            out.put("qqats", new ArrayList<>());
            return out;
        });
    }

    public static State.Message add(State st, int c, State.User from, int to, String toName, String content) {
        State.Message m = new State.Message();
        m.c = c;
        m.uId = from.id;
        m.nickName = from.nickName;
        m.headImg = from.headImg;
        m.leavedId = to;
        m.leavedNickName = toName;
        m.leavingTime = State.now();
        m.content = content;
        // a picture or voice note comes with its data in base64 after its prefix: the server keeps the file and passes
        // the prefix on with the file's path on the media host (the receiver reads API_Prop + that path)
        if (content.startsWith(IMG) || content.startsWith(VOICE)) {
            int body = content.indexOf(']') + 1;
            String file = from.id + "_" + st.token(8) + (content.startsWith(VOICE) ? ".mp3" : ".png");
            st.chatFiles.put(file, java.util.Base64.getMimeDecoder().decode(content.substring(body)));
            m.content = content.substring(0, body) + "chat/" + file;
        }
        st.messages.add(m);
        return m;
    }

    /** The YelpVo list a notice type goes in (types of NotificationType). */
    private static String listOf(int type) {
        switch (type) {
            case 6:
                return "c";
            case 7:
                return "r";
            case 12:
                return "k";
            case 1:
            case 8:
                return "b";
            case 10:
                return "g";
            case 3:
                return "cgs";
            case 9:
                return "cb";
            case 5:
                return "ca";
            default:
                return "artCall";
        }
    }
}
