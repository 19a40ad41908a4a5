package com.drarovel.all_in_one.common.base;

import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Sets only the view model field of a BaseFragment. The provider is read once per injectMembers
 * call.
 */
public final class BaseFragment_MembersInjector<T extends BaseViewModel> implements MembersInjector<BaseFragment<T>> {
  private final Provider2<T> viewModelProvider;

  private BaseFragment_MembersInjector(Provider2<T> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static <T extends BaseViewModel> MembersInjector<BaseFragment<T>> create(
      Provider2<T> viewModelProvider) {
    return new BaseFragment_MembersInjector<T>(viewModelProvider);
  }

  public static <T extends BaseViewModel> void injectViewModel(BaseFragment<T> instance,
      T viewModel) {
    instance.viewModel = viewModel;
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectViewModel(instance, viewModelProvider.get());
  }
}
