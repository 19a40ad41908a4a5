package com.drarovel.all_in_one.common.di.components;

import android.app.NotificationManager;
import android.content.Context;

import com.drarovel.all_in_one.common.MyApplication;
import com.drarovel.all_in_one.common.MyApplication_MembersInjector;
import com.drarovel.all_in_one.common.NetworkConnection;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity;
import com.drarovel.all_in_one.common.addAddress.AddAddressActivity_MembersInjector;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvidNetworkConnectionFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideCompositeDisposableFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideNotifcationManagerFactory;
import com.drarovel.all_in_one.common.di.modules.ApplicationModule_ProvideSessionManagerFactory;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity;
import com.drarovel.all_in_one.common.searchLocation.SearchLocationActivity_MembersInjector;
import com.drarovel.all_in_one.multiService.utils.OneSignalServiceClass;
import com.drarovel.all_in_one.multiService.utils.SessionManager;

import java.util.Objects;

import unnamed.CommonUtils;
import dagger.internal.DoubleCheck;
import io.reactivex.disposables.CompositeDisposable;
import javax.inject.Provider;

/**
 * Entry point for the graph: builder().applicationModule(module).build().
 */
public final class DaggerApplicationComponent {
    private DaggerApplicationComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        private Builder() {
        }

        public Builder applicationModule(ApplicationModule applicationModule) {
            // A null module is rejected here. build() separately checks that this method was
            // called at all.
            this.applicationModule = Objects.requireNonNull(applicationModule);
            return this;
        }

        public ApplicationComponent build() {
            // Building fails if no ApplicationModule was supplied.
            CommonUtils.checkBuilderRequirement(applicationModule, ApplicationModule.class);

            return new ApplicationComponentImpl(applicationModule);
        }
    }

    public static final class ApplicationComponentImpl implements ApplicationComponent {
        private final ApplicationComponentImpl applicationComponentImpl = this;

        Provider provideApplicationContextProvider;

        Provider provideSessionManagerProvider;

        Provider providNetworkConnectionProvider;

        Provider provideNotifcationManagerProvider;

        private final ApplicationModule applicationModule;

        /**
         * initialize must run here, because every provider field is null until it does.
         */
        public ApplicationComponentImpl(ApplicationModule applicationModuleParam) {

            this.applicationModule = applicationModuleParam;
            initialize(applicationModuleParam);

        }

        /**
         * SearchLocationActivity receives only the session manager.
         */
        private SearchLocationActivity injectSearchLocationActivity(SearchLocationActivity instance) {
            SearchLocationActivity_MembersInjector.injectSessionManager(instance, (SessionManager) provideSessionManagerProvider.get());
            return instance;
        }

        private void initialize(final ApplicationModule applicationModule) {
            // Each provider is wrapped by ScopedProviders.scoped, and every getter and injector
            // reads from these fields.
            this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(applicationModule));
            this.provideSessionManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideSessionManagerFactory.create(applicationModule));
            this.providNetworkConnectionProvider = DoubleCheck.provider(ApplicationModule_ProvidNetworkConnectionFactory.create(applicationModule));
            this.provideNotifcationManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideNotifcationManagerFactory.create(applicationModule));
        }

        private MyApplication injectMyApplication(MyApplication instance) {
            // MyApplication receives the context from the module's application-context factory.
            MyApplication_MembersInjector.injectContext(instance, (Context) provideApplicationContextProvider.get());
            return instance;
        }

        private AddAddressActivity injectAddAddressActivity(AddAddressActivity instance) {
            AddAddressActivity_MembersInjector.injectSessionManager(instance, (SessionManager) provideSessionManagerProvider.get());
            return instance;
        }

        @Override
        public void injection(OneSignalServiceClass servicesClass) {

        }

        @Override
        public void injection(MyApplication application) {
            injectMyApplication(application);
        }

        @Override
        public void injection(AddAddressActivity addAddressActivity) {
            injectAddAddressActivity(addAddressActivity);
        }

        @Override
        public void injection(SearchLocationActivity searchLocationActivity) {
            injectSearchLocationActivity(searchLocationActivity);
        }

        @Override
        public SessionManager getSessionManager() {
            return ((SessionManager) provideSessionManagerProvider.get());
        }
        @Override
        public NotificationManager getNotificationManager() {
            return ((NotificationManager) provideNotifcationManagerProvider.get());
        }

        @Override
        public CompositeDisposable getCompositeDisposable() {
            // Not held in a provider field: every call goes straight to the module's factory
            // method.
            return ApplicationModule_ProvideCompositeDisposableFactory.provideCompositeDisposable(applicationModule);
        }

        @Override
        public NetworkConnection getNetworkConnection() {
            return ((NetworkConnection) providNetworkConnectionProvider.get());
        }
    }
}
