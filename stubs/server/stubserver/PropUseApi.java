/*
 * Part of the server stand-in (see StubServer): the props a user holds (State.bags) — buying them with PP
 * (prop/add), listing them (prop/getAll) and using one on an article (prop/useProp).
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class PropUseApi {
    private PropUseApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // the signed-in user's props of the given type (0: all), with the amount held
        s.on("prop/getAll", req -> {
            State.User u = Auth.signedUser(st, req);
            long type = req.paramLong("type", 0);
            Map<String, Integer> bag = st.bags.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            List<Map<String, Object>> out = new ArrayList<>();
            for (State.Prop p : st.props) {
                Integer n = bag.get(p.propName);
                if (n == null || n <= 0 || (type != 0 && p.type != type)) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("propName", p.propName);
                m.put("price", p.price);
                m.put("effect", p.effect);
                m.put("type", p.type);
                m.put("content", p.content);
                m.put("imgUrl", p.imgUrl);
                m.put("explain", p.explain);
                m.put("amount", n);
                out.add(m);
            }
            return Envelope.ok(out);
        });

        // buys amount of a prop at its price in PP; refused past the balance
        s.on("prop/add", req -> {
            State.User u = Auth.signedUser(st, req);
            State.Prop p = prop(st, req.param("propName"));
            if (p == null) return ArticleApi.result(1, "没有这个道具");
            long amount = req.paramLong("amount", 1);
            if (amount <= 0) return ArticleApi.result(1, "请输入购买数量");
            BigDecimal cost = BigDecimal.valueOf(p.price * amount);
            if (u.coin.compareTo(cost) < 0) return ArticleApi.result(1, "PP不足，购买失败");
            u.coin = u.coin.subtract(cost);
            st.bags.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).merge(p.propName, (int) amount, Integer::sum);
            return ArticleApi.result(0, "购买成功");
        });

        // uses one held prop on an article: type 1 cuts it by effect PP, type 2 rewards it effect PP,
        // shd opens it to cutting again, fhk revives one's own cut-down article; code -2 when none is held
        s.on("prop/useProp", req -> {
            State.User u = Auth.signedUser(st, req);
            State.Prop p = prop(st, req.param("propName"));
            if (p == null) return ArticleApi.result(1, "没有这个道具");
            Map<String, Integer> bag = st.bags.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
            int held = bag.getOrDefault(p.propName, 0);
            if (held <= 0) {
                Map<String, Object> m = ArticleApi.result(1, "还没有此道具，请先购买");
                m.put("code", "-2");
                return m;
            }
            State.Article a = st.article((int) req.paramLong("articleId", 0));
            if (a == null) return ArticleApi.result(1, "文章不存在");
            if ("shd".equals(p.propName)) {
                a.createTime = State.now();
                a.cuts.remove(Integer.valueOf(u.id));
                a.doCut = a.cuts.size();
            } else if ("fhk".equals(p.propName)) {
                if (a.authorId != u.id) return ArticleApi.result(1, "只能复活自己的文章");
                if (a.coin >= 0) return ArticleApi.result(1, "文章没有被斩掉");
                a.coin = 0;
            } else if (p.type == 1) {
                if (a.authorId == u.id) return ArticleApi.result(1, "不能斩自己的文章");
                a.coin -= p.effect;
            } else if (p.type == 2) {
                ArticleApi.reward(st, a, p.effect);
            } else {
                return ArticleApi.result(1, "此道具不能用在文章上");
            }
            bag.put(p.propName, held - 1);
            return ArticleApi.result(0, "使用成功");
        });
    }

    private static State.Prop prop(State st, String name) {
        for (State.Prop p : st.props) if (p.propName.equals(name)) return p;
        return null;
    }
}
