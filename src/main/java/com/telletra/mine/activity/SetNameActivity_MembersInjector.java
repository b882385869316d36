/*
 * Dagger members injector for SetNameActivity. Each injectMembers call resolves a
 * SetNamePreseneter from the provider and hands it to
 * BaseMVPActivity_MembersInjector.injectMPresenter to fill the inherited presenter field.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.SetNamePreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetNameActivity_MembersInjector implements MembersInjector<SetNameActivity> {
  private final Provider<SetNamePreseneter> mPresenterProvider;

  public SetNameActivity_MembersInjector(Provider<SetNamePreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetNameActivity> create(
      Provider<SetNamePreseneter> mPresenterProvider) {
    return new SetNameActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetNameActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
