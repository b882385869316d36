/*
 * Provides a UserProtocolActivity with a UserProtocolPreseneter. The presenter is read from the
 * stored provider and handed, together with the activity, to
 * BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.login.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.login.presenter.UserProtocolPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProtocolActivity_MembersInjector implements MembersInjector<UserProtocolActivity> {
  private final Provider<UserProtocolPreseneter> mPresenterProvider;

  public UserProtocolActivity_MembersInjector(
      Provider<UserProtocolPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserProtocolActivity> create(
      Provider<UserProtocolPreseneter> mPresenterProvider) {
    return new UserProtocolActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * A presenter is fetched per call. Injecting twice may assign a different presenter unless the
   * provider caches.
   */
  @Override
  public void injectMembers(UserProtocolActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
