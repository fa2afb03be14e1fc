package com.belderen.client.tutor.contract;

/**
 * 辅导投票
 */
public interface VoteContract {

    /**
     * Vote dialog.
     */
    interface VoteView {
        void onVoteSuccess(String message);

        void onVoteFailed(int errorCode, String errorMessage);

        void onNetworkError();

        void setPresenter(VotePresenter presenter);
    }

    /**
     * Submits a vote for a tutor's answer.
     */
    interface VotePresenter {
        void submitVote(long tutorialExerciseId, long teacherId, String content);
    }
}
