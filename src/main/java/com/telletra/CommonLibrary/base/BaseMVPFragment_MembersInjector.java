/*
 * Fills the presenter field of a BaseMVPFragment from a Provider. create wraps a provider in a new
 * injector. injectMembers takes one presenter from that provider and assigns it through the static
 * injectMPresenter, which can also be called directly.
 */
package com.telletra.CommonLibrary.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPFragment_MembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseMVPFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseMVPFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMVPFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPFragment<T> instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on how the
    // provider was built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter<?>> void injectMPresenter(
      BaseMVPFragment<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
