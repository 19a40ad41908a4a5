/*
 * Weakly holds an ImageView that is registered with a reference queue, and strongly keeps its load
 * request.
 */
package unnamed;

import android.widget.ImageView;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class ImageViewReference extends WeakReference<ImageView> {
    /**
     * Stays reachable after the view is collected and this reference is queued.
     */
    public final ImageLoadRequest request;

    public ImageViewReference(ImageLoadRequest imageRequest, ImageView imageView, ReferenceQueue<ImageView> referenceQueue) {
        super(imageView, referenceQueue);
        this.request = imageRequest;
    }
}
