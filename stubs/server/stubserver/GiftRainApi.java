/*
 * Part of the server stand-in (see StubServer): the new-year gift rain's lottery (html/lottery). The signed-in
 * user draws once a day; the prize is one PP for each red packet caught (index), at least one, added to the
 * user's PP and named in msg (the app writes msg in the gift box).
 */
package stubserver;

import java.math.BigDecimal;
import java.time.LocalDate;

final class GiftRainApi {
    /** The packets one rain drops (NewYearWishesDialog launches 60). */
    static final int PACKETS = 60;

    private GiftRainApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        s.on("html/lottery", req -> {
            State.User u = Auth.signedUser(st, req);
            long caught = req.paramLong("index", -1);
            if (caught < 0 || caught > PACKETS) return Envelope.fail("红包数不对");
            String today = LocalDate.now().toString();
            if (today.equals(st.rainDraws.get(u.id))) return Envelope.fail("今天已经抽过奖了");
            st.rainDraws.put(u.id, today);
            long pp = Math.max(1, caught);
            u.coin = u.coin.add(BigDecimal.valueOf(pp));
            return Envelope.make("0", pp + "个PP", null);
        });
    }
}
