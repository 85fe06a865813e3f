/* Part of the server stand-in (see StubServer): posting articles (releaseController/release, multipart). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReleaseApi {
    private ReleaseApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // stores the article with its files (a voice note, pictures or a video with its thumbnail), its topic,
        // circles, mentions and location; answers ResponesePictureEntity (status 0 = posted)
        s.on("releaseController/release", req -> {
            State.User u = Auth.signedUser(st, req);
            String content = req.param("content");
            if (content == null || content.trim().isEmpty()) return result(1, "内容不能为空");
            String qqId = req.param("qqId");
            String tattle = req.param("tattle");
            if ((qqId == null || qqId.isEmpty() || "-1".equals(qqId)) && !"1".equals(tattle)) {
                return result(1, "请选择发布文章到哪");
            }
            State.Article a = new State.Article();
            a.id = nextArticleId(st);
            a.authorId = u.id;
            a.nickName = u.nickName;
            a.headImg = u.headImg;
            a.content = content;
            a.contentType = req.param("contentType") == null ? "0" : req.param("contentType");
            a.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            a.location = req.param("location");
            a.tattle = "1".equals(tattle) ? "1" : "0";
            a.qqId = qqId == null || qqId.isEmpty() ? "-1" : qqId;
            a.isPublic = "1".equals(req.param("isPublic")) ? "1" : "0";
            for (int qq : ArticleApi.circleIds(a)) {
                State.Circle c = st.circles.get(qq);
                if (c == null || !c.members.contains(u.id)) return result(1, "你不是该圈子的成员");
            }

            List<String> names = new ArrayList<>();
            String timeLong = req.param("timeLong");
            boolean voiceFirst = timeLong != null && !timeLong.isEmpty();
            for (Map.Entry<String, Multipart.Part> e : req.multipart().entrySet()) {
                Multipart.Part p = e.getValue();
                if (p.filename == null) continue;
                String name = a.id + "_" + (a.files.size() + 1) + "_" + p.filename;
                a.files.put(name, p.data);
                if (e.getKey().startsWith("fileImg")) {
                    a.fileImgUrl = name;
                } else if (voiceFirst && names.isEmpty()) {
                    names.add(timeLong + "-" + name);
                } else {
                    names.add(name);
                }
            }
            a.fileUrl = names.isEmpty() ? null : String.join(",", names);

            if ("1".equals(req.param("isConversation")) && req.param("conversation") != null) {
                JsonObject c = new JsonParser().parse(req.param("conversation")).getAsJsonObject();
                String topicName = c.has("conversation") ? c.get("conversation").getAsString() : null;
                int topicId = c.has("id") ? c.get("id").getAsInt() : 0;
                State.Topic t = null;
                for (State.Topic x : st.topics) {
                    if ((topicId > 0 && x.id == topicId) || (topicName != null && topicName.equals(x.conversation))) {
                        t = x;
                        break;
                    }
                }
                if (t == null && topicName != null && !topicName.trim().isEmpty()) {
                    int next = 1;
                    for (State.Topic x : st.topics) next = Math.max(next, x.id + 1);
                    t = new State.Topic(next, topicName);
                    t.userId = u.id;
                    st.topics.add(t);
                }
                if (t != null) a.conversationId = String.valueOf(t.id);
            }
            String ls = req.param("ls");
            if (ls != null) {
                JsonElement list = new JsonParser().parse(ls).getAsJsonObject().get("ls");
                if (list instanceof JsonArray) {
                    for (JsonElement m : (JsonArray) list) {
                        int id = m.getAsJsonObject().get("id").getAsInt();
                        if (st.user(id) != null && !a.mentions.contains(id)) a.mentions.add(id);
                    }
                }
            }
            st.articles.add(a);
            for (int id : a.mentions) st.notice(id, 12, u, a, a.content);
            st.taskStep(u.id, "articleNum", 1);
            return result(0, "发布成功");
        });
    }

    static int nextArticleId(State st) {
        int next = 1;
        for (State.Article x : st.articles) next = Math.max(next, x.id + 1);
        return next;
    }

    private static Map<String, Object> result(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", String.valueOf(status));
        m.put("msg", msg);
        m.put("status", status);
        return m;
    }
}
