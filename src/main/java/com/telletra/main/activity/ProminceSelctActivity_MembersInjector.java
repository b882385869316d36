/*
 * Supplies a ProcincePreseneter to a ProminceSelctActivity. The injector holds one provider, and
 * each injectMembers call resolves it and passes the result, with the activity, to
 * BaseMVPActivity_MembersInjector.injectMPresenter.
 */
package com.telletra.main.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.main.presenter.ProcincePreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProminceSelctActivity_MembersInjector implements MembersInjector<ProminceSelctActivity> {
  private final Provider<ProcincePreseneter> mPresenterProvider;

  /**
   * The provider is kept unresolved until injectMembers runs, so creating the injector builds no
   * presenter.
   */
  public ProminceSelctActivity_MembersInjector(Provider<ProcincePreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProminceSelctActivity> create(
      Provider<ProcincePreseneter> mPresenterProvider) {
    return new ProminceSelctActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ProminceSelctActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
