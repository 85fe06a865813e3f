/* Part of the server stand-in (see StubServer): the wallet server (ws-wallet), the token amounts of addresses. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class WalletApi {
    private WalletApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // TransactionRecordInfo: {amount} of the contract's token at the address
        s.on("ws-wallet/dataController/getRecord", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("amount", st.balance(String.valueOf(req.param("address")), String.valueOf(req.param("contract_number"))));
            return out;
        });
    }
}
