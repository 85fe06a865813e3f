/*
 * Records and plays 8-bit mono PCM at 4000 samples per second through one shared instance. It
 * works like RxAndroidAudioHelper, but with a byte-count limit and no delay before completion.
 * startRecord fills an in-memory buffer from recorder chunks. Once the buffer passes
 * MAX_SIZE_BYTE, competeRecord hands the bytes to the callback directly from the chunk callback,
 * and stopRecord drops the buffer. The callback must be set before recording. play and stop share
 * the playing flag and the playId counter, so a newer playback or a stop ends the older one.
 */
package com.ixvitro.paperplane.message.chat;

import android.media.AudioFormat;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.piasy.rxandroidaudio.StreamAudioPlayer;
import com.github.piasy.rxandroidaudio.StreamAudioRecorder;
import com.ixvitro.base.data.QuanData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * PCM 录音与播放，每秒约4000字节
 */
public class RxAndroidAudioHelper2 {

    private static RxAndroidAudioHelper2 instance;
    private final int bufferSize = 2048;
    private StreamAudioRecorder mStreamAudioRecorder;
    private StreamAudioPlayer mStreamAudioPlayer;
    private boolean playing;
    private volatile int playId;
    private RecordCallback mCallback;
    private ByteArrayOutputStream mByteArrayOutputStream;

    public static final int SAMPLE_RATE = 4000;
    public static final int CHANEL = AudioFormat.CHANNEL_IN_MONO;
    public static final int ENCODING = AudioFormat.ENCODING_PCM_8BIT;
    /**
     * At one byte per sample and 4000 bytes per second, 61440 bytes last about 15.4 seconds and
     * Min_SIZE_BYTE (5120 bytes) about 1.3 seconds.
     */
    public static final int MAX_SIZE_BYTE = 60 * 1024;
    public static final int Min_SIZE_BYTE = 5 * 1024;

    private RxAndroidAudioHelper2() {
        mStreamAudioRecorder = StreamAudioRecorder.getInstance();
        mStreamAudioPlayer = StreamAudioPlayer.getInstance();
    }

    public static RxAndroidAudioHelper2 getInstance() {
        if (instance == null) {//保证只有一次同步加锁
            synchronized (QuanData.class) {
                instance = instance == null ? new RxAndroidAudioHelper2() : instance;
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
                if (mByteArrayOutputStream == null) return;
                // The toEnd warning fires on every chunk once the buffer passes 49152 bytes (80%
                // of 61440), about 12.3 seconds. Past 61440 bytes the chunk is dropped and the
                // recording completes at once.
                if (mByteArrayOutputStream.size() > MAX_SIZE_BYTE) {
                    LogUtils.d("competeRecord");
                    competeRecord();
                    return;
                } else if (mByteArrayOutputStream.size() > 4 * MAX_SIZE_BYTE / 5) {//  80% BYTE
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
        // The buffer is null when no recording is active; in that case only the recorder stop
        // runs.
        if (mByteArrayOutputStream != null) {
            byte[] bytes = ConvertUtils.outputStream2Bytes(mByteArrayOutputStream);
            LogUtils.d("语音大小（byte）：" + bytes.length);
            mCallback.complete(bytes);
        }
        stopRecord();
    }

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
        // Each call takes a new id. The loop ends once a later call changes playId or stop clears
        // playing.
        final int id = ++playId;
        playing = true;
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
              // Locking the shared player object makes a newer play wait until the older loop has
              // released it.
              synchronized (mStreamAudioPlayer) {
                mStreamAudioPlayer.init(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, ENCODING, bufferSize);
                int stiamIndex = 0;
                // Same 2048-byte slicing as RxAndroidAudioHelper.play: 5000 bytes play as 2048,
                // 2048 and 904.
                for (; stiamIndex < data.length && playing && id == playId; ) {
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
                // Only the latest call clears the flag, so a superseded loop that ends late leaves
                // a newer playback marked as playing.
                if (id == playId) {
                    playing = false;
                }
              }
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stop() {
        LogUtils.d("stop");
        // Only the flag is cleared; a running loop notices it at its next slice boundary.
        playing = false;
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
        try {// 每秒增加约4000字节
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
        // (size - 42) / 4000, truncated, so 20042 bytes give 5 seconds.
        return (size - 42) / SAMPLE_RATE;
    }
}
