/*
 * Subclass that only forwards a context and media session token to its support-library base
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat$Token;

public class MediaSessionController extends android.support.v4.media.session.a {
  public MediaSessionController(Context context, MediaSessionCompat$Token sessionToken) {
    super(context, sessionToken);
  }
}
