/*
 * Wraps an ApplicationModule so that each get() asks it for a NetworkConnection. Both get() and
 * the static helper go through the module method and reject a null result. The factory keeps no
 * cached value, so every call returns whatever the module builds at that moment.
 */
package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.common.NetworkConnection;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvidNetworkConnectionFactory implements Factory {
  private final ApplicationModule module;

  /**
   * Private, so instances come only from create().
   */
  private ApplicationModule_ProvidNetworkConnectionFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NetworkConnection get() {
    return providNetworkConnection(module);
  }

  public static ApplicationModule_ProvidNetworkConnectionFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvidNetworkConnectionFactory(module);
  }

  /**
   * Throws if the module returns null, so callers never receive a null connection.
   */
  public static NetworkConnection providNetworkConnection(ApplicationModule instance) {
    NetworkConnection connection = instance.providNetworkConnection();
    Preconditions.checkNotNullFromProvides(connection);
    return connection;
  }
}
