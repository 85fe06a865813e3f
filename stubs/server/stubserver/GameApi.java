/* Part of the server stand-in (see StubServer): the game list and games' orders paid with the user's PP. */
package stubserver;

final class GameApi {
    private GameApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // GameListEntity rows
        s.on("html/queryGameList", req -> Envelope.ok(st.games));

        // a game's order (orderNo, coin) paid with PP: taken off the balance, refused past it or when paid before
        s.on("third/cost", req -> {
            State.User me = Auth.signedUser(st, req);
            String orderNo = req.param("orderNo");
            long coin = req.paramLong("coin", 0);
            if (orderNo == null || orderNo.isEmpty() || coin <= 0) return Envelope.fail("订单有误");
            if (st.gameOrders.containsKey(orderNo)) return Envelope.fail("订单已支付");
            if (!ArticleApi.pay(me, coin)) return Envelope.fail("PP余额不足");
            st.gameOrders.put(orderNo, me.id);
            return Envelope.make("0", "支付成功", null);
        });
    }
}
