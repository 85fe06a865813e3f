/*
 * Part of the server stand-in (see StubServer): the wallet address a user binds, and withdrawing PP to it
 * (at least 1000 PP, no more than the balance).
 */
package stubserver;

import java.math.BigDecimal;

final class AddressApi {
    static final BigDecimal MIN_WITHDRAWAL = new BigDecimal(1000);

    private AddressApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // QueryaddressEntity: content the bound address
        s.on("user/queryaddress", req -> {
            State.User me = Auth.signedUser(st, req);
            if (me.walletAddress == null) return Envelope.fail("还未绑定钱包");
            return Envelope.ok(me.walletAddress);
        });

        s.on("user/bindaddress", req -> {
            State.User me = Auth.signedUser(st, req);
            String address = req.param("address");
            if (address == null || !address.trim().matches("0x[0-9A-Za-z]{8,}")) return Envelope.fail("钱包地址格式不正确");
            me.walletAddress = address.trim();
            return Envelope.make("0", "绑定成功", null);
        });

        // TradePPBody: rechargeAdd (the bound address), tradeAmount, tradeTime
        s.on("dataController/saveWiTr", req -> {
            State.User me = Auth.signedUser(st, req);
            String address = req.param("rechargeAdd");
            if (me.walletAddress == null || !me.walletAddress.equals(address)) return Envelope.fail("请提现到已绑定的钱包地址");
            BigDecimal amount;
            try {
                amount = new BigDecimal(String.valueOf(req.param("tradeAmount")).trim());
            } catch (NumberFormatException e) {
                return Envelope.fail("请输入提现金额");
            }
            if (amount.compareTo(MIN_WITHDRAWAL) < 0) return Envelope.fail("提现至少为 1000 PP");
            if (amount.compareTo(me.coin) > 0) return Envelope.fail("PP余额不足");
            me.coin = me.coin.subtract(amount);
            State.Withdrawal w = new State.Withdrawal();
            w.uid = me.id;
            w.address = address;
            w.amount = amount;
            w.tradeTime = req.param("tradeTime");
            st.withdrawals.add(w);
            return Envelope.make("0", "提现申请已提交", null);
        });
    }
}
