/*
 * Connects the views of the user info layout to UserInfoActivity. bind looks up each view by id
 * through the finder, which fails if the view is absent. It casts and stores the views that back
 * fields, and gives the clickable ones a DebouncingOnClickListener that forwards the click to
 * target.onClick, where they are told apart by view id. unbind only clears the three stored
 * fields; the listeners set in bind stay on their views.
 */
package com.belderen.client.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belderen.client.R;

/**
 * Describe: 注入
 */
@SuppressWarnings("unchecked")
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both a field and a method because this one view backs mIvHead and
        // also receives clicks.
        view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
        target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nick, "field 'mTvNick'");
        target.mTvNick = finder.castView(view, R.id.tv_nick, "field 'mTvNick'");
        view = finder.findRequiredView(source, R.id.tv_account, "field 'mTvAccount'");
        target.mTvAccount = finder.castView(view, R.id.tv_account, "field 'mTvAccount'");
        // Views from here on are only click sources, so they are looked up and given a listener
        // but never stored on the target.
        view = finder.findRequiredView(source, R.id.rl_head, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_nick, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_modify_password, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mIvHead = null;
        target.mTvNick = null;
        target.mTvAccount = null;
    }
}
