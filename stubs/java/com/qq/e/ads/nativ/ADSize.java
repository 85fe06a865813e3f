// Stand-in for com.qq.e.ads.nativ.ADSize (Tencent GDT ad SDK, not served by any registry): the size
// asked for an express ad; no ad is delivered here, so it is not kept.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
