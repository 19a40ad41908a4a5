/*
 * Sets the activity's SessionManager field from a Provider. create wraps the provider, and
 * injectMembers takes one instance per call and hands it to injectSessionManager. That method
 * writes the package-private field directly, which only works while both classes share this
 * package.
 */
package com.drarovel.all_in_one.common.addAddress;

import com.drarovel.all_in_one.multiService.utils.SessionManager;
import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddAddressActivity_MembersInjector implements MembersInjector<AddAddressActivity> {
    private final Provider<SessionManager> sessionManagerProvider;

    private AddAddressActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    public static MembersInjector<AddAddressActivity> create(
            Provider<SessionManager> sessionManagerProvider) {
        return new AddAddressActivity_MembersInjector(sessionManagerProvider);
    }

    @Override
    public void injectMembers(AddAddressActivity instance) {
        // Each injection calls get once, so the scope of the provider decides whether instances
        // are shared.
        injectSessionManager(instance, sessionManagerProvider.get());
    }

    public static void injectSessionManager(
            AddAddressActivity instance, SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
