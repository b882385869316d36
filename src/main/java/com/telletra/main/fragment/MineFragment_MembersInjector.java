/*
 * Fills a MineFragment's presenter field. create wraps a Provider of MineFragmentPreseneter, and
 * injectMembers takes one presenter from it and hands it to the shared BaseMVPFragment injector.
 */
package com.telletra.main.fragment;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.main.presenter.MineFragmentPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MineFragmentPreseneter> mPresenterProvider;

  public MineFragment_MembersInjector(Provider<MineFragmentPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineFragment> create(
      Provider<MineFragmentPreseneter> mPresenterProvider) {
    return new MineFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Calls get() once per injection; whether the presenter is new or shared depends on the
    // Provider supplied.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
