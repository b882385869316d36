/*
 * Dagger members injector for AnswerQuestionDetailActivity: each injectMembers call obtains an
 * AnswerQuestionDetailPresenter from the provider and hands it, with the activity, to
 * BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.answer_question.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.answer_question.presenter.AnswerQuestionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerQuestionDetailActivity_MembersInjector
    implements MembersInjector<AnswerQuestionDetailActivity> {
  private final Provider<AnswerQuestionDetailPresenter> mPresenterProvider;

  public AnswerQuestionDetailActivity_MembersInjector(
      Provider<AnswerQuestionDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnswerQuestionDetailActivity> create(
      Provider<AnswerQuestionDetailPresenter> mPresenterProvider) {
    return new AnswerQuestionDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnswerQuestionDetailActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
