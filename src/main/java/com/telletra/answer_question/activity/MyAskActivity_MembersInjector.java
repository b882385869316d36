/*
 * Dagger members injector for MyAskActivity: injectMembers takes a MyAskPresenter from the
 * provider and hands it with the activity to BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.answer_question.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.answer_question.presenter.MyAskPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAskActivity_MembersInjector implements MembersInjector<MyAskActivity> {
  private final Provider<MyAskPresenter> mPresenterProvider;

  public MyAskActivity_MembersInjector(Provider<MyAskPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyAskActivity> create(Provider<MyAskPresenter> mPresenterProvider) {
    return new MyAskActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyAskActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
