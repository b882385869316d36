/*
 * Fills in the presenter of a MainActivity. injectMembers takes a MainPreseneter from the stored
 * provider and hands it, with the activity, to BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.main.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.main.presenter.MainPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPreseneter> mPresenterProvider;

  public MainActivity_MembersInjector(Provider<MainPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPreseneter> mPresenterProvider) {
    return new MainActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is called once per injection, so each activity gets whatever value the provider
    // returns at that moment.
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
