// Stand-in for the resource class of the Tencent GDT ad SDK (com.qq.e, not served by any registry).
// In a merged build a library's R names the app's resource of the same name, so app_name is the
// app's own string.
package com.qq.e;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.ixvitro.paperplane.R.string.app_name;

        private string() {
        }
    }
}
