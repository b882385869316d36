/*
 * Fills a MyCourseFragment's presenter field. create wraps a Provider of MyCoursePresenter, and
 * injectMembers takes one presenter from it and hands it to the shared BaseMVPFragment injector.
 */
package com.telletra.main.fragment;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.main.presenter.MyCoursePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyCourseFragment_MembersInjector implements MembersInjector<MyCourseFragment> {
  private final Provider<MyCoursePresenter> mPresenterProvider;

  public MyCourseFragment_MembersInjector(Provider<MyCoursePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyCourseFragment> create(
      Provider<MyCoursePresenter> mPresenterProvider) {
    return new MyCourseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyCourseFragment instance) {
    // Calls get() once per injection; whether the presenter is new or shared depends on the
    // Provider supplied.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
