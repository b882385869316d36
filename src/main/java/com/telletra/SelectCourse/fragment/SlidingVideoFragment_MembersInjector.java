/*
 * Fills a SlidingVideoFragment's presenter from a provider. create() wraps the given provider, and
 * each injectMembers call hands the provider's current value to the base fragment injector, which
 * assigns it.
 */
package com.telletra.SelectCourse.fragment;

import com.telletra.CommonLibrary.base.BaseMVPFragment_MembersInjector;
import com.telletra.SelectCourse.presenter.SlidingVideoFragmentPreseneter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 滑动Fragment的依赖注入
 */
public final class SlidingVideoFragment_MembersInjector implements MembersInjector<SlidingVideoFragment> {

    private final Provider<SlidingVideoFragmentPreseneter> mPresenterProvider;

    public SlidingVideoFragment_MembersInjector(Provider<SlidingVideoFragmentPreseneter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SlidingVideoFragment> create(Provider<SlidingVideoFragmentPreseneter> mPresenterProvider){
        return new SlidingVideoFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SlidingVideoFragment slidingVideoFragment) {
        // The provider is asked on every injection. Whether repeated injections share one
        // presenter depends only on how that provider was built.
        BaseMVPFragment_MembersInjector.injectMPresenter(slidingVideoFragment, mPresenterProvider.get());
    }
}
