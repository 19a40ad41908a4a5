package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

public final class MediaChildLoader extends BrowserServiceBase {
    @Override
    public final void onLoadChildren(String mediaId, MediaBrowserService.Result result, Bundle options) {
        // Only the options bundle is prepared here before the request (id, result and options) is
        // passed to the service handler.
        AnimatorUtils.prepareBundle(options);
        MediaBrowserImpl impl = (MediaBrowserImpl) this.owner;
        impl.serviceHandler.onChildrenRequested(mediaId, result, options);
    }

    public MediaChildLoader(Context connectionProvider, BrowserCallbacks connectionInitializer) {
        super(connectionProvider, connectionInitializer);
    }
}
