/*
 * Weighs cached resources by their size and shrinks the cache in response to trim levels. When an
 * entry is updated, the owner's tracker is told about the resource.
 */
package unnamed;

public final class ResizableCache extends BoundedCache {
    public CacheOwner owner;

    public ResizableCache(long size) {
        super(size);
    }

    @Override
    public int getWeight(Object obj) {
        Resource resource = (Resource) obj;
        // A null entry counts as weight 1, so it still occupies space.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public void updateItem(Object obj, Object obj2) {
        CacheKeyUpdater cacheKeyUpdater = (CacheKeyUpdater) obj;
        Resource resource = (Resource) obj2;
        CacheOwner cacheOwner = this.owner;
        if (cacheOwner != null && resource != null) {
            cacheOwner.tracker.track(resource, true);
        }
    }

    public void onTrimLevel(int level) {
        // Level 40 or more empties the cache. Levels 20 to 39 and exactly 15 halve the current
        // maximum, so 64 becomes 32. Any other level changes nothing.
        if (level >= 40) {
            resize(0L);
        } else if (level >= 20 || level == 15) {
            long size;
            synchronized (this) {
                size = this.maxSize;
            }
            resize(size / 2);
        }
    }
}
