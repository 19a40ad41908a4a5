package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * Stores values in cache files addressed by key.
 */
public interface DiskCacheStore {

  /** Adds to or updates the value for the given key via the given writer. */
  void store(Key key, DiskCache.Writer writer);

  /** Returns the cache file for the given key. */
  File getFile(Key key);
}
