package com.belderen.client.practice.adapter;

import android.view.View;

import com.belderen.client.R;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * ViewBinder for BooksAdapter$ContentHolder
 */
public class BooksAdapter$ContentHolder$$ViewBinder<T extends BooksAdapter$ContentHolder> implements ViewBinder<T> {

    /**
     * findRequiredView fails if an id is missing, so item_books must contain tv_name, tv_subject,
     * rl_book and ll_book.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mTvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mTvSubject = finder.castView((View) finder.findRequiredView(source, R.id.tv_subject, "field 'mTvSubject'"), R.id.tv_subject, "field 'mTvSubject'");
        target.mRlBook = finder.castView((View) finder.findRequiredView(source, R.id.rl_book, "field 'mRlBook'"), R.id.rl_book, "field 'mRlBook'");
        ((View) finder.findRequiredView(source, R.id.ll_book, "method 'onClick'")).setOnClickListener(new BooksClickListener(this,target));
    }

    /**
     * Only the field references are cleared; the click listener set on ll_book stays on the view.
     */
    @Override
    public void unbind(T target) {
        target.mTvName = null;
        target.mTvSubject = null;
        target.mRlBook = null;
    }

}
