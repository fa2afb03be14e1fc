/*
 * Carries the view for course search results; CourseComponent uses it only when injecting
 * CourseScheduleActivity, for that screen's search presenter.
 */
package com.belderen.component.live.course.di.module;

import com.belderen.component.live.course.mvp.contract.ScheduleContract;

/**
 * 显示某天课程的页面：课程查询的 presenter 把结果交给它
 */
public class CourseViewModule {

    private final ScheduleContract.ScheduleView view;

    public CourseViewModule(ScheduleContract.ScheduleView view) {
        this.view = view;
    }

    public ScheduleContract.ScheduleView provideScheduleView() {
        return view;
    }
}
