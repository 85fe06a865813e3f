/* Part of the server stand-in (see StubServer): the app's version (main server) and its update package, and the wallet app's (version server). */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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
            obj.put("url", "http://" + req.headers.get("host") + "/ppserver/download/paperplane.apk?versionCode=" + st.latestVersionCode);
            obj.put("content", st.versionNotes);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("status", 0);
            out.put("obj", obj);
            return out;
        });

        // the update package of the asked version: a zip (as an APK is) whose version.txt names the version code
        s.on("ppserver/download/paperplane.apk", req -> {
            long code = req.paramLong("versionCode", -1);
            if (code < 1 || code > st.latestVersionCode) throw new StubServer.Refused(404, "no such version");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write(String.valueOf(code).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return bytes.toByteArray();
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
