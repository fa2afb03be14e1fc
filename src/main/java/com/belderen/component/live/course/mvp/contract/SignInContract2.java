package com.belderen.component.live.course.mvp.contract;

import com.belderen.component.commonsdk.base.ResponseEntity;

import io.reactivex.Observable;

/**
 * 进入直播间前获取签名信息
 */
public interface SignInContract2 {

    /**
     * Screen side. Loading is common to all screens; the result callbacks are named differently,
     * so each is a no-op unless the screen overrides it.
     */
    interface SignInView {
        void showLoading();

        void hideLoading();

        default void onSignInfoLoaded(String encryptedCode) {
        }

        default void showSignInfoError(String message) {
        }

        default void enterLiveRoomWithToken(String token) {
        }

        default void showFailure(String message) {
        }
    }

    /**
     * Loads the sign info of a course.
     */
    interface SignInfoModel {
        Observable<ResponseEntity<String>> getSignInfo(long courseId);
    }
}
