/* Part of the server stand-in (see StubServer): the goods server (spserver) — a shared good looked up by its id. */
package stubserver;

final class GoodsApi {
    private GoodsApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // AboutGoodEntity: code, content = the good (Commodity's fields)
        s.on("spserver/goods/getAboutGood", req -> {
            String id = req.param("id");
            for (State.Good g : st.goods) if (g.id.equals(id)) return Envelope.ok(g);
            return Envelope.fail("商品不存在");
        });
    }
}
