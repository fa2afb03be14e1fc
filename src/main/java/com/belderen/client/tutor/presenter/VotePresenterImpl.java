/*
 * Submits a comment on a teacher's answer to one tutoring exercise and reports the result to a
 * VoteContract.VoteView. Each submitVote builds its own request, runs it on the io scheduler and
 * delivers on the main thread. A successful response, an unsuccessful one and a request error each
 * map to one view callback.
 */
package com.belderen.client.tutor.presenter;

import com.belderen.client.library.rest.ApiUrls;
import com.belderen.client.rest.BeldeRenAPI;
import com.belderen.client.rest.params.TeacherTutorLikeParams;
import com.belderen.client.tutor.contract.VoteContract;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 评价辅导老师：提交对一次辅导解答的评语
 */
public class VotePresenterImpl implements VoteContract.VotePresenter {

    private final VoteContract.VoteView view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public VotePresenterImpl(VoteContract.VoteView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void submitVote(long tutorialExerciseId, long teacherId, String content) {
        TeacherTutorLikeParams params = new TeacherTutorLikeParams();
        params.setTutorialExerciseId(tutorialExerciseId);
        params.setTeacherId(teacherId);
        params.setCommentContent(content);
        // Each call adds its own subscription and none is removed here, so repeated submits each
        // deliver their own callback.
        disposables.add(ApiUrls.createService(BeldeRenAPI.class).commentTeacher(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    if (entity.isSuccess()) {
                        view.onVoteSuccess(entity.getMsg());
                    } else {
                        view.onVoteFailed(entity.getStatus(), entity.getMsg());
                    }
                }, throwable -> view.onNetworkError()));
    }
}
