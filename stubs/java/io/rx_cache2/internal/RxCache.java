// Stand-in for io.rx_cache2.internal.RxCache (RxCache, not served by any registry): builds a proxy of
// a cache interface whose methods take (Observable loader, DynamicKey, EvictProvider) and answer
// from a record kept on disk through the JSON converter, per method and key, for the @LifeCache time;
// an expired, evicted or missing record is fetched from the loader and written again.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;
import io.rx_cache2.LifeCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.concurrent.Callable;

public class RxCache {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final File directory;
    private final GsonSpeaker speaker;

    private RxCache(File directory, GsonSpeaker speaker) {
        this.directory = directory;
        this.speaker = speaker;
    }

    @SuppressWarnings("unchecked")
    public <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getDeclaringClass() == Object.class) {
                            return method.invoke(RxCache.this, args);
                        }
                        return call(method, args);
                    }
                });
    }

    private Object call(Method method, Object[] args) {
        Observable<Object> loader = null;
        Object key = null;
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) {
                loader = cast(arg);
            } else if (arg instanceof DynamicKey) {
                key = ((DynamicKey) arg).getDynamicKey();
            } else if (arg instanceof EvictProvider) {
                evict = ((EvictProvider) arg).toEvict();
            }
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? 0 : life.timeUnit().toMillis(life.duration());
        Type dataType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        String name = method.getName() + (key == null ? "" : "_" + key);
        File file = new File(directory, name.replaceAll("[^A-Za-z0-9._-]", "_"));
        // Records are kept on disk only; RxCache also keeps a memory layer in front of them.
        Observable<Object> result = cached(file, evict, lifeMillis, dataType, loader);
        return result;
    }

    private Observable<Object> cached(final File file, final boolean evict, final long lifeMillis,
                                      final Type dataType, final Observable<Object> loader) {
        return Observable.defer(new Callable<ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> call() {
                if (evict) {
                    file.delete();
                } else {
                    Object data = read(file, lifeMillis, dataType);
                    if (data != null) {
                        return Observable.just(data);
                    }
                }
                return loader.doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object data) {
                        write(file, data);
                    }
                });
            }
        });
    }

    /** A record is the save time in milliseconds on the first line and the JSON after it. */
    private Object read(File file, long lifeMillis, Type dataType) {
        if (!file.isFile()) {
            return null;
        }
        try {
            String text = new String(readAll(file), UTF8);
            int newline = text.indexOf('\n');
            long savedAt = Long.parseLong(text.substring(0, newline));
            // An expired record is always dropped and reloaded here; RxCache can be built to
            // return expired data when the loader fails (useExpiredDataIfLoaderNotAvailable),
            // which this Builder cannot set.
            if (lifeMillis > 0 && System.currentTimeMillis() - savedAt >= lifeMillis) {
                file.delete();
                return null;
            }
            return speaker.fromJson(text.substring(newline + 1), dataType);
        } catch (RuntimeException | IOException e) {
            file.delete();
            return null;
        }
    }

    private void write(File file, Object data) {
        directory.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((System.currentTimeMillis() + "\n" + speaker.toJson(data)).getBytes(UTF8));
        } catch (IOException e) {
            file.delete();
        }
    }

    private static byte[] readAll(File file) throws IOException {
        byte[] bytes = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    throw new IOException("short read " + file);
                }
                off += n;
            }
        }
        return bytes;
    }

    @SuppressWarnings("unchecked")
    private static Observable<Object> cast(Object observable) {
        return (Observable<Object>) observable;
    }

    public static class Builder {
        /**
         * Takes only the directory and converter; RxCache's Builder also offers a size cap for the
         * disk cache, which this stub lacks.
         */
        public RxCache persistence(File directory, GsonSpeaker speaker) {
            return new RxCache(directory, speaker);
        }
    }
}
