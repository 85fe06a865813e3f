/*
 * Part of the server stand-in (see StubServer): circles (qq/...) — create, settings, my circles, search and
 * recommendations, details and membership, requests to join with their review (a fee in PP goes to the owner when
 * the request is accepted), members and their roles, leaving and deleting.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuanApi {
    static final String OWNER = "8";
    static final String MANAGER = "3";

    private QuanApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        s.on("qq/create", req -> {
            State.User me = Auth.signedUser(st, req);
            String name = req.param("qqName");
            if (name == null || name.trim().isEmpty()) return Envelope.fail("请输入圈子名称");
            for (State.Circle c : st.circles.values()) {
                if (c.communityName.equals(name)) return Envelope.fail("圈子名称已存在");
            }
            State.Circle q = new State.Circle();
            q.qqId = st.nextCircleId++;
            q.communityName = name;
            q.content = req.param("remark") == null ? "" : req.param("remark");
            q.ownerUserId = me.id;
            q.createTime = State.now();
            q.updateTime = q.createTime;
            q.members.add(me.id);
            q.roles.put(me.id, OWNER);
            st.circles.put(q.qqId, q);
            return Envelope.make("0", "创建成功", view(q, me.id));
        });

        // who may join without review and what joining costs (a negative cost: a reward the owner pays)
        s.on("qq/set", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = managed(st, req, me);
            if (q == null) return Envelope.fail("无权限");
            String auto = req.param("autoApply");
            if (auto != null) q.autoApply = auto;
            String cost = req.param("applyCost");
            if (cost != null && !cost.isEmpty()) {
                q.applyCost = new BigDecimal(cost);
            }
            return Envelope.ok(null);
        });

        s.on("qq/setbaseRole", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = owned(st, req, me);
            if (q == null) return Envelope.fail("无权限");
            q.baseRole = "1".equals(req.param("firstRole0")) ? "1" : "0";
            return Envelope.ok(null);
        });

        s.on("qq/mineqq", req -> {
            State.User me = Auth.signedUser(st, req);
            List<Map<String, Object>> mine = new ArrayList<>();
            List<Map<String, Object>> join = new ArrayList<>();
            for (State.Circle q : st.circles.values()) {
                if (q.ownerUserId == me.id) mine.add(view(q, me.id));
                else if (q.members.contains(me.id)) join.add(view(q, me.id));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("mine", mine);
            out.put("join", join);
            return Envelope.ok(out);
        });

        // circles the user is not in, most members first
        s.on("visitor/tjQQ", req -> {
            int me = (int) req.uid();
            List<State.Circle> list = new ArrayList<>();
            for (State.Circle q : st.circles.values()) if (!q.members.contains(me)) list.add(q);
            list.sort((a, b) -> b.members.size() - a.members.size());
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Circle q : list.subList(0, Math.min(9, list.size()))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("qqId", q.qqId);
                r.put("qqName", q.communityName);
                r.put("qqImg", q.communityImg);
                r.put("content", q.content);
                r.put("menberCount", q.members.size());
                out.add(r);
            }
            return Envelope.ok(out);
        });

        s.on("qq/query", req -> {
            int me = (int) req.uid();
            String name = req.param("qqName");
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Circle q : st.circles.values()) {
                if (name != null && !name.isEmpty() && q.communityName.contains(name)) out.add(view(q, me));
            }
            return Envelope.ok(out);
        });

        s.on("qq/queryQqById", req -> {
            State.Circle q = st.circles.get((int) req.paramLong("qqId", 0));
            if (q == null) return Envelope.fail("圈子不存在");
            return Envelope.ok(view(q, (int) req.uid()));
        });

        s.on("qq/outQQ", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = st.circles.get((int) req.paramLong("qqId", 0));
            if (q == null || !q.members.contains(me.id)) return Envelope.fail("你不在该圈中");
            if (q.ownerUserId == me.id) return Envelope.fail("圈主不能退出，请删除圈子");
            q.members.remove((Integer) me.id);
            q.roles.remove(me.id);
            return Envelope.ok(null);
        });

        s.on("qq/delQQ", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = owned(st, req, me);
            if (q == null) return Envelope.fail("只有圈主可以删除圈子");
            st.circles.remove(q.qqId);
            st.applies.removeIf(a -> a.qqId == q.qqId);
            return Envelope.ok(null);
        });

        s.on("qq/querymembers", req -> {
            State.Circle q = st.circles.get((int) req.paramLong("qqId", 0));
            if (q == null) return Envelope.fail("圈子不存在");
            List<Map<String, Object>> out = new ArrayList<>();
            for (int uid : q.members) {
                State.User u = st.user(uid);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uId", u.id);
                m.put("nickName", u.nickName);
                m.put("headImg", u.headImg);
                m.put("content", u.content);
                m.put("follow", 0);
                m.put("role", q.roles.get(uid));
                out.add(m);
            }
            return Envelope.ok(out);
        });

        // a request to join; accepted at once when the circle takes everyone; the fee must be in hand
        s.on("qq/apply", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = st.circles.get((int) req.paramLong("qqId", 0));
            if (q == null) return Envelope.fail("圈子不存在");
            if (q.members.contains(me.id)) return Envelope.fail("你已在该圈中");
            for (State.Apply a : st.applies) {
                if (a.qqId == q.qqId && a.uId == me.id && a.status == 0) return Envelope.fail("已申请，请等待审核");
            }
            if (q.applyCost.signum() > 0 && me.coin.compareTo(q.applyCost) < 0) return Envelope.fail("PP不足，无法支付入圈费用");
            State.Apply a = new State.Apply();
            a.id = st.nextApplyId++;
            a.qqId = q.qqId;
            a.uId = me.id;
            a.remark = req.param("remark") == null ? "" : req.param("remark");
            a.createTime = State.now();
            st.applies.add(a);
            if ("1".equals(q.autoApply)) {
                String err = accept(st, q, a);
                if (err != null) return Envelope.fail(err);
                return Envelope.make("0", "已加入", null);
            }
            return Envelope.make("0", "申请已提交", null);
        });

        // requests to the circles the user runs, newest first
        s.on("qq/queryapply", req -> {
            State.User me = Auth.signedUser(st, req);
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Apply a : st.applies) {
                State.Circle q = st.circles.get(a.qqId);
                if (q == null || !isManager(q, me.id)) continue;
                State.User u = st.user(a.uId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", a.id);
                m.put("uId", u.id);
                m.put("nickName", u.nickName);
                m.put("headImg", u.headImg);
                m.put("communityName", q.communityName);
                m.put("remark", a.remark);
                m.put("status", String.valueOf(a.status));
                m.put("createTime", a.createTime);
                out.add(0, m);
            }
            return Envelope.ok(out);
        });

        // status 2 accepts, 1 refuses
        s.on("qq/deal", req -> {
            State.User me = Auth.signedUser(st, req);
            int id = (int) req.paramLong("applyId", 0);
            State.Apply a = null;
            for (State.Apply x : st.applies) if (x.id == id) a = x;
            if (a == null) return Envelope.fail("申请不存在");
            State.Circle q = st.circles.get(a.qqId);
            if (q == null || !isManager(q, me.id)) return Envelope.fail("无权限");
            if (a.status != 0) return Envelope.fail("申请已处理");
            int status = (int) req.paramLong("status", 0);
            if (status == 2) {
                String err = accept(st, q, a);
                if (err != null) return Envelope.fail(err);
            } else if (status == 1) {
                a.status = 1;
            } else {
                return Envelope.fail("参数错误");
            }
            return Envelope.ok(null);
        });

        // name, description and picture (multipart)
        s.on("qq/updateQQ", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = managed(st, req, me);
            if (q == null) return Envelope.fail("无权限");
            String name = req.param("qqName");
            if (name == null || name.trim().isEmpty()) return Envelope.fail("请输入圈子名称");
            for (State.Circle c : st.circles.values()) {
                if (c != q && c.communityName.equals(name)) return Envelope.fail("圈子名称已存在");
            }
            q.communityName = name;
            if (req.param("content") != null) q.content = req.param("content");
            Multipart.Part file = req.multipart().get("file");
            if (file != null && file.filename != null) {
                q.img = file.data;
                q.communityImg = "qq_" + q.qqId + "_" + file.filename;
            }
            q.updateTime = State.now();
            return Envelope.ok(null);
        });

        // roles of members: "0" member, "1" editor, "3" manager; only the owner appoints
        s.on("qq/setcr", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = owned(st, req, me);
            if (q == null) return Envelope.fail("无权限");
            String role = req.param("role");
            if (!"0".equals(role) && !"1".equals(role) && !MANAGER.equals(role)) return Envelope.fail("参数错误");
            for (com.google.gson.JsonElement e : req.json().getAsJsonArray("uIds")) {
                int uid = e.getAsInt();
                if (q.members.contains(uid) && uid != q.ownerUserId) q.roles.put(uid, role);
            }
            return Envelope.ok(null);
        });

        // opt 2: removes member uId (the owner, or a manager removing a plain member)
        s.on("qq/manager", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Circle q = managed(st, req, me);
            if (q == null) return Envelope.fail("无权限");
            int uid = (int) req.paramLong("uId", 0);
            if (!"2".equals(req.param("opt"))) return Envelope.fail("参数错误");
            if (!q.members.contains(uid) || uid == q.ownerUserId) return Envelope.fail("不能移除该成员");
            if (q.ownerUserId != me.id && MANAGER.equals(q.roles.get(uid))) return Envelope.fail("无权限");
            q.members.remove((Integer) uid);
            q.roles.remove(uid);
            return Envelope.ok(null);
        });
    }

    /** Takes the requester in: the fee goes from them to the owner (a reward, the other way). */
    private static String accept(State st, State.Circle q, State.Apply a) {
        State.User u = st.user(a.uId);
        State.User owner = st.user(q.ownerUserId);
        if (q.applyCost.signum() > 0 && u.coin.compareTo(q.applyCost) < 0) return "PP不足，无法支付入圈费用";
        if (q.applyCost.signum() < 0 && owner.coin.compareTo(q.applyCost.negate()) < 0) return "圈主PP不足，无法发放入圈奖赏";
        u.coin = u.coin.subtract(q.applyCost);
        owner.coin = owner.coin.add(q.applyCost);
        a.status = 2;
        q.members.add(u.id);
        q.roles.put(u.id, q.baseRole.equals("1") ? "1" : "0");
        return null;
    }

    private static boolean isManager(State.Circle q, int uid) {
        return q.ownerUserId == uid || MANAGER.equals(q.roles.get(uid));
    }

    private static State.Circle owned(State st, StubServer.Request req, State.User me) {
        State.Circle q = st.circles.get((int) req.paramLong("qqId", 0));
        return q != null && q.ownerUserId == me.id ? q : null;
    }

    private static State.Circle managed(State st, StubServer.Request req, State.User me) {
        State.Circle q = st.circles.get((int) req.paramLong("qqId", 0));
        return q != null && isManager(q, me.id) ? q : null;
    }

    /** The circle as the app's Community reads it, with the viewer's role. */
    static Map<String, Object> view(State.Circle q, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("qqId", q.qqId);
        m.put("communityName", q.communityName);
        m.put("content", q.content);
        m.put("ownerUserId", q.ownerUserId);
        m.put("userNum", q.members.size());
        m.put("createTime", q.createTime);
        m.put("updateTime", q.updateTime);
        m.put("communityImg", q.communityImg);
        m.put("applyCost", q.applyCost);
        m.put("autoApply", q.autoApply);
        m.put("role", q.roles.get(viewer));
        return m;
    }
}
