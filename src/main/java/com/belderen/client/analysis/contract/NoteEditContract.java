package com.belderen.client.analysis.contract;

import java.util.List;

/**
 * 编辑笔记
 */
public interface NoteEditContract {

    /**
     * Note editor screen.
     */
    interface NoteEditView {
        void onSaveSuccess(String results);

        void onSaveError(int retcode, String message);

        void onNetworkError();

        void onUploadError();

        void setPresenter(NoteEditPresenter presenter);
    }

    /**
     * Saves the note, uploading new photos first when there are any.
     */
    interface NoteEditPresenter {
        void saveNote(String content, List<String> files);

        void uploadPhotosAndSaveNote(String content, List<String> existingFiles, List<String> filesToUpload);

        void destroy();
    }
}
