/* Part of the server stand-in (see StubServer): a lottery on an article (raffleController). */
package stubserver;

final class RaffleApi {
    private RaffleApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // the lottery set on an article, or none
        s.on("raffleController/queryRaffle", req -> Envelope.ok(st.raffles.get((int) req.paramLong("artId", 0))));

        // sets the lottery: only the article's author, once, with a prize, at least one winner and a draw time
        s.on("raffleController/saveRaffle", req -> {
            State.User u = Auth.signedUser(st, req);
            int artId = (int) req.paramLong("artId", 0);
            State.Article a = st.article(artId);
            if (a == null || a.deleted) return Envelope.fail("文章不存在");
            if (a.authorId != u.id) return Envelope.fail("只有作者才能设置抽奖");
            if (st.raffles.containsKey(artId)) return Envelope.fail("这篇文章已经设置过抽奖");
            String prize = req.param("prize");
            String endTime = req.param("endTime");
            int num = (int) req.paramLong("num", 0);
            if (prize == null || prize.trim().isEmpty() || num < 1 || endTime == null || endTime.isEmpty()) {
                return Envelope.fail("缺少数据,请将抽奖内容填完整");
            }
            State.Raffle r = new State.Raffle();
            r.prize = prize;
            r.num = num;
            r.type = (int) req.paramLong("type", 0);
            r.endTime = endTime;
            st.raffles.put(artId, r);
            a.isRaffle = 1;
            return Envelope.make("0", "抽奖设置成功", null);
        });
    }
}
