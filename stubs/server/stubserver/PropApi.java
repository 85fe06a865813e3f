/* Part of the server stand-in (see StubServer): the prop shop. */
package stubserver;

import java.util.ArrayList;
import java.util.List;

final class PropApi {
    private PropApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // the shop's props of the given type; type 0 = all of them
        s.on("prop/getShop", req -> {
            long type = req.paramLong("type", 0);
            List<State.Prop> out = new ArrayList<>();
            for (State.Prop p : st.props) if (type == 0 || p.type == type) out.add(p);
            return Envelope.ok(out);
        });
    }
}
