/*
 * Dagger members injector for AskActivity: injectMembers pulls an AskPresenter from the provider
 * and passes it with the activity to BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.answer_question.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.answer_question.presenter.AskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AskActivity_MembersInjector implements MembersInjector<AskActivity> {
  private final Provider<AskPresenter> mPresenterProvider;

  public AskActivity_MembersInjector(Provider<AskPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AskActivity> create(Provider<AskPresenter> mPresenterProvider) {
    return new AskActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AskActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
