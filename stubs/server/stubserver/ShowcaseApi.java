/*
 * Part of the server stand-in (see StubServer): the goods showcase on an article — the goods of a user's store by
 * category (goods server) and the good an author shows on their article (articleExtend).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShowcaseApi {
    private ShowcaseApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // SetUpAdsEntity: the store goods of user ppId, grouped by category (type, c)
        s.on("spserver/goods/getStoreGoods", req -> {
            int owner = (int) req.paramLong("ppId", 0);
            Map<String, List<Map<String, Object>>> byCategory = new LinkedHashMap<>();
            for (State.Good g : st.goods) {
                if (g.ownerId != owner) continue;
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("goodName", g.goodName);
                c.put("price", g.price);
                c.put("cnyPrice", g.cnyPrice);
                c.put("imgUrl", g.imgUrl);
                c.put("url", g.url);
                byCategory.computeIfAbsent(g.category, k -> new ArrayList<>()).add(c);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : byCategory.entrySet()) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", e.getKey());
                row.put("c", e.getValue());
                rows.add(row);
            }
            return Envelope.ok(rows);
        });

        // PpGoodsVo: the author shows one of their store's goods (found by its url) on their article
        s.on("commodity/articleExtend", req -> {
            State.User me = Auth.signedUser(st, req);
            State.Article a = st.article((int) req.paramLong("articleId", 0));
            if (a == null) return Envelope.fail("文章不存在");
            if (a.authorId != me.id) return Envelope.fail("只能为自己的文章设置展示商品");
            String url = req.param("url");
            for (State.Good g : st.goods) {
                if (g.ownerId == me.id && g.url.equals(url)) {
                    a.commodity = g;
                    return Envelope.make("0", "设置成功", null);
                }
            }
            return Envelope.fail("商品不存在");
        });
    }
}
