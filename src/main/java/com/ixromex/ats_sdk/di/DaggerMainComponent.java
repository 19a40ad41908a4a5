/*
 * Wires the SDK's managers into AtsLocationServiceClass from one MainModule. The Builder demands
 * the module, and initialize chains the factories in dependency order. Each manager provider is
 * wrapped in DoubleCheck, so one component hands out a single shared instance of each manager.
 * inject(ATS) sets nothing.
 */
package com.ixromex.ats_sdk.di;

import android.content.Context;

import com.ixromex.ats_sdk.ATS;
import com.ixromex.ats_sdk.AtsLocationServiceClass;
import com.ixromex.ats_sdk.AtsLocationServiceClass_MembersInjector;
import com.ixromex.ats_sdk.managers.AtsLocationManager;
import com.ixromex.ats_sdk.managers.AtsLocationManager_Factory;
import com.ixromex.ats_sdk.managers.DatabaseManager;
import com.ixromex.ats_sdk.managers.DatabaseManager_Factory;
import com.ixromex.ats_sdk.managers.NotificationManager;
import com.ixromex.ats_sdk.managers.NotificationManager_Factory;
import com.ixromex.ats_sdk.managers.SharedPrefrencesManager;
import com.ixromex.ats_sdk.managers.SharedPrefrencesManager_Factory;
import com.ixromex.ats_sdk.managers.SocketManager;
import com.ixromex.ats_sdk.managers.SocketManager_Factory;
import com.ixromex.ats_sdk.models.ModelLocation;
import com.ixromex.ats_sdk.models.ModelLocation_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<Context> provideContextProvider;

  private Provider<SharedPrefrencesManager> sharedPrefrencesManagerProvider;

  private Provider<DatabaseManager> databaseManagerProvider;

  private Provider<SocketManager> socketManagerProvider;

  private Provider<NotificationManager> notificationManagerProvider;

  private Provider<ModelLocation> modelLocationProvider;

  private Provider<AtsLocationManager> atsLocationManagerProvider;

  /**
   * Reached only through Builder.build, which has already checked the module.
   */
  private DaggerMainComponent(MainModule mainModuleParam) {
    initialize(mainModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created after the providers it takes. SocketManager follows DatabaseManager,
   * and AtsLocationManager comes last because it needs six others.
   */
  private void initialize(final MainModule mainModuleParam) {
    // Not wrapped in DoubleCheck, so each get goes back to the module for the context.
    this.provideContextProvider = MainModule_ProvideContextFactory.create(mainModuleParam);
    this.sharedPrefrencesManagerProvider = DoubleCheck.provider(SharedPrefrencesManager_Factory.create(provideContextProvider));
    this.databaseManagerProvider = DoubleCheck.provider(DatabaseManager_Factory.create(provideContextProvider));
    // Every manager built here shares the single DatabaseManager held by this component.
    this.socketManagerProvider = DoubleCheck.provider(SocketManager_Factory.create(databaseManagerProvider));
    this.notificationManagerProvider = DoubleCheck.provider(NotificationManager_Factory.create(provideContextProvider, socketManagerProvider, sharedPrefrencesManagerProvider, databaseManagerProvider));
    this.modelLocationProvider = DoubleCheck.provider(ModelLocation_Factory.create());
    this.atsLocationManagerProvider = DoubleCheck.provider(AtsLocationManager_Factory.create(provideContextProvider, sharedPrefrencesManagerProvider, notificationManagerProvider, socketManagerProvider, databaseManagerProvider, modelLocationProvider));
  }

  @Override
  public void inject(AtsLocationServiceClass atsLocationServiceClass) {
    injectAtsLocationServiceClass(atsLocationServiceClass);
  }

  /**
   * Takes an ATS but sets none of its members.
   */
  @Override
  public void inject(ATS ats) {
  }

  /**
   * The four managers set here are the same instances the other managers got, because every
   * provider used is scoped.
   */
  private AtsLocationServiceClass injectAtsLocationServiceClass(
      AtsLocationServiceClass instance) {
    AtsLocationServiceClass_MembersInjector.injectSharedPrefrencesManager(instance, sharedPrefrencesManagerProvider.get());
    AtsLocationServiceClass_MembersInjector.injectNotificationManager(instance, notificationManagerProvider.get());
    AtsLocationServiceClass_MembersInjector.injectAtsLocationManager(instance, atsLocationManagerProvider.get());
    AtsLocationServiceClass_MembersInjector.injectDatabaseManager(instance, databaseManagerProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // A null module is rejected at once, not at build time.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public MainComponent build() {
      // Calling build without mainModule throws IllegalStateException.
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      return new DaggerMainComponent(mainModule);
    }
  }
}
