/*
 * Dagger members injector for SetSchoolActivity. injectMembers fetches a SetSchoolPreseneter from
 * the stored provider and delegates to BaseMVPActivity_MembersInjector.injectMPresenter, which
 * sets the base activity's presenter field.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.SetSchoolPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetSchoolActivity_MembersInjector implements MembersInjector<SetSchoolActivity> {
  private final Provider<SetSchoolPreseneter> mPresenterProvider;

  public SetSchoolActivity_MembersInjector(Provider<SetSchoolPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetSchoolActivity> create(
      Provider<SetSchoolPreseneter> mPresenterProvider) {
    return new SetSchoolActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetSchoolActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
