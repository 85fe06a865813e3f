// Stand-in for the resource class of the Adcdn ad SDK (com.yunxia.adsdk, not served by any
// registry): its fade animations are the framework's.
package com.yunxia.adsdk;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int abc_fade_in = android.R.anim.fade_in;
        public static final int abc_fade_out = android.R.anim.fade_out;

        private anim() {
        }
    }
}
