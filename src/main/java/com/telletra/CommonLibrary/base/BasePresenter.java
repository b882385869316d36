/*
 * A presenter is attached to a view of type T, then detached.
 */
package com.telletra.CommonLibrary.base;

/**
 * @describe 描述：MVP Presenter的基类
 */

public interface BasePresenter<T extends BaseMVPView> {

    void attachView(T view);

    void detachView();

}
