/*
 * Supplies a SecretPolicyActivity with a SecretPolicyPreseneter. The presenter is drawn from the
 * provider held in the field and given to BaseMVPActivity_MembersInjector.injectMPresenter
 * together with the activity.
 */
package com.telletra.login.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.login.presenter.SecretPolicyPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecretPolicyActivity_MembersInjector implements MembersInjector<SecretPolicyActivity> {
  private final Provider<SecretPolicyPreseneter> mPresenterProvider;

  public SecretPolicyActivity_MembersInjector(
      Provider<SecretPolicyPreseneter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SecretPolicyActivity> create(
      Provider<SecretPolicyPreseneter> mPresenterProvider) {
    return new SecretPolicyActivity_MembersInjector(mPresenterProvider);
  }

  /**
   * Obtains a presenter on each call instead of at construction, so a provider created ahead of
   * its dependencies still works.
   */
  @Override
  public void injectMembers(SecretPolicyActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
