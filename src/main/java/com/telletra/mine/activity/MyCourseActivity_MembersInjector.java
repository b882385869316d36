/*
 * Dagger members injector for MyCourseActivity. On each injectMembers call it pulls a
 * MyCoursePresenter from the provider and lets BaseMVPActivity_MembersInjector.injectMPresenter
 * store it in the inherited presenter field.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.MyCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCourseActivity_MembersInjector implements MembersInjector<MyCourseActivity> {
  private final Provider<MyCoursePresenter> mPresenterProvider;

  public MyCourseActivity_MembersInjector(Provider<MyCoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCourseActivity> create(
      Provider<MyCoursePresenter> mPresenterProvider) {
    return new MyCourseActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCourseActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
