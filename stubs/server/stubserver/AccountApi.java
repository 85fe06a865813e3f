/*
 * Part of the server stand-in (see StubServer): accounts — captchas, SMS codes, registration, the logins
 * (login3 / wxLogin hand out uId and sbm, login2 registers the public key signed over uId + time + sbm),
 * the signed queryUserInfo, and the password resets.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StubServer s) {
        final State st = s.state;

        // slider puzzle for k: the piece's x offset is kept, the user drags the piece there
        s.on("graphicalController/validCode2.do", req -> {
            String k = req.param("k");
            if (k == null || k.isEmpty()) return Envelope.fail("缺少参数k");
            int x = Captcha.PIECE + 10 + st.nextInt(Captcha.WIDTH - 2 * Captcha.PIECE - 20);
            int y = 10 + st.nextInt(Captcha.HEIGHT - Captcha.PIECE - 20);
            String[] images = Captcha.puzzle(x, y, st.nextInt(Integer.MAX_VALUE));
            st.puzzles.put(k, x);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("bigImage", images[0]);
            c.put("smallImage", images[1]);
            c.put("ytw", String.valueOf(Captcha.WIDTH));
            c.put("yHeight", String.valueOf(y));
            return Envelope.ok(c);
        });

        // text captcha for k, as a picture
        s.on("graphicalController/validCode.do", req -> {
            String code = st.digits(4);
            st.textCodes.put(String.valueOf(req.param("k")), code);
            return Captcha.text(code);
        });

        // the SMS gateway: the code "sent" to the phone stays in State.smsCodes
        s.on("graphicalController/getSmsCode.do", req -> {
            String phone = req.param("k");
            if (phone == null || !phone.matches("1\\d{10}")) return Envelope.fail("请输入正确的手机号");
            st.smsCodes.put(phone, st.digits(6));
            return Envelope.make("0", "验证码已发送", null);
        });

        s.on("visitor/register1", req -> {
            String k = req.param("k");
            String phone = req.param("phone");
            if (!puzzleSolved(st, k, req.param("validCode"))) return Envelope.fail("拼图验证失败，请重试");
            if (!smsCodeMatches(st, phone, req.param("smsCode"))) return Envelope.fail("短信验证码错误");
            if (st.userByMobile(phone) != null) return Envelope.fail("该手机号已注册");
            String nickName = req.param("nickName");
            String password = req.param("password");
            if (isEmpty(nickName) || isEmpty(password)) return Envelope.fail("请将注册信息补充齐全");
            st.puzzles.remove(k);
            st.smsCodes.remove(phone);
            State.User u = st.addUser(nickName, phone, password);
            return Envelope.make("0", "注册成功", u.ppNo);
        });

        s.on("visitor/register", req -> {
            String k = req.param("k");
            String code = req.param("validCode");
            if (code == null || !code.equals(st.textCodes.get(k))) return Envelope.fail("验证码错误");
            String nickName = req.param("nickName");
            String password = req.param("password");
            if (isEmpty(nickName) || isEmpty(password)) return Envelope.fail("请将注册信息补充齐全");
            st.textCodes.remove(k);
            State.User u = st.addUser(nickName, null, password);
            return Envelope.make("0", "注册成功", u.ppNo);
        });

        // password = SHA1(MD5(pw) + k), in lowercase hex
        s.on("visitor/login3", req -> {
            String k = req.param("k");
            if (!puzzleSolved(st, k, req.param("validCode"))) return Envelope.fail("拼图验证失败，请重试");
            State.User u = st.userByPpNo(String.valueOf(req.param("nickName")));
            if (u == null || u.passwordMd5 == null || !Auth.sha1(u.passwordMd5 + k).equals(req.param("password"))) {
                return Envelope.fail("账号或密码错误");
            }
            st.puzzles.remove(k);
            return Envelope.make("0", "登录成功", session(st, u));
        });

        // the code WeChat handed the app stands for a WeChat user; the first login opens an account for them
        s.on("visitor/wxLogin", req -> {
            String unionid = st.wxCodes.remove(String.valueOf(req.param("smsCode")));
            if (unionid == null) return Envelope.fail("微信授权失败");
            State.User u = st.userByUnionid(unionid);
            if (u == null) {
                u = st.addUser("微信用户" + st.digits(4), null, null);
                u.unionid = unionid;
            }
            return Envelope.make("0", "登录成功", session(st, u));
        });

        // sign = SHA1withRSA(uId + time + sbm) with the key whose public half puk is sent and kept
        s.on("visitor/login2", req -> {
            String uId = req.param("uId");
            String puk = req.param("puk");
            State.User u = uId == null || !uId.matches("\\d+") ? null : st.user(Long.parseLong(uId));
            if (u == null || u.sbm == null || !Auth.verify(uId + req.param("time") + u.sbm, puk, req.param("sign"))) {
                return Envelope.fail("登录验证失败，请重新登录");
            }
            u.puk = puk;
            return Envelope.make("0", "登录成功", null);
        });

        s.on("user/queryUserInfo", req -> UserApi.view(st, Auth.signedUser(st, req), null));

        s.on("visitor/querysafequestion", req -> {
            State.User u = UserApi.byPpNoOrKey(st, String.valueOf(req.param("ppNo")));
            if (u == null) return Envelope.fail("PP号不存在");
            List<Map<String, String>> list = new ArrayList<>();
            for (String id : u.answers.keySet()) {
                Map<String, String> q = new LinkedHashMap<>();
                q.put("id", id);
                q.put("question", st.questions.get(id));
                list.add(q);
            }
            return Envelope.ok(list);
        });

        // every answer sent must match; then the new password (MD5) is set
        s.on("visitor/findbackpw", req -> {
            JsonObject body = req.json();
            State.User u = st.userByPpNo(String.valueOf(req.param("ppNo")));
            if (u == null) return Envelope.fail("PP号不存在");
            JsonArray sqs = body.has("sqs") && body.get("sqs").isJsonArray() ? body.getAsJsonArray("sqs") : new JsonArray();
            if (sqs.size() == 0) return Envelope.fail("请回答密保问题");
            for (JsonElement e : sqs) {
                JsonObject a = e.getAsJsonObject();
                String stored = a.has("id") ? u.answers.get(a.get("id").getAsString()) : null;
                if (stored == null || !a.has("answer") || !stored.equals(a.get("answer").getAsString().trim())) {
                    return Envelope.fail("密保答案错误");
                }
            }
            String password = req.param("password");
            if (isEmpty(password)) return Envelope.fail("请输入新密码");
            u.passwordMd5 = password;
            return Envelope.make("0", "密码修改成功", null);
        });

        // reset by SMS: phone, smsCode, password (MD5)
        s.on("visitor/updatepw", req -> {
            String phone = req.param("phone");
            if (!smsCodeMatches(st, phone, req.param("smsCode"))) return Envelope.fail("短信验证码错误");
            State.User u = st.userByMobile(phone);
            if (u == null) return Envelope.fail("该手机号未注册");
            String password = req.param("password");
            if (isEmpty(password)) return Envelope.fail("请输入新密码");
            st.smsCodes.remove(phone);
            u.passwordMd5 = password;
            return Envelope.make("0", "密码修改成功", null);
        });
    }

    /** Whether the offset the user dragged for captcha k is at the hole, within the tolerance. */
    static boolean puzzleSolved(State st, String k, String offset) {
        Integer x = k == null ? null : st.puzzles.get(k);
        if (x == null || offset == null || !offset.trim().matches("-?\\d+")) return false;
        return Math.abs(Integer.parseInt(offset.trim()) - x) <= Captcha.TOLERANCE;
    }

    static boolean smsCodeMatches(State st, String phone, String code) {
        return phone != null && code != null && code.trim().equals(st.smsCodes.get(phone));
    }

    private static Map<String, String> session(State st, State.User u) {
        Map<String, String> c = new LinkedHashMap<>();
        c.put("uId", String.valueOf(u.id));
        c.put("sbm", st.issueSbm(u));
        return c;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
