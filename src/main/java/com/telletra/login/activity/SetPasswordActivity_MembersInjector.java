/*
 * Injects a SetPasswordActivity by reading a SetPasswordPreseneter from the stored provider and
 * passing both to BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.login.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.login.presenter.SetPasswordPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetPasswordActivity_MembersInjector implements MembersInjector<SetPasswordActivity> {
  private final Provider<SetPasswordPreseneter> mPresenterProvider;

  public SetPasswordActivity_MembersInjector(
      Provider<SetPasswordPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetPasswordActivity> create(
      Provider<SetPasswordPreseneter> mPresenterProvider) {
    return new SetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * The provider is consulted on every call, so the presenter is only as shared as that provider
   * makes it.
   */
  @Override
  public void injectMembers(SetPasswordActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
