/*
 * Reads the volatile delegate into a local once per call and tests its runtime type, so each call
 * acts on one consistent value even if another thread replaces the delegate meanwhile. Only
 * dispatch, sendCommand and subscribe look at the delegate; setCallback, getExtras, getStatus,
 * getMessages and unregister ignore it and do nothing or return empty or zero results.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Forwards calls to the delegate once it is an {@link EventConnector}. Until then most calls do
 * nothing, and subscriptions are queued on the pending {@link DeferredRegistry}.
 */
public final class DelegatingMessenger implements EventConnector {
  /**
   * Holds either a live EventConnector or a DeferredRegistry; subscribe treats any value that is
   * not an EventConnector as a DeferredRegistry.
   */
  public volatile Object delegate;

  @Override
  public void dispatch(Object message, String messageType) {
    Object current = delegate;
    if (current instanceof EventConnector) {
      ((EventConnector) current).dispatch(message, messageType);
    }
  }

  @Override
  public void sendCommand(String command, String channel, Bundle arguments) {
      Object cmd = delegate;
      if (cmd instanceof EventConnector) {
          ((EventConnector)cmd).sendCommand(command, channel, arguments);
      }
  }

  @Override
  public void setCallback(ConnectorListener callback) {
      // no-op
  }

  @Override
  public Map getExtras(boolean includeCurrentUser) {
      return Collections.emptyMap();
  }

  @Override
  public SetCallback subscribe(String topic, EventSubscriber subscriber) {
      Object current = delegate;
      if (current instanceof EventConnector) {
          return ((EventConnector)current).subscribe(topic, subscriber);
      } else {
          // Not yet connected: a new handle with an empty name set is returned right away, while
          // the topic and subscriber are queued on the registry inside a DeferredAction.
          DeferredRegistry deferredRegistry = (DeferredRegistry) current;
          SubscriptionHandle subscription = new SubscriptionHandle();
          subscription.names = new HashSet<>();
          ((DeferredRegistry)deferredRegistry).whenAvailable(new DeferredAction(subscription, topic, subscriber, 15));
          return subscription;
      }
  }

  @Override
  public int getStatus(String status) {
      return 0;
  }

  @Override
  public List getMessages(String topic) {
    return java.util.Collections.emptyList();
  }

  @Override
  public void unregister(String unregister) {
      // no-op
  }
}
