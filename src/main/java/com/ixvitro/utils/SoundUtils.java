/*
 * Plays short sound resources either through a one-off MediaPlayer or through a SoundPool.
 * playSoundByMedia creates a player for each call and frees it in beepListener once playback
 * completes, or at once if loading fails. playSound keeps the latest pool in sSoundPool, releases
 * the previous one and builds a fresh single-stream pool, then plays when loading finishes. Both
 * resolve resources through Utils.getApp().
 */
package com.ixvitro.utils;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;

public class SoundUtils {

    /** The pool of the last playSound call, released when the next one builds its own. */
    private static SoundPool sSoundPool;


    /**
     * Each call owns its own player; an IOException while opening or preparing releases it
     * immediately, and any other exception is only printed.
     */
    public static void playSoundByMedia(int id) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            //获取声音文件
            try {
                AssetFileDescriptor file = Utils.getApp().getResources().openRawResourceFd(id);
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // setDataSource has already taken the range it needs, so the descriptor can be
                // closed before prepare.
                file.close();
                //设置音量
                mediaPlayer.setVolume(0.5f, 0.5f);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                // 播放失败时静默忽略
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by every player from playSoundByMedia so each one is released when its sound ends.
     */
    private static final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
            mediaPlayer.release();
        }
    };

    /**
     * 播放声音资源
     *
     * @param soundId 声音资源id
     */
    public static void playSound(int soundId) {
        SoundPool mSoundPool;
        if (sSoundPool != null) {
            // Releasing the earlier pool stops anything it is still playing, so only the newest
            // call is heard.
            sSoundPool.release();
        }
        // API 21 and later use the builder with one stream and music attributes; older versions
        // use the constructor on the system stream.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(1);
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
            builder.setAudioAttributes(attrBuilder.build());
            mSoundPool = builder.build();
        } else {
            /**
             * 第一个参数 ：soundPool的个数，也即可以同时播放的音频数量。设置为1时便可屏蔽多次点击带来的重复播放声音问题。
             * 第二个参数 : 音频流类型
             * 第三个参数 ：采样率转换器的品质，目前并没有实现 默认值为0
             */
            mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);
        }
        /**
         * 第三个参数 : 指定了加载声音的优先级
         */
        sSoundPool = mSoundPool;
        // Playback starts only from the load-complete callback; it uses sample id 1 at full volume
        // on both channels, priority 0, no loop, rate 1, and does not check status.
        mSoundPool.load(Utils.getApp(), soundId, 1);
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(1, 1, 1, 0, 0, 1);
            }
        });
    }

}
