/*
 * Wraps an ApplicationModule so that each get() returns a SessionManager from it after a null
 * check. Since the module constructs a new SessionManager on each call and nothing is cached here,
 * repeated calls yield separate instances.
 */
package com.drarovel.all_in_one.common.di.modules;

import com.drarovel.all_in_one.multiService.utils.SessionManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideSessionManagerFactory implements Factory {
  private final ApplicationModule module;

  /**
   * Private, so instances come only from create().
   */
  private ApplicationModule_ProvideSessionManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SessionManager get() {
    return provideSessionManager(module);
  }

  public static ApplicationModule_ProvideSessionManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSessionManagerFactory(module);
  }

  /**
   * Throws if the module ever returns null, so injected fields never receive null from this path.
   */
  public static SessionManager provideSessionManager(ApplicationModule instance) {
    SessionManager manager = instance.provideSessionManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
