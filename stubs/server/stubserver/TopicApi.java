/* Part of the server stand-in (see StubServer): topics and their articles. */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class TopicApi {
    private static final int PAGE = 10;

    private TopicApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // the topic tags (title) and the recommended articles (art: the newest ones posted to a topic)
        s.on("conversation/recommendConversation", req -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("title", new ArrayList<>(st.topics));
            State.User v = ArticleApi.viewer(st, req);
            List<State.Article> art = new ArrayList<>();
            for (State.Article a : ofTopic(st, v, null)) {
                if (art.size() < PAGE) art.add(a);
            }
            c.put("art", ArticleApi.views(st, v, art));
            return Envelope.ok(c);
        });

        // a topic's articles, newest first, a page of 10 per index
        s.on("conversation/queryConversationById", req -> {
            State.User v = ArticleApi.viewer(st, req);
            List<State.Article> list = ofTopic(st, v, String.valueOf(req.paramLong("id", 0)));
            return Envelope.ok(ArticleApi.views(st, v, page(list, (int) req.paramLong("index", 0))));
        });

        // a topic's articles, most liked and discussed first
        s.on("conversation/queryConversationHot", req -> {
            State.User v = ArticleApi.viewer(st, req);
            List<State.Article> list = ofTopic(st, v, String.valueOf(req.paramLong("id", 0)));
            list.sort(Comparator.comparingInt((State.Article a) -> a.goods.size() + a.doSay + a.forwardNum).reversed());
            return Envelope.ok(ArticleApi.views(st, v, page(list, (int) req.paramLong("index", 0))));
        });

        // one topic with the number of its articles
        s.on("conversation/queryDetailsById", req -> {
            State.Topic t = topic(st, (int) req.paramLong("id", 0));
            return t == null ? Envelope.fail("话题不存在") : Envelope.ok(conversation(st, t));
        });

        // the topics whose name contains the searched text (all of them without one)
        s.on("conversation/queryConversation", req -> {
            String name = req.param("name");
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Topic t : st.topics) {
                if (name == null || t.conversation.contains(name.trim())) out.add(conversation(st, t));
            }
            return Envelope.ok(out);
        });

        // the recommended topics (artA: the most posted to) and the official tags (artB: the ones no user started)
        s.on("conversation/queryConversationByNum2", req -> {
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> official = new ArrayList<>();
            for (State.Topic t : st.topics) {
                all.add(conversation(st, t));
                if (t.userId == 0) official.add(conversation(st, t));
            }
            all.sort(Comparator.comparingInt((Map<String, Object> m) -> (Integer) m.get("num")).reversed());
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("artA", all.subList(0, Math.min(5, all.size())));
            c.put("artB", official);
            return Envelope.ok(c);
        });
    }

    static State.Topic topic(State st, int id) {
        for (State.Topic t : st.topics) if (t.id == id) return t;
        return null;
    }

    /** The app's Conversation: id, name, who started it and how many articles were posted to it. */
    static Map<String, Object> conversation(State st, State.Topic t) {
        int num = 0;
        for (State.Article a : st.articles) {
            if (!a.deleted && String.valueOf(t.id).equals(a.conversationId)) num++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t.id);
        m.put("conversation", t.conversation);
        m.put("userId", t.userId);
        m.put("num", num);
        return m;
    }

    /** The articles of a topic (of any topic when topicId is null) that v may read, newest first. */
    private static List<State.Article> ofTopic(State st, State.User v, String topicId) {
        List<State.Article> list = new ArrayList<>();
        for (State.Article a : ArticleApi.newest(st)) {
            if (a.conversationId == null || !ArticleApi.mayRead(st, v, a)) continue;
            if (topicId == null || topicId.equals(a.conversationId)) list.add(a);
        }
        return list;
    }

    private static List<State.Article> page(List<State.Article> list, int index) {
        int from = Math.min(list.size(), Math.max(0, index) * PAGE);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE)));
    }
}
