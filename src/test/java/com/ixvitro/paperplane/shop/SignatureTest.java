/*
 * Checks, after AppHarness.startServer(), that a favourites query signed with
 * TaoBaoAPISing.getTaoBaoKeSign is answered. It also checks that the same signature sent with
 * page_size changed from 20 to 30 is refused, and that a request re-signed with a foreign app_key
 * is refused. Each call goes through GetAPIManager.favoritesGet and waits on blockingFirst, so the
 * requests run one after another.
 */
package com.ixvitro.paperplane.shop;

import android.util.ArrayMap;

import com.google.gson.internal.LinkedTreeMap;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.TaoBaoAPISing;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.more.entity.TBfavoritesEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The rule the shop rests on: the open platform answers only requests signed with the app's key and secret. */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {
    @Test
    public void platformRefusesAnAlteredOrForeignRequest() throws Exception {
        AppHarness.startServer();
        GetAPIManager api = new GetAPIManager();
        Map<String, String> p = new ArrayMap<>();
        p.put("method", "taobao.tbk.uatm.favorites.get");
        p.put("app_key", TaoBaoAPISing.app_key);
        p.put("timestamp", "2026-01-02 03:04:05");
        p.put("format", "json");
        p.put("v", "2.0");
        p.put("sign_method", "hmac");
        p.put("page_no", "1");
        p.put("page_size", "20");
        p.put("fields", "favorites_title,favorites_id,type");
        p.put("type", "-1");
        // The signature covers this map, so every value here must match what favoritesGet is given
        // below, including 1, 20 and -1 as numbers.
        String sign = TaoBaoAPISing.getTaoBaoKeSign(p);

        // signed as sent: answered
        TBfavoritesEntity ok = api.favoritesGet(p.get("method"), p.get("app_key"), p.get("timestamp"), "json", "2.0",
                "hmac", sign, 1, 20, p.get("fields"), -1).blockingFirst();
        assertNull(ok.getError_response());
        assertNotNull(ok.getTbk_uatm_favorites_get_response());

        // a value changed after signing (page_size 30): refused
        TBfavoritesEntity altered = api.favoritesGet(p.get("method"), p.get("app_key"), p.get("timestamp"), "json", "2.0",
                "hmac", sign, 1, 30, p.get("fields"), -1).blockingFirst();
        // Gson reads the untyped error object into a LinkedTreeMap whose numbers come back as
        // Double, hence 25.0 rather than 25.
        assertEquals(25.0, ((LinkedTreeMap<?, ?>) altered.getError_response()).get("code"));

        // another app's key: refused
        p.put("app_key", "OTHER_KEY");
        TBfavoritesEntity foreign = api.favoritesGet(p.get("method"), "OTHER_KEY", p.get("timestamp"), "json", "2.0",
                "hmac", TaoBaoAPISing.getTaoBaoKeSign(p), 1, 20, p.get("fields"), -1).blockingFirst();
        assertEquals(29.0, ((LinkedTreeMap<?, ?>) foreign.getError_response()).get("code"));
    }
}
