/*
 * Records 8-bit mono PCM at 6000 samples per second into an in-memory buffer, and plays PCM arrays
 * or audio files back, through one shared instance from getInstance. startRecord creates a fresh
 * buffer and appends each recorder chunk to it. The callback is warned near the limit and receives
 * the bytes through competeRecord, after which stopRecord drops the buffer. setCallback has to
 * come before startRecord, because toEnd and complete call mCallback directly. play, play2 and
 * stop share the playing flag, and play also uses the generation counter, so a newer playback or a
 * stop ends an older one.
 */
package com.ixvitro.paperplane.message.chat;

import android.media.AudioFormat;
import android.media.AudioManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.PlayConfig;
import com.github.piasy.rxandroidaudio.RxAudioPlayer;
import com.github.piasy.rxandroidaudio.StreamAudioPlayer;
import com.github.piasy.rxandroidaudio.StreamAudioRecorder;
import com.ixvitro.base.data.QuanData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * PCM 录音与播放，每秒约6000字节，最长60秒
 */
public class RxAndroidAudioHelper {

    private static RxAndroidAudioHelper instance;
    private final int bufferSize = 2048;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private StreamAudioRecorder mStreamAudioRecorder;
    private StreamAudioPlayer mStreamAudioPlayer;
    private RxAudioPlayer mRxAudioPlayer;
    private volatile boolean playing;
    private volatile int mPlayGeneration;
    private RecordCallback mCallback;
    private ByteArrayOutputStream mByteArrayOutputStream;

    /**
     * Mono 8-bit audio takes one byte per sample, so 6000 bytes make one second. MAX_SIZE_BYTE is
     * 60 * 6000 = 360000 bytes and Min_SIZE_BYTE is 6000 bytes.
     */
    public static final int SAMPLE_RATE = 6000;
    public static final int CHANEL = AudioFormat.CHANNEL_IN_MONO;
    public static final int ENCODING = AudioFormat.ENCODING_PCM_8BIT;
    public static final int MAX_SIZE_BYTE = 60 * SAMPLE_RATE;
    public static final int Min_SIZE_BYTE = 1 * SAMPLE_RATE;

    public static final int MIN_SECCOND = 1;
    public static final int MAX_SECCOND = 60;

    private RxAndroidAudioHelper() {
        mStreamAudioRecorder = StreamAudioRecorder.getInstance();
        mStreamAudioPlayer = StreamAudioPlayer.getInstance();
        mRxAudioPlayer = RxAudioPlayer.getInstance();
    }

    public static RxAndroidAudioHelper getInstance() {
        if (instance == null) {//保证只有一次同步加锁
            // The lock object is QuanData.class. The inner null check stops a second thread that
            // waited on the lock from creating another instance.
            synchronized (QuanData.class) {
                instance = instance == null ? new RxAndroidAudioHelper() : instance;
            }
        }
        return instance;
    }

    public void setCallback(RecordCallback callback) {
        mCallback = callback;
    }

    public void startRecord(String path) {
        init(path);
        mStreamAudioRecorder.start(SAMPLE_RATE, CHANEL, ENCODING, bufferSize, new StreamAudioRecorder.AudioDataCallback() {
            @Override
            public void onAudioData(byte[] bytes, int size) {
                // The buffer is null before startRecord and after stopRecord, so chunks arriving
                // then are dropped.
                if (mByteArrayOutputStream == null) return;
                // Past 360000 bytes the chunk is not stored and completion starts. Between 324000
                // bytes (90%) and 360000, the callback's toEnd runs on every chunk and the chunk
                // is still appended.
                if (mByteArrayOutputStream.size() > MAX_SIZE_BYTE) {
                    LogUtils.d("competeRecord");
                    competeRecord();
                    return;
                } else if (mByteArrayOutputStream.size() > 9 * MAX_SIZE_BYTE / 10) {//  达到90%
                    toEnd();
                }
                addBuffer(bytes);
            }

            @Override
            public void onError() {
            }
        });
    }

    private void toEnd() {
        mCallback.toEnd();
    }

    private void stopRecord() {
        LogUtils.d("stopRecord");
        mStreamAudioRecorder.stop();
        recover();
    }

    public void competeRecord() {
        LogUtils.d("competeRecord");
        // 延迟500毫秒后再取出数据并停止录音
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Long aLong) {
                // A timer that fires after the buffer has been cleared skips complete and only
                // stops the recorder again.
                if (mByteArrayOutputStream != null) {
                    byte[] bytes = ConvertUtils.outputStream2Bytes(mByteArrayOutputStream);
                    LogUtils.d("语音大小（byte）：" + bytes.length);
                    mCallback.complete(bytes);
                }
                stopRecord();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Stops the recorder and discards the buffer without calling the callback.
     */
    public void cancelRecord() {
        LogUtils.d("cancelRecord");
        stopRecord();
    }

    /**
     * 播放PCM数据，按bufferSize分段写入，playing为false时停止
     *
     * @param data
     */
    public void play(final byte[] data) {
        // Each call takes a new generation number. The loop below stops as soon as a later play
        // call changes mPlayGeneration or stop clears playing.
        final int generation = ++mPlayGeneration;
        playing = true;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Holding the helper's monitor makes a newer play wait until the older loop has
                // released the shared player before it initialises it.
                synchronized (RxAndroidAudioHelper.this) {
                mStreamAudioPlayer.init(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, ENCODING, bufferSize);
                int stiamIndex = 0;
                // Writes 2048-byte slices, with a shorter last one: 5000 bytes play as 2048, 2048
                // and 904.
                for (; stiamIndex < data.length && playing && generation == mPlayGeneration; ) {
                    byte[] streamByte;
                    if (stiamIndex + bufferSize > data.length) {
                        streamByte = new byte[data.length - stiamIndex];
                    } else {
                        streamByte = new byte[bufferSize];
                    }
                    System.arraycopy(data, stiamIndex, streamByte, 0, streamByte.length);
                    mStreamAudioPlayer.play(streamByte, streamByte.length);
                    stiamIndex = stiamIndex + bufferSize;
                }
                mStreamAudioPlayer.release();
                // Only the newest generation clears the flag, so an older loop that finishes late
                // does not mark a newer playback as stopped.
                if (generation == mPlayGeneration) {
                    playing = false;
                }
                }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void play2(String path) {
        LogUtils.d(path);
        playing = true;
        // Added to compositeDisposable so that stop() can dispose this playback. The empty
        // consumers ignore both items and errors.
        compositeDisposable.add(mRxAudioPlayer
                .play(PlayConfig.url(path)
                        .looping(false)
                        .streamType(AudioManager.STREAM_VOICE_CALL)
                        .build())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()));
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        LogUtils.d("stop");
        // Ends a play loop at its next slice boundary, and clearing the composite disposes any
        // play2 subscription.
        playing = false;
        compositeDisposable.clear();
    }

    public interface RecordCallback {
        void complete(byte[] bytes);

        void toEnd();

        void cancel();

        void recording();
    }

    private void init(String path) {
        LogUtils.d(path);
        mByteArrayOutputStream = new ByteArrayOutputStream();
    }

    private void addBuffer(byte[] bytes) {
        try {// 每秒增加6KB
            mByteArrayOutputStream.write(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void recover() {
        mByteArrayOutputStream = null;
    }

    public static int getSeccond(int size) {
        LogUtils.d(size);
        // Integer division truncates: 36042 bytes give (36042 - 42) / 6000 = 6 seconds.
        return (size - 42) / SAMPLE_RATE;
    }
}
