// Stand-in for com.github.piasy.rxandroidaudio.StreamAudioRecorder (RxAndroidAudio, not served by any
// registry): records raw PCM with AudioRecord on its own thread and hands each chunk to the callback.
package com.github.piasy.rxandroidaudio;

import android.media.AudioRecord;
import android.media.MediaRecorder;

public class StreamAudioRecorder {
    private static final StreamAudioRecorder INSTANCE = new StreamAudioRecorder();
    private volatile boolean mRecording;

    private StreamAudioRecorder() {
    }

    public static StreamAudioRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Starts recording unless a recording is running. Chunks of up to bufferSize bytes arrive in
     * onAudioData on the recording thread until stop(); a failure ends the recording with onError.
     */
    public synchronized boolean start(final int sampleRate, final int channelConfig, final int audioFormat,
                                      final int bufferSize, final AudioDataCallback callback) {
        if (mRecording) {
            return false;
        }
        mRecording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                record(sampleRate, channelConfig, audioFormat, bufferSize, callback);
            }
        }, "StreamAudioRecorder").start();
        return true;
    }

    public void stop() {
        mRecording = false;
    }

    private void record(int sampleRate, int channelConfig, int audioFormat, int bufferSize,
                        AudioDataCallback callback) {
        AudioRecord record = null;
        try {
            int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat,
                    Math.max(minSize, bufferSize));
            record.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (mRecording) {
                int read = record.read(buffer, 0, bufferSize);
                if (read < 0) {
                    throw new IllegalStateException("AudioRecord.read returned " + read);
                }
                if (read > 0) {
                    byte[] chunk = new byte[read];
                    System.arraycopy(buffer, 0, chunk, 0, read);
                    callback.onAudioData(chunk, read);
                }
            }
        } catch (RuntimeException e) {
            callback.onError();
        } finally {
            mRecording = false;
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                    // never started
                }
                record.release();
            }
        }
    }

    public interface AudioDataCallback {
        void onAudioData(byte[] data, int size);

        void onError();
    }
}
