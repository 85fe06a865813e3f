// Stand-in for com.qq.e.comm.pi.AdData (Tencent GDT ad SDK, not served by any registry): what an
// express ad view carries. No ad is ever delivered here, so nothing implements it.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();

    int getECPM();

    String getECPMLevel();

    <T> T getProperty(Class<T> type);

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
