/*
 * Wraps a ChannelContext through DelegatingWrapper. Its reference queue, concurrent map and logger
 * are static, so all instances share them.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class ReferenceTracker extends DelegatingWrapper {

  public static final ReferenceQueue referenceQueue = new ReferenceQueue<>();

  public static final ConcurrentHashMap references = new ConcurrentHashMap<>();

  public static final Logger logger = Logger.getLogger(ReferenceTracker.class.getName());

  public ReferenceTracker(ChannelContext channel) {
    super(channel);
  }
}
