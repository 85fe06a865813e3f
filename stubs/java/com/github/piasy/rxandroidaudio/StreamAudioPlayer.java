// Stand-in for com.github.piasy.rxandroidaudio.StreamAudioPlayer (RxAndroidAudio, not served by any
// registry): plays raw PCM chunks through a streaming AudioTrack.
package com.github.piasy.rxandroidaudio;

import android.media.AudioManager;
import android.media.AudioTrack;

public class StreamAudioPlayer {
    private static final StreamAudioPlayer INSTANCE = new StreamAudioPlayer();
    private AudioTrack mTrack;

    private StreamAudioPlayer() {
    }

    public static StreamAudioPlayer getInstance() {
        return INSTANCE;
    }

    /** Opens a playing AudioTrack for the given format, replacing any earlier one. */
    public synchronized void init(int sampleRate, int channelConfig, int audioFormat, int bufferSize) {
        release();
        int minSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        mTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat,
                Math.max(minSize, bufferSize), AudioTrack.MODE_STREAM);
        mTrack.play();
    }

    /** Writes size bytes of data; blocks until the track has taken them. */
    public synchronized boolean play(byte[] data, int size) {
        return mTrack != null && mTrack.write(data, 0, size) == size;
    }

    public synchronized void release() {
        if (mTrack != null) {
            try {
                mTrack.stop();
            } catch (IllegalStateException ignored) {
                // not playing
            }
            mTrack.release();
            mTrack = null;
        }
    }
}
