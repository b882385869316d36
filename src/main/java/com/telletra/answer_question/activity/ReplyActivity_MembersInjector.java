/*
 * Dagger members injector for ReplyActivity: each injectMembers call gets a ReplyPresenter from
 * the provider and passes it with the activity to
 * BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.answer_question.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.answer_question.presenter.ReplyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplyActivity_MembersInjector implements MembersInjector<ReplyActivity> {
  private final Provider<ReplyPresenter> mPresenterProvider;

  public ReplyActivity_MembersInjector(Provider<ReplyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyActivity> create(
      Provider<ReplyPresenter> mPresenterProvider) {
    return new ReplyActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
