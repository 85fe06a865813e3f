// Stand-in for io.rx_cache2.DynamicKey (RxCache, not served by any registry): the key that keeps a
// separate record per value for one cached method.
package io.rx_cache2;

public class DynamicKey {
    private final Object dynamicKey;

    public DynamicKey(Object dynamicKey) {
        this.dynamicKey = dynamicKey;
    }

    public Object getDynamicKey() {
        return dynamicKey;
    }
}
