/*
 * Dagger members injector for MyOrderActivity. Each injectMembers call takes a fresh value from
 * the MyOrderPresenter provider and delegates the assignment to
 * BaseMVPActivity_MembersInjector.injectMPresenter for the inherited field.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.MyOrderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyOrderActivity_MembersInjector implements MembersInjector<MyOrderActivity> {
  private final Provider<MyOrderPresenter> mPresenterProvider;

  public MyOrderActivity_MembersInjector(Provider<MyOrderPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyOrderActivity> create(
      Provider<MyOrderPresenter> mPresenterProvider) {
    return new MyOrderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyOrderActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
