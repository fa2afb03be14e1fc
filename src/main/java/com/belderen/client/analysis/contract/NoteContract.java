package com.belderen.client.analysis.contract;

/**
 * 删除笔记
 */
public interface NoteContract {

    /**
     * Analysis page that shows the note.
     */
    interface View {
        void onNoteDeleted(String successTip);

        void onNoteError(int errCode, String errMsg);

        void onNoteDeleteFailed();

        void setPresenter(Presenter presenter);
    }

    /**
     * Deletes the note of a question.
     */
    interface Presenter {
        void deleteNote(long taskId, long exerciseId, long questionId);

        void detach();
    }
}
