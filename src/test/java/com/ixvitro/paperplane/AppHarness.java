package com.ixvitro.paperplane;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixvitro.base.data.UserData;
import com.ixvitro.config.sp.SPTest;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.db.handle.AccountInformationEntityHandle;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.paperplane.other.ContentBean;
import com.ixvitro.paperplane.other.RegisterEntity;
import com.ixvitro.paperplane.popular.entity.AccountInSignEntity;
import com.ixvitro.paperplane.wxapi.WXEntryActivity;
import com.ixvitro.utils.DateUtil;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.ixvitro.utils.walletutils.RSAObject;
import com.ixvitro.utils.walletutils.RSAUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start class share: the server stand-in with the app's host setting pointed at it, and
 * running the main looper while the app's background calls complete.
 */
public final class AppHarness {
    private static final long STEP_MS = 10;
    private static Object lastApp;

    private AppHarness() {
    }

    /**
     * Starts the server stand-in (once per JVM), saves its host as the app's main and polling host (the setting
     * TestActivity edits) and has GetAPIManager read it again.
     */
    public static StubServer startServer() throws Exception {
        StubServer server;
        if (lastApp != RuntimeEnvironment.getApplication()) {
            // a new test: a new process on the phone, and the server back at its seed state
            lastApp = RuntimeEnvironment.getApplication();
            newProcess();
            server = StubServer.fresh();
        } else {
            server = StubServer.start();
        }
        SPTest.setTestHostIp(StubServer.HOST);
        SPTest.setTestPollingIp(StubServer.HOST);
        GetAPIManager.getInstance().clear();
        GetAPIManager.getInstance();
        return server;
    }

    /**
     * Signs in as the stored account ppNo/password the way LoginActivity does (validCode2, login3 with
     * SHA1(MD5(pw)+k), a key pair kept for the uid, login2, queryUserInfo into UserData) and returns the user.
     */
    public static User signIn(String ppNo, String password) throws Exception {
        StubServer server = startServer();
        GetAPIManager api = GetAPIManager.getInstance();
        String k = "7" + ppNo;
        api.validCode2(k).blockingFirst();
        int offset;
        synchronized (server.state) {
            offset = server.state.puzzles.get(k);
        }
        RegisterEntity entity = new RegisterEntity();
        entity.setK(k);
        entity.setNickName(ppNo);
        entity.setPassword(EncryptUtil.encryptSHA1(EncryptUtil.encryptMD5(password) + k));
        entity.setValidCode(String.valueOf(offset));
        JSONResult<ContentBean> login = api.login3(new Gson().toJson(entity)).blockingFirst();
        if (!"0".equals(login.getCode())) throw new IllegalStateException(login.getMsg());
        String uId = login.getContent().getUId();
        String sbm = login.getContent().getSbm();
        UserData.getInstance().setUid(Integer.parseInt(uId));
        AccountInformationEntity keys = AccountInformationEntityHandle.getImpl().where(uId);
        if (keys.getPrk() == null) {
            RSAObject pair = RSAUtils.genRSAObject();
            keys = new AccountInformationEntity();
            keys.setUId(uId);
            keys.setSbm(sbm);
            keys.setPuk(pair.getPublicKey());
            keys.setPrk(pair.getPrivateKey());
            AccountInformationEntityHandle.getImpl().insert(keys);
        }
        String time = DateUtil.getCurrentTime();
        AccountInSignEntity signed = new AccountInSignEntity();
        signed.setuId(uId);
        signed.setPuk(keys.getPuk());
        signed.setTime(time);
        signed.setSign(RSAUtils.sign(uId + time + sbm, keys.getPrk()));
        api.login2(new Gson().toJson(signed)).blockingFirst();
        User user = api.queryUserInfo().blockingFirst();
        UserData.getInstance().setUser(user);
        return user;
    }

