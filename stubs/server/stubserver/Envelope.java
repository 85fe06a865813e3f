/* Part of the server stand-in (see StubServer): the {code, msg, content} envelope the app reads (code "0" = success). */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Envelope {
    private Envelope() {
    }

    public static Map<String, Object> ok(Object content) {
        return make("0", "success", content);
    }

    public static Map<String, Object> fail(String msg) {
        return make("1", msg, null);
    }

    public static Map<String, Object> make(String code, String msg, Object content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("content", content);
        return m;
    }
}
