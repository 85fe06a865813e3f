/*
 * Part of the server stand-in (see StubServer): the Taobao open platform's router/rest, as the app's affiliate
 * shop calls it (taobao.tbk.uatm.favorites.get, taobao.tbk.uatm.favorites.item.get, taobao.tbk.dg.optimus.material,
 * taobao.tbk.dg.material.optional), and the shop banners of the app's own server (rotationController).
 * A request must carry the app's key and be signed with its secret as the platform signs: the parameters but sign,
 * sorted by name, each non-blank name and value joined, HMAC-MD5 (sign_method hmac) or MD5 of secret + that +
 * secret (md5), in uppercase hex. A refused request gets the platform's error_response.
 */
package stubserver;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class TaobaoApi {
    /** The affiliate account's key and secret: the app's configuration constants (TaoBaoAPISing). */
    static final String APP_KEY = "YOUR_APP_KEY";
    static final String APP_SECRET = "YOUR_APP_SECRET";

    private TaobaoApi() {
    }

    static void register(StubServer s) {
        final TaobaoStore shop = s.state.taobao;

        s.on("rotationController/getRotationChart", req -> Envelope.ok(shop.banners));

        s.on("router/rest", req -> {
            Map<String, Object> refused = check(req.query);
            if (refused != null) return refused;
            String method = req.query.get("method");
            int pageNo = (int) Math.max(1, req.paramLong("page_no", 1));
            int pageSize = (int) Math.max(1, req.paramLong("page_size", 20));
            switch (method) {
                case "taobao.tbk.uatm.favorites.get": {
                    long type = req.paramLong("type", -1);
                    List<TaobaoStore.Favorites> found = new ArrayList<>();
                    for (TaobaoStore.Favorites f : shop.favorites) if (type == -1 || f.type == type) found.add(f);
                    return response("tbk_uatm_favorites_get_response", "results",
                            one("tbk_favorites", page(found, pageNo, pageSize)), found.size());
                }
                case "taobao.tbk.uatm.favorites.item.get": {
                    int id = (int) req.paramLong("favorites_id", 0);
                    List<TaobaoStore.Goods> found = new ArrayList<>();
                    for (TaobaoStore.Goods g : shop.goods) if (g.favorites.contains(id)) found.add(g);
                    if (found.isEmpty()) return error(15, "isv.favorites-not-exist", "选品库不存在");
                    return response("tbk_uatm_favorites_item_get_response", "results",
                            one("uatm_tbk_item", page(found, pageNo, pageSize)), found.size());
                }
                case "taobao.tbk.dg.optimus.material": {
                    int material = (int) req.paramLong("material_id", 0);
                    List<TaobaoStore.Goods> found = new ArrayList<>();
                    for (TaobaoStore.Goods g : shop.goods) if (g.materials.contains(material)) found.add(g);
                    return response("tbk_dg_optimus_material_response", "result_list",
                            one("map_data", page(found, pageNo, pageSize)), null);
                }
                case "taobao.tbk.dg.material.optional":
                    return optional(shop, req, pageNo, pageSize);
                default:
                    return error(22, "isv.invalid-method", "Invalid method");
            }
        });
    }

    /** Goods whose title holds every word of q, filtered by coupon, Tmall and price, in the order sort names. */
    private static Object optional(TaobaoStore shop, StubServer.Request req, int pageNo, int pageSize) {
        // The platform requires adzone_id for taobao.tbk.dg.material.optional, but this stub never
        // reads it, so a request without it still gets goods back.
        String q = req.query.get("q");
        if (q == null || q.trim().isEmpty()) return error(15, "isv.q-and-cat-empty", "q和cat不能同时为空");
        boolean coupon = "true".equals(req.query.get("has_coupon"));
        boolean tmall = "true".equals(req.query.get("is_tmall"));
        BigDecimal from = new BigDecimal(req.paramLong("start_price", 0));
        String end = req.query.get("end_price");
        BigDecimal to = end == null || end.isEmpty() ? null : new BigDecimal(req.paramLong("end_price", 0));
        List<TaobaoStore.Goods> found = new ArrayList<>();
        for (TaobaoStore.Goods g : shop.goods) {
            boolean match = true;
            for (String word : q.trim().split("\\s+")) match &= g.title.contains(word);
            if (!match || coupon && g.coupon_info == null || tmall && !g.tmall) continue;
            if (g.price().compareTo(from) < 0 || to != null && g.price().compareTo(to) > 0) continue;
            found.add(g);
        }
        String sort = req.query.get("sort") == null ? "tk_total_sales_des" : req.query.get("sort");
        Comparator<TaobaoStore.Goods> order;
        if (sort.startsWith("total_sales")) order = Comparator.comparingInt(g -> g.volume);
        else if (sort.startsWith("price")) order = Comparator.comparing(TaobaoStore.Goods::price);
        else order = Comparator.comparingInt(g -> g.tkSales);
        found.sort(sort.endsWith("_asc") ? order : order.reversed());
        return response("tbk_dg_material_optional_response", "result_list",
                one("map_data", page(found, pageNo, pageSize)), found.size());
    }

    /** The error_response for a request without the app's key or with a signature that doesn't check out. */
    private static Map<String, Object> check(Map<String, String> params) {
        if (params.get("method") == null) return error(21, "isv.missing-method", "Missing method");
        if (!APP_KEY.equals(params.get("app_key"))) return error(29, "isv.invalid-app-key", "Invalid app Key");
        String sign = params.get("sign");
        // Only method, app_key and sign are checked; the timestamp and v parameters that the
        // Taobao open platform also requires are never read, so a request without them is still
        // served here, where the platform refuses it.
        if (sign == null || !sign.equals(sign(params, params.get("sign_method")))) {
            return error(25, "isv.invalid-signature", "Invalid signature");
        }
        return null;
    }

    static String sign(Map<String, String> params, String method) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue() == null || e.getValue().trim().isEmpty()) continue;
            joined.append(e.getKey()).append(e.getValue());
        }
        try {
            byte[] out;
            if ("hmac".equals(method)) {
                Mac mac = Mac.getInstance("HmacMD5");
                mac.init(new SecretKeySpec(APP_SECRET.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
                out = mac.doFinal(joined.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                out = MessageDigest.getInstance("MD5")
                        .digest((APP_SECRET + joined + APP_SECRET).getBytes(StandardCharsets.UTF_8));
            }
            return Auth.hex(out).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> page(List<T> all, int pageNo, int pageSize) {
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static Map<String, Object> one(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Map<String, Object> response(String name, String listKey, Object list, Integer total) {
        Map<String, Object> body = one(listKey, list);
        if (total != null) body.put("total_results", total);
        return one(name, body);
    }

    private static Map<String, Object> error(int code, String subCode, String msg) {
        Map<String, Object> e = one("code", code);
        e.put("msg", msg);
        e.put("sub_code", subCode);
        return one("error_response", e);
    }
}
