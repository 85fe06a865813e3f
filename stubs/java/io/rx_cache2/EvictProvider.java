// Stand-in for io.rx_cache2.EvictProvider (RxCache, not served by any registry): when true, the
// cached record is dropped and the loader is asked again.
package io.rx_cache2;

public class EvictProvider {
    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean toEvict() {
        return evict;
    }
}
