/*
 * Wraps an ApplicationModule so that each get() returns the system NotificationManager obtained
 * through the module's context. The static helper is shared by get() and direct callers, and it
 * checks the result before returning it.
 */
package com.drarovel.all_in_one.common.di.modules;

import android.app.NotificationManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideNotifcationManagerFactory implements Factory {
  private final ApplicationModule module;

  /**
   * Private, so instances come only from create().
   */
  private ApplicationModule_ProvideNotifcationManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NotificationManager get() {
    return provideNotifcationManager(module);
  }

  public static ApplicationModule_ProvideNotifcationManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNotifcationManagerFactory(module);
  }

  /**
   * getSystemService can return null for an unavailable service; the check turns that into an
   * exception here.
   */
  public static NotificationManager provideNotifcationManager(ApplicationModule instance) {
    NotificationManager manager = instance.provideNotifcationManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
