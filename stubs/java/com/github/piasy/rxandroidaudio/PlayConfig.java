// Stand-in for com.github.piasy.rxandroidaudio.PlayConfig (RxAndroidAudio, not served by any registry):
// what to play (a file or a URL) and how, as the app's players build it.
package com.github.piasy.rxandroidaudio;

import android.media.AudioManager;

import java.io.File;

public class PlayConfig {
    final File file;
    final String url;
    final boolean looping;
    final int streamType;

    private PlayConfig(Builder builder) {
        file = builder.file;
        url = builder.url;
        looping = builder.looping;
        streamType = builder.streamType;
    }

    /** The path or URL handed to MediaPlayer.setDataSource. */
    String source() {
        return file != null ? file.getAbsolutePath() : url;
    }

    public static Builder file(File file) {
        Builder builder = new Builder();
        builder.file = file;
        return builder;
    }

    public static Builder url(String url) {
        Builder builder = new Builder();
        builder.url = url;
        return builder;
    }

    public static class Builder {
        private File file;
        private String url;
        private boolean looping;
        private int streamType = AudioManager.STREAM_MUSIC;

        public Builder looping(boolean looping) {
            this.looping = looping;
            return this;
        }

        public Builder streamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public PlayConfig build() {
            return new PlayConfig(this);
        }
    }
}
