/*
 * Dagger members injector for ModifyPasswordActivity. injectMembers obtains a
 * ModifyPasswordPresenter from the provider and passes it with the activity to
 * BaseMVPActivity_MembersInjector.injectMPresenter, reusing the base class's assignment logic
 * instead of setting a field here.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.ModifyPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPasswordActivity_MembersInjector implements MembersInjector<ModifyPasswordActivity> {
  private final Provider<ModifyPasswordPresenter> mPresenterProvider;

  public ModifyPasswordActivity_MembersInjector(
      Provider<ModifyPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(
      Provider<ModifyPasswordPresenter> mPresenterProvider) {
    return new ModifyPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
