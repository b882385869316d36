/*
 * Gives a LoginActivity its LoginPreseneter, taken from the provider supplied at construction, by
 * handing both to BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.login.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.login.presenter.LoginPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPreseneter> mPresenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPreseneter> mPresenterProvider) {
    return new LoginActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is read only here, so building the injector does not build a presenter. Each call
   * reads it again.
   */
  @Override
  public void injectMembers(LoginActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
