/*
 * Contract for screens that can show an error, a network error and a loading state.
 */
package com.belderen.client.base;

public interface BaseView {
    void showError(String errorText);

    void showException(String errorText);

    void showNetError();

    void showLoading(String content);

    void hideLoading();

}
