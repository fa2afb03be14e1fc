/*
 * Runs for each title click it receives. It opens BooksActivity through the fragment's own
 * startActivityForResult, so the result comes back to the fragment, and the current subject code
 * goes along under the subject_code extra.
 */
package com.belderen.client.practice.fragment;

import android.content.Intent;

import com.belderen.client.practice.activity.BooksActivity;

import rx.functions.Action1;

/**
 * 点击教材名：打开教材列表换一本书（请求码 100，选中后 BooksFragment 以结果码 10 返回 book_id）
 */
class ChapterTitleClickListener implements Action1<Void> {

    private final ChapterFragment fragment;

    ChapterTitleClickListener(ChapterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Void click) {
        Intent intent = new Intent(fragment.getActivity(), BooksActivity.class);
        intent.putExtra("subject_code", fragment.subjectCode);
        fragment.startActivityForResult(intent, 100);
    }
}
