// Stand-in for com.github.piasy.rxandroidaudio.RxAmplitude (RxAndroidAudio, not served by any
// registry): samples an AudioRecorder's loudness as a level from 0 to MAX_LEVEL.
package com.github.piasy.rxandroidaudio;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class RxAmplitude {
    /** Highest level emitted; the app shows it as drawable "v" + level. */
    static final int MAX_LEVEL = 7;
    private static final long INTERVAL_MS = 200;
    private static final int MAX_AMPLITUDE = 32767;

    private RxAmplitude() {
    }

    /** Emits the recorder's level every 200 ms until disposed. */
    public static Observable<Integer> from(final AudioRecorder recorder) {
        return Observable.interval(INTERVAL_MS, TimeUnit.MILLISECONDS)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) {
                        return Math.min(MAX_LEVEL, recorder.getMaxAmplitude() * (MAX_LEVEL + 1) / (MAX_AMPLITUDE + 1));
                    }
                });
    }
}
