/*
 * Holds one caller's handle on a BitmapLoader request: the cache key, the url, any bitmap already
 * available and the listener to notify. cancel detaches the handle from the batch stored under its
 * key, looking first in the loader's inFlightRequests and then in batchedResponses. It drops that
 * map entry once the batch no longer needs to be kept.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapRequest {

    public final BitmapListener listener;

    public final String key;
    public Bitmap bitmap;
    public final String url;
    public final BitmapLoader cache;

    public BitmapRequest(BitmapLoader cache, Bitmap bitmap, String url, String key, BitmapListener listener) {
        this.cache = cache;
        this.bitmap = bitmap;
        this.url = url;
        this.key = key;
        this.listener = listener;
    }

    public final void cancel() {

        // A handle with no listener leaves both of the loader's maps untouched.
        if (this.listener == null) {
            return;
        }

        BitmapLoader cache = this.cache;
        String key = this.key;

        BatchedBitmapRequest request = (BatchedBitmapRequest) cache.inFlightRequests.get(key);

        if (request != null) {
            // The in-flight entry is removed only when removeContainer reports true for this
            // handle.
            if (request.removeContainer(this)) {
                cache.inFlightRequests.remove(key);
            }

        } else {
            // Not in flight, so look among the batched responses; here the entry goes once the
            // batch's containers list is empty after the removal.
            BatchedBitmapRequest batched = (BatchedBitmapRequest) cache.batchedResponses.get(key);
            if (batched != null) {
                batched.removeContainer(this);
                if (batched.containers.size() == 0) {
                    cache.batchedResponses.remove(key);
                }
            }
        }
    }
}
