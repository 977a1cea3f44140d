/* Stand-in for AndroidVideoCache's CacheListener (com.danikula.videocache, not served by the registry): told on the main thread how much of a URL is in the cache. */
package com.danikula.videocache;

import java.io.File;

public interface CacheListener {

    void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
}
