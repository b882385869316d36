/*
 * Dagger members injector for AnswerQuestionActivity: each injectMembers call takes an
 * AnswerQuestionPresenter from the provider and passes it to
 * BaseMVPActivity_MembersInjector.injectMPresenter together with the activity.
 */
package com.telletra.answer_question.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.answer_question.presenter.AnswerQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerQuestionActivity_MembersInjector
    implements MembersInjector<AnswerQuestionActivity> {
  private final Provider<AnswerQuestionPresenter> mPresenterProvider;

  public AnswerQuestionActivity_MembersInjector(
      Provider<AnswerQuestionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnswerQuestionActivity> create(
      Provider<AnswerQuestionPresenter> mPresenterProvider) {
    return new AnswerQuestionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnswerQuestionActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
