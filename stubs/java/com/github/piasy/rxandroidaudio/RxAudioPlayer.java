// Stand-in for com.github.piasy.rxandroidaudio.RxAudioPlayer (RxAndroidAudio, not served by any registry):
// plays one file or URL at a time with MediaPlayer, with listeners or as an Observable.
package com.github.piasy.rxandroidaudio;

import android.media.MediaPlayer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

public class RxAudioPlayer {
    private static final RxAudioPlayer INSTANCE = new RxAudioPlayer();
    private MediaPlayer mPlayer;

    private RxAudioPlayer() {
    }

    public static RxAudioPlayer getInstance() {
        return INSTANCE;
    }

    /**
     * Stops what is playing and plays the config's source. Completion and error reach the given
     * listeners (an error the listener does not handle is followed by completion, as MediaPlayer
     * does); a source that cannot be prepared is reported to the error listener and gives false.
     */
    public synchronized boolean playNonRxy(PlayConfig config, final MediaPlayer.OnCompletionListener onCompletion,
                                           final MediaPlayer.OnErrorListener onError) {
        stopPlay();
        final MediaPlayer player = new MediaPlayer();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletion != null) {
                    onCompletion.onCompletion(mp);
                }
                release(mp);
            }
        });
        player.setOnErrorListener(onError);
        try {
            prepare(player, config);
            player.start();
            mPlayer = player;
            return true;
        } catch (Exception e) {
            player.release();
            if (onError != null) {
                onError.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
            return false;
        }
    }

    /**
     * Emits true once playback has started and completes when it ends; fails on a player error.
     * Disposing stops the playback.
     */
    public Observable<Boolean> play(final PlayConfig config) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) throws Exception {
                final MediaPlayer player;
                synchronized (RxAudioPlayer.this) {
                    stopPlay();
                    player = new MediaPlayer();
                    mPlayer = player;
                }
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        release(player);
                    }
                });
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        release(mp);
                        emitter.onComplete();
                    }
                });
                player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        release(mp);
                        emitter.tryOnError(new IllegalStateException("MediaPlayer error " + what + "/" + extra));
                        return true;
                    }
                });
                prepare(player, config);
                player.start();
                emitter.onNext(true);
            }
        });
    }

    public synchronized void stopPlay() {
        if (mPlayer != null) {
            MediaPlayer player = mPlayer;
            mPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
                // not started yet or already stopped
            }
            player.release();
        }
    }

    private static void prepare(MediaPlayer player, PlayConfig config) throws Exception {
        player.setAudioStreamType(config.streamType);
        player.setDataSource(config.source());
        player.setLooping(config.looping);
        player.prepare();
    }

    private synchronized void release(MediaPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
        }
        player.release();
    }
}
