/*
 * Single-method contract for screens that can reload their own data.
 */
package com.belderen.client.library.listener;

/**
 * Desc 有加载状态的页面：网络不可用后由页面自己重新请求数据
 */
public interface StateView {

    void requestData();
}