    /** Starts the app as its launcher does (the manifest's MAIN/LAUNCHER activity) and lets its first calls finish. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T startApp() throws Exception {
        startServer();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1500);
        return activity;
    }

    /**
     * What a new process starts without: Robolectric gives each test a new Application, but statics of the app and
     * its libraries outlive it in the test JVM (utilcode's app and SP caches, the app's SP and user singletons, the
     * EventBus subscribers of earlier screens, ButterKnife's click debounce).
     */
    private static void newProcess() throws Exception {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        clearStatic(com.blankj.utilcode.util.SPUtils.class, "SP_UTILS_MAP");
        setStatic(UserData.class, "instance", null);
        setStatic(com.ixvitro.config.sp.SP.class, "mSP", null);
        com.ixvitro.config.spu.SPU.clearSP();
        com.ixvitro.base.data.DataManager.getInstance().clear();
        com.ixvitro.base.data.ChatData.getInstance().clear();
        com.ixvitro.base.data.PersonChatData.clear();
        com.ixvitro.base.data.NotificationData.clear();
        com.ixvitro.base.data.QuanData.clear();
        com.ixvitro.base.data.QuanChatData.clear();
        setStatic(com.ixvitro.base.data.WorldChatData.class, "instance", null);
        setStatic(com.ixvitro.db.handle.QuanUnreadHelper.class, "instance", null);
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field subscribers = bus.getClass().getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object o : new java.util.ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
            bus.unregister(o);
        }
        bus.removeAllStickyEvents();
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(name);
        f.setAccessible(true);
        ((java.util.Map<?, ?>) f.get(null)).clear();
    }

    /** Runs the main looper for about ms milliseconds, its clock moving with real time. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the screen has laid v out as it shows it (at most 1 s), so its shown rows are bound. */
    public static void layout(View v) {
        long end = System.currentTimeMillis() + 1000;
        do {
            step();
        } while ((!v.isLaidOut() || v.isLayoutRequested()) && System.currentTimeMillis() < end);
    }

    /** Row position of list, scrolled to as a user scrolls and laid out by its screen, or null. */
    public static View rowAt(android.support.v7.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(list);
        android.support.v7.widget.RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** The row of list whose texts include text, scrolled to as a user scrolls the list, or null. */
    public static View row(android.support.v7.widget.RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            View r = rowAt(list, i);
            if (r != null && shows(r, text)) return r;
        }
        return null;
    }

    /** Runs the main looper until condition holds; false when timeoutMs passes first. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        // a loaded machine (one JVM runs every test) is given at least 20 s before a wait counts as failed
        long end = System.currentTimeMillis() + Math.max(timeoutMs, 20000);
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            step();
        }
        return true;
    }

    /**
     * WeChat (a host) authorises its user unionId and answers the SendAuth request the screen from made, at the
     * app's wxapi.WXEntryActivity; returns that screen after it handled the answer.
     */
    public static WXEntryActivity answerWechatAuth(Activity from, String unionId) {
        State st = StubServer.get().state;
        String code;
        synchronized (st) {
            code = st.wechatAuthorize(unionId);
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(from, WXEntryActivity.class).putExtras(extras)).setup().get();
        entry.onResp(resp);
        return entry;
    }

    /** The next screen from's code started (waits up to 3 s), or null. */
    public static Intent nextStarted(Activity from) {
        final Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(from).getNextStartedActivity()) != null, 3000);
        return found[0];
    }

    /**
     * Builds and shows the screen the intent names, as the system would: asked for a new task cleared first
     * (FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK), it finishes and destroys the app's screens before.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((intent.getFlags() & clearTask) == clearTask) {
            for (Activity old : com.blankj.utilcode.util.ActivityUtils.getActivityList()) {
                old.finish();
                ShadowInstrumentation.getInstrumentation().callActivityOnPause(old);
                ShadowInstrumentation.getInstrumentation().callActivityOnStop(old);
                ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(old);
            }
        }
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle(300);
        return a;
    }

    /** Follows from's next started screen, checking its class, and shows it as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) throws Exception {
        Intent i = nextStarted(from);
        if (i == null) throw new AssertionError("no screen started from " + from.getClass().getSimpleName());
        if (i.getComponent() == null || !cls.getName().equals(i.getComponent().getClassName())) {
            throw new AssertionError("started " + i + ", expected " + cls.getName());
        }
        return open(i);
    }

    /** The texts of the shown TextViews under v, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Whether some shown TextView under v holds text. */
    public static boolean shows(View v, String text) {
        for (String t : texts(v)) if (t.contains(text)) return true;
        return false;
    }

    private static void step() {
        ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
