/*
 * Carries the view that sign-in info results go to; CourseComponent asks it for each
 * SignInfoPresenter it builds.
 */
package com.belderen.component.live.course.di.module;

import com.belderen.component.live.course.mvp.contract.SignInContract2;

/**
 * 进入直播间的页面：签名信息的 presenter 把结果交给它
 */
public class CourseActivityModule {

    private final SignInContract2.SignInView view;

    public CourseActivityModule(SignInContract2.SignInView view) {
        this.view = view;
    }

    public SignInContract2.SignInView provideSignInView() {
        return view;
    }
}
