package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

/**
 * 进入直播间前获取签名信息
 */
public interface SignInContract2 {

    /**
     * Screen side. Loading is common to all screens. The presenter reports through
     * onSignInfoLoaded and showSignInfoError; a screen that names them enterLiveRoomWithToken and
     * showFailure gets them passed on, and an error goes on to showMessage.
     */
    interface SignInView extends IView {
        void showLoading();

        void hideLoading();

        default void onSignInfoLoaded(String encryptedCode) {
            enterLiveRoomWithToken(encryptedCode);
        }

        default void showSignInfoError(String message) {
            showFailure(message);
        }

        default void enterLiveRoomWithToken(String token) {
        }

        default void showFailure(String message) {
            showMessage(message);
        }
    }

    /**
     * Loads the sign info of a course.
     */
    interface SignInfoModel extends IModel {
        Observable<ResponseEntity<String>> getSignInfo(long courseId);
    }
}
