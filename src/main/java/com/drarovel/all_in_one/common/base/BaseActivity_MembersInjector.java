package com.drarovel.all_in_one.common.base;

import android.app.Activity;

import com.drarovel.all_in_one.multiService.utils.SessionManager;

import unnamed.MembersInjector;
import unnamed.Provider2;

/**
 * Fills the view model, activity and session manager fields of a BaseActivity from the providers
 * given at creation.
 */
public final class BaseActivity_MembersInjector<T extends BaseViewModel> implements MembersInjector<BaseActivity<T>> {
  private final Provider2<T> viewModelProvider;

  private final Provider2<Activity> activityProvider;

  private final Provider2<SessionManager> sessionManagerProvider;

  private BaseActivity_MembersInjector(Provider2<T> viewModelProvider, Provider2<Activity> activityProvider, Provider2<SessionManager> sessionManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * The providers are read again on every injectMembers call, so one injector can serve many
   * activity instances.
   */
  public static <T extends BaseViewModel> MembersInjector<BaseActivity<T>> create(Provider2<T> viewModelProvider, Provider2<Activity> activityProvider, Provider2<SessionManager> sessionManagerProvider) {
    return new BaseActivity_MembersInjector<T>(viewModelProvider, activityProvider, sessionManagerProvider);
  }

  public static <T extends BaseViewModel> void injectViewModel(BaseActivity<T> instance, T viewModel) {
    instance.viewModel = viewModel;
  }

  public static <T extends BaseViewModel> void injectActivity(BaseActivity<T> instance,
      Activity activity) {
    instance.activity = activity;
  }

  public static <T extends BaseViewModel> void injectSessionManager(BaseActivity<T> instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(BaseActivity<T> instance) {
    // Fields are set in this order: view model, activity, session manager. Each provider is read
    // once per injection.
    injectViewModel(instance, viewModelProvider.get());
    injectActivity(instance, activityProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }
}
