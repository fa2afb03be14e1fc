/*
 * Searches exams by title within one subject, grade and type, and shows the matches in the search
 * fragment. It talks to the fragment class directly rather than to a contract interface, and
 * results arrive through the model's observable.
 */
package com.belderen.client.practice.presenter;

import com.belderen.client.practice.fragment.SearchExamsListFragment;
import com.belderen.client.practice.model.ExamsListModel;

/**
 * 按标题搜索试卷
 */
public class SearchExamsPresenter {

    private final int subjectCode;
    private final SearchExamsListFragment view;

    public SearchExamsPresenter(int subjectCode, SearchExamsListFragment view) {
        this.subjectCode = subjectCode;
        this.view = view;
        view.setPresenter(this);
    }

    public void search(int gradeCode, int type, String title) {
        ExamsListModel.searchExamsList(subjectCode, gradeCode, type, title).subscribe(entity -> {
            if (!entity.isSuccess()) {
                view.showError(entity.getMsg());
            } else if (entity.getData() == null || entity.getData().getResult() == null
                    || entity.getData().getResult().isEmpty()) {
                view.showEmpty();
            } else {
                view.showExams(entity.getData().getResult());
            }
        }, throwable -> view.showNetworkError());
    }
}
