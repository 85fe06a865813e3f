/*
 * Part of the server stand-in (see StubServer): the user profile — the profile as the app's User reads it (with the
 * follow, fan, article and collection counts), nickname/bio/avatar, the house link, another user's profile, follows
 * and remarks, binding WeChat.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class UserApi {
    private static final Gson GSON = new Gson();
    private static final int PAGE = 20;

    private UserApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // another user's profile, with the remark the signed-in user set on them
        s.on("user/queryUserInfoById", req -> {
            State.User me = Auth.signedUser(st, req);
            State.User u = st.user(req.paramLong("id", 0));
            if (u == null) return new JsonObject();
            return view(st, u, me);
        });

        // multipart: nickName, content, and either files (a new avatar) or headImg (kept)
        s.on("user/updatenickname", req -> {
            State.User me = Auth.signedUser(st, req);
            String nickName = req.param("nickName");
            if (nickName == null || nickName.trim().isEmpty()) return Envelope.fail("请输入昵称");
            Multipart.Part file = req.multipart().get("files");
            me.nickName = nickName.trim();
            String content = req.param("content");
            me.content = content == null ? "" : content.trim();
            if (file != null && file.filename != null && file.data.length > 0) {
                me.headImg = "avatar_" + me.id + "_" + st.token(4) + ".png";
                me.headImgData = file.data;
            }
            return Envelope.make("0", "修改成功", null);
        });

        // HouseDialogEntity: status 0 when saved
        s.on("user/updateUserUrl", req -> {
            State.User me = Auth.signedUser(st, req);
            String url = req.param("userUrl");
            String name = req.param("userUrlName");
            Map<String, Object> out = new LinkedHashMap<>();
            if (url == null || url.trim().isEmpty() || name == null || name.trim().isEmpty()) {
                out.put("status", 1);
                out.put("msg", "请将小屋信息填写完整");
                return out;
            }
            me.userUrl = url.trim();
            me.userUrlName = name.trim();
            out.put("status", 0);
            out.put("msg", "修改成功");
            return out;
        });

        // code "0": the signed-in user does not follow uId; "1": they do
        s.on("follow/queryfollow", req -> {
            State.User me = Auth.signedUser(st, req);
            int other = (int) req.paramLong("uId", 0);
            return st.follows(me.id, other) ? Envelope.make("1", "已关注", null) : Envelope.make("0", "未关注", null);
        });

        // type 0 follows uId, type 1 unfollows
        s.on("follow/person", req -> {
            State.User me = Auth.signedUser(st, req);
            int other = (int) req.paramLong("uId", 0);
            if (st.user(other) == null) return Envelope.fail("用户不存在");
            if (other == me.id) return Envelope.fail("不能关注自己");
            List<Integer> mine = st.follows.computeIfAbsent(me.id, k -> new ArrayList<>());
            if (req.paramLong("type", 0) == 1) {
                mine.remove(Integer.valueOf(other));
                me.remarks.remove(other);
                return Envelope.make("0", "已取消关注", null);
            }
            if (!mine.contains(other)) {
                mine.add(other);
                st.notice(other, 10, me, null, "");
            }
            return Envelope.make("0", "关注成功", null);
        });

        // the users I follow, my fans, and those who follow me back, 20 a page
        s.on("follow/queryAllfollow", req -> {
            State.User me = Auth.signedUser(st, req);
            List<Integer> mine = st.follows.get(me.id);
            return userRows(st, me, mine == null ? new ArrayList<>() : mine, req.paramLong("index", 0));
        });
        s.on("follow/queryFollowByFollowedID", req -> {
            State.User me = Auth.signedUser(st, req);
            return userRows(st, me, fans(st, me.id), req.paramLong("index", 0));
        });
        s.on("follow/queryDoubleFollowed", req -> {
            State.User me = Auth.signedUser(st, req);
            List<Integer> both = new ArrayList<>();
            for (int f : fans(st, me.id)) if (st.follows(me.id, f)) both.add(f);
            return userRows(st, me, both, req.paramLong("index", 0));
        });

        // oldPw and newPw as MD5
        s.on("user/updatepw", req -> {
            State.User me = Auth.signedUser(st, req);
            String oldPw = req.param("oldPw");
            String newPw = req.param("newPw");
            if (me.passwordMd5 != null && !me.passwordMd5.equals(oldPw)) return Envelope.fail("原密码错误");
            if (newPw == null || newPw.isEmpty() || Auth.md5("").equals(newPw)) return Envelope.fail("请输入新密码");
            me.passwordMd5 = newPw;
            return Envelope.make("0", "密码修改成功", null);
        });

        // binds or changes the phone with the SMS code sent to it
        s.on("user/updatephone", req -> {
            State.User me = Auth.signedUser(st, req);
            String phone = req.param("phone");
            if (!AccountApi.smsCodeMatches(st, phone, req.param("smsCode"))) return Envelope.fail("短信验证码错误");
            State.User other = st.userByMobile(phone);
            if (other != null && other != me) return Envelope.fail("该手机号已被绑定");
            st.smsCodes.remove(phone);
            me.mobile = phone;
            return Envelope.make("0", "绑定成功", null);
        });

        // the first three security questions with their answers (SetSafequestionEntity's sqs)
        s.on("user/setsafequestion", req -> {
            State.User me = Auth.signedUser(st, req);
            if (!me.answers.isEmpty()) return Envelope.fail("已设置过密保，请重置密保");
            return saveQuestions(st, me, req);
        });

        // replaces them; signed over the login secret with the user's key
        s.on("user/resetsafequestion", req -> {
            State.User me = Auth.signedUser(st, req);
            if (!Auth.verify(me.sbm, me.puk, req.param("sign"))) return Envelope.fail("签名验证失败");
            return saveQuestions(st, me, req);
        });

        // BlacklistBean rows of the users I blacklisted
        s.on("blacklist/list", req -> {
            State.User me = Auth.signedUser(st, req);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int id : st.blacklists.getOrDefault(me.id, new ArrayList<>())) {
                State.User u = st.user(id);
                if (u == null) continue;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("uId", u.id);
                r.put("nickName", u.nickName);
                r.put("headImg", u.headImg);
                rows.add(r);
            }
            return Envelope.ok(rows);
        });

        // type 1 blacklists uId, type 0 takes them off
        s.on("blacklist/make", req -> {
            State.User me = Auth.signedUser(st, req);
            int other = (int) req.paramLong("uId", 0);
            if (st.user(other) == null || other == me.id) return Envelope.fail("用户不存在");
            List<Integer> black = st.blacklists.computeIfAbsent(me.id, k -> new ArrayList<>());
            if (req.paramLong("type", 0) == 0) {
                if (!black.remove(Integer.valueOf(other))) return Envelope.fail("该用户不在黑名单中");
                return Envelope.make("0", "解除拉黑成功", null);
            }
            if (!black.contains(other)) black.add(other);
            return Envelope.make("0", "拉黑成功", null);
        });

        // a remark on a user one follows
        s.on("follow/updateRemarks", req -> {
            State.User me = Auth.signedUser(st, req);
            int other = (int) req.paramLong("followedId", 0);
            if (!st.follows(me.id, other)) return Envelope.fail("关注后才能设置备注");
            String remarks = req.param("remarks");
            if (remarks == null || remarks.trim().isEmpty()) me.remarks.remove(other);
            else me.remarks.put(other, remarks.trim());
            return Envelope.make("0", "备注成功", null);
        });

        // binds the WeChat user the code WeChat handed the app stands for (smsCode) to the signed-in user
        s.on("user/addWx", req -> {
            State.User me = Auth.signedUser(st, req);
            String unionid = st.wxCodes.remove(String.valueOf(req.param("smsCode")));
            if (unionid == null) return Envelope.fail("微信授权失败");
            if (me.unionid != null && !me.unionid.isEmpty()) return Envelope.fail("已绑定过微信");
            if (st.userByUnionid(unionid) != null) return Envelope.fail("该微信已绑定其他账号");
            me.unionid = unionid;
            return Envelope.make("0", "绑定成功", null);
        });
    }

    /** The user with PP number key, or with the key the security screen sends ("pp800" + uid). */
    static State.User byPpNoOrKey(State st, String key) {
        State.User u = st.userByPpNo(key);
        if (u == null && key.matches("pp800\\d+")) u = st.user(Long.parseLong(key.substring(5)));
        return u;
    }

    private static Object saveQuestions(State st, State.User me, StubServer.Request req) {
        JsonObject body = req.json();
        if (!body.has("sqs") || !body.get("sqs").isJsonArray() || body.getAsJsonArray("sqs").size() != 3) {
            return Envelope.fail("请填写三个密保问题");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        for (com.google.gson.JsonElement e : body.getAsJsonArray("sqs")) {
            JsonObject q = e.getAsJsonObject();
            String question = q.has("question") ? q.get("question").getAsString().trim() : "";
            String answer = q.has("answer") ? q.get("answer").getAsString().trim() : "";
            if (question.isEmpty() || answer.isEmpty()) return Envelope.fail("请填写三个密保问题");
            String id = null;
            for (Map.Entry<String, String> k : st.questions.entrySet()) if (k.getValue().equals(question)) id = k.getKey();
            if (id == null) {
                id = String.valueOf(st.questions.size() + 1);
                st.questions.put(id, question);
            }
            answers.put(id, answer);
        }
        me.answers.clear();
        me.answers.putAll(answers);
        return Envelope.make("0", "密保设置成功", null);
    }

    /** A page (index from 0) of users as MyFollowListEntity rows: follow 1 when they and viewer follow each other. */
    static Object userRows(State st, State.User viewer, List<Integer> ids, long index) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (int) index * PAGE; i < ids.size() && i < (index + 1) * PAGE; i++) {
            State.User u = st.user(ids.get(i));
            if (u == null) continue;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uId", u.id);
            r.put("nickName", viewer.remarks.containsKey(u.id) ? viewer.remarks.get(u.id) : u.nickName);
            r.put("headImg", u.headImg);
            r.put("content", u.content);
            r.put("follow", st.follows(viewer.id, u.id) && st.follows(u.id, viewer.id) ? 1 : 0);
            rows.add(r);
        }
        return Envelope.ok(rows);
    }

    static List<Integer> fans(State st, int uid) {
        List<Integer> out = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> e : st.follows.entrySet()) if (e.getValue().contains(uid)) out.add(e.getKey());
        return out;
    }

    /** u as the app's User reads it: the stored fields and the counts; viewer's remark on u when viewer is given. */
    static JsonObject view(State st, State.User u, State.User viewer) {
        JsonObject o = GSON.toJsonTree(u).getAsJsonObject();
        List<Integer> mine = st.follows.get(u.id);
        o.addProperty("mf", mine == null ? 0 : mine.size());
        int fans = 0;
        for (List<Integer> l : st.follows.values()) if (l.contains(u.id)) fans++;
        o.addProperty("fm", fans);
        int arts = 0;
        for (State.Article a : st.articles) if (a.authorId == u.id && !a.deleted) arts++;
        o.addProperty("mArt", arts);
        List<Integer> col = st.collections.get(u.id);
        o.addProperty("mCol", col == null ? 0 : col.size());
        o.addProperty("password", u.passwordMd5 == null ? "" : "1");
        if (viewer != null && viewer.remarks.containsKey(u.id)) o.addProperty("remark", viewer.remarks.get(u.id));
        return o;
    }
}
