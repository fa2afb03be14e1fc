package com.belderen.client.library.base;

/**
 * Desc 新版页面的Fragment基类，功能都在 BaseLazyFragment 中
 */
public abstract class BaseFragment extends BaseLazyFragment {
}
