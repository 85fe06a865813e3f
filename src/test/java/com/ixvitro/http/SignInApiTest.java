/*
 * Runs the app's sign-in calls through GetAPIManager against the StubServer started by AppHarness.
 * The first test walks the whole path. It adds an account to the server state, fetches the slider
 * offset, and gets uid and sbm from login3. It then keeps a new key pair locally, registers it
 * with login2, and checks that a queryUserInfo signed with that key returns the account. The
 * second test shows login3 refusing a wrong password or a missed offset, and the server answering
 * 401 to a request signed with a key it never received.
 */
package com.ixvitro.http;

import com.google.gson.Gson;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.AppHarness;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.other.ContentBean;
import com.ixvitro.paperplane.other.RegisterEntity;
import com.ixvitro.paperplane.popular.entity.AccountInSignEntity;
import com.ixvitro.paperplane.popular.entity.ResponsePlaneEntity;
import com.ixvitro.paperplane.popular.entity.VerifyImageEntity;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.ixvitro.utils.walletutils.RSAObject;
import com.ixvitro.utils.walletutils.RSAUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import stubserver.Auth;
import stubserver.State;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

/** Signing in through GetAPIManager against the server stand-in: login3, login2, then the signed queryUserInfo. */
@RunWith(RobolectricTestRunner.class)
public class SignInApiTest {
    private StubServer server;
    private GetAPIManager api;

    @Before
    public void setUp() throws Exception {
        server = AppHarness.startServer();
        api = GetAPIManager.getInstance();
    }

    @Test
    public void login3Login2AndSignedQueryUserInfoReturnTheStoredUser() throws Exception {
        State.User account = newAccount("13700000001", "secret-1");
        // k names the captcha; validCode2 and login3 must get the same k.
        String k = "515151";
        JSONResult<ContentBean> login = api.login3(login3Json(account.ppNo, "secret-1", k, puzzleOffset(k))).blockingFirst();
        // The server's message is the assertion text, so a failure shows why login was refused.
        assertEquals(login.getMsg(), "0", login.getCode());
        String uId = login.getContent().getUId();
        // The uid is the id that addUser gave the account, as a string.
        assertEquals(String.valueOf(account.id), uId);

        // as LoginActivity does it: a key pair for the uid, kept locally, its public half sent with the signature
        UserData.getInstance().setUid(Integer.parseInt(uId));
        RSAObject keys = RSAUtils.genRSAObject();
        // Kept before login2 and queryUserInfo, so the key for this uid can be found when requests
        // are signed.
        keepKeys(uId, login.getContent().getSbm(), keys);
        String time = DateUtil.getCurrentTime();
        AccountInSignEntity signed = new AccountInSignEntity();
        signed.setuId(uId);
        signed.setPuk(keys.getPublicKey());
        signed.setTime(time);
        // The signed content is uid, time and sbm joined without separators; the private key signs
        // it and the public half travels with it.
        signed.setSign(RSAUtils.sign(uId + time + login.getContent().getSbm(), keys.getPrivateKey()));
        ResponsePlaneEntity registered = api.login2(new Gson().toJson(signed)).blockingFirst();
        assertEquals(registered.getMsg(), "0", registered.getCode());

        // RetrofitManager signs the request with the kept key (headers uId, time, sign)
        User user = api.queryUserInfo().blockingFirst();
        assertEquals(account.id, user.getId());
        assertEquals(account.ppNo, user.getPpNo());
        assertEquals(account.nickName, user.getNickName());

        // a request made in one second and sent after another was made in the next carries its own signature
        io.reactivex.Observable<User> made = api.queryUserInfo();
        // Polls until getCurrentTime changes, so the second request is built one second after the
        // first. made is only subscribed after that.
        String second = DateUtil.getCurrentTime();
        while (second.equals(DateUtil.getCurrentTime())) Thread.sleep(5);
        // This request is built but never subscribed. Building it alone must not change what made
        // sends.
        api.queryUserInfo();
        assertEquals(account.id, made.blockingFirst().getId());
    }

    @Test
    public void wrongPasswordMissedPuzzleAndUnregisteredKeyAreRefused() throws Exception {
        State.User account = newAccount("13700000002", "secret-2");
        String k = "626262";
        int offset = puzzleOffset(k);

        JSONResult<ContentBean> wrong = api.login3(login3Json(account.ppNo, "secret-x", k, offset)).blockingFirst();
        assertNotEquals("0", wrong.getCode());
        assertEquals("账号或密码错误", wrong.getMsg());
        // An offset 40 away from the hole misses the puzzle, and the refusal carries no content,
        // so no uid or sbm is returned.
        JSONResult<ContentBean> missed = api.login3(login3Json(account.ppNo, "secret-2", k, offset + 40)).blockingFirst();
        assertNotEquals("0", missed.getCode());
        assertNull(missed.getContent());

        // a key pair the server never received through login2 doesn't sign for the uid
        UserData.getInstance().setUid(account.id);
        // The sbm is empty here. The refusal must come from the unregistered key alone, since this
        // account never went through login2.
        keepKeys(String.valueOf(account.id), "", RSAUtils.genRSAObject());
        // Retrofit reports a non-2xx reply as HttpException, whose code() is the status.
        HttpException refused = assertThrows(HttpException.class, () -> GetAPIManager.getInstance().queryUserInfo().blockingFirst());
        assertEquals(401, refused.code());
    }

    private State.User newAccount(String mobile, String password) {
        // Every access to server.state in these tests holds its lock.
        synchronized (server.state) {
            // substring(7) keeps the last four digits: "13700000001" gives the nickname 测试0001.
            return server.state.addUser("测试" + mobile.substring(7), mobile, Auth.md5(password));
        }
    }

    /** Fetches the slider captcha for k and returns where its hole is, as the user sees it. */
    private int puzzleOffset(String k) {
        // validCode2 makes the server store the hole offset for k. Reading puzzles before that
        // call finds no entry for k.
        VerifyImageEntity captcha = api.validCode2(k).blockingFirst();
        assertEquals("0", captcha.getCode());
        synchronized (server.state) {
            return server.state.puzzles.get(k);
        }
    }

    /** The login3 body as LoginActivity builds it: password = SHA1(MD5(password) + k). */
    private static String login3Json(String ppNo, String password, String k, int offset) {
        RegisterEntity entity = new RegisterEntity();
        entity.setK(k);
        // The ppNo goes in the nickName field, and the offset is sent as a decimal string in
        // validCode.
        entity.setNickName(ppNo);
        entity.setPassword(EncryptUtil.encryptSHA1(EncryptUtil.encryptMD5(password) + k));
        entity.setValidCode(String.valueOf(offset));
        return new Gson().toJson(entity);
    }

    private static void keepKeys(String uId, String sbm, RSAObject keys) {
        AccountInformationEntity entity = new AccountInformationEntity();
        entity.setUId(uId);
        entity.setSbm(sbm);
        entity.setPuk(keys.getPublicKey());
        entity.setPrk(keys.getPrivateKey());
        AccountInformationEntityHandle.getImpl().insert(entity);
    }
}
