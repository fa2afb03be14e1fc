/*
 * Stand-in for RxCache 2 (com.github.VictorAlbertos.RxCache, not served): the cache settings a
 * ConfigModule gives. Nothing in the app obtains a cache provider, so no cache is built.
 */
package io.rx_cache2.internal;

public final class RxCache {

    private RxCache() {
    }

    public static class Builder {
        private boolean useExpiredDataIfLoaderNotAvailable;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpiredDataIfLoaderNotAvailable = useExpiredDataIfLoaderNotAvailable;
            return this;
        }
    }
}
