/*
 * Part of the server stand-in (see StubServer): red envelopes (rp/...) — sending takes the PP from the sender,
 * opening gives the opener a share (equal, or random with the last share the rest), and the records of received
 * and sent envelopes, a page at a time.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class RedEnvelopeApi {
    /** Records a page of rp/queryreceives and rp/querysends. */
    static final int PAGE = 10;

    private RedEnvelopeApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // amount: the whole sum in random mode ("1"), each share's in equal mode ("0")
        s.on("rp/send", req -> {
            State.User me = Auth.signedUser(st, req);
            int counter = (int) req.paramLong("counter", 1);
            double amount = Double.parseDouble(String.valueOf(req.param("amount")));
            String mode = "1".equals(req.param("commonOrRandom")) ? "1" : "0";
            if (counter < 1 || counter > 100 || amount <= 0) return Envelope.fail("红包参数错误");
            double total = "0".equals(mode) ? amount * counter : amount;
            if (total / counter < 0.01) return Envelope.fail("单个红包金额不能少于0.01");
            if (me.coin.doubleValue() < total) return Envelope.fail("PP不足");
            me.coin = me.coin.subtract(BigDecimal.valueOf(total));
            State.RedPacket e = new State.RedPacket();
            e.hongbaoNum = st.token(8);
            e.uId = me.id;
            e.total = total;
            e.commonOrRandom = mode;
            e.counter = counter;
            e.remarke = req.param("remarke") == null ? "" : req.param("remarke");
            e.releaseTime = State.now();
            st.envelopes.add(e);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("hongbaoNum", e.hongbaoNum);
            out.put("remark", e.remarke);
            return Envelope.ok(out);
        });

        // the opener's share (once), and who took what
        s.on("rp/receive", req -> {
            State.User me = Auth.signedUser(st, req);
            State.RedPacket e = find(st, req.param("hongbaoNum"));
            if (e == null) return Envelope.fail("红包不存在");
            if (!e.taken.containsKey(me.id) && e.taken.size() < e.counter) {
                double left = e.total;
                for (double v : e.taken.values()) left -= v;
                int sharesLeft = e.counter - e.taken.size();
                double share;
                if (sharesLeft == 1) share = left;
                else if ("0".equals(e.commonOrRandom)) share = e.total / e.counter;
                else share = Math.max(0.01, Math.floor(left / sharesLeft * 2 * st.nextInt(1000) / 1000.0 * 100) / 100);
                share = Math.round(share * 100) / 100.0;
                e.taken.put(me.id, share);
                e.takenTime.put(me.id, State.now());
                me.coin = me.coin.add(BigDecimal.valueOf(share));
            }
            State.User sender = st.user(e.uId);
            Map<String, Object> out = new LinkedHashMap<>();
            Double mine = e.taken.get(me.id);
            out.put("myAmount", mine == null ? null : String.valueOf(mine));
            out.put("totalAmount", String.valueOf(e.total));
            out.put("singlePrice", "0".equals(e.commonOrRandom) ? e.total / e.counter : null);
            Map<String, Object> h = new LinkedHashMap<>();
            h.put("hongbaoNum", e.hongbaoNum);
            h.put("uId", e.uId);
            h.put("headImg", sender.headImg);
            h.put("nickName", sender.nickName);
            h.put("total", (int) e.total);
            h.put("amount", e.taken.size());
            h.put("commonOrRandom", e.commonOrRandom);
            h.put("counter", e.counter);
            h.put("remarke", e.remarke);
            h.put("isend", e.taken.size() >= e.counter ? "1" : "0");
            h.put("releaseTime", e.releaseTime);
            out.put("hongbaoOut", h);
            double max = 0;
            for (double v : e.taken.values()) max = Math.max(max, v);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, Double> t : e.taken.entrySet()) {
                State.User u = st.user(t.getKey());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uId", u.id);
                m.put("headImg", u.headImg);
                m.put("nickName", u.nickName);
                m.put("amount", t.getValue());
                m.put("createTime", e.takenTime.get(u.id));
                m.put("max", e.taken.size() >= e.counter && t.getValue() == max);
                list.add(m);
            }
            out.put("list", list);
            return Envelope.ok(out);
        });

        s.on("rp/queryreceives", req -> {
            State.User me = Auth.signedUser(st, req);
            double total = 0;
            List<Map<String, Object>> hbis = new ArrayList<>();
            for (State.RedPacket e : st.envelopes) {
                Double v = e.taken.get(me.id);
                if (v == null) continue;
                State.User sender = st.user(e.uId);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hongbaoNum", e.hongbaoNum);
                m.put("uId", sender.id);
                m.put("headImg", sender.headImg);
                m.put("nickName", sender.nickName);
                m.put("amount", v);
                m.put("inType", Integer.parseInt(e.commonOrRandom));
                m.put("remake", e.remarke);
                m.put("createTime", e.takenTime.get(me.id));
                hbis.add(0, m);
                total += v;
            }
            return Envelope.ok(logs(total, hbis, req.paramLong("index", 0)));
        });

        s.on("rp/querysends", req -> {
            State.User me = Auth.signedUser(st, req);
            double total = 0;
            List<Map<String, Object>> hbis = new ArrayList<>();
            for (State.RedPacket e : st.envelopes) {
                if (e.uId != me.id) continue;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("hongbaoNum", e.hongbaoNum);
                m.put("uId", me.id);
                m.put("headImg", me.headImg);
                m.put("nickName", me.nickName);
                m.put("amount", e.total);
                m.put("commonOrRandom", Integer.parseInt(e.commonOrRandom));
                m.put("remarke", e.remarke);
                m.put("releaseTime", e.releaseTime);
                hbis.add(0, m);
                total += e.total;
            }
            return Envelope.ok(logs(total, hbis, req.paramLong("index", 0)));
        });
    }

    /** The total of all the records and page index (from 0, PAGE a page) of them, newest first. */
    private static Map<String, Object> logs(double total, List<Map<String, Object>> hbis, long index) {
        int from = (int) Math.min(hbis.size(), Math.max(0, index) * PAGE);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", total);
        out.put("hbis", new ArrayList<>(hbis.subList(from, Math.min(hbis.size(), from + PAGE))));
        return out;
    }

    private static State.RedPacket find(State st, String num) {
        for (State.RedPacket e : st.envelopes) if (e.hongbaoNum.equals(num)) return e;
        return null;
    }
}
