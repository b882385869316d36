/*
 * Injects a RegisterPresenter into a RegisterActivity. The presenter comes from the stored
 * provider and is passed along with the activity to
 * BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.login.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.login.presenter.RegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Reads the provider once per call, so repeated injection may supply a different
   * RegisterPresenter unless the provider caches.
   */
  @Override
  public void injectMembers(RegisterActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
