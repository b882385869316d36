/*
 * Dagger members injector for ExchangeCenterActivity. injectMembers takes a presenter from the
 * stored provider on each call and delegates the field write to
 * BaseMVPActivity_MembersInjector.injectMPresenter. That places the presenter in the field
 * declared by the base activity, which it must receive before using it.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.ExchangeCenterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeCenterActivity_MembersInjector implements MembersInjector<ExchangeCenterActivity> {
  private final Provider<ExchangeCenterPresenter> mPresenterProvider;

  public ExchangeCenterActivity_MembersInjector(
      Provider<ExchangeCenterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ExchangeCenterActivity> create(
      Provider<ExchangeCenterPresenter> mPresenterProvider) {
    return new ExchangeCenterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ExchangeCenterActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
