/*
 * Dagger member injector for BaseFragment with one field: create stores a view model provider, and
 * injectMembers writes one value from it into the fragment's viewModel.
 */
package com.drarovel.all_in_one.common.base;
import dagger.MembersInjector;
import javax.inject.Provider;


public final class BaseFragment_MembersInjector<T extends BaseViewModel> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> viewModelProvider;

  private BaseFragment_MembersInjector(Provider<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static <T extends BaseViewModel> MembersInjector<BaseFragment<T>> create(
      Provider<T> viewModelProvider) {
    return new BaseFragment_MembersInjector<T>(viewModelProvider);
  }

  public static <T extends BaseViewModel> void injectViewModel(BaseFragment<T> instance,
      T viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * Calls the provider's get once for each injected fragment and assigns the value through the
   * static setter.
   */
  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
