/*
 * Sets the sessionManager field of a SearchLocationActivity from a Provider. injectMembers fetches
 * a value from the provider on each call and passes it to the static injectSessionManager, which
 * writes the package-private field directly. The activity must be injected before any of its code
 * reads that field.
 */
package com.drarovel.all_in_one.common.searchLocation;

import com.drarovel.all_in_one.multiService.utils.SessionManager;
import dagger.MembersInjector;
import javax.inject.Provider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchLocationActivity_MembersInjector implements MembersInjector<SearchLocationActivity> {
  private final Provider sessionManagerProvider;

  /**
   * Private, so instances come only from create().
   */
  private SearchLocationActivity_MembersInjector(Provider sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector create(
      Provider sessionManagerProvider) {
    return new SearchLocationActivity_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(SearchLocationActivity instance) {
    // The provider is raw, so its value is cast; a provider yielding another type fails here with
    // ClassCastException.
    injectSessionManager(instance, (SessionManager) sessionManagerProvider.get());
  }

  public static void injectSessionManager(SearchLocationActivity instance,
      SessionManager sessionManager) {
    // This works because the field is package-private and this class shares the activity's
    // package.
    instance.sessionManager = sessionManager;
  }
}
