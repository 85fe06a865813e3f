package com.ixvitro.paperplane.giftrain;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptor;
import org.robolectric.internal.bytecode.MethodRef;
import org.robolectric.internal.bytecode.MethodSignature;
import org.robolectric.util.Function;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Robolectric with a shadowed wall clock for the screens that read it through new Date().getTime(): the main
 * screen and the new-year dialog. Their Date.getTime() calls answer the time moved by the milliseconds in the
 * system property {@link #SHIFT} (none when it is unset), so a test can run them inside a date window.
 * The gift rain's render thread reads Robolectric's clock too (its System.nanoTime), so packets move as the test
 * moves that clock; its frame pause (SystemClock.sleep) waits for real, so frames come at their pace instead of
 * pushing the clock on.
 */
public class ShiftedClockRunner extends RobolectricTestRunner {
    public static final String SHIFT = "giftrain.clock.shift";
    /** Set: the render thread's frame pause lasts at most this many real milliseconds, so that frames hurry. */
    public static final String PAUSE = "giftrain.frame.pause";
    private static final String[] READERS = {
            "com.ixvitro.paperplane.PaperPlaneMainActivity",
            "com.ixvitro.paperplane.other.NewYearWishesDialog",
            "com.ixvitro.paperplane.more.giftrain.RedPacketRender",
    };
    private static final String RENDER_THREAD = "TextureViewCanvas Renderer";

    public ShiftedClockRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        InstrumentationConfiguration.Builder b = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        for (String reader : READERS) b.addInstrumentedClass(reader);
        return b.build();
    }

    @Override
    protected Collection<Interceptor> findInterceptors() {
        List<Interceptor> all = new ArrayList<>(super.findInterceptors());
        all.add(new DateInterceptor());
        all.add(new SleepInterceptor());
        return all;
    }

    /** The shifted time of a Date. */
    public static long getTime(Date date) {
        return date.getTime() + Long.getLong(SHIFT, 0L);
    }

    /** The render thread's frame pause, waited for real; any other thread's SystemClock.sleep as Robolectric has it. */
    public static void sleep(long ms) throws Exception {
        if (RENDER_THREAD.equals(Thread.currentThread().getName())) {
            Thread.sleep(Math.min(ms, Long.getLong(PAUSE, ms)));
        } else {
            Thread.currentThread().getContextClassLoader().loadClass("android.os.SystemClock")
                    .getMethod("sleep", long.class).invoke(null, ms);
        }
    }

    /** Answers SystemClock.sleep(ms) in the instrumented classes with {@link #sleep}. */
    public static class SleepInterceptor extends Interceptor {
        public SleepInterceptor() {
            super(new MethodRef("android.os.SystemClock", "sleep"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return new Function<Object, Object>() {
                @Override
                public Object call(Class<?> theClass, Object value, Object[] params) {
                    try {
                        sleep((Long) params[0]);
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    return null;
                }
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type)
                throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(ShiftedClockRunner.class, "sleep",
                    MethodType.methodType(void.class, long.class));
        }
    }

    /** Answers Date.getTime() in the instrumented classes with the shifted time. */
    public static class DateInterceptor extends Interceptor {
        public DateInterceptor() {
            super(new MethodRef(Date.class, "getTime"));
        }

        @Override
        public Function<Object, Object> handle(MethodSignature signature) {
            return new Function<Object, Object>() {
                @Override
                public Object call(Class<?> theClass, Object value, Object[] params) {
                    return getTime((Date) value);
                }
            };
        }

        @Override
        public MethodHandle getMethodHandle(String methodName, MethodType type)
                throws NoSuchMethodException, IllegalAccessException {
            return MethodHandles.lookup().findStatic(ShiftedClockRunner.class, "getTime",
                    MethodType.methodType(long.class, Date.class));
        }
    }
}
