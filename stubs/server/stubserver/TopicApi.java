/* Part of the server stand-in (see StubServer): topics. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class TopicApi {
    private TopicApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // the topic tags (title) and the recommended articles (art; none are stored yet)
        s.on("conversation/recommendConversation", req -> {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("title", new ArrayList<>(st.topics));
            c.put("art", new ArrayList<>());
            return Envelope.ok(c);
        });
    }
}
