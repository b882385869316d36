/*
 * Dagger members injector for MineSetPasswordActivity. Each injectMembers call resolves one
 * MineSetPasswordPreseneter from the provider and hands it to
 * BaseMVPActivity_MembersInjector.injectMPresenter, which assigns the base class's presenter
 * field. create returns an injector bound to a single provider.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.MineSetPasswordPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineSetPasswordActivity_MembersInjector implements MembersInjector<MineSetPasswordActivity> {
  private final Provider<MineSetPasswordPreseneter> mPresenterProvider;

  public MineSetPasswordActivity_MembersInjector(
      Provider<MineSetPasswordPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MineSetPasswordActivity> create(
      Provider<MineSetPasswordPreseneter> mPresenterProvider) {
    return new MineSetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MineSetPasswordActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
