/*
 * Fills the presenter field of a BaseMVPActivity from a Provider. create wraps a provider in a new
 * injector. injectMembers takes one presenter from that provider and assigns it through the static
 * injectMPresenter, which can also be called directly.
 */
package com.telletra.CommonLibrary.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMVPActivity_MembersInjector<T extends BasePresenter<?>>
    implements MembersInjector<BaseMVPActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseMVPActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BasePresenter<?>> MembersInjector<BaseMVPActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseMVPActivity_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMVPActivity<T> instance) {
    // Each call asks the provider again, so whether activities share a presenter depends on how
    // the provider was built.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BasePresenter<?>> void injectMPresenter(
      BaseMVPActivity<T> instance, T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
