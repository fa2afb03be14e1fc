package com.belderen.client.homework.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.belderen.client.R;
import com.belderen.client.toolbox.view.MutipleTouchViewPager;

/**
 * 自动生成代码，勿修改
 * <strong>Description:</strong> 包名 com.belderen.client.homework.ui.activity
 */
public class PhotoPreviewActivity$$ViewBinder<T extends PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if R.id.view_pager is absent, so bind never leaves mViewPager
        // null.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clears the reference so the pager is not held after unbind.
        target.mViewPager = null;

    }
}
