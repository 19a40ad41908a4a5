/*
 * Adapts a channel context to the balancer-helper interface. The logger, scheduler and
 * synchronization context come straight from the context. Shutdown, picker updates and subchannel
 * creation must be called on the synchronization context's thread: the first two hand a task to
 * that context, and the third builds a subchannel bound to the channel.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ChannelHelper extends BalancerHelper {
  public final ChannelContext channel;
  public Picker currentPicker;

  public ChannelHelper(ChannelContext channel) {
    this.channel = channel;
  }

  @Override
  public ChannelLogger getChannelLogger() {
    return channel.logger;
  }

  @Override
  public ScheduledExecutorService getScheduledExecutorService() {
    return channel.scheduledExecutor;
  }

  @Override
  public SyncContext getSynchronizationContext() {
    return channel.syncContext;
  }

  @Override
  public void shutdown() {
    SyncContext syncContext = channel.syncContext;
    syncContext.checkOnThread();
    syncContext.execute(new ShutdownTask(this, 5));
  }

  @Override
  public void updateBalancingState(ConnectivityState newState, PickerHolder newPicker) {
    SyncContext syncContext = channel.syncContext;
    syncContext.checkOnThread();
    // A null state or picker is rejected before any task is handed to the synchronization context.
    Checks.checkNotNull(newState, "newState");
    Checks.checkNotNull(newPicker, "newPicker");
    syncContext.execute(new PickerUpdateTask(6, this, newPicker, newState, false));
  }

  @Override
  public ResolverUtils createSubchannel(CreateArgs args) {
    ChannelContext channel = this.channel;
    channel.syncContext.checkOnThread();
    // Once the channel is marked terminated, creating a subchannel fails this argument check.
    Checks.checkArgument("Channel is being terminated", !channel.terminated);
    return new SubchannelImpl(channel, args);
  }
}
