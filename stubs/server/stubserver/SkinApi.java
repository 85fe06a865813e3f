/*
 * Part of the server stand-in (see StubServer): card backgrounds (skins) — the one a user shows and their member
 * card, the catalogue, the member card bought with PP, buying/applying a skin, uploading one's own picture.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class SkinApi {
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
