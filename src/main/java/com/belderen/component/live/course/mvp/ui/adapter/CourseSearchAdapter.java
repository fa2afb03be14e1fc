/*
 * Shows search results as a flat list of course rows; each row uses the shared course row layout
 * and is bound by CourseAdapter.convertCourse, so results look and click the same as in the course
 * lists.
 */
package com.belderen.component.live.course.mvp.ui.adapter;

import com.belderen.component.live.R;
import com.belderen.component.live.course.mvp.model.entity.CourseInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程搜索结果
 */
public class CourseSearchAdapter extends BaseQuickAdapter<CourseInfo, BaseViewHolder> {

    public CourseSearchAdapter(List<CourseInfo> data) {
        super(R.layout.live_item_course_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseInfo item) {
        CourseAdapter.convertCourse(helper, item);
    }
}
