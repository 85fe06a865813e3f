package com.ixvitro.paperplane;

import com.ixvitro.config.sp.SPTest;
import com.ixvitro.http.GetAPIManager;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * What the tests and the start class share: the server stand-in with the app's host setting pointed at it, and
 * running the main looper while the app's background calls complete.
 */
public final class AppHarness {
    private static final long STEP_MS = 10;

    private AppHarness() {
    }

    /**
     * Starts the server stand-in (once per JVM), saves its host as the app's main and polling host (the setting
     * TestActivity edits) and has GetAPIManager read it again.
     */
    public static StubServer startServer() throws IOException {
        StubServer server = StubServer.start();
        SPTest.setTestHostIp(StubServer.HOST);
        SPTest.setTestPollingIp(StubServer.HOST);
        GetAPIManager.getInstance().clear();
        GetAPIManager.getInstance();
        return server;
    }

    /** Runs the main looper for about ms milliseconds, its clock moving with real time. */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            step();
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until condition holds; false when timeoutMs passes first. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            step();
        }
        return true;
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
