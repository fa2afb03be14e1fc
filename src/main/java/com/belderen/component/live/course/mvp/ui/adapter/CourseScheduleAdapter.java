/*
 * Lists the courses of one selected day in a flat list, using the shared course row layout and
 * handing each row to CourseAdapter.convertCourse, so these rows and their button clicks match the
 * sectioned course list.
 */
package com.belderen.component.live.course.mvp.ui.adapter;

import com.belderen.component.live.R;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程表选中日期的课程
 */
public class CourseScheduleAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public CourseScheduleAdapter(List<CourseInfo> data) {
        super(R.layout.live_item_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        CourseAdapter.convertCourse(helper, item);
    }
}
