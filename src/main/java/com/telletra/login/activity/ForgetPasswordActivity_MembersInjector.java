/*
 * Fills in the presenter of a ForgetPasswordActivity. injectMembers asks the stored provider for a
 * ForgetPasswordPresenter and passes it, with the activity, to
 * BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.login.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.login.presenter.ForgetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> mPresenterProvider;

  public ForgetPasswordActivity_MembersInjector(
      Provider<ForgetPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> mPresenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * A presenter is requested on every call, so injecting the same activity twice may give it a
   * different presenter unless the provider caches.
   */
  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
