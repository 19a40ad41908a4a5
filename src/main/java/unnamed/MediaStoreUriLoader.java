/*
 * A loader that accepts media-store URIs only on API 29 and later. For each URI it builds a load
 * request keyed by that URI, with a MediaStoreFetcher that holds both delegate loaders.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoader implements ResourceLoader {
    public final ResourceLoader fileLoader;
    public final Context appContext;
    public final ResourceLoader streamLoader;
    public final Class dataClass;

    public MediaStoreUriLoader(Context context, ResourceLoader fileLoader, ResourceLoader streamLoader, Class dataClass) {
        // Only the application context is stored, so the loader does not keep a shorter-lived
        // context alive.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.streamLoader = streamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean canLoad(Object obj) {
        Uri uri = (Uri) obj;
        // The cast assumes callers pass a Uri. Below API 29, every URI is refused.
        return Build.VERSION.SDK_INT >= 29 && NavHostContent.isMediaStoreUri(uri);
    }

    @Override
    public final LoadRequest buildLoad(Object obj, int width, int height, LoadOptions options) {
        Uri uri = (Uri) obj;
        UriKey key = new UriKey(uri);
        Object state = MediaStoreFetcher.SHARED_STATE;
        // Each call creates a new fetcher carrying the requested size, the options and the data
        // class.
        MediaStoreFetcher fetcher = new MediaStoreFetcher(this.appContext, this.fileLoader, this.streamLoader, uri, width, height, options, this.dataClass);
        return new LoadRequest(key, fetcher);
    }
}
