// Stand-in for com.github.piasy.rxandroidaudio.AudioRecorder (RxAndroidAudio, not served by any
// registry): records to the given file with MediaRecorder and tells how long it has been recording.
package com.github.piasy.rxandroidaudio;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.File;

public class AudioRecorder {
    private static final AudioRecorder INSTANCE = new AudioRecorder();
    private MediaRecorder mRecorder;
    private boolean mStarted;
    private long mStartTime;
    private OnErrorListener mOnErrorListener;

    private AudioRecorder() {
    }

    public static AudioRecorder getInstance() {
        return INSTANCE;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    /** Sets up a recorder writing to file; false (and an error report) if it cannot be prepared. */
    public synchronized boolean prepareRecord(int audioSource, int outputFormat, int audioEncoder,
                                              int sampleRate, int bitRate, File file) {
        stopRecord();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(audioEncoder);
            recorder.setAudioSamplingRate(sampleRate);
            recorder.setAudioEncodingBitRate(bitRate);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    stopRecord();
                    reportError(what);
                }
            });
            recorder.prepare();
            mRecorder = recorder;
            return true;
        } catch (Exception e) {
            recorder.release();
            reportError(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN);
            return false;
        }
    }

    /** Starts the prepared recorder; false (and an error report) if there is none or it fails. */
    public synchronized boolean startRecord() {
        if (mRecorder == null) {
            return false;
        }
        try {
            mRecorder.start();
            mStarted = true;
            mStartTime = SystemClock.elapsedRealtime();
            return true;
        } catch (RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            reportError(MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN);
            return false;
        }
    }

    /** Stops and releases the recorder; returns the seconds recorded (0 if nothing was recording). */
    public synchronized int stopRecord() {
        if (mRecorder == null) {
            return 0;
        }
        int seconds = progress();
        try {
            if (mStarted) {
                mRecorder.stop();
            }
        } catch (RuntimeException e) {
            // stopped right after start: MediaRecorder has no valid data and throws
            seconds = 0;
        }
        mRecorder.release();
        mRecorder = null;
        mStarted = false;
        return seconds;
    }

    /** Whole seconds since startRecord, 0 when not recording. */
    public synchronized int progress() {
        return mStarted ? (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000) : 0;
    }

    /** Largest amplitude (0..32767) since the last call, 0 when not recording. */
    synchronized int getMaxAmplitude() {
        if (!mStarted) {
            return 0;
        }
        try {
            return mRecorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private void reportError(int error) {
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(error);
        }
    }

    public interface OnErrorListener {
        void onError(int error);
    }
}
