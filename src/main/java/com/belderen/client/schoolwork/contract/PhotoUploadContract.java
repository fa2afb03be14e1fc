package com.belderen.client.schoolwork.contract;

import java.util.List;

/**
 * 答题照片上传，shared by the homework and the school-work crop screens.
 */
public interface PhotoUploadContract {

    /**
     * Screen side. The two screens store the uploader through different setters; each setter is a
     * no-op unless the screen overrides it.
     */
    interface PhotoUploadCallback {
        void onUploadSuccess(boolean quizSheet, int index, String oldUrl, String url);

        void onUploadFailure(boolean quizSheet, int index);

        default void setUploadView(PhotoUploadView uploadView) {
        }

        default void setPresenter(PhotoUploadView presenter) {
        }
    }

    /**
     * Uploads the cropped photos (the screens hold it as their presenter).
     */
    interface PhotoUploadView {
        void upload(List<String> photoPaths, int type);

        void uploadPhotos(List<String> photoPaths, int type);

        void detach();

        void release();
    }
}
