/* Part of the server stand-in (see StubServer): the app's version (main server) and the wallet app's (version server). */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class VersionApi {
    private VersionApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // Config: status 0, obj {bvalue: newest version code, version: below it an update is forced, url, content}
        s.on("html/getVersion", req -> {
            Map<String, Object> obj = new LinkedHashMap<>();
            obj.put("bvalue", String.valueOf(st.latestVersionCode));
            obj.put("version", String.valueOf(st.forcedVersionCode));
            obj.put("url", "http://" + req.headers.get("host") + "/ppserver/download/paperplane-" + st.latestVersionCode + ".apk");
            obj.put("content", st.versionNotes);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", 0);
            out.put("obj", obj);
            return out;
        });

        // AppVersionEntity: map {appVersion, appUrl} of the wallet app
        s.on("ipServer/dataController/getAppVersion.do", req -> {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("appVersion", st.walletAppVersion);
            map.put("appUrl", st.walletAppUrl);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("map", map);
            return out;
        });
    }
}
