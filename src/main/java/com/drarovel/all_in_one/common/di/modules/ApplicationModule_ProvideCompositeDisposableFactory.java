/*
 * Wraps an ApplicationModule so that each get() returns the module's CompositeDisposable after a
 * null check. The module builds a new container every time and this factory stores none, so each
 * get() yields a distinct container.
 */
package com.drarovel.all_in_one.common.di.modules;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.disposables.CompositeDisposable;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCompositeDisposableFactory implements Factory {
  private final ApplicationModule module;

  /**
   * Private, so instances come only from create().
   */
  private ApplicationModule_ProvideCompositeDisposableFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static ApplicationModule_ProvideCompositeDisposableFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideCompositeDisposableFactory(module);
  }

  /**
   * Rejects a null result from the module by throwing, instead of passing null on to whoever
   * requested the container.
   */
  public static CompositeDisposable provideCompositeDisposable(ApplicationModule instance) {
    CompositeDisposable disposable = instance.provideCompositeDisposable();
    Preconditions.checkNotNullFromProvides(disposable);
    return disposable;
  }
}
