/*
 * Part of the server stand-in (see StubServer): card backgrounds (skins) — the one a user shows and their member
 * card, the catalogue, the member card bought with PP, buying/applying a skin, uploading one's own picture.
 */
package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SkinApi {
    static final int MEMBER_PRICE = 100;
    static final int MEMBER_DAYS = 30;
    private static final int PAGE = 15;
    private static final ThreadLocal<SimpleDateFormat> FORMAT =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));

    private SkinApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // HeadImgsVoEntity of the skin uId shows (the first free one until they pick one) and their member card's end
        s.on("headImg/getMyHeadImg", req -> {
            Auth.signedUser(st, req);
            State.User u = st.user(req.paramLong("uId", 0));
            if (u == null) return Envelope.fail("用户不存在");
            Integer id = st.skinInUse.get(u.id);
            State.Skin k = st.skins.get(id == null ? 0 : id - 1);
            Map<String, Object> c = row(st, k, u);
            c.put("endTime", memberEnd(st, u.id));
            return Envelope.ok(c);
        });

        // the catalogue by the screen's type (4 all, 1 free, 2 精选 paid, 3 my own uploads), 15 a page from pageNo 1
        s.on("headImg/getAll", req -> {
            State.User me = Auth.signedUser(st, req);
            long type = req.paramLong("type", 4);
            int page = (int) Math.max(1, req.paramLong("pageNo", 1));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Skin k : st.skins) {
                boolean shown = type == 3 ? k.type == 5 && k.ownerId == me.id : k.type != 5 && (type == 4 || k.type == type);
                if (shown) rows.add(row(st, k, me));
            }
            return Envelope.ok(rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE)));
        });

        // the skins I may use: bought ones and my uploads
        s.on("headImg/getHas", req -> {
            State.User me = Auth.signedUser(st, req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (State.Skin k : st.skins) {
                Map<String, Object> r = row(st, k, me);
                if (k.type != 1 && (Integer) r.get("exist") == 1) rows.add(r);
            }
            return Envelope.ok(rows);
        });

        // the member card: MEMBER_PRICE PP for MEMBER_DAYS days, from its end when it still runs
        s.on("headImg/buyHeadImg", req -> {
            State.User me = Auth.signedUser(st, req);
            if (me.coin.compareTo(BigDecimal.valueOf(MEMBER_PRICE)) < 0) return Envelope.fail("PP余额不足");
            me.coin = me.coin.subtract(BigDecimal.valueOf(MEMBER_PRICE));
            String end = memberEnd(st, me.id);
            long from = System.currentTimeMillis();
            try {
                if (end != null) from = FORMAT.get().parse(end).getTime();
            } catch (java.text.ParseException ignored) {
            }
            st.memberEnds.put(me.id, FORMAT.get().format(new Date(from + MEMBER_DAYS * 86400000L)));
            return Envelope.make("0", "开通成功", null);
        });

        // members apply a skin; a paid one not yet owned is bought with PP first
        s.on("headImg/setHeadImg", req -> {
            State.User me = Auth.signedUser(st, req);
            if (memberEnd(st, me.id) == null) return Envelope.fail("请先开通个性名片");
            int id = (int) req.paramLong("id", 0);
            if (id < 1 || id > st.skins.size()) return Envelope.fail("皮肤不存在");
            State.Skin k = st.skins.get(id - 1);
            if (k.type == 5 && k.ownerId != me.id) return Envelope.fail("皮肤不存在");
            List<Integer> owned = st.ownedSkins.computeIfAbsent(me.id, x -> new ArrayList<>());
            if (k.type == 2 && !owned.contains(k.id)) {
                if (me.coin.compareTo(BigDecimal.valueOf(k.coin)) < 0) return Envelope.fail("PP余额不足");
                me.coin = me.coin.subtract(BigDecimal.valueOf(k.coin));
                owned.add(k.id);
            }
            st.skinInUse.put(me.id, k.id);
            return Envelope.make("0", "设置成功", null);
        });

        // a member's own picture (multipart "file"), kept as their custom skin and put in use
        s.on("headImg/upload", req -> {
            State.User me = Auth.signedUser(st, req);
            if (memberEnd(st, me.id) == null) return Envelope.fail("请先开通个性名片");
            Multipart.Part file = null;
            for (Multipart.Part p : req.multipart().values()) if (p.filename != null && p.data.length > 0) file = p;
            if (file == null) return Envelope.fail("请选择图片");
            State.Skin k = st.addSkin("custom_" + me.id + "_" + st.token(4) + ".jpg", 5, 0, me.id);
            k.data = file.data;
            st.skinInUse.put(me.id, k.id);
            return Envelope.make("0", "上传成功", null);
        });
    }

    /** The member card's end time while it runs, else null. */
    static String memberEnd(State st, int uid) {
        String end = st.memberEnds.get(uid);
        return end != null && end.compareTo(State.now()) > 0 ? end : null;
    }

    /** A skin as HeadImgsVoEntity for user u: exist 1 when u may use it, uId set when u uses it. */
    static Map<String, Object> row(State st, State.Skin k, State.User u) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", k.id);
        c.put("imgUrl", k.imgUrl);
        c.put("type", k.type);
        boolean owned = k.type == 1 || k.ownerId == u.id
                || st.ownedSkins.containsKey(u.id) && st.ownedSkins.get(u.id).contains(k.id);
        c.put("exist", owned ? 1 : 0);
        c.put("coin", k.coin);
        Integer inUse = st.skinInUse.get(u.id);
        c.put("uId", inUse != null && inUse == k.id ? String.valueOf(u.id) : null);
        return c;
    }
}
