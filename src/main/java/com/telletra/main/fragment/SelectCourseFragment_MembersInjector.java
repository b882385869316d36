/*
 * Fills a SelectCourseFragment's presenter field. create wraps a Provider of
 * SelectCourseFragmentPreseneter, and each injectMembers call takes one presenter from it and
 * hands it to the shared BaseMVPFragment injector.
 */
package com.telletra.main.fragment;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.main.presenter.SelectCourseFragmentPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCourseFragment_MembersInjector implements MembersInjector<SelectCourseFragment> {
  private final Provider<SelectCourseFragmentPreseneter> mPresenterProvider;

  public SelectCourseFragment_MembersInjector(
      Provider<SelectCourseFragmentPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SelectCourseFragment> create(
      Provider<SelectCourseFragmentPreseneter> mPresenterProvider) {
    return new SelectCourseFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SelectCourseFragment instance) {
    // Calls get() once per injection; whether the presenter is new or shared depends on the
    // Provider supplied to create.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
