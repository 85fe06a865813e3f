/*
 * Holds three process-wide flags, for write, read-phone and camera permission, in a lazily created
 * singleton. Callers record results with the setters and read them with the has methods; the flags
 * start false.
 */
package com.ixvitro.utils;

public class ZYProperty {
    private boolean hasWritePms;
    private boolean hasReadPhonePms;
    private boolean hasCameraPms;
    private static ZYProperty mInstance;

    private ZYProperty() {
    }

    /**
     * The lock is taken only while mInstance is null, and the inner check keeps two racing callers
     * from each creating an instance.
     */
    public static ZYProperty getImpl() {
        ZYProperty tempInstance;
        if (null == mInstance) {
            synchronized (ZYProperty.class) {
                if (null == mInstance) {
                    tempInstance = new ZYProperty();
                } else {
                    tempInstance = mInstance;
                }
                mInstance = tempInstance;
            }
        }
        return mInstance;
    }

    public boolean hasWritePms() {
        return hasWritePms;
    }

    public void setWritePms(boolean hasWritePms) {
        this.hasWritePms = hasWritePms;
    }

    public boolean hasReadPhonePms() {
        return hasReadPhonePms;
    }

    public void setReadPhonePms(boolean hasReadPhonePms) {
        this.hasReadPhonePms = hasReadPhonePms;
    }

    public boolean hasCameraPms() {
        return hasCameraPms;
    }

    public void setCameraPms(boolean hasCameraPms) {
        this.hasCameraPms = hasCameraPms;
    }
}
