/*
 * Callbacks a presenter can drive: loading indicator, empty and error screens, and messages.
 */
package com.telletra.CommonLibrary.base;

/**
 * @describe 描述：MVP View的基类
 */

public interface BaseMVPView {

    void startLoading();

    void stopLoading();

    void showEmptyView();

    void showErrorView();

    void showError(CharSequence msg);

    void showMsg(CharSequence msg);

}
