/*
 * Binds a sectioned course list: header rows show a date text and item rows show one course.
 * convertCourse holds the row binding and is static and shared with the schedule and search
 * adapters, so a change to it changes all three lists. The enter and evaluate buttons are
 * registered as child clicks, so the screen that owns the adapter handles them through its
 * child-click listener.
 */
package com.belderen.component.live.course.mvp.ui.adapter;

import android.support.annotation.LayoutRes;

import com.belderen.component.live.R;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.belderen.component.live.course.mvp.model.entity.CourseSection;
import com.belderen.component.live.utils.CalendarUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播课程列表：按日期分组，组头是日期，组内每行一节课
 */
public class CourseAdapter extends BaseSectionQuickAdapter<CourseSection, BaseViewHolder> {

    public CourseAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId, List<CourseSection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, CourseSection item) {
        helper.setText(R.id.tv_section_date, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseSection item) {
        convertCourse(helper, item.t);
    }

    /**
     * 一节课：课程名、时间、老师；进入按钮按课程状态显示试听、回放或进入直播；评价按钮
     */
    static void convertCourse(BaseViewHolder helper, CourseInfo info) {
        String time = CalendarUtils.formatDate(info.getStartTime(), "HH:mm")
                + "-" + CalendarUtils.formatDate(info.getEndTime(), "HH:mm");
        // Trial listening is checked first, so a trial course with status code 4 still shows the
        // trial text; any status other than 4 falls through to the enter-live text.
        int playerText;
        if (info.isTmpListen()) {
            playerText = R.string.live_text_tmp_listen;
        } else if (info.getCourseStatusCode() == 4) {
            playerText = R.string.live_text_playback;
        } else {
            playerText = R.string.live_text_enter_live;
        }
        helper.setText(R.id.tv_course_name, info.getCourseName())
                .setText(R.id.tv_course_time, time)
                .setText(R.id.tv_teacher, info.getTeacherName())
                .setText(R.id.tv_player, playerText)
                .addOnClickListener(R.id.tv_player)
                .addOnClickListener(R.id.tv_evaluate);
    }
}
