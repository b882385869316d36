/*
 * Dagger members injector for MyCourseDetailActivity. injectMembers resolves a
 * MyCourseDetailPreseneter from the stored provider and forwards it to
 * BaseMVPActivity_MembersInjector.injectMPresenter, so injection here is only the base activity's
 * presenter field.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.MyCourseDetailPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCourseDetailActivity_MembersInjector implements MembersInjector<MyCourseDetailActivity> {
  private final Provider<MyCourseDetailPreseneter> mPresenterProvider;

  public MyCourseDetailActivity_MembersInjector(
      Provider<MyCourseDetailPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCourseDetailActivity> create(
      Provider<MyCourseDetailPreseneter> mPresenterProvider) {
    return new MyCourseDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCourseDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
