package unnamed;

import java.io.File;

/**
 * Stores values in cache files addressed by key.
 */
public interface DiskCacheStore {

  /** Adds to or updates the value for the given key via the given writer. */
  void store(CacheKeyUpdater key, CacheWriter writer);

  /** Returns the cache file for the given key. */
  File getFile(CacheKeyUpdater key);
}
