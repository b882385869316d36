/*
 * Fills a StudyFragment's presenter field. create wraps a Provider of StudyFragmentPreseneter, and
 * injectMembers takes one presenter from it and hands it to the shared BaseMVPFragment injector.
 */
package com.telletra.main.fragment;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.main.presenter.StudyFragmentPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StudyFragment_MembersInjector implements MembersInjector<StudyFragment> {
  private final Provider<StudyFragmentPreseneter> mPresenterProvider;

  public StudyFragment_MembersInjector(Provider<StudyFragmentPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StudyFragment> create(
      Provider<StudyFragmentPreseneter> mPresenterProvider) {
    return new StudyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StudyFragment instance) {
    // Calls get() once per injection; whether the presenter is new or shared depends on the
    // Provider supplied.
    BaseMVPFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
