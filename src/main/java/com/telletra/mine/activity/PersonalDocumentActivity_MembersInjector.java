/*
 * Dagger members injector for PersonalDocumentActivity. injectMembers asks the provider for a
 * PersonalDocumentPresenter and passes it to BaseMVPActivity_MembersInjector.injectMPresenter,
 * which writes the presenter field that the base MVP activity declares.
 */
package com.telletra.mine.activity;

import com.telletra.CommonLibrary.base.BaseMVPActivity_MembersInjector;
import com.telletra.mine.presenter.PersonalDocumentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PersonalDocumentActivity_MembersInjector implements MembersInjector<PersonalDocumentActivity> {
  private final Provider<PersonalDocumentPresenter> mPresenterProvider;

  public PersonalDocumentActivity_MembersInjector(
      Provider<PersonalDocumentPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PersonalDocumentActivity> create(
      Provider<PersonalDocumentPresenter> mPresenterProvider) {
    return new PersonalDocumentActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PersonalDocumentActivity instance) {
    BaseMVPActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
